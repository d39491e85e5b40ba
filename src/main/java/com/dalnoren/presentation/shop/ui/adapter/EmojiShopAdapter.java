/*
 * Drives a RecyclerView showing four sections in a fixed order (hot, best sell, free, all), each a
 * header row followed by its body rows. Each section keeps a list and a status. In STATUS_LIST its
 * body is one row per item, or none while the list is null; in the loading, empty or error status
 * the body is exactly one row. getItemViewType, onBindViewHolder and isEmojiSet resolve an adapter
 * position by starting at the hot section and stepping forward past each section's header and
 * body. The show methods change one section's status or list and fire matching insert, remove and
 * change notifications so the RecyclerView stays aligned with these counts.
 */
package com.dalnoren.presentation.shop.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shop.ui.adapter.viewholder.EmojiSetShopViewHolder;
import com.dalnoren.presentation.shop.ui.adapter.viewholder.EmptyListViewHolder;
import com.dalnoren.presentation.shop.ui.adapter.viewholder.HeaderViewHolder;
import com.dalnoren.presentation.shop.ui.adapter.viewholder.ProgressViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EmojiShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder; the values
     * only need to differ from one another.
     */
    private static final int TYPE_HEADER = 920;
    private static final int TYPE_EMOJI_SET = 510;
    private static final int TYPE_PROGRESS = 656;
    private static final int TYPE_EMPTY_LIST = 913;

    /**
     * Section tags; the walk order hot, best sell, free, all comes from getNextCollectionType and
     * getCountBefore, not from these values.
     */
    private static final int COLLECTION_HOT = 323;
    private static final int COLLECTION_BEST_SELL = 655;
    private static final int COLLECTION_FREE = 363;
    private static final int COLLECTION_ALL = 854;

    /**
     * Per-section states; every state except STATUS_LIST takes exactly one body row.
     */
    private static final int STATUS_LOADING = 597;
    private static final int STATUS_LIST = 411;
    private static final int STATUS_EMPTY = 171;
    private static final int STATUS_ERROR = 386;

    private final EmojiSetShopViewHolder.OnShopItemClickListener mOnShopItemClickListener;
    /**
     * Each section list stays null until the first non-empty result arrives, and a null list in
     * STATUS_LIST counts as zero rows. The list passed to showRealmoji is stored by reference and
     * later edited in place by filterItems.
     */
    private List<ShopItem> mHotRealmojiSets;
    private List<ShopItem> mBestSellRealmojiSets;
    private List<ShopItem> mFreeRealmojiSets;
    private List<ShopItem> mAllRealmojiSets;
    private final int mItemHeight;
    private final HeaderViewHolder.OnSeeAllClickListener mOnAllClickListener;
    private final HeaderViewHolder.OnSeeAllClickListener mOnBestSellClickListener;
    private final HeaderViewHolder.OnSeeAllClickListener mOnFreeClickListener;
    private final HeaderViewHolder.OnSeeAllClickListener mOnHotClickListener;
    private String mEmptyListText;
    private int mHotItemsStatus;
    private int mBestSellItemsStatus;
    private int mFreeItemsStatus;
    private int mAllItemsStatus;

    /**
     * Wraps the single outer listener into one header listener per section, each forwarding to a
     * different OnSeeAllClickListener method, so a header holder only ever calls onSeeAllClick.
     */
    public EmojiShopAdapter(final OnSeeAllClickListener onSeeAllClickListener,
                            final EmojiSetShopViewHolder.OnShopItemClickListener onShopItemClickListener,
                            final int itemHeight, final String emptyListText) {
        mOnShopItemClickListener = onShopItemClickListener;
        mItemHeight = itemHeight;
        mOnAllClickListener = new HeaderViewHolder.OnSeeAllClickListener() {
            @Override
            public void onSeeAllClick() {
                onSeeAllClickListener.onSeeAllClick();
            }
        };
        mOnBestSellClickListener = new HeaderViewHolder.OnSeeAllClickListener() {
            @Override
            public void onSeeAllClick() {
                onSeeAllClickListener.onSeeAllBestSellClick();
            }
        };
        mOnFreeClickListener = new HeaderViewHolder.OnSeeAllClickListener() {
            @Override
            public void onSeeAllClick() {
                onSeeAllClickListener.onSeeAllFreeClick();
            }
        };
        mOnHotClickListener = new HeaderViewHolder.OnSeeAllClickListener() {
            @Override
            public void onSeeAllClick() {
                onSeeAllClickListener.onSeeAllHotClick();
            }
        };

        mEmptyListText = emptyListText;
        // All sections start in STATUS_LIST with null lists, so a fresh adapter shows just the
        // four headers.
        mHotItemsStatus = STATUS_LIST;
        mBestSellItemsStatus = STATUS_LIST;
        mFreeItemsStatus = STATUS_LIST;
        mAllItemsStatus = STATUS_LIST;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Each view type maps to one holder class; onBindViewHolder casts the holder by the same
        // position rules as getItemViewType, so the two must stay in step.
        switch (viewType) {
            case TYPE_HEADER:
                return new HeaderViewHolder(parent);
            case TYPE_EMOJI_SET:
                return new EmojiSetShopViewHolder(parent, mItemHeight, mOnShopItemClickListener);
            case TYPE_PROGRESS:
                return new ProgressViewHolder(parent);
            case TYPE_EMPTY_LIST:
                return new EmptyListViewHolder(parent);
            default:
                throw new IllegalArgumentException("Unknown view type");
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Starts the positional walk at the first section, hot.
        onBindViewHolder(holder, position, COLLECTION_HOT);
    }

    /**
     * Position is relative to the header of collectionType: 0 is the header, 1 to the body count
     * are body rows, and larger values belong to later sections. Example: hot has 3 items and best
     * sell is loading; position 5 exceeds 3, so it recurses as 5 - 1 - 3 = 1 in best sell, which
     * is loading, so nothing is bound.
     */
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position,
                                 final int collectionType) {
        if (position == 0) {
            bindHeader((HeaderViewHolder) holder, collectionType);
        } else {
            final int countBefore = getItemCount(collectionType);
            if (position > countBefore) {
                // Skips this section's header and body rows; past the last section
                // getNextCollectionType throws.
                onBindViewHolder(holder, position - 1 - countBefore, getNextCollectionType(collectionType));
            } else {
                // Only body rows of this section reach here; the status decides which holder type
                // was created for the row.
                final int listStatus = getCollectionStatus(collectionType);
                switch (listStatus) {
                    case STATUS_LIST:
                        // Body rows start at 1 because 0 is the header.
                        final ShopItem shopItem = getCollectionItems(collectionType).get(position - 1);
                        ((EmojiSetShopViewHolder) holder).bindItem(shopItem);
                        break;
                    case STATUS_EMPTY:
                        ((EmptyListViewHolder) holder).bindText(mEmptyListText);
                        break;
                    case STATUS_ERROR:
                        ((EmptyListViewHolder) holder).bindText(R.string.error_try_again);
                        break;
                    // A progress row has nothing to bind.
                    case STATUS_LOADING:
                        break;
                    default:
                        throw new IllegalArgumentException("Unknown status");
                }
            }
        }
    }

    /**
     * Picks the title string and the forwarding listener for the section whose header sits at this
     * position.
     */
    private void bindHeader(final HeaderViewHolder headerViewHolder, final int collectionType) {
        switch (collectionType) {
            case COLLECTION_HOT:
                headerViewHolder.bindText(mOnHotClickListener, R.string.hot_realmoji_sets);
                break;
            case COLLECTION_BEST_SELL:
                headerViewHolder.bindText(mOnBestSellClickListener, R.string.best_sell_sets);
                break;
            case COLLECTION_FREE:
                headerViewHolder.bindText(mOnFreeClickListener, R.string.best_free_sets);
                break;
            case COLLECTION_ALL:
                headerViewHolder.bindText(mOnAllClickListener, R.string.all_sets);
                break;
            default:
                throw new IllegalArgumentException("Unknown collection type");
        }
    }

    @Override
    public int getItemCount() {
        // One header per section plus each section's body; with all lists still null this is 4.
        return 4 + getItemCount(COLLECTION_HOT) + getItemCount(COLLECTION_BEST_SELL) +
                getItemCount(COLLECTION_FREE) + getItemCount(COLLECTION_ALL);
    }

    @Override
    public int getItemViewType(final int position) {
        return getItemViewType(position, COLLECTION_HOT);
    }

    /**
     * Same walk as onBindViewHolder. Empty and error share TYPE_EMPTY_LIST and differ only in the
     * text bound later.
     */
    public int getItemViewType(final int position, final int collectionType) {
        if (position == 0) {
            return TYPE_HEADER;
        }

        final int countBefore = getItemCount(collectionType);
        if (position > countBefore) {
            return getItemViewType(position - 1 - countBefore, getNextCollectionType(collectionType));
        }

        final int listStatus = getCollectionStatus(collectionType);
        switch (listStatus) {
            case STATUS_LOADING:
                return TYPE_PROGRESS;
            case STATUS_LIST:
                return TYPE_EMOJI_SET;
            case STATUS_EMPTY:
            case STATUS_ERROR:
                return TYPE_EMPTY_LIST;
            default:
                throw new IllegalArgumentException("Unknown status");
        }
    }

    /**
     * Fixes the section order. ALL is last, so a request past it means the position was at or
     * beyond getItemCount().
     */
    private int getNextCollectionType(final int collectionType) {
        switch (collectionType) {
            case COLLECTION_HOT:
                return COLLECTION_BEST_SELL;
            case COLLECTION_BEST_SELL:
                return COLLECTION_FREE;
            case COLLECTION_FREE:
                return COLLECTION_ALL;
            case COLLECTION_ALL:
                throw new IllegalArgumentException("Last collection type");
            default:
                throw new IllegalArgumentException("Unknown collection type");
        }
    }

    private List<ShopItem> getCollectionItems(final int collectionType) {
        switch (collectionType) {
            case COLLECTION_HOT:
                return mHotRealmojiSets;
            case COLLECTION_BEST_SELL:
                return mBestSellRealmojiSets;
            case COLLECTION_FREE:
                return mFreeRealmojiSets;
            case COLLECTION_ALL:
                return mAllRealmojiSets;
            default:
                throw new IllegalArgumentException("Unknown collection type");
        }
    }

    private int getCollectionStatus(final int collectionType) {
        switch (collectionType) {
            case COLLECTION_HOT:
                return mHotItemsStatus;
            case COLLECTION_BEST_SELL:
                return mBestSellItemsStatus;
            case COLLECTION_FREE:
                return mFreeItemsStatus;
            case COLLECTION_ALL:
                return mAllItemsStatus;
            default:
                throw new IllegalArgumentException("Unknown collection type");
        }
    }

    private int getItemCount(final int collectionType) {
        switch (collectionType) {
            case COLLECTION_HOT:
                return getItemCount(mHotItemsStatus, mHotRealmojiSets);
            case COLLECTION_BEST_SELL:
                return getItemCount(mBestSellItemsStatus, mBestSellRealmojiSets);
            case COLLECTION_FREE:
                return getItemCount(mFreeItemsStatus, mFreeRealmojiSets);
            case COLLECTION_ALL:
                return getItemCount(mAllItemsStatus, mAllRealmojiSets);
            default:
                throw new IllegalArgumentException("Unknown collection type");
        }
    }

    /**
     * In STATUS_LIST the row count is the list size, so an empty list yields no body rows at all,
     * not an empty-state row.
     */
    private int getItemCount(final int loadingStatus, final List list) {
        switch (loadingStatus) {
            case STATUS_LIST:
                return list == null ? 0 : list.size();
            default:
                // empty, error and loading states take a single row
                return 1;
        }
    }

    /**
     * Package-private hook for ShopItemsLayoutManager: returns true only for item rows of a
     * section in STATUS_LIST.
     */
    boolean isEmojiSet(final int position) {
        return isEmojiSet(position, COLLECTION_HOT);
    }

    /**
     * Same walk as getItemViewType, reduced to whether the row is an item row.
     */
    private boolean isEmojiSet(final int position, final int collectionType) {
        if (position == 0) {
            return false;
        }
        final int countBefore = getItemCount(collectionType);
        if (position > countBefore) {
            return isEmojiSet(position - 1 - countBefore, getNextCollectionType(collectionType));
        }

        final int listStatus = getCollectionStatus(collectionType);
        switch (listStatus) {
            case STATUS_LIST:
                return true;
            case STATUS_EMPTY:
            case STATUS_ERROR:
            case STATUS_LOADING:
                return false;
            default:
                throw new IllegalArgumentException("Unknown status");
        }

    }

    /**
     * Switches a section to a single-row state. The old row count is read before setStatus,
     * because afterwards getItemCount would already report 1. With zero old rows, one row is
     * inserted after the header; otherwise the rows after the first are removed and the first is
     * changed in place. Example: hot holds 3 items with its header at 0; switching to loading
     * removes positions 2 and 3 and changes position 1.
     */
    private void showItem(final int collectionType, final int status) {
        final int countBefore = getCountBefore(collectionType);
        final int currentItemCount = getItemCount(collectionType);

        setStatus(collectionType, status);

        if (currentItemCount == 0) {
            notifyItemInserted(countBefore + 1);
        } else {
            if (currentItemCount > 1) {
                notifyItemRangeRemoved(countBefore + 2, currentItemCount - 1);
            }
            notifyItemChanged(countBefore + 1);
        }
    }

    private void setStatus(final int collectionType, final int status) {
        switch (collectionType) {
            case COLLECTION_HOT:
                mHotItemsStatus = status;
                break;
            case COLLECTION_BEST_SELL:
                mBestSellItemsStatus = status;
                break;
            case COLLECTION_FREE:
                mFreeItemsStatus = status;
                break;
            case COLLECTION_ALL:
                mAllItemsStatus = status;
                break;
            default:
                throw new IllegalArgumentException("Unknown collection type");
        }
    }

    private void setList(final int collectionType, final List<ShopItem> list) {
        switch (collectionType) {
            case COLLECTION_HOT:
                mHotRealmojiSets = list;
                break;
            case COLLECTION_BEST_SELL:
                mBestSellRealmojiSets = list;
                break;
            case COLLECTION_FREE:
                mFreeRealmojiSets = list;
                break;
            case COLLECTION_ALL:
                mAllRealmojiSets = list;
                break;
            default:
                throw new IllegalArgumentException("Unknown collection type");
        }
    }

    /**
     * Adapter position of the section's header: the headers and bodies of all earlier sections.
     * Example: hot with 3 items puts the best sell header at 1 + 3 = 4.
     */
    private int getCountBefore(final int collectionType) {
        switch (collectionType) {
            case COLLECTION_HOT:
                return 0;
            case COLLECTION_BEST_SELL:
                return 1 + getItemCount(COLLECTION_HOT);
            case COLLECTION_FREE:
                return 2 + getItemCount(COLLECTION_HOT) + getItemCount(COLLECTION_BEST_SELL);
            case COLLECTION_ALL:
                return 3 + getItemCount(COLLECTION_HOT) + getItemCount(COLLECTION_BEST_SELL)
                        + getItemCount(COLLECTION_FREE);
            default:
                throw new IllegalArgumentException("Unknown collection type");
        }
    }

    public void showHotRealmojiProgress() {
        showItem(COLLECTION_HOT, STATUS_LOADING);
    }

    public void showBestSellProgress() {
        showItem(COLLECTION_BEST_SELL, STATUS_LOADING);
    }

    public void showBestFreeProgress() {
        showItem(COLLECTION_FREE, STATUS_LOADING);
    }

    public void showAllSetsProgress() {
        showItem(COLLECTION_ALL, STATUS_LOADING);
    }

    /**
     * An empty result becomes the one-row empty state. Otherwise offset is the first body row. A
     * section already in STATUS_LIST either takes the list whole (first load, zero rows before) or
     * is diffed against its stored list. A section in a single-row state turns that row into the
     * first item and inserts the rest.
     */
    private void showRealmoji(final List<ShopItem> realmojiSets, final int collectionType) {
        if (realmojiSets.isEmpty()) {
            showItem(collectionType, STATUS_EMPTY);
        } else {
            final int offset = getCountBefore(collectionType) + 1;

            final int collectionStatus = getCollectionStatus(collectionType);
            if (collectionStatus == STATUS_LIST) {
                if (getCollectionItems(collectionType) == null) {
                    setList(collectionType, realmojiSets);
                    notifyItemRangeInserted(offset, realmojiSets.size());
                } else {
                    // Diffs and edits the stored list rather than replacing it, so existing rows
                    // keep their holders.
                    filterItems(realmojiSets, getCollectionItems(collectionType), offset);
                }
            } else {
                // The old single row maps onto item 0, so only size - 1 rows are new. Example: 4
                // items replacing a loading row at offset 5 change position 5 and insert 6 to 8.
                setList(collectionType, realmojiSets);
                setStatus(collectionType, STATUS_LIST);
                notifyItemChanged(offset);
                if (realmojiSets.size() > 1) {
                    notifyItemRangeInserted(offset + 1, realmojiSets.size() - 1);
                }
            }
        }
    }

    public void showHotRealmoji(List<ShopItem> realmojiSets) {
        showRealmoji(realmojiSets, COLLECTION_HOT);
    }

    public void showBestSell(List<ShopItem> realmojiSets) {
        showRealmoji(realmojiSets, COLLECTION_BEST_SELL);
    }

    public void showBestFree(List<ShopItem> realmojiSets) {
        showRealmoji(realmojiSets, COLLECTION_FREE);
    }

    public void showAllSets(List<ShopItem> realmojiSets) {
        showRealmoji(realmojiSets, COLLECTION_ALL);
    }

    public void showHotRealmojiError() {
        showItem(COLLECTION_HOT, STATUS_ERROR);
    }

    public void showBestSellError() {
        showItem(COLLECTION_BEST_SELL, STATUS_ERROR);
    }

    public void showBestFreeError() {
        showItem(COLLECTION_FREE, STATUS_ERROR);
    }

    public void showAllSetsError() {
        showItem(COLLECTION_ALL, STATUS_ERROR);
    }

    /**
     * Brings the stored list to toward from in place, emitting per-row notifications instead of
     * rebuilding the section; offset is the adapter position of index 0 of to. Membership uses
     * contains, so matching depends on ShopItem equals.
     */
    private void filterItems(List<ShopItem> from, List<ShopItem> to, final int offset) {
        if (to.isEmpty()) {
            to.addAll(from);
            notifyItemRangeInserted(offset, from.size());
        } else if (from.isEmpty()) {
            final int size = to.size();
            to.clear();
            notifyItemRangeRemoved(offset, size);
        } else {
            // Indices are collected first, then removed from highest to lowest, so each removal
            // leaves the still-pending lower indices and their adapter positions valid.
            List<Integer> positionsToRemove = new ArrayList<>();
            for (int i = 0; i < to.size(); i++) {
                if (!from.contains(to.get(i))) {
                    positionsToRemove.add(i);
                }
            }
            for (int i = positionsToRemove.size() - 1; i >= 0; i--) {
                to.remove((int) positionsToRemove.get(i));
                notifyItemRemoved(positionsToRemove.get(i) + offset);
            }
            // Insertions run only when the sizes differ after removal. Each missing item goes to
            // its index in from, in ascending order, so earlier insertions shift later ones into
            // place. Example: to [A, B, C], from [B, D, C]: removing A gives [B, C], then D is
            // inserted at index 1, giving [B, D, C] and notifying offset + 1.
            if (from.size() != to.size()) {
                List<Integer> positionToAdd = new ArrayList<>();
                for (int i = 0; i < from.size(); i++) {
                    if (!to.contains(from.get(i))) {
                        positionToAdd.add(i);
                    }
                }
                for (final int position : positionToAdd) {
                    // An index past the current end cannot be passed to add(index, item), so the
                    // item is appended and notified at the last position instead.
                    if (position > to.size()) {
                        to.add(from.get(position));
                        notifyItemInserted(to.size() - 1 + offset);
                    } else {
                        to.add(position, from.get(position));
                        notifyItemInserted(position + offset);
                    }
                }
            }
        }
    }

    /**
     * Implemented by the owner of the list; each section header forwards to exactly one of these
     * methods.
     */
    public interface OnSeeAllClickListener {

        void onSeeAllClick();

        void onSeeAllBestSellClick();

        void onSeeAllFreeClick();

        void onSeeAllHotClick();
    }
}
