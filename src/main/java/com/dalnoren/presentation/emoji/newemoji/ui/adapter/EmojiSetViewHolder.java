/*
 * Binds one emoji set to a checkable ListItem row and reports check changes to the adapter. The
 * constructor binds the view and keeps the adapter's callback, onBind fills the row, and the
 * adapter then sets the row's checked state and divider. A tap only flips the row's check state.
 */
package com.dalnoren.presentation.emoji.newemoji.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

public class EmojiSetViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.emoji_set)
    ListItem mListItem;
    private NewEmojiAdapter.OnCheckedChangeListener mListener;
    private EmojiSet mItem;
    private Context mContext;

    public EmojiSetViewHolder(View itemView, NewEmojiAdapter.OnCheckedChangeListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        this.mListener = listener;
    }

    @OnClick(R.id.emoji_set)
    public void onClick() {
        // This method does not call the listener itself, so the adapter hears of the change only
        // through the checked-change callback set in onBind.
        mListItem.setChecked(!mListItem.isChecked());
    }


    public void onBind(EmojiSet emojiSet) {
        this.mItem = emojiSet;
        // A set with a null name is shown under the placeholder string resource instead.
        String name = mContext.getString(R.string.empty_emoji_set_name);
        if (emojiSet.getName() != null) {
            name = emojiSet.getName();
        }
        mListItem.setName(name);
        mListItem.setIcon(emojiSet.getIconUrl());
        mListItem.setIconWidth(mContext.getResources().getDimensionPixelSize(R.dimen.emoji_icon_width));
        // For example, a set with 12 emojis is shown as "12 " followed by the emojis string
        // resource.
        mListItem.setDescription(emojiSet.getEmojiCount() + " " + mContext.getString(R.string.emojis));
        // The callback reads mItem when it fires, not when it is registered, so after a rebind it
        // reports the set now shown in this row.
        mListItem.setOnCheckedChange((buttonView, isChecked) -> {
            if (mListener != null) {
                mListener.onCheckedChange(isChecked, mItem);
            }
        });
    }

    public void setDividerVisible(boolean visible) {
        mListItem.setDividerVisible(visible);
    }

    public void setChecked(boolean checked) {
        mListItem.setChecked(checked);
    }
}
