/*
 * Binds one shop item to a fixed-height list cell: a category badge picked from known category id
 * sets, the name, a formatted price and the first emoji's large image loaded with Glide. The cell
 * view is inflated once with the height passed in. bindItem runs on each reuse and remembers the
 * item. A tap anywhere on the cell hands that remembered item to the listener supplied at
 * construction.
 */
package com.dalnoren.presentation.shop.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojiset.shared.entity.Category;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.List;

public class EmojiSetShopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.ivCategory)
    ImageView ivCategory;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvLikes)
    TextView tvPrice;

    /**
     * Receives every tap on the cell; fixed at construction and shared by all items this holder
     * shows over its reuses.
     */
    private final OnShopItemClickListener mOnShopItemClickListener;
    /**
     * Handle of the last Glide load, kept so a recycled holder can clear it before starting the
     * next; null until an item with emojis is bound.
     */
    private Target<GlideDrawable> mImageTarget;

    /**
     * Item from the latest bindItem call, which onClick reports; null before the first bind.
     */
    private ShopItem mShopItem;

    public EmojiSetShopViewHolder(ViewGroup parent, int height, OnShopItemClickListener listener) {
        this(LayoutInflater.from(parent.getContext()), parent, height, listener);
    }

    public EmojiSetShopViewHolder(LayoutInflater inflater, ViewGroup parent, int height,
                                  OnShopItemClickListener listener) {
        // super must come first, so the item view is built by a static helper inside the call;
        // ButterKnife can only bind after that, once itemView is set.
        super(createItemView(inflater, parent, height));

        mOnShopItemClickListener = listener;
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    public void bindItem(ShopItem model) {
        mShopItem = model;
        int catIconId = getCategoryIcon(model.getCategoryUiid());
        // getCategoryIcon returns -1 when the id is in no known set; hiding the badge then, and
        // setting visibility on both branches, keeps a recycled cell from showing a previous
        // item's icon.
        if (catIconId < 0) {
            ivCategory.setVisibility(View.GONE);
        } else {
            ivCategory.setImageResource(catIconId);
            ivCategory.setVisibility(View.VISIBLE);
        }
        tvName.setText(model.getName());
        // The price is formatted through the price_x string resource, with getPrice as its
        // argument.
        tvPrice.setText(itemView.getResources().getString(R.string.price_x, model.getPrice()));
        setAvatar(model);
    }

    private void setAvatar(ShopItem model) {
        // Clearing the earlier request keeps a slow load for a previous item from landing in this
        // recycled ImageView.
        if (mImageTarget != null) {
            Glide.clear(mImageTarget);
        }
        List<Emoji> emojis = model.getEmojis();
        // Only the first emoji's big image is shown; with a null or empty list no new load is
        // started.
        if (emojis != null && !emojis.isEmpty()) {
            mImageTarget = Glide.with(ivAvatar.getContext())
                .load(emojis.get(0).getImageBigUrl())
                .into(ivAvatar);
        }
    }

    /**
     * Tests the id against the five category sets in order and returns the first match's drawable,
     * so an id listed in two sets gets the earlier set's icon; an id in none of them returns -1.
     */
    private int getCategoryIcon(String categoryUiid) {
        int resid = -1;
        if (Utils.arrayContains(Category.USERS_UUIDS, categoryUiid)) {
            resid = R.drawable.ic_cat_users;
        } else if (Utils.arrayContains(Category.SPORT_UUIDS, categoryUiid)) {
            resid = R.drawable.ic_cat_sport;
        } else if (Utils.arrayContains(Category.SHOWBUSINES_UUIDS, categoryUiid)) {
            resid = R.drawable.ic_cat_you_tube;
        } else if (Utils.arrayContains(Category.NATURE_UUIDS, categoryUiid)) {
            resid = R.drawable.ic_cat_nature;
        } else if (Utils.arrayContains(Category.COUNTRIES_UUIDS, categoryUiid)) {
            resid = R.drawable.ic_cat_countries;
        }
        return resid;
    }

    @Override
    public void onClick(View v) {
        mOnShopItemClickListener.onShopItemClick(mShopItem);
    }

    private static View createItemView(LayoutInflater inflater, ViewGroup parent, int height) {
        View view = inflater.inflate(R.layout.item_gray_background_set, parent, false);
        // The cast needs the parent to produce margin-capable layout params, as RecyclerView does;
        // only the height is replaced, so every cell takes the caller's height whatever the layout
        // file says.
        ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        margins.height = height;
        view.setLayoutParams(margins);
        return view;
    }

    /**
     * Callback for a tapped cell, given the item last bound to it.
     */
    public interface OnShopItemClickListener {
        void onShopItemClick(ShopItem shopItem);
    }
}
