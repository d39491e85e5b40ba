/*
 * Feeds a RecyclerView with a list made of an optional row of two action buttons, followed by
 * titled sections of contacts, groups and users, all held in one Sections model. The model maps
 * each adapter position to a SearchItem. The item's type picks the layout and view holder, and
 * binding wires row and button clicks to the Listener. Callers replace one section at a time
 * through setFriendItems, setGroupItems or setUserItems. Each of these first adds or drops the
 * button row, then swaps the section's items and sends range notifications worked out from the old
 * and new sizes.
 */
package com.dalnoren.presentation.newthread.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.newthread.ui.adapter.entity.SearchItem;
import com.dalnoren.presentation.newthread.ui.adapter.entity.Sections;
import com.dalnoren.presentation.newthread.ui.adapter.viewholder.ButtonsViewHolder;
import com.dalnoren.presentation.newthread.ui.adapter.viewholder.ContactViewHolder;
import com.dalnoren.presentation.newthread.ui.adapter.viewholder.ContactsHeaderViewHolder;
import com.dalnoren.presentation.shared.mappers.SearchItemMapper;

import java.util.ArrayList;
import java.util.List;

public class ContactsRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Every count and item lookup in this adapter goes through this model, so it decides what each
     * position shows.
     */
    private final Sections mList;
    private final Listener mListener;
    private List<View> buttonViews = new ArrayList<>();
    /**
     * Fixed at construction and also passed to Sections. When false, the list starts without the
     * button row and showHeader never adds it.
     */
    private boolean withLocationChats;

    public ContactsRecyclerAdapter(final Context context, Listener listener, boolean withLocationChats) {
        mContext = context;
        mListener = listener;
        mList = new Sections(context, withLocationChats);
        this.withLocationChats = withLocationChats;
    }

    @Override
    public int getItemViewType(int position) {
        // Types are the SearchItem constants, so position 0 yields BUTTONS while the button row is
        // shown.
        return mList.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // CONTACT and THREAD rows share one layout and one holder class; only their binding
        // differs.
        switch (viewType) {
            case SearchItem.BUTTONS:
                View buttonsItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_newthread_buttons, parent, false);
                holder = new ButtonsViewHolder(buttonsItemView);
                break;
            case SearchItem.HEADER:
                View headerItemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_newthread_contacts_header, parent, false);
                holder = new ContactsHeaderViewHolder(headerItemView);
                break;
            case SearchItem.CONTACT:
            case SearchItem.THREAD:
                View contactView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_newthread_contact, parent, false);
                holder = new ContactViewHolder(contactView);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchItem item = mList.get(position);
        // Switches on the holder's view type, which RecyclerView took from getItemViewType, so
        // each cast below matches the holder class built in onCreateViewHolder.
        switch(holder.getItemViewType()) {
            case SearchItem.BUTTONS:
                ButtonsViewHolder buttonsHolder = (ButtonsViewHolder) holder;
                // Listeners are attached again on every bind. The null checks let the adapter run
                // without a listener.
                buttonsHolder.mHelper.setOnClickListener(view -> {
                    if (null != mListener) {
                        mListener.onHelperClicked();
                    }
                });
                buttonsHolder.mParty.setOnClickListener(view -> {
                    if (null != mListener) {
                        mListener.onPartyClicked();
                    }
                });
                // The list is refilled with this row's buttons on every bind, and emptied when
                // showHeader removes the buttons row.
                buttonViews.clear();
                buttonViews.add(buttonsHolder.mParty);
                buttonViews.add(buttonsHolder.mHelper);
                break;
            case SearchItem.HEADER:
                ContactsHeaderViewHolder headerHolder = (ContactsHeaderViewHolder) holder;
                headerHolder.mName.setText(item.getName());
                break;
            case SearchItem.CONTACT:
                ContactViewHolder contactHolder = (ContactViewHolder) holder;
                // The click lambda below captures the User mapped at this bind, so a recycled row
                // reports the contact it shows now.
                User entity = SearchItemMapper.toEntity(item);

                if (null != entity.getAvatarUrl()) {
                    Glide.with(mContext)
                            .load(entity.getAvatarUrl())
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .centerCrop()
                            .into(contactHolder.mAvatar);
                } else {
                    // Clearing cancels any pending Glide request for this view, so an earlier load
                    // that finishes late cannot replace the placeholder on a recycled row.
                    Glide.clear(contactHolder.mAvatar);
                    contactHolder.mAvatar.setImageResource(R.drawable.placeholder);
                }
                contactHolder.mName.setText(entity.getFirstName() + " " + entity.getLastName());

                contactHolder.itemView.setOnClickListener(view -> {
                    if (null != mListener) {
                        mListener.onContactClicked(entity);
                    }
                });

                break;
            case SearchItem.THREAD:
                ContactViewHolder contactHolderGroup = (ContactViewHolder) holder;
                // Thread here is the imported domain entity, not java.lang.Thread.
                Thread threadEntity = SearchItemMapper.toThread(item);

                if (null != threadEntity.getAvatarUrl()) {
                    Glide.with(mContext)
                            .load(Uri.parse(threadEntity.getAvatarUrl()))
                            .into(contactHolderGroup.mAvatar);
                } else {
                    // Reset to the placeholder so a recycled row does not keep the previous
                    // group's avatar.
                    Glide.clear(contactHolderGroup.mAvatar);
                    contactHolderGroup.mAvatar.setImageResource(R.drawable.placeholder);
                }
                // Group rows show the item's own name, not a field of the mapped Thread.
                contactHolderGroup.mName.setText(item.getName());

                contactHolderGroup.itemView.setOnClickListener(view -> {
                    if (null != mListener) {
                        mListener.onGroupClicked(threadEntity);
                    }
                });
                break;
        }
    }



    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Returns the live list rather than a copy. It is empty until the button row has been bound,
     * and again after that row is removed.
     */
    public List<View> getButtonViews() {
        return buttonViews;
    }

    /**
     * The button row is updated first, so the start position computed next already counts it. A
     * null list leaves the section unchanged and sends no range notification.
     */
    public void setFriendItems(List<SearchItem> friendsList, boolean locationChatsEnabled) {
        showHeader(locationChatsEnabled);
        if (null != friendsList) {
            int startPosition;
            // This is the section's row count before replacement, including its title row when it
            // had items, so it must be read before setContacts clears the list.
            int sizeOfOriginal = mList.getContacts().size();
            startPosition = mList.setContacts(friendsList);
            notify(sizeOfOriginal, startPosition, friendsList);
        }
    }

    /**
     * Compares the section's old row count with the new item count. When shrinking, the tail past
     * the new items is reported as removed and the kept range as changed. When the sizes are
     * equal, the whole range is reported as changed. When growing, the extra rows are reported as
     * inserted after the old ones. Example: old 2, new 5, start 1 gives an insert of 3 at position
     * 3 and a change of 2 at position 1.
     */
    private void notify(int sizeOfOriginal, int startPosition, List<SearchItem> friendsList) {
        if (sizeOfOriginal > friendsList.size()) {
            notifyItemRangeRemoved(friendsList.size() + startPosition, sizeOfOriginal - friendsList.size());
            notifyItemRangeChanged(startPosition, friendsList.size());
        } else if (sizeOfOriginal == friendsList.size()) {
            notifyItemRangeChanged(startPosition, friendsList.size());
        } else {
            notifyItemRangeInserted(startPosition + sizeOfOriginal, friendsList.size() - sizeOfOriginal);
            notifyItemRangeChanged(startPosition, sizeOfOriginal);
        }
    }

    /**
     * Acts only for adapters built with location chats. It sends a notification only when the
     * requested state differs from the current one, so repeated calls with the same flag do
     * nothing.
     */
    private void showHeader(boolean locationChatsEnabled) {
        if (withLocationChats) {
            if (locationChatsEnabled && !mList.isHeader()) {
                mList.addHeader();
                notifyItemInserted(0);
            } else if (!locationChatsEnabled && mList.isHeader()) {
                mList.removeHeader();
                buttonViews.clear();
                notifyItemRemoved(0);
            }
        }
    }

    /**
     * Same order of steps as setFriendItems. The group section starts after the button row and all
     * contact rows.
     */
    public void setGroupItems(List<SearchItem> groupsList, boolean locationChatsEnabled) {
        showHeader(locationChatsEnabled);
        if (null != groupsList) {
            int startPosition;
            int sizeOfOriginal = mList.getGroups().size();
            startPosition = mList.setGroups(groupsList);
            notify(sizeOfOriginal, startPosition, groupsList);
        }
    }

    /**
     * The user section starts after the button row, all contact rows and all group rows.
     */
    public void setUserItems(List<SearchItem> usersList, boolean locationChatsEnabled) {
        showHeader(locationChatsEnabled);
        if (null != usersList) {
            int startPosition;
            int sizeOfOriginal = mList.getUsers().size();
            startPosition = mList.setUsers(usersList);
            notify(sizeOfOriginal, startPosition, usersList);
        }
    }

    /**
     * Callbacks for row and button clicks. Every call site checks for a null listener first.
     */
    public interface Listener {
        void onContactClicked(User contactEntity);
        void onGroupClicked(Thread thread);
        void onPartyClicked();
        void onHelperClicked();
    }
}
