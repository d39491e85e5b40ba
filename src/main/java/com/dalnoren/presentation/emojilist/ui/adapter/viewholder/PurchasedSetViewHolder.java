/*
 * Draws a purchased set: its name, a relative-date line, the category icon, and a Glide-loaded
 * avatar. The image request from the last bind is cancelled before each redraw, so a recycled row
 * starts a fresh load.
 */
package com.dalnoren.presentation.emojilist.ui.adapter.viewholder;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.utils.Utils;

import org.jetbrains.annotations.NotNull;

public class PurchasedSetViewHolder extends BaseViewHolder {
    @BindView(R.id.ivAvatar) ImageView ivAvatar;
    @BindView(R.id.tvName) TextView tvName;
    /**
     * Named tvSold but bound to the tvLikes id; here it holds the date line.
     */
    @BindView(R.id.tvLikes) TextView tvSold;
    @BindView(R.id.ivCategory) ImageView ivCategory;

    private Target<GlideDrawable> mImageTarget;

    public PurchasedSetViewHolder(View itemView, @NotNull OnItemClickListener onItemClickListener) {
        super(itemView, onItemClickListener);

        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void updateView(EmojiSet emojiSetItem) {
        cancelImageRequest();

        tvName.setText(emojiSetItem.getName());
        long currentTime = System.currentTimeMillis();
        // A minimum resolution of one day keeps the text from showing hours or minutes.
        tvSold.setText(DateUtils.getRelativeTimeSpanString(currentTime,
                currentTime, DateUtils.DAY_IN_MILLIS));

        Utils.setCategoryIcon(emojiSetItem.getCategoryUuid(), ivCategory);

        // The returned target is kept so the next updateView or cancelImageRequest can clear it.
        mImageTarget = Glide.with(itemView.getContext())
                .load(emojiSetItem.getIconUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(ivAvatar);
    }

    /**
     * After clearing, the field is reset, so a second call does nothing.
     */
    public void cancelImageRequest() {
        if (mImageTarget != null) {
            Glide.clear(mImageTarget);
            mImageTarget = null;
        }
    }

}
