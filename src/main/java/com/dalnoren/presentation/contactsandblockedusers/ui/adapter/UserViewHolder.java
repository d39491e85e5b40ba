/*
 * Shows one user in a list row, with the name, an avatar icon and an icon width taken from a
 * dimension resource. A tap on the row passes the bound user to the listener.
 */
package com.dalnoren.presentation.contactsandblockedusers.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.threaddetail.ui.adapter.ThreadDetailAdapter;

public class UserViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.list_item) ListItem listItem;

    /**
     * Holds the user from the latest bind so a tap reports that user. Before the first bind, a tap
     * reports null.
     */
    private User user;

    private final Context context;
    private final ThreadDetailAdapter.ThreadMemberInteractor listener;

    public UserViewHolder(View itemView, ThreadDetailAdapter.ThreadMemberInteractor listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The context is kept to look up the icon width dimension each time a row is bound.
        this.context = itemView.getContext();
        this.listener = listener;
    }

    /**
     * Can be called again with another user when the row is recycled. The stored user is replaced
     * along with the displayed fields.
     */
    public void bind(User user) {
        this.user = user;
        listItem.setName(user.getName());
        listItem.setName(user.getName());
        listItem.setIcon(user.getAvatarUrl());
        listItem.setIconWidth(context.getResources().getDimensionPixelSize(R.dimen.list_item_icon_width));
    }

    @OnClick(R.id.list_item)
    public void onItemClicked() {
        // With no listener, taps are ignored.
        if (listener != null) listener.onUserClicked(user);
    }
}
