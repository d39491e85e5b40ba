/*
 * Shows location chats in a RecyclerView, inflating the helper layout for HELP_FINDER chats and
 * the party layout for every other type. Chats live in mItems, and a new chat goes to index 0
 * unless a position is given. filterItems reconciles mItems with a new list by removing missing
 * chats back to front, then inserting the new ones at their indexes. Row styling depends on the
 * item count, so moves between one and two items rebind every row. After each insert or removal,
 * an optional empty listener is told whether the list is empty.
 */
package com.dalnoren.presentation.threads.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.threads.ui.adapter.viewholder.HelperPartyViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HelperPartyRecyclerAdapter extends RecyclerView.Adapter<HelperPartyViewHolder> {

  /**
   * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
   */
  public static final int HELPER = 0;
  public static final int PARTY = 1;
  List<LocationChat> mItems = new ArrayList<>();
  private RecyclerView recycler;
  private OnEmptyListener mEmptyListener;
  HelperPartyViewHolder.OnHelperPartyListener mListener;

  public HelperPartyRecyclerAdapter(HelperPartyViewHolder.OnHelperPartyListener listener) {
    mListener = listener;
  }

  @Override public HelperPartyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view;
    if (viewType == HELPER) {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_helper, parent, false);
    } else if (viewType == PARTY) {
      view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_party, parent, false);
    } else {
      throw new RuntimeException("Unknown Party or helper mode");
    }
    return new HelperPartyViewHolder(view, viewType);
  }

  @Override public void onBindViewHolder(HelperPartyViewHolder holder, int position) {
    // A lone chat is drawn big. With several chats, the first and last get edge styling and all
    // are drawn small.
    if (getItemCount() == 1) {
      holder.setBig();
    } else {
      if (position == 0) {
        holder.setFirst();
      } else if (position == getItemCount() - 1) {
        holder.setLast();
      }
      holder.setSmall();
    }
    LocationChat locationChat = mItems.get(position);
    holder.setChatName(locationChat.getTitle());
    holder.setItem(locationChat);
    holder.setListener(mListener);
  }

  @Override public int getItemViewType(int position) {
    return mItems.get(position).getType().equals(LocationChat.LocationChatType.HELP_FINDER) ? HELPER : PARTY;
  }

  @Override public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    recycler = recyclerView;
  }

  @Override public int getItemCount() {
    return mItems.size();
  }

  public void addItem(LocationChat item) {
    mItems.add(0, item);
    // Going from one item to two turns the old item from big to small, so every row must rebind;
    // any other count only reports the insert.
    if (getItemCount() == 2) {
      notifyDataSetChanged();
    } else {
      notifyItemInserted(0);
    }
    checkEmpty();
  }

  public void addItem(LocationChat item, int position) {
    mItems.add(position, item);
    if (getItemCount() == 2) {
      notifyDataSetChanged();
    } else {
      notifyItemInserted(position);
    }
    checkEmpty();
  }

  public List<LocationChat> filterItems(List<LocationChat> items) {
    Utils.requireNonNull(items);
    List<Integer> positionsToRemove = new ArrayList<>();
    List<Integer> positionToAdd = new ArrayList<>();
    for (int i = 0; i < mItems.size(); i++) {
      // Membership here uses LocationChat.equals through contains, while removeItem(LocationChat)
      // matches by uuid.
      if (!items.contains(mItems.get(i))) {
        positionsToRemove.add(i);
      }
    }
    // Removing from the highest index down keeps the collected positions valid. For positions [1,
    // 3], removing 1 first would shift the old index 3 to 2, and index 3 would then remove the old
    // index 4.
    for (int i = positionsToRemove.size() - 1; i >= 0; i--) {
      removeItem(positionsToRemove.get(i).intValue());
    }
    for (int i = 0; i < items.size(); i++) {
      if (!mItems.contains(items.get(i))) {
        positionToAdd.add(i);
      }
    }
    // Positions ascend, so each insert lands where items has it as long as the kept chats keep
    // their relative order. For example, mItems [C] and items [A, B, C] put A at 0 and then B at
    // 1, ending as [A, B, C].
    for (int position : positionToAdd) {
      if (position > items.size()) {
        addItem(items.get(position));
      } else {
        addItem(items.get(position), position);
      }
    }
    checkEmpty();
    // Returns the argument, not mItems.
    return items;
  }

  public void removeItem(int position) {
    mItems.remove(position);
    // Dropping to one item turns the survivor big, so all rows rebind.
    if (getItemCount() == 1) {
      notifyDataSetChanged();
    } else {
      notifyItemRemoved(position);
    }
    checkEmpty();
  }

  public void removeItem(LocationChat item) {
    int position = findPositionOfItem(item);
    if (position != -1) {
      removeItem(position);
    }
  }

  private int findPositionOfItem(LocationChat item) {
    for (int i = 0; i < mItems.size(); i++) {
      // Matches by uuid only, so a chat whose other fields changed is still found.
      if (mItems.get(i).getUuid().equals(item.getUuid())) {
        return i;
      }
    }
    return -1;
  }

  /**
   * Fires on every call rather than on transitions, so the listener can hear onNotEmpty many times
   * in a row.
   */
  private void checkEmpty() {
    if (mEmptyListener != null) {
      if (getItemCount() == 0) {
        mEmptyListener.onEmpty();
      } else {
        mEmptyListener.onNotEmpty();
      }
    }
  }

  public void setOnEmptyListener(OnEmptyListener onEmptyListener) {
    mEmptyListener = onEmptyListener;
  }

  public List<LocationChat> getList() {
    // Returns the live list; changes made through it skip the notifications and empty checks.
    return mItems;
  }

  public interface OnEmptyListener {
    void onEmpty();

    void onNotEmpty();
  }
}
