package com.dalnoren.presentation.contactsandblockedusers.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.threaddetail.ui.adapter.ThreadDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of contacts or blocked users. Users are matched by uuid when one is updated or removed.
 */
public class UsersAdapter extends RecyclerView.Adapter<UserViewHolder> {

    private final List<User> users = new ArrayList<>();
    private final ThreadDetailAdapter.ThreadMemberInteractor listener;

    public UsersAdapter(ThreadDetailAdapter.ThreadMemberInteractor listener) {
        this.listener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false);
        return new UserViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.bind(users.get(position));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public void setValues(List<User> values) {
        users.clear();
        users.addAll(values);
        notifyDataSetChanged();
    }

    /**
     * Replaces the row of the user with the same uuid; an unknown user changes nothing.
     */
    public void updateUser(User user) {
        int position = users.indexOf(user);
        if (position >= 0) {
            users.set(position, user);
            notifyItemChanged(position);
        }
    }

    public void removeUser(User user) {
        int position = users.indexOf(user);
        if (position >= 0) {
            users.remove(position);
            notifyItemRemoved(position);
        }
    }
}
