package sk.bradedor.android.widget.animatedimageview.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * One animation of the image of an AnimatedImageView. It runs a progress from 0 to 1 through its
 * interpolator; a subclass turns the progress into a canvas transformation or an alpha. Unless
 * one-shot it repeats for ever, running backwards every other time when reverse-repeat is set.
 *
 * Two animations are equal when they are of the same class with the same settings, so a view can
 * be asked about, or rid of, an animation through any equal instance.
 */
public abstract class BaseAnimation {

    public static final long DEFAULT_DURATION = 1000;

    private long duration = DEFAULT_DURATION;
    private boolean oneShot = false;
    private boolean reverseRepeat = true;
    private TimeInterpolator interpolator = new AccelerateDecelerateInterpolator();

    private ValueAnimator animator;
    private float progress;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOneShot(boolean oneShot) {
        this.oneShot = oneShot;
    }

    public void setReverseRepeat(boolean reverseRepeat) {
        this.reverseRepeat = reverseRepeat;
    }

    protected void setInterpolator(@NonNull TimeInterpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Interpolated progress of the running animation, 0 before it starts.
     */
    protected float getProgress() {
        return progress;
    }

    /**
     * Transforms the canvas before the image is drawn.
     */
    public void transform(@NonNull Canvas canvas, int width, int height) {
    }

    /**
     * Opacity this animation gives the image, 0 to 255.
     */
    public int getAlpha() {
        return 255;
    }

    /**
     * Starts from the beginning. onUpdate runs on every frame; onEnd runs when a one-shot
     * animation has played to its end (not when it is stopped).
     */
    public void start(@NonNull final Runnable onUpdate, @NonNull final Runnable onEnd) {
        stop();
        progress = 0;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        if (!oneShot) {
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(reverseRepeat ? ValueAnimator.REVERSE : ValueAnimator.RESTART);
        }
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            onUpdate.run();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only a one-shot animation has an end of its own.
                if (oneShot && !cancelled) {
                    onEnd.run();
                }
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            ValueAnimator running = animator;
            animator = null;
            running.cancel();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        BaseAnimation other = (BaseAnimation) o;
        return duration == other.duration && oneShot == other.oneShot
                && reverseRepeat == other.reverseRepeat;
    }

    @Override
    public int hashCode() {
        int result = getClass().hashCode();
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + (oneShot ? 1 : 0);
        return 31 * result + (reverseRepeat ? 1 : 0);
    }

    static float lerp(float from, float to, float fraction) {
        return from + (to - from) * fraction;
    }
}
