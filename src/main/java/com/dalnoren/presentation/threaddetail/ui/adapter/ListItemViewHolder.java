/*
 * Shows one thread member in a swipeable row. onBind stores the User, so the row click and the
 * delete button both report that same user to the ThreadMemberInteractor. From the start of
 * opening until the swipe layout has fully closed, the list item stops taking clicks and focus. It
 * gets them back only in onClose.
 */
package com.dalnoren.presentation.threaddetail.ui.adapter;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

class ListItemViewHolder extends ThreadDetailAdapter.ViewHolder implements SwipeLayout.SwipeListener {

    @BindView(R.id.list_item) ListItem mListItem;
    @BindView(R.id.swipe_layout) SwipeLayout mSwipeLayout;

    private User mItem;

    private final ThreadDetailAdapter.ThreadMemberInteractor threadMemberInteractor;
    private final boolean isLast;

    public ListItemViewHolder(View itemView, ThreadDetailAdapter.ThreadMemberInteractor threadMemberInteractor, boolean isLast) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        this.isLast = isLast;
        this.threadMemberInteractor = threadMemberInteractor;

        mSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        // Registering itself is what lets onStartOpen and onClose below toggle clickability.
        mSwipeLayout.addSwipeListener(this);
    }

    public void onBind(User item) {
        mItem = item;

        mListItem.setName(item.getName());
        mListItem.setIcon(item.getAvatarUrl());
        // context comes from the ThreadDetailAdapter.ViewHolder base class, set from the item view
        // in its constructor.
        mListItem.setIconWidth(context.getResources().getDimensionPixelSize(R.dimen.list_item_icon_width));
        // A non-last holder never calls setDividerVisible, so its divider keeps whatever state the
        // ListItem already has.
        if (isLast) mListItem.setDividerVisible(false);
    }

    @OnClick(R.id.list_item) public void onClick() {
        // mItem stays null until onBind has run, so a click before binding passes null to the
        // interactor.
        threadMemberInteractor.onUserClicked(mItem);
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        mListItem.setClickable(false);
        mListItem.setFocusable(false);
    }

    @Override
    public void onOpen(SwipeLayout layout) {

    }

    @Override
    public void onStartClose(SwipeLayout layout) {

    }

    @Override
    public void onClose(SwipeLayout layout) {
        mListItem.setClickable(true);
        mListItem.setFocusable(true);
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

    }

    @OnClick(R.id.delete) void onDeleteClick() {
        // Reports the user stored by onBind, the same one a row click would report.
        threadMemberInteractor.onUserDeleteClick(mItem);
    }
}
