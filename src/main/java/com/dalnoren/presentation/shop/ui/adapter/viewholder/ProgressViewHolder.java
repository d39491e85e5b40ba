/*
 * Inflates item_list_progress as a list row that carries no data and has nothing to bind; the view
 * is not attached to the parent, which is left to RecyclerView.
 */
package com.dalnoren.presentation.shop.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalnoren.presentation.R;

public class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressViewHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()), parent);
    }

    public ProgressViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_list_progress, parent, false));
    }
}
