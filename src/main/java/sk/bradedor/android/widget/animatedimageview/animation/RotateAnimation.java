package sk.bradedor.android.widget.animatedimageview.animation;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.view.animation.LinearInterpolator;

/**
 * Spins the image about its centre, one full turn per run at an even speed.
 */
public class RotateAnimation extends BaseAnimation {

    public RotateAnimation() {
        setInterpolator(new LinearInterpolator());
        setReverseRepeat(false);
    }

    @Override
    public void transform(@NonNull Canvas canvas, int width, int height) {
        canvas.rotate(360 * getProgress(), width / 2f, height / 2f);
    }
}
