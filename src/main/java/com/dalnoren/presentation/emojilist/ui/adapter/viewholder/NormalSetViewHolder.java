/*
 * Draws one set in the normal list: its name, a pluralised count line, a category icon and an
 * avatar loaded with Glide. Each redraw cancels the image request kept from the previous bind
 * before starting a new one into the same ImageView.
 */
package com.dalnoren.presentation.emojilist.ui.adapter.viewholder;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NormalSetViewHolder extends BaseViewHolder {
    @BindView(R.id.ivAvatar) ImageView ivAvatar;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvLikes) TextView tvLikes;
    @BindView(R.id.ivCategory) ImageView ivCategory;

    /**
     * Target returned by the latest avatar load; null before the first load and after
     * cancelImageRequest.
     */
    private Target<GlideDrawable> mImageTarget;

    public NormalSetViewHolder(View itemView, @NotNull OnItemClickListener onItemClickListener) {
        super(itemView, onItemClickListener);
        itemView.setBackground(ContextCompat.getDrawable(itemView.getContext(),
                R.drawable.bg_emoji_dashboard_set));
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void updateView(EmojiSet emojiSetItem) {
        cancelImageRequest();

        tvName.setText(emojiSetItem.getName());
        List<Emoji> emojis = emojiSetItem.getEmojis();
        // A null emoji list counts as zero, so the plural lookup below still gets a number.
        int emojisCount = (emojis == null) ? 0 : emojis.size();

        // Purchased sets show their emoji count instead of likes
        if (emojiSetItem.getStatus() == 192 ||
                emojiSetItem.getStatus() == 195) {
            // getQuantityString picks the plural form from the count and also formats the count
            // into it; in English a count of 1 selects the one form and 5 selects the other form.
            tvLikes.setText(itemView.getResources().getQuantityString(R.plurals.purchased_realmojis,
                    emojisCount, emojisCount));
        } else {
            int likes = emojiSetItem.getLikesCount();
            tvLikes.setText(itemView.getResources().getQuantityString(R.plurals.emoji_dashboard_detail_likes,
                    likes, likes));
        }

        Utils.setCategoryIcon(emojiSetItem.getCategoryUuid(), ivCategory);

        // Caches both the source and the resized image on disk and keeps the memory cache on; the
        // returned target is stored so the next bind can cancel it.
        mImageTarget = Glide.with(itemView.getContext())
                .load(emojiSetItem.getIconUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .into(ivAvatar);
    }

    /**
     * The null check makes a second call a no-op, since the field is reset after clearing.
     */
    public void cancelImageRequest() {
        if (mImageTarget != null) {
            Glide.clear(mImageTarget);
            mImageTarget = null;
        }
    }
}
