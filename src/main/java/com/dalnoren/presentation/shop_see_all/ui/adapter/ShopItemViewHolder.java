/*
 * Binds one ShopItem into a list cell: category icon, name, formatted price, and an avatar that
 * Glide loads from the first emoji's big image URL. Clicks on the whole cell go to the listener
 * given at construction, along with the item that was bound last.
 */
package com.dalnoren.presentation.shop_see_all.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.List;
import java.util.Locale;

public class ShopItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public interface OnItemclickListener {
        void onItemclick(ShopItem item);
    }

    private final OnItemclickListener mOnItemclickListener;
    /**
     * Holds the item from the latest bindEmoji call. Holders are reused for other positions, so
     * onClick always reports the item currently shown.
     */
    private ShopItem mItem;

    @BindView(R.id.tvName)
    TextView tvName;
    /**
     * The price text goes into the view with id tvLikes.
     */
    @BindView(R.id.tvLikes)
    TextView tvPrice;
    @BindView(R.id.ivCategory)
    ImageView ivCategory;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;

    public ShopItemViewHolder(View itemView, ShopItemViewHolder.OnItemclickListener onItemclickListener) {
        super(itemView);
        mOnItemclickListener = onItemclickListener;
        ButterKnife.bind(this, itemView);
    }

    public void bindEmoji(ShopItem model) {
        mItem = model;
        itemView.setTag(model);
        // The click listener is only attached here, so mItem is already set whenever onClick runs.
        itemView.setOnClickListener(this);

        Utils.setCategoryIcon(model.getCategoryUiid(), ivCategory);

        tvName.setText(model.getName());
        // The price_x resource is a format string that receives the price, formatted with the
        // device's default locale.
        tvPrice.setText(String.format(Locale.getDefault(),
                itemView.getResources().getString(R.string.price_x),
                model.getPrice()));

        setAvatar(model, ivAvatar);
    }

    /**
     * Only the first emoji of the item is shown; any others are ignored.
     */
    private void setAvatar(ShopItem model, ImageView ivAvatar) {
        List<Emoji> emojis = model.getEmojis();

        // With a null or empty emoji list any earlier load is cancelled and the ImageView is
        // cleared.
        if (emojis != null && !emojis.isEmpty()) {
            Glide.with(itemView.getContext())
                    .load(emojis.get(0).getImageBigUrl())
                    .into(ivAvatar);
        } else {
            Glide.with(itemView.getContext())
                    .load((String) null)
                    .into(ivAvatar);
        }
    }

    @Override
    public void onClick(View view) {
        mOnItemclickListener.onItemclick(mItem);
    }
}
