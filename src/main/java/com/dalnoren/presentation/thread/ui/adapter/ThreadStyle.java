/*
 * Holds the color ints used for incoming, outgoing and scheduled message bubbles and their text,
 * either passed in directly or resolved from color resources.
 */
package com.dalnoren.presentation.thread.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.dalnoren.presentation.R;

public class ThreadStyle {

    public int outgoingColor;
    public int incomingColor;
    public int incomingTextColor;
    public int outgoingTextColor;
    public int scheduledColor;

    /**
     * The two text colors are not set here and stay at the int default of 0.
     */
    public ThreadStyle(int incomingColor, int outgoingColor, int scheduledColor) {
        this.incomingColor = incomingColor;
        this.outgoingColor = outgoingColor;
        this.scheduledColor = scheduledColor;
    }

    public ThreadStyle(Context mContext) {
        // ContextCompat.getColor resolves each resource id to a packed ARGB color int.
        incomingColor = ContextCompat.getColor(mContext, R.color.gray_light_medium);
        outgoingColor = ContextCompat.getColor(mContext, R.color.blue);
        incomingTextColor = ContextCompat.getColor(mContext, R.color.gray_dark);
        outgoingTextColor = ContextCompat.getColor(mContext, R.color.white);
        scheduledColor = ContextCompat.getColor(mContext, R.color.gray_medium);
    }
}
