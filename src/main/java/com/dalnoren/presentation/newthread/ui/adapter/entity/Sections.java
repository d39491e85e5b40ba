/*
 * Keeps the rows of the new-thread list as an optional button row followed by contact, group and
 * user sections, and turns a flat adapter position into the matching SearchItem. Each section list
 * holds its title row and then its items, or nothing at all when it was set empty. Each set method
 * replaces one section and returns the flat position where that section starts. That position
 * depends on the sizes of the sections before it, and the adapter uses it for change
 * notifications.
 */
package com.dalnoren.presentation.newthread.ui.adapter.entity;

import android.content.Context;

import com.dalnoren.presentation.R;

import java.util.ArrayList;
import java.util.List;

public class Sections {
    private List<SearchItem> mContacts;
    private List<SearchItem> mGroups;
    private List<SearchItem> mUsers;
    private final SearchItem mContactsHeader;
    private final SearchItem mGroupsHeader;
    private final SearchItem mUsersHeader;
    /**
     * The single BUTTONS row, shown at position 0 while isHeader is true.
     */
    private final SearchItem mHeader = new SearchItem(SearchItem.BUTTONS);
    private final Context context;
    /**
     * The constructor overwrites this default with its argument.
     */
    private boolean isHeader = true;

    public Sections(Context context, boolean isHeader) {
        this.isHeader = isHeader;
        mContacts = new ArrayList<>();
        mGroups = new ArrayList<>();
        mUsers = new ArrayList<>();
        mContactsHeader = new SearchItem(SearchItem.HEADER);
        // Section titles are read from string resources once, at construction.
        mContactsHeader.setName(context.getResources().getString(R.string.contacts));
        mGroupsHeader = new SearchItem(SearchItem.HEADER);
        mGroupsHeader.setName(context.getResources().getString(R.string.groups));
        mUsersHeader = new SearchItem(SearchItem.HEADER);
        mUsersHeader.setName(context.getResources().getString(R.string.users));
        this.context = context;
    }

    public List<SearchItem> getContacts() {
        return mContacts;
    }

    /**
     * Set friends items and return start position where items were added
     * @param mContacts - list of items
     * @return position where to insert changes
     */
    public int setContacts(List<SearchItem> mContacts) {
        // Clears in place, so a list returned earlier by getContacts shows the new content.
        this.mContacts.clear();
        if (mContacts.size() > 0) {
            this.mContacts.add(mContactsHeader);
            this.mContacts.addAll(mContacts);
        }
        // Contacts come first after the button row, so they start at 1 with that row and at 0
        // without it.
        return isHeader ? 1 : 0;
    }

    public List<SearchItem> getGroups() {
        return mGroups;
    }

    public int setGroups(List<SearchItem> mGroups) {
        this.mGroups.clear();
        if (mGroups.size() > 0) {
            this.mGroups.add(mGroupsHeader);
            this.mGroups.addAll(mGroups);
        }
        // Example: with the button row shown and 4 contact rows (a title plus 3 items), groups
        // start at 5.
        return (isHeader ? 1 : 0) + mContacts.size();
    }

    public List<SearchItem> getUsers() {
        return mUsers;
    }

    /**
     * @param mUsers - list of items
     * @return position where changes were added
     */
    public int setUsers(List<SearchItem> mUsers) {
        this.mUsers.clear();
        if (mUsers.size() > 0) {
            this.mUsers.add(mUsersHeader);
            this.mUsers.addAll(mUsers);
        }
        return (isHeader ? 1 : 0) + mContacts.size() + mGroups.size();
    }

    public int size() {
        // Counts the button row plus every section row, titles included.
        return (isHeader ? 1 : 0) + mContacts.size() + mGroups.size() + mUsers.size();
    }

    /**
     * Walks the sections in order, subtracting each one's size until the position falls inside a
     * section. Example: button row shown, 3 contact rows, no groups, 2 user rows. Position 4
     * becomes 3 after the button row and 0 after the contacts, stays 0 past the empty groups, and
     * returns the user title.
     */
    public SearchItem get(int position) {
        SearchItem item;

        if (isHeader) {
            if (position == 0) {
                return mHeader;
            } else {
                position--;
            }
        }
        if (position < mContacts.size()) {
            item = mContacts.get(position);
        } else {
            position = position - mContacts.size();

            if (position < mGroups.size()) {

                item = mGroups.get(position);

            } else {

                position = position - mGroups.size();

                if (position < mUsers.size()) {

                    item = mUsers.get(position);

                } else {
                    // Any position at or beyond size() ends here.
                    throw new IndexOutOfBoundsException("Cannot get position greater than list");
                }

            }
        }
        return item;
    }

    /**
     * Only sets the flag. The caller must report the insertion at position 0.
     */
    public void addHeader() {
        isHeader = true;
    }

    public void removeHeader() {
        isHeader = false;
    }

    public boolean isHeader() {
        return isHeader;
    }
}
