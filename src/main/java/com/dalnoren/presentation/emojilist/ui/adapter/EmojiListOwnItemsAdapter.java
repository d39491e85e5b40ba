/*
 * Flattens four groups of the user's own emoji sets into one list of rows. On-sale sets come first
 * with no header, followed by ready-to-sale, public and private sections, each preceded by a
 * header row, and finally one trailing row. Each setter stores its list, recomputes that section's
 * row count and refreshes the whole list; getItemViewType, isTitle and onBindViewHolder all work
 * out a row's role from those counts alone. The header after the on-sale rows names whichever
 * later section comes first. On-sale rows use gray item views and the other sets use white ones.
 */
package com.dalnoren.presentation.emojilist.ui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojilist.ui.adapter.viewholder.BaseViewHolder;
import com.dalnoren.presentation.emojilist.ui.adapter.viewholder.ListHeaderViewHolder;
import com.dalnoren.presentation.emojilist.ui.adapter.viewholder.NormalSetViewHolder;
import com.dalnoren.presentation.emojilist.ui.adapter.viewholder.OnSaleSetViewHolder;

import java.util.List;

public class EmojiListOwnItemsAdapter extends EmojiListItemsAdapter {
    /**
     * These view type values only need to differ from each other and from TYPE_LAST_ITEM.
     */
    private static final int TYPE_TEXT = 76;
    private static final int TYPE_NORMAL_ITEM = 251;
    private static final int TYPE_ON_SALE_ITEM = 32;
    private String mPrivateHeader;
    private String mPublicHeader;
    private String mReadyToSaleHeader;
    private List<EmojiSet> mOnSaleItems;
    private List<EmojiSet> mPrivateItems;
    private List<EmojiSet> mPublicItems;
    private List<EmojiSet> mReadyToSaleItems;
    /**
     * Row counts: on-sale counts only its sets, while each of the other three counts its sets plus
     * one header row, or 0 for a null or empty list.
     */
    private int mOnSaleCount;
    private int mPrivateCount;
    private int mPublicCount;
    private int mReadyToSaleCount;


    public EmojiListOwnItemsAdapter(Resources resources, int itemHeight, int onSaleItemsPadding, OnItemClickListener onItemClickListener) {
        super(itemHeight, onSaleItemsPadding, onItemClickListener);
        mPrivateHeader = resources.getString(R.string.private_emoji_sets);
        mPublicHeader = resources.getString(R.string.public_emoji_sets);
        mReadyToSaleHeader = resources.getString(R.string.ready_to_sale);
        mItemHeight = itemHeight;
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every type returned by getItemViewType has a case, so the null default is not reached
        // for types this adapter produces.
        BaseViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_LAST_ITEM:
                viewHolder = getLastViewHolder(parent.getContext());
                break;
            case TYPE_TEXT:
                View headerView = createHeaderView(inflater, parent);
                viewHolder = new ListHeaderViewHolder(headerView);
                break;
            case TYPE_NORMAL_ITEM:
                viewHolder = new NormalSetViewHolder(createWhiteItemView(inflater, parent), this);
                break;
            case TYPE_ON_SALE_ITEM:
                viewHolder = new OnSaleSetViewHolder(createGrayItemView(inflater, parent), this);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The trailing row has nothing to bind.
        if (position == getItemCount() - 1) {
            return;
        }
        if (position < mOnSaleCount) {
            EmojiSet emojiSet = mOnSaleItems.get(position);
            holder.bindItem(emojiSet);
        } else if (position == mOnSaleCount) {
            ListHeaderViewHolder textViewHolder = (ListHeaderViewHolder) holder;
            textViewHolder.setText(getFirstHeader());
        } else if (position - (mOnSaleCount + 1) < mReadyToSaleCount - 1) {
            EmojiSet readyToSaleSet = mReadyToSaleItems.get(position - (mOnSaleCount + 1));
            holder.bindItem(readyToSaleSet);
        } else if (
                position - (mOnSaleCount + 1) == mReadyToSaleCount - 1) {
            ListHeaderViewHolder textViewHolder = (ListHeaderViewHolder) holder;
            textViewHolder.setText(getSecondHeader());
        } else if (position - (mOnSaleCount + 1) - mReadyToSaleCount < mPublicCount - 1) {
            EmojiSet publicSet = mPublicItems.get(position - (mOnSaleCount + 1) - mReadyToSaleCount);
            holder.bindItem(publicSet);
        } else if (position - (mOnSaleCount + 1) - mReadyToSaleCount == mPublicCount - 1) {
            ListHeaderViewHolder textViewHolder = (ListHeaderViewHolder) holder;
            textViewHolder.setText(mPrivateHeader);
        } else {
            // The index subtracts the on-sale rows, the first header and the ready and public
            // counts (their headers included); in the example, row 10 maps to 10 - 3 - 4 - 3 = 0.
            EmojiSet privateSet = mPrivateItems.get(position - (mOnSaleCount + 1) - mReadyToSaleCount - mPublicCount);
            holder.bindItem(privateSet);
        }
    }

