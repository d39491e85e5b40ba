/*
 * Shows a list of ShopItems in a RecyclerView through ShopItemViewHolder. The height of each
 * cell's bordered layout is computed once from the screen width and the number of icons per row.
 * Items are replaced as a whole through setItems, which redraws every row.
 */
package com.dalnoren.presentation.shop_see_all.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.List;

public class ShopSeeAllItemsAdapter extends RecyclerView.Adapter<ShopItemViewHolder> {

    private List<ShopItem> mShopItems;
    private ShopItemViewHolder.OnItemclickListener mOnItemclickListener;
    /**
     * Pixel height applied to each cell's bordered layout. It is fixed in the constructor and
     * reused for every inflated view.
     */
    private int mHeight;

    public ShopSeeAllItemsAdapter(Context context,
                                  List<ShopItem> items,
                                  ShopItemViewHolder.OnItemclickListener onItemclickListener,
                                  int iconsInRow) {
        mShopItems = items;
        mOnItemclickListener = onItemclickListener;
        // Example: a screen 1080 px wide with a 16 px margin gives 1080 - 32 = 1048, and with 4
        // icons per row 1048 / 4 = 262 (integer division drops the remainder). An iconsInRow of 0
        // throws ArithmeticException.
        mHeight = Utils.getScreenSize(context).x;
        mHeight -= context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2;
        mHeight /= iconsInRow;
    }

    @Override
    public ShopItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopItemViewHolder(inflateEmoji(LayoutInflater.from(parent.getContext()), parent), mOnItemclickListener);
    }

    private View inflateEmoji(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_gray_background_set, parent, false);
        View image = view.findViewById(R.id.layoutBorder);

        // The cast requires the layoutBorder view's parent to supply MarginLayoutParams; otherwise
        // it throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) image.getLayoutParams();
        params.height = mHeight;

        image.setLayoutParams(params);

        return view;
    }

    /**
     * The list reference is replaced, not copied, and notifyDataSetChanged rebinds every row.
     */
    public void setItems(List<ShopItem> items) {
        mShopItems = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ShopItemViewHolder holder, int position) {
        holder.bindEmoji(mShopItems.get(position));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because size() is called on it directly.
        return mShopItems.size();
    }
}
