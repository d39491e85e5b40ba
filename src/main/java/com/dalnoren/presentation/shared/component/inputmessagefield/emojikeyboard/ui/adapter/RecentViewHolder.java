/*
 * Recent-emoji tab that reuses the set-tab layout but shows the fixed ic_recent icon and never
 * stores a set, so its taps report null.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.adapter;

import android.view.View;

import com.dalnoren.presentation.R;

public class RecentViewHolder extends EmojiSetViewHolder {

    public RecentViewHolder(View itemView) {
        super(itemView);

    }

    public void onBind () {
        mImage.setImageResource(R.drawable.ic_recent);
    }
}
