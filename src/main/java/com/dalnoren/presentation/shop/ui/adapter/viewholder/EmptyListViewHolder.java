/*
 * Shows one line of text in a list row, for a list with nothing in it. The text can come from a
 * literal string or a string resource, and each overload replaces whatever was shown before.
 */
package com.dalnoren.presentation.shop.ui.adapter.viewholder;

import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;

public class EmptyListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tvEmptyText)
    TextView tvEmptyText;

    public EmptyListViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()), parent);
    }

    public EmptyListViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(createEmptyTextViewHolder(inflater, parent));
        ButterKnife.bind(this, itemView);
    }

    /**
     * attachToRoot is false so RecyclerView adds the view itself; passing the parent still lets
     * the root's layout params be resolved.
     */
    private static View createEmptyTextViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.item_empty_text, parent, false);
    }

    public void bindText(String text) {
        tvEmptyText.setText(text);
    }

    public void bindText(@StringRes int textResId) {
        tvEmptyText.setText(textResId);
    }
}
