/*
 * Backs the swipeable thread list. It renders ThreadItems from a list handed in by the caller,
 * adds one progress row after them while the next page loads, and tracks selection in edit mode.
 * That list is held and changed in place, so getThreadItems and addItems return the same object.
 * Updates arrive either per thread by uuid or as a whole-list reconciliation in
 * filterAndRefreshThreadItems, and each structural change notifies RecyclerView and then reports
 * emptiness to an optional listener. Row taps, deletes, mutes and adds go to
 * OnListInteractionListener, while checkbox changes update selection and fire OnSelectListener.
 */
package com.dalnoren.presentation.threads.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.ui.adapter.viewholder.ProgressViewHolder;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.threads.ui.adapter.entity.ThreadItem;
import com.dalnoren.presentation.threads.ui.adapter.viewholder.ThreadViewHolder;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link ThreadItem}.
 */
public class ThreadListAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

  /**
   * Shared with the caller; its indexes equal adapter positions, and the only extra position is
   * the trailing progress row.
   */
  private final List<ThreadItem> mValues;
  private final OnListInteractionListener mListener;
  private Context mContext;
  private OnEmptyListener mEmptyListener;
  /**
   * When true, rows show checkboxes, swiping is off, and a row tap toggles its checkbox instead of
   * opening the thread.
   */
  private boolean mEditModeEnabled = false;
  private OnSelectListener mSelectListener;
  /**
   * Used only for scrolling; while it is null, both addItems and addItem skip the scroll.
   */
  private RecyclerView.LayoutManager layoutManager;
  private static final int FIRST = 0;
  private static final int OTHER = 1;
  private static final int PROGRESS = 2;
  private boolean shouldAnimate = true;
  /**
   * While true, getItemCount is one more than mValues.size() and the last position is the progress
   * row.
   */
  private boolean mLoadingNext;

  public ThreadListAdapter(Context context, List<ThreadItem> items, OnListInteractionListener listener) {
    mContext = context;
    mValues = items;
    mListener = listener;
    mLoadingNext = false;
  }

  @Override public int getSwipeLayoutResourceId(int position) {
    return R.id.swipe_layout;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;
    if (viewType == PROGRESS) {
      holder = new ProgressViewHolder(LayoutInflater.from(parent.getContext()), parent);
    } else {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thread, parent, false);
      // Only the row at position 0 gets a bottom margin of menu_size; the other rows keep the
      // layout as inflated.
      if (viewType == FIRST) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, view.getResources().getDimensionPixelSize(R.dimen.menu_size));
        view.setLayoutParams(layoutParams);
      }
      holder = new ThreadViewHolder(view);
    }
    return holder;
  }

  @Override public int getItemViewType(int position) {
    // The progress check comes first, so with loading on and an empty list, position 0 is PROGRESS
    // rather than FIRST.
    return (mLoadingNext && position == mValues.size()) ? PROGRESS : position == 0 ? FIRST : OTHER;
  }

  @Override public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
    // The progress row has no ThreadItem to bind.
    if (mLoadingNext && position == mValues.size()) return;
    final ThreadViewHolder holder = (ThreadViewHolder) viewHolder;
    holder.mItem = mValues.get(position);
    holder.mName.setText(holder.mItem.getName());
    holder.mText.setText(holder.mItem.getText());
    holder.setDate(holder.mItem.getDate());
    holder.mSwipeLayout.setSwipeEnabled(!mEditModeEnabled);
    holder.mSwipeLayout.close(false);
    holder.mCheckBox.setVisibility(mEditModeEnabled ? View.VISIBLE : View.GONE);
    // The previous listener is detached before setChecked, so restoring a recycled row's state
    // does not write selection into another item.
    holder.mCheckBox.setOnCheckedChangeListener(null);
    holder.mCheckBox.setChecked(isSelected(position));
    holder.mCheckBox.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
      holder.mForegroundView.setSelected(isChecked);
      // Reads getAdapterPosition at tap time, because the position bound earlier goes stale after
      // inserts or removals.
      setSelected(holder.getAdapterPosition(), isChecked);
    });
    holder.mDelete.setOnClickListener(v -> mListener.onThreadItemDelete(holder.mItem, holder.getAdapterPosition()));
    holder.mMute.setOnClickListener(v -> {
      mListener.onThreadItemMute(holder.mItem, holder.isMute());
      closeAllItems();
    });
    holder.mAdd.setOnClickListener(v -> mListener.onThreadItemAdd(holder.mItem));
    View.OnClickListener onClickListener = v -> {
      if (mEditModeEnabled) {
        // In edit mode a tap flips the checkbox, which runs the listener above and so updates
        // selection.
        holder.mCheckBox.setChecked(!holder.mCheckBox.isChecked());
      } else {
        if (mListener != null) {
          mListener.onThreadItemClicked(holder.mItem);
        }
      }
    };
    holder.mForegroundView.setOnClickListener(onClickListener);
    holder.mForegroundView.setBackgroundResource(R.drawable.background_item_chat);
    holder.mForegroundView.setSelected(isSelected(position));
    holder.setMute(holder.mItem.isMute());
    holder.setNewMessages(holder.mItem.hasNewMessages());
    holder.setAvatar(holder.mItem.getAvatarUri());
    // Lets the swipe library track the open or closed state of this row.
    mItemManger.bindView(holder.itemView, position);
  }

  @Override public int getItemCount() {
    return mValues.size() + (mLoadingNext ? 1 : 0);
  }

  /**
   * Return the number of currently selected items.
   *
   * @return selected items count
   */
  public int getSelectedItemCount() {
    int val = 0;
    for (ThreadItem item : mValues) {
      if (item.isSelected()) {
        ++val;
      }
    }
    return val;
  }

  /**
   * Indicates if the item at position position is selected
   *
   * @param position Position of the item to check
   * @return true if the item is selected, false otherwise
   */
  public boolean isSelected(int position) {
    // Selection is stored on the ThreadItem itself, so it survives rebinding and moves with the
    // item.
    return mValues.get(position).isSelected();
  }

  /**
   * Toggle the selection status of the item at a given position
   *
   * @param position Position of the item to toggle the selection state
   */
  public void toggleSelection(int position) {
    ThreadItem item = mValues.get(position);
    if (item != null) {
      item.setSelected(!item.isSelected());
    }
  }

  /**
   * Toggle the selection status of the item at a given position
   *
   * @param position Position of the item to toggle the selection status
   * @param fire Notify of selection
   */
  public void toggleSelection(int position, boolean fire) {
    toggleSelection(position);
    if (fire) {
      notifyItemChanged(position);
    }
  }

  /**
   * Set the selection staus for the item at a given position
   *
   * @param position The position to select
   * @param isSelected True for selection, false for deselection
   */
  public void setSelected(int position, boolean isSelected) {
    ThreadItem item = mValues.get(position);
    if (item != null) {
      item.setSelected(isSelected);
      // Every call recounts all items and reports onSelected or onNotSelected, even when the count
      // did not change.
      checkSelect();
    }
  }

  /**
   * Set the selection status for the item at a given position
   *
   * @param position The position to select
   * @param isSelected True for selection, false for deselection
   * @param fire Notify of selection
   */
  public void setSelected(int position, boolean isSelected, boolean fire) {
    setSelected(position, isSelected);
    if (fire) {
      notifyItemChanged(position);
    }
  }

  public void clearSelection() {
    for (ThreadItem item : mValues) {
      item.setSelected(false);
    }
    // Every item row is rebound so its checkbox and background drop the selection; the progress
    // row is not notified.
    for (int i = 0; i < mValues.size(); i++) {
      notifyItemChanged(i);
    }
  }

  /**
   * Create list of item positions while iterating in reverse order.
   *
   * @return the selected item positions, bottom-up
   */
  private List<Integer> getSelectedItemsPosition() {
    List<Integer> items = new ArrayList<>();
    // Collected from last to first, so deleteSelectedItems removes higher positions before lower
    // ones and the remaining positions stay valid.
    for (int i = mValues.size() - 1; i >= 0; i--) {
      if (mValues.get(i).isSelected()) {
        items.add(i);
      }
    }
    return items;
  }

  /**
   * @return the selected items list, bottom-up
   */
  public List<com.dalnoren.domain.entity.Thread> getSelectedItems() {
    List<com.dalnoren.domain.entity.Thread> items = new ArrayList<>();
    for (int i = mValues.size() - 1; i >= 0; i--) {
      if (mValues.get(i).isSelected()) {
        // Builds new Thread objects that carry only the uuid, not each item's own Thread.
        items.add(new com.dalnoren.domain.entity.Thread(mValues.get(i).getUuid()));
      }
    }
    return items;
  }

  /**
   * Hugo logs this method's calls and timing in debug builds.
   */
  @DebugLog
  public void deleteSelectedItems() {
    List<Integer> selected = getSelectedItemsPosition();
    for (int position : selected) {
      deleteItem(position);
    }
  }

  public void setEditModeEnabled(boolean editModeEnabled) {
    mEditModeEnabled = editModeEnabled;
    // Changing mode closes open swipes and clears selection; the rebinds from clearSelection then
    // show or hide the checkboxes and set swipe enabling.
    closeAllItems();
    clearSelection();
  }

  public void deleteItem(int position) {
    if (mValues.get(position) != null) {
      mValues.remove(position);
      notifyItemRemoved(position);
      closeAllItems();
      checkEmpty();
    }
  }

  public void deleteItem(ThreadItem mItem) {
    int position = -1;
    for (int i = 0; i < mValues.size(); i++) {
      // Matches by uuid and takes the first match.
      if (mValues.get(i).getUuid().equals(mItem.getUuid())) {
        position = i;
        break;
      }
    }
    if (position >= 0) {
      deleteItem(position);
      checkEmpty();
    }
  }

  public List<ThreadItem> addItems(Collection<ThreadItem> items) {
    int position = mValues.size();
    mValues.addAll(position, items);
    // For example, 3 existing items plus 2 new ones report an insert of positions 3 and 4.
    notifyItemRangeInserted(position, items.size());
    if (position == 0 && layoutManager != null) {
      // The progress row, alone before, would stay the anchor and leave the list at its far end.
      layoutManager.scrollToPosition(0);
    }
    checkEmpty();
    return mValues;
  }

  public void setMute(ThreadItem item, boolean mute) {
    // Finds the item through ThreadItem.equals, while the String overload below matches by uuid.
    int position = mValues.indexOf(item);
    if (position >= 0) {
      final ThreadItem threadItem = mValues.get(position);
      threadItem.setMute(mute);
      // Mute is stored on both the item and its Thread, so both are set.
      threadItem.getThread().setMute(mute);
      mValues.set(position, threadItem);
      notifyItemChanged(position);
    }
  }

  public void setMute(String threadUuid, boolean mute) {
    int position = findPositionById(threadUuid);
    if (position >= 0) {
      final ThreadItem threadItem = mValues.get(position);
      threadItem.setMute(mute);
      threadItem.getThread().setMute(mute);
      mValues.set(position, threadItem);
      notifyItemChanged(position);
    }
  }

  public void setLanguages(String threadUuid, com.dalnoren.domain.entity.Thread thread) {
    int position = findPositionById(threadUuid);
    if (position >= 0) {
      final ThreadItem threadItem = mValues.get(position);
      threadItem.getThread().setIncomingLanguage(thread.getIncomingLanguage());
      threadItem.getThread().setOutgoingLanguage(thread.getOutgoingLanguage());
      threadItem.getThread().setIncomingLanguageCode(thread.getIncomingLanguageCode());
      threadItem.getThread().setOutgoingLanguageCode(thread.getOutgoingLanguageCode());
      // No change is reported here, so new languages appear only when the row is next bound.
      mValues.set(position, threadItem);
    }
  }

  private int findPositionById(String threadUuid) {
    for (int i = 0; i < mValues.size(); i++) {
      // threadUuid must be non-null here, unlike getThreadItemPositionById, which returns -1 for
      // null.
      if (threadUuid.equals(mValues.get(i).getUuid())) return i;
    }
    return -1;
  }

  public void addItem(ThreadItem threadItem, int position, boolean scrollToTopRequired) {
    // Removing any equal item first makes this a move instead of a duplicate; that removal is
    // reported before the insert.
    int oldPosition = mValues.indexOf(threadItem);
    mValues.remove(threadItem);
    mValues.add(position, threadItem);
    if (oldPosition >= 0) {
      notifyItemRemoved(oldPosition);
    }
    notifyItemInserted(position);
    // Every row after the insert is rebound, including the progress row when shown. For example,
    // with a count of 10 and position 0, rows 1 to 9 are notified.
    notifyItemRangeChanged(position + 1, getItemCount() - position - 1);
    checkEmpty();
    if (layoutManager != null && scrollToTopRequired) {
      layoutManager.scrollToPosition(position);
    }
  }

  @Override public long getItemId(int position) {
    // Ids are uuid hash codes, so two uuids with equal hashes share an id.
    return mValues.get(position).getUuid().hashCode();
  }

  public void setOnEmptyListener(OnEmptyListener listener) {
    mEmptyListener = listener;
  }

  public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
    this.layoutManager = layoutManager;
  }

  private void checkEmpty() {
    if (mValues.size() == 0 && mEmptyListener != null) {
      mEmptyListener.onEmpty();
    } else if (mValues.size() > 0 && mEmptyListener != null) {
      mEmptyListener.onNotEmpty();
    }
  }

  public void setOnSelectListener(OnSelectListener listener) {
    mSelectListener = listener;
  }

  private void checkSelect() {
    if (getSelectedItemCount() == 0 && mSelectListener != null) {
      mSelectListener.onNotSelected();
    } else if (getSelectedItemCount() > 0 && mSelectListener != null) {
      mSelectListener.onSelected();
    }
  }

  public void addMessageToThread(final ThreadItem threadItem, final String threadUuid) {
    int position = getThreadItemPositionById(threadUuid);
    if (position >= 0) {
      // A thread that receives a message moves to the top. Rows 0 to the old position are reported
      // as changed rather than as a move; from position 3, rows 0 to 3 rebind.
      if (position != 0) {
        mValues.remove(position);
        mValues.add(0, threadItem);
        notifyItemRangeChanged(0, position + 1);
      } else {
        mValues.set(0, threadItem);
        notifyItemChanged(0);
      }
    }
  }

  private int getThreadItemPositionById(String threadUuid) {
    if (threadUuid != null) {
      for (int i = 0; i < mValues.size(); i++) {
        final ThreadItem threadItem = mValues.get(i);
        if (threadUuid.equals(threadItem.getUuid())) return i;
      }
    }
    return -1;
  }

  public ThreadItem getThreadItemById(String threadUuid) {
    if (threadUuid != null) {
      int i = getThreadItemPositionById(threadUuid);
      if (i >= 0) return mValues.get(i);
      else return null;
    } else return null;
  }

  public void updateThreadItem(ThreadItem item) {
    // Looks the item up by its Thread's uuid rather than by ThreadItem.getUuid.
    int position = getThreadItemPositionById(item.getThread().getUuid());
    if (position >= 0) {
      mValues.set(position, item);
      notifyItemChanged(position);
    }
  }

  public void setItemName(String uuid, String name) {
    int position = findPositionById(uuid);
    if (position >= 0) {
      final ThreadItem threadItem = mValues.get(position);
      threadItem.getThread().setName(name);
      mValues.set(position, threadItem);
      notifyItemChanged(position);
    }
  }

  public void setItemAvatar(String uuid, String url) {
    int position = findPositionById(uuid);
    if (position >= 0) {
      final ThreadItem threadItem = mValues.get(position);
      threadItem.getThread().setAvatarUrl(url);
      mValues.set(position, threadItem);
      notifyItemChanged(position);
    }
  }

  public void setItemUsers(String uuid, List<User> usersInThread) {
    int position = findPositionById(uuid);
    if (position >= 0) {
      final ThreadItem threadItem = mValues.get(position);
      threadItem.getThread().setUsersInThread(usersInThread);
      mValues.set(position, threadItem);
      notifyItemChanged(position);
    }
  }

  public void setItemOnPosition(int position, ThreadItem threadItem) {
    // An index equal to the size appends, and a larger index throws from List.add.
    if (mValues.size() > position) {
      mValues.set(position, threadItem);
      notifyItemChanged(position);
    } else {
      mValues.add(position, threadItem);
      notifyItemInserted(position);
    }
  }

  public List<ThreadItem> getThreadItems() {
    return mValues;
  }

  public void clear() {
    mValues.clear();
    notifyDataSetChanged();
    checkEmpty();
  }

  /**
   * Reconciles with items in up to four passes. It removes rows that items lacks (back to front),
   * overwrites the shared prefix with items in order, and inserts any items still missing at their
   * index. If updateItems is set, it also lets each row update from the item at the same index and
   * notifies the rows that report a change.
   */
  public void filterAndRefreshThreadItems(List<ThreadItem> items, boolean updateItems) {
    Utils.requireNonNull(items);
    List<Integer> positionsToRemove = new ArrayList<>();
    List<Integer> positionToAdd = new ArrayList<>();
    for (int i = 0; i < mValues.size(); i++) {
      if (!items.contains(mValues.get(i))) {
        positionsToRemove.add(i);
      }
    }
    for (int i = positionsToRemove.size() - 1; i >= 0; i--) {
      deleteItem(positionsToRemove.get(i).intValue());
    }
    // After the removals, each remaining index i receives items[i], so rows match items position
    // by position up to the shorter length.
    for (int i = 0; i < mValues.size() && i < items.size(); i++) {
      setItemOnPosition(i, items.get(i));
    }
    for (int i = 0; i < items.size(); i++) {
      // Uses ThreadItem.equals, so items written in by the previous pass already count as present.
      if (!mValues.contains(items.get(i))) {
        positionToAdd.add(i);
      }
    }
    for (int position : positionToAdd) {
      if (position > items.size()) {
        addItem(items.get(position));
      } else {
        addItem(items.get(position), position, false);
      }
    }
    if (updateItems) {
      // If mValues is longer than items, items.get throws at the first extra index, and the catch
      // ends the pass, leaving the trailing rows untouched.
      try {
        for (int i = 0; i < mValues.size(); i++) {
          if (mValues.get(i).update(items.get(i))) {
            notifyItemChanged(i);
          }
        }
      } catch (IndexOutOfBoundsException e) {
        //do nothing
      }
    }
    checkEmpty();
  }

  private void addItem(ThreadItem item) {
    // Removes any equal item, then appends through the public addItem with no scroll.
    mValues.remove(item);
    addItem(item, mValues.size(), false);
  }

  public void setItems(List<ThreadItem> items) {
    // Replaces the contents of the shared list, reports a full change, and makes no empty check.
    mValues.clear();
    mValues.addAll(items);
    notifyDataSetChanged();
  }

  public void showLoadingNext() {
    mLoadingNext = true;
    // the progress row sits right after the last thread item
    notifyItemInserted(mValues.size());
  }

  public void hideLoadingNext() {
    mLoadingNext = false;
    // mValues.size() is the position the progress row held while it was shown.
    notifyItemRemoved(mValues.size());
  }

  public interface OnEmptyListener {
    void onEmpty();

    void onNotEmpty();
  }

  public interface OnListInteractionListener {
    void onThreadItemClicked(ThreadItem threadItem);

    void onThreadItemDelete(ThreadItem threadItem, int position);

    void onThreadItemMute(ThreadItem threadItem, boolean mute);

    void onThreadItemAdd(ThreadItem threadItem);
  }

  public interface OnSelectListener {
    void onSelected();

    void onNotSelected();
  }
}
