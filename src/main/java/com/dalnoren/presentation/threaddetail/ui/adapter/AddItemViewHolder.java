/*
 * Shows the fixed "add people" row. The constructor binds the list item view and stores the click
 * listener and whether this row is the last one. onBind fills in the label, the plus icon and the
 * icon width. A click on the item is forwarded to the stored listener.
 */
package com.dalnoren.presentation.threaddetail.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

public class AddItemViewHolder extends ThreadDetailAdapter.ViewHolder {

    @BindView(R.id.list_item) ListItem mListItem;

    private Context context;
    private final boolean isLast;
    private View.OnClickListener onClickListener;

    public AddItemViewHolder(View view, View.OnClickListener onClickListener, boolean isLast) {
        super(view);

        ButterKnife.bind(this, view);

        context = view.getContext();
        this.onClickListener = onClickListener;
        this.isLast = isLast;
    }

    /**
     * The null check means a holder built without a listener simply ignores taps.
     */
    @OnClick(R.id.list_item) public void onAddClicked(View view) {
        if (onClickListener != null) onClickListener.onClick(view);
    }

    public void onBind() {
        mListItem.setName(context.getString(R.string.add_people));
        mListItem.setIcon(ContextCompat.getDrawable(context, R.drawable.ic_plus_circle));
        mListItem.setIconWidth(context.getResources().getDimensionPixelSize(R.dimen.list_item_icon_width));
        // With isLast true no users follow this row, so the divider is hidden and the list ends
        // without a trailing line.
        mListItem.setDividerVisible(!isLast);
    }
}
