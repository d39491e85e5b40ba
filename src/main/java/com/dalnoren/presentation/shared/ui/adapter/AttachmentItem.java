package com.dalnoren.presentation.shared.ui.adapter;

import android.support.annotation.DrawableRes;

/**
 * One choice of the attachment picker: its label and icon.
 */
public class AttachmentItem {

    private final String title;
    @DrawableRes
    private final int icon;

    public AttachmentItem(String title, @DrawableRes int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }
}
