/*
 * Shows the fixed "add new set" row and forwards taps on it to the adapter's interaction listener.
 * The adapter sets the listener on every bind and may hide the divider when this is the only row.
 */
package com.dalnoren.presentation.emoji.newemoji.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

public class NewSetViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.add_emoji_set_layout)
    ListItem listItem;
    private NewEmojiAdapter.EmojiSetInteractionListener mListener;
    private Context mContext;

    public NewSetViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        // The icon width does not depend on bound data, so it is set once per holder here instead
        // of on each bind.
        listItem.setIconWidth(mContext.getResources().getDimensionPixelSize(R.dimen.emoji_icon_width));
    }

    @OnClick(R.id.add_emoji_set_layout)
    public void onClick() {
        // While no listener has been set, a tap does nothing.
        if (mListener != null) {
            mListener.onAddSetClick();
        }
    }

    public void setListener(NewEmojiAdapter.EmojiSetInteractionListener listener) {
        this.mListener = listener;
    }

    public void setDividerVisible(boolean visible) {
        listItem.setDividerVisible(visible);
    }
}
