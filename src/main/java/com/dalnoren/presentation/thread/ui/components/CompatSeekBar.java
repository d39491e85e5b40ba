package com.dalnoren.presentation.thread.ui.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

/**
 * SeekBar that remembers its thumb, so callers can tint it on any API level.
 */
public class CompatSeekBar extends AppCompatSeekBar {

    /**
     * No initializer: the super constructor already calls setThumb, and an initializer would
     * clear that value afterwards.
     */
    private Drawable thumb;

    public CompatSeekBar(Context context) {
        super(context);
    }

    public CompatSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        this.thumb = thumb;
    }

    public Drawable getSeekBarThumb() {
        return thumb;
    }
}
