package com.dalnoren.presentation.emojibuilder.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.support.annotation.Nullable;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * Inverts the colours and keeps the alpha, so transparent parts of an emoji stay transparent
 * instead of turning white. The emoji editor applies it to bitmaps directly through apply.
 */
public class GPUImageAlphaColorInvertFilter extends GPUImageFilter {

    /**
     * Maps each colour channel c to 255 - c and leaves alpha as it is.
     */
    private static final float[] INVERT_MATRIX = {
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0
    };

    public GPUImageAlphaColorInvertFilter(@Nullable Context context) {
        super();
    }

    /**
     * Returns a new bitmap of the same size; src is left unchanged.
     */
    public Bitmap apply(Bitmap src) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(INVERT_MATRIX)));
        new Canvas(result).drawBitmap(src, 0, 0, paint);
        return result;
    }
}
