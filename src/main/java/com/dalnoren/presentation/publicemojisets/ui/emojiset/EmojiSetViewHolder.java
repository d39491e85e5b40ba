/*
 * Binds one EmojiSetWithCategory to a grid card showing its name, a plural likes label, liked or
 * normal styling, a category icon and, when the set has emojis, its first emoji loaded with Glide.
 * The two like colors are resolved once in the constructor and reused on every bind.
 */
package com.dalnoren.presentation.publicemojisets.ui.emojiset;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.publicemojisets.ui.emojiset.entity.EmojiSetWithCategory;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.List;

public class EmojiSetViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.layoutBorder) View layoutBorder;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvLikes) TextView tvLikes;
    @BindView(R.id.ivAvatar) ImageView ivAvatar;
    @BindView(R.id.ivCategory) ImageView ivCategory;
    /**
     * Resolved once per holder, so bind does not look up colors each time a row is reused.
     */
    @ColorInt private final int colorLiked;
    @ColorInt private final int colorNormal;
    private EmojiSetWithCategory mItem;

    public EmojiSetViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        Context ctx = itemView.getContext();
        colorLiked = ContextCompat.getColor(ctx, R.color.set_liked);
        colorNormal = ContextCompat.getColor(ctx, R.color.gray_medium_darker);
    }

    public void bind(EmojiSetWithCategory emojiSet) {
        mItem = emojiSet;
        EmojiSet item = emojiSet.getEmojiSet();
        tvName.setText(item.getName());

        int likes = item.getLikesCount();
        // getQuantityString picks the plural form for the count, and format then puts the number
        // in, e.g. 1 gives the singular form and 5 the plural.
        tvLikes.setText(String.format(itemView.getResources()
                .getQuantityString(R.plurals.emoji_dashboard_detail_likes, likes), likes));
        // Both branches set the background, the text color and the icon, so a recycled card never
        // keeps the liked styling of the set it showed before.
        if (item.isLiked()) {
            layoutBorder.setBackground(
                    ContextCompat.getDrawable(layoutBorder.getContext(), R.drawable.bg_emoji_dashboard_set_red));
            tvLikes.setTextColor(colorLiked);
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_set_liked, 0, 0, 0);
        } else {
            layoutBorder.setBackground(
                    ContextCompat.getDrawable(layoutBorder.getContext(), R.drawable.bg_emoji_dashboard_set));
            tvLikes.setTextColor(colorNormal);
            // Passing nulls removes the heart icon a previous liked set may have left.
            tvLikes.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        Utils.setCategoryIcon(item.getCategoryUuid(), ivCategory);

        List<Emoji> emojis = item.getEmojis();
        // A set with no emojis hides the avatar; the else branch makes it visible again when a
        // reused card gets a set that has emojis.
        if (emojis.isEmpty()) {
            ivAvatar.setVisibility(View.GONE);
        } else {
            Emoji emoji = emojis.get(0);
            ivAvatar.setVisibility(View.VISIBLE);
            // Loads the first emoji's big image into the avatar, with Glide caching it on disk and
            // in memory.
            Glide.with(itemView.getContext())
                    .load(emoji.getImageBigUrl())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
                    .into(ivAvatar);
        }
    }
}
