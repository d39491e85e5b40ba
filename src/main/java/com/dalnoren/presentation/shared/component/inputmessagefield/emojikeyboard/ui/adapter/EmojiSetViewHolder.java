/*
 * Shows one emoji-set tab. onBind loads the set's icon from its URL through Glide or falls back to
 * a bundled drawable. setChecked swaps the image background between two colors. A tap on the image
 * passes the bound set to the listener that the adapter installs on each bind.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;

public class EmojiSetViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.emoji)
    ImageView mImage;
    private final Context context;
    private EmojiSetKeyboardAdapter.OnChangeCheckedItemListener onClickListener;
    private boolean isChecked = false;
    private EmojiSet mItem;

    public EmojiSetViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.context = itemView.getContext();
    }

    public void onBind(EmojiSet emojiSet) {
        // Kept for onClick, which reports whichever set was bound last.
        mItem = emojiSet;
        if (emojiSet.getIconUrl() != null) {
            Glide.with(context)
                    .load(emojiSet.getIconUrl())
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mImage);
        } else {
            // Clearing cancels any Glide load left from an earlier bind of this recycled holder,
            // so that load cannot overwrite the fallback icon.
            Glide.clear(mImage);
            mImage.setImageResource(R.drawable.ic_smiles);
        }
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        if (isChecked) {
            mImage.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_light));
        } else {
            mImage.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
        }
    }

    @OnClick(R.id.emoji)
    public void onClick() {
        // With no listener installed, the tap is ignored.
        if (onClickListener != null) {
            onClickListener.onChangedCheckedItem(mItem);
        }
    }

    public void setOnClickListener(EmojiSetKeyboardAdapter.OnChangeCheckedItemListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
