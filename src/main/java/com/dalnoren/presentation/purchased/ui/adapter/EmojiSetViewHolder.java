/*
 * Shows one emoji set in a row: its name, or a fallback string when the name is null, its icon
 * loaded with Glide, and a plural-aware count of sales. Clicks on the row's root view are
 * forwarded to the listener it received, together with the set bound most recently.
 */
package com.dalnoren.presentation.purchased.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;

public class EmojiSetViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.ivImage) ImageView ivImage;
    @BindView(R.id.tvRealmojisCount) TextView tvRealmojisCount;
    @BindView(R.id.dividerBottom) View dividerBottom;

    private final EmojiListAdapter.EmojiListInteractionListener mListener;

    private Context mContext;
    /**
     * Set by onBind and read by onClick; it stays null until the first bind.
     */
    private EmojiSet mItem;

    public EmojiSetViewHolder(View itemView, EmojiListAdapter.EmojiListInteractionListener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mListener = listener;
    }

    @OnClick(R.id.root)
    public void onClick() {
        // The adapter may build holders before it has a listener, so a null listener is allowed
        // and the click is ignored.
        if (mListener != null) {
            mListener.onClick(mItem);
        }
    }

    public void onBind(EmojiSet emojiSet) {
        mItem = emojiSet;
        String name = mContext.getString(R.string.empty_emoji_set_name);

        if (emojiSet.getName() != null) {
            name = emojiSet.getName();
        }

        tvName.setText(name);

        // DiskCacheStrategy.ALL keeps both the downloaded icon and its resized copy on disk.
        Glide.with(itemView.getContext())
                .load(emojiSet.getIconUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivImage);

        int count = emojiSet.getSalesCount();
        // The count is passed twice: first to pick the plural form, then as the format argument.
        tvRealmojisCount.setText(mContext.getResources()
                .getQuantityString(R.plurals.purchased_realmojis, count, count));
    }

    public void setDividerVisible(boolean visible) {
        dividerBottom.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
