/*
 * Draws a set that is on sale: its name, a sold count formatted from a string resource, the
 * category icon, and a Glide-loaded avatar whose previous request is cancelled before each redraw.
 */
package com.dalnoren.presentation.emojilist.ui.adapter.viewholder;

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

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class OnSaleSetViewHolder extends BaseViewHolder {
    @BindView(R.id.ivAvatar) ImageView ivAvatar;
    @BindView(R.id.tvName) TextView tvName;
    /**
     * Bound to the R.id.tvLikes id, the same view the normal holder uses for likes, but here it
     * shows the sales count.
     */
    @BindView(R.id.tvLikes) TextView tvSold;
    @BindView(R.id.ivCategory) ImageView ivCategory;

    /**
     * Read once in the constructor, so each bind only formats the string and does not look up the
     * resource again.
     */
    private String mSoldFormat;
    private Target<GlideDrawable> mImageTarget;

    public OnSaleSetViewHolder(View itemView, @NotNull OnItemClickListener onItemClickListener) {
        super(itemView, onItemClickListener);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        mSoldFormat = itemView.getResources().getString(R.string.x_sold);
    }

    @Override
    public void updateView(EmojiSet emojiSetItem) {
        cancelImageRequest();

        tvName.setText(emojiSetItem.getName());
        // Uses the default locale, so the digits of the sales count follow the device's language
        // settings.
        tvSold.setText(String.format(Locale.getDefault(), mSoldFormat, emojiSetItem.getSalesCount()));

        Utils.setCategoryIcon(emojiSetItem.getCategoryUuid(), ivCategory);

        mImageTarget = Glide.with(itemView.getContext())
                .load(emojiSetItem.getIconUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(ivAvatar);
    }

    /**
     * Resetting the field after clearing makes repeat calls do nothing.
     */
    public void cancelImageRequest() {
        if (mImageTarget != null) {
            Glide.clear(mImageTarget);
            mImageTarget = null;
        }
    }
}
