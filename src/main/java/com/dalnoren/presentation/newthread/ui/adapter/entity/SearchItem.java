/*
 * Holds one row of the new-thread list. The type constant is fixed at construction, and depending
 * on the type the row also carries a display name, a User or a Thread. The constants are the view
 * types the adapter switches on.
 */
package com.dalnoren.presentation.newthread.ui.adapter.entity;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.User;

public class SearchItem {
    /**
     * These values double as RecyclerView view types, so they must stay distinct from each other.
     */
    public static final int BUTTONS = 0;
    public static final int HEADER = 1;
    public static final int CONTACT = 2;
    public static final int THREAD = 3;
    private int type;
    private String name;
    private User user;
    private Thread thread;

    public SearchItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Thread getThread() {
        return thread;
    }

    public void setThread(Thread thread) {
        this.thread = thread;
    }

    /**
     * Equality compares type, name and user only, and the thread field is ignored. So two THREAD
     * items with the same name and no user count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SearchItem that = (SearchItem) o;

        if (getType() != that.getType()) return false;
        if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null)
            return false;
        return getUser() != null ? getUser().equals(that.getUser()) : that.getUser() == null;

    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal items hash the same.
        int result = getType();
        result = 31 * result + (getName() != null ? getName().hashCode() : 0);
        result = 31 * result + (getUser() != null ? getUser().hashCode() : 0);
        return result;
    }
}
