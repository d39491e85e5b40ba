/*
 * Feeds a RecyclerView with users, optionally preceded by one "add people" row when addPeople is
 * set. getItemViewType picks one of four types from the position and the item count.
 * onCreateViewHolder maps each type to an AddItemViewHolder or a ListItemViewHolder with the
 * last-row flag fixed at creation. onBindViewHolder shifts the position by one when the add row
 * takes position 0. The user listener is captured when holders are created, while the add listener
 * is read at click time.
 */
package com.dalnoren.presentation.threaddetail.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import timber.log.Timber;

public class ThreadDetailAdapter extends RecyclerSwipeAdapter<ThreadDetailAdapter.ViewHolder> {

    /**
     * View types; the last two give rows whose divider is hidden at the end of the list.
     */
    private static final int ADD_PEOPLE_BUTTON = 0, USERS_BUTTON = 1, LAST_USER_BUTTON = 2, ADD_PEOPLE_BUTTON_ONLY = 3;

    private List<User> usersList = new ArrayList<>();

    private View.OnClickListener onAddClickListener;
    private ThreadMemberInteractor onUserClickListener;
    /**
     * This wrapper reads onAddClickListener at click time, so setOnAddClickListener also reaches
     * holders that already exist.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (onAddClickListener != null) onAddClickListener.onClick(view);
        }
    };

    private final boolean addPeople;

    public ThreadDetailAdapter(boolean addPeople) {
        this.addPeople = addPeople;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the add layout up front; the user branch below replaces it with the thread
        // detail layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_add, parent, false);
        ViewHolder viewHolder;
        if (viewType == ADD_PEOPLE_BUTTON) {
            viewHolder = new AddItemViewHolder(view, onClickListener, false);
        }
        else if (viewType == ADD_PEOPLE_BUTTON_ONLY) {
            viewHolder = new AddItemViewHolder(view, onClickListener, true);
        }
        else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thread_detail, parent, false);
            // onUserClickListener is copied into the holder now, so a later setOnUserClickListener
            // does not reach holders already created.
            viewHolder = viewType == LAST_USER_BUTTON ? new ListItemViewHolder(view, onUserClickListener, true) : new ListItemViewHolder(view, onUserClickListener, false);
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // Example: with addPeople and 3 users there are 4 items, so position 0 is
        // ADD_PEOPLE_BUTTON, positions 1 and 2 are USERS_BUTTON and position 3 is
        // LAST_USER_BUTTON. With no users the count is 1, so position 0 becomes
        // ADD_PEOPLE_BUTTON_ONLY. Without addPeople, a one-user list gives LAST_USER_BUTTON at
        // position 0.
        if (position == 0 && addPeople) viewType = getItemCount() == 1 ? ADD_PEOPLE_BUTTON_ONLY : ADD_PEOPLE_BUTTON;
        else if (position == getItemCount() - 1) viewType = LAST_USER_BUTTON;
        else viewType = USERS_BUTTON;

        return viewType;
    }

    @Override
    public void onBindViewHolder(ThreadDetailAdapter.ViewHolder holder, int position) {
        // With addPeople, adapter position 1 maps to usersList index 0, because the add row
        // occupies position 0.
        if (holder instanceof ListItemViewHolder) {
            ((ListItemViewHolder) holder).onBind(usersList.get(addPeople ? position - 1 : position));
        }
        else if (holder instanceof AddItemViewHolder) {
            ((AddItemViewHolder) holder).onBind();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the add button, so the count is 1 even with no users.
        return addPeople ? usersList.size() + 1 : usersList.size();
    }

    public void addUsers(Collection<User> userList) {
        Timber.d("Add %d users to list", userList.size());
        // Read before addAll. With addPeople and 2 users it is 3, so the new users start at
        // adapter position 3.
        int itemCount = getItemCount();
        usersList.addAll(userList);
        // the first new item lands at the old item count
        notifyItemRangeInserted(itemCount, userList.size());
    }

    public void setOnAddClickListener(View.OnClickListener onAddClickListener) {
        this.onAddClickListener = onAddClickListener;
    }

    public void setOnUserClickListener(ThreadMemberInteractor threadMemberInteractor) { this.onUserClickListener = threadMemberInteractor; }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe_layout;
    }

    /**
     * Matches on UUID rather than object identity, removes only the first match, and changes
     * nothing if no user matches.
     */
    public void deleteUser(User user) {
        boolean stop = false;
        int i = 0;
        while (!stop && i < usersList.size()) {
            if (usersList.get(i).getUuid().equals(user.getUuid())) {
                usersList.remove(i);
                // A full refresh makes getItemViewType run again, so the last-row and add-only
                // types follow the new count.
                notifyDataSetChanged();
                stop = true;
            }
            i++;
        }
    }

    public void addUser(User user) {
        usersList.add(user);
        // Appends at the end and refreshes everything, so the new row becomes the last-row type.
        notifyDataSetChanged();
    }

    /**
     * Receives the row taps and delete taps from each ListItemViewHolder, always with the user
     * that was bound to that row.
     */
    public interface ThreadMemberInteractor {
        void onUserClicked(User user);
        void onUserDeleteClick(User user);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Taken from the item view so that subclasses can read resources and strings in their
         * onBind methods.
         */
        protected Context context;

        public ViewHolder(View itemView) {
            super(itemView);

            context = itemView.getContext();
        }
    }
}
