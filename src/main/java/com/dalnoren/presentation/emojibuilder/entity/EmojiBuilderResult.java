/*
 * Holds the outcome of building an emoji as a plain mutable bean: the rendered bitmap, a file Uri
 * and a sound Uri, a scale factor, and two flags that record whether a border and a filter were
 * applied. Each field is written only through its own setter. Until then it holds null, 0.0 or
 * false, so readers must allow for unset values.
 */
package com.dalnoren.presentation.emojibuilder.entity;

import android.graphics.Bitmap;
import android.net.Uri;

public class EmojiBuilderResult {

    private Uri fileUri;
    private Uri soundUri;
    private double scale;
    private Bitmap bitmap;
    private boolean hasBorder;
    private boolean hasFilter;

    public Bitmap getBitmap() {

        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {

        this.bitmap = bitmap;
    }

    public Uri getSoundUri() {

        return soundUri;
    }

    public void setSoundUri(Uri soundUri) {

        this.soundUri = soundUri;
    }

    public double getScale() {

        return scale;
    }

    public void setScale(double scale) {

        this.scale = scale;
    }

    public Uri getFileUri() {

        return fileUri;
    }

    public void setFileUri(Uri fileUri) {

        this.fileUri = fileUri;
    }

    public boolean hasBorder() {

        return hasBorder;
    }

    public boolean hasFilter() {

        return hasFilter;
    }

    public void setHasBorder(boolean hasBorder) {

        this.hasBorder = hasBorder;
    }

    public void setHasFilter(boolean hasFilter) {

        this.hasFilter = hasFilter;
    }
}
