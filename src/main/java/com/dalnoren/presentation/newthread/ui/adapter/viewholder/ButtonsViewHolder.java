/*
 * Holds the two buttons of the action row, bound by id with ButterKnife when the holder is
 * created, so the adapter can attach click listeners to them.
 */
package com.dalnoren.presentation.newthread.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;

public class ButtonsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.party_chat)
    public Button mParty;

    @BindView(R.id.help_finder)
    public Button mHelper;

    public ButtonsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
