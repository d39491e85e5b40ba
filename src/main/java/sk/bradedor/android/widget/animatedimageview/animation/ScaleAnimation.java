package sk.bradedor.android.widget.animatedimageview.animation;

import android.graphics.Canvas;
import android.support.annotation.NonNull;

/**
 * Zooms the image in and out about its centre, between its size and 1.3 times it.
 */
public class ScaleAnimation extends BaseAnimation {

    private static final float MAX_SCALE = 1.3f;

    @Override
    public void transform(@NonNull Canvas canvas, int width, int height) {
        float scale = lerp(1f, MAX_SCALE, getProgress());
        canvas.scale(scale, scale, width / 2f, height / 2f);
    }
}
