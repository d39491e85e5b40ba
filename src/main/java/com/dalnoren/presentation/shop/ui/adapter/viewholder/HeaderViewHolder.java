/*
 * List section header with a title and a See all button. bindText sets the title and the listener
 * together, and a button click, wired by ButterKnife, forwards to that listener.
 */
package com.dalnoren.presentation.shop.ui.adapter.viewholder;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.presentation.R;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvText)
    TextView tvText;

    /**
     * Set only by bindText, so a holder must be bound before its button is clicked; rebinding
     * replaces the previous listener.
     */
    private OnSeeAllClickListener mOnSeeAllClickListener;

    public HeaderViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()), parent);
    }

    public HeaderViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_list_header_see_all, parent, false));
        ButterKnife.bind(this, itemView);
    }

    /**
     * Reached through the click listener that the view binding puts on btSeeAll.
     */
    @OnClick(R.id.btSeeAll)
    void onSeeAllClick() {
        mOnSeeAllClickListener.onSeeAllClick();
    }

    public void bindText(OnSeeAllClickListener listener, String text) {
        mOnSeeAllClickListener = listener;
        tvText.setText(text);
    }

    public void bindText(OnSeeAllClickListener listener, @StringRes int textResId) {
        mOnSeeAllClickListener = listener;
        tvText.setText(textResId);
    }

    public interface OnSeeAllClickListener {
        void onSeeAllClick();
    }
}
