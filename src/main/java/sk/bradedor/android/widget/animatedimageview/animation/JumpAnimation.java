package sk.bradedor.android.widget.animatedimageview.animation;

import android.graphics.Canvas;
import android.support.annotation.NonNull;

import sk.bradedor.android.widget.animatedimageview.animation.interpolator.DecelerateAccelerateInterpolator;

/**
 * Makes the image hop: each run lifts it by height (a fraction of the view's height) and drops it
 * back, fast near the ground and slow at the top.
 */
public class JumpAnimation extends BaseAnimation {

    private double height = 0.2;

    public JumpAnimation() {
        setInterpolator(new DecelerateAccelerateInterpolator());
        setReverseRepeat(false);
    }

    public void setHeight(double height) {
        this.height = height;
    }

    @Override
    public void transform(@NonNull Canvas canvas, int width, int viewHeight) {
        // The progress runs up to the top at 0.5 and back down to the ground at 1.
        float lift = 1 - Math.abs(1 - 2 * getProgress());
        canvas.translate(0, (float) (-height * viewHeight * lift));
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && height == ((JumpAnimation) o).height;
    }

    @Override
    public int hashCode() {
        long bits = Double.doubleToLongBits(height);
        return 31 * super.hashCode() + (int) (bits ^ (bits >>> 32));
    }
}
