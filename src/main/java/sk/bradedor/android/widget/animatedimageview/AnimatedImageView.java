package sk.bradedor.android.widget.animatedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import sk.bradedor.android.widget.animatedimageview.animation.BaseAnimation;

/**
 * ImageView that plays any number of animations on its image at once: their canvas
 * transformations are combined and their opacities multiplied. Animations run while the view is
 * attached to a window and start from the beginning each time it is attached again.
 */
public class AnimatedImageView extends AppCompatImageView {

    private final List<BaseAnimation> animations = new ArrayList<>();
    @Nullable
    private Function2<AnimatedImageView, BaseAnimation, Unit> onAnimationCompleteListener;
    private boolean attached;

    public AnimatedImageView(Context context) {
        super(context);
    }

    public AnimatedImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addAnimation(@NonNull BaseAnimation animation) {
        animations.add(animation);
        if (attached) {
            start(animation);
        }
    }

    /**
     * Stops and removes every animation equal to the one given.
     */
    public void removeAnimation(@NonNull BaseAnimation animation) {
        Iterator<BaseAnimation> iterator = animations.iterator();
        while (iterator.hasNext()) {
            BaseAnimation bound = iterator.next();
            if (bound.equals(animation)) {
                bound.stop();
                iterator.remove();
            }
        }
        onAnimationFrame();
    }

    /**
     * Whether an animation equal to the one given is bound to this view.
     */
    public boolean hasAnimation(@NonNull BaseAnimation animation) {
        return animations.contains(animation);
    }

    /**
     * Called with this view and the animation when a one-shot animation has played to its end.
     */
    public void setOnAnimationCompleteListener(@Nullable Function2<AnimatedImageView, BaseAnimation, Unit> listener) {
        this.onAnimationCompleteListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        for (BaseAnimation animation : new ArrayList<>(animations)) {
            start(animation);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        for (BaseAnimation animation : animations) {
            animation.stop();
        }
        super.onDetachedFromWindow();
    }

    private void start(final BaseAnimation animation) {
        animation.start(this::onAnimationFrame, () -> {
            if (onAnimationCompleteListener != null) {
                onAnimationCompleteListener.invoke(this, animation);
            }
        });
    }

    private void onAnimationFrame() {
        float alpha = 1f;
        for (BaseAnimation animation : animations) {
            alpha *= animation.getAlpha() / 255f;
        }
        setImageAlpha(Math.round(alpha * 255));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (animations.isEmpty()) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        for (BaseAnimation animation : animations) {
            animation.transform(canvas, getWidth(), getHeight());
        }
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