    @Override
    public int getItemCount() {
        // The + 1 is the trailing row, so with every list empty or null the count is 1.
        return mOnSaleCount + mReadyToSaleCount + mPrivateCount + mPublicCount + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        if (position == getItemCount() - 1) {
            type = TYPE_LAST_ITEM;
        } else if (position < mOnSaleCount) {
            type = TYPE_ON_SALE_ITEM;
        } else {
            // Outside the on-sale block, non-title rows are white items; a title here is always a
            // header, because the trailing row was handled first.
            type = isTitle(position) ? TYPE_TEXT : TYPE_NORMAL_ITEM;
        }
        return type;
    }

    public void setOnSaleItems(List<EmojiSet> onsaleItems) {
        mOnSaleItems = onsaleItems;
        // No + 1 here because on-sale rows have no header of their own.
        mOnSaleCount = onsaleItems == null ? 0 : onsaleItems.size();
        notifyDataSetChanged();
    }

    public void setPublicItems(List<EmojiSet> publicItems) {
        mPublicItems = publicItems;
        mPublicCount = publicItems == null || publicItems.isEmpty() ? 0 : publicItems.size() + 1;
        notifyDataSetChanged();
    }

    public void setReadyToSaleItems(List<EmojiSet> readyToSaleItems) {
        mReadyToSaleItems = readyToSaleItems;
        mReadyToSaleCount = readyToSaleItems == null || readyToSaleItems.isEmpty() ? 0 : readyToSaleItems.size() + 1;
        notifyDataSetChanged();
    }

    public void setPrivateItems(List<EmojiSet> privateItems) {
        mPrivateItems = privateItems;
        mPrivateCount = privateItems == null || privateItems.isEmpty() ? 0 : privateItems.size() + 1;
        notifyDataSetChanged();
    }

    @Override
    public boolean isTitle(int position) {
        // Header positions are the running sums of the section counts, which in the
        // onBindViewHolder example are 2, 2 + 4 = 6 and 6 + 3 = 9. When a section is empty two
        // sums coincide, so only one header appears there.
        return position == getItemCount() - 1 || position == mOnSaleCount
                || position == mOnSaleCount + mReadyToSaleCount || position ==
                mOnSaleCount + mReadyToSaleCount + mPublicCount;
    }

    @Override
    public int getSetsCount() {
        // Counts real sets only, taken from the raw lists, so headers and the trailing row are
        // excluded; the example gives 2 + 3 + 1 + 2 = 8 sets across 12 rows.
        int totalCount = 0;
        List<EmojiSet>[] lists = new List[]{
                mOnSaleItems,
                mReadyToSaleItems,
                mPrivateItems,
                mPublicItems
        };
        for (List<EmojiSet> emojiSets : lists) {
            if (emojiSets != null) {
                totalCount += emojiSets.size();
            }
        }
        return totalCount;
    }

    public String getFirstHeader() {
        // Picks the first present section in display order and falls back to private.
        return mReadyToSaleCount > 0 ? mReadyToSaleHeader : mPublicCount > 0 ? mPublicHeader : mPrivateHeader;
    }

    public String getSecondHeader() {
        // Used only when ready-to-sale exists, so the second section is public if public has sets,
        // and private otherwise.
        return mReadyToSaleCount > 0 && mPublicCount > 0 ? mPublicHeader : mPrivateHeader;
    }
}
