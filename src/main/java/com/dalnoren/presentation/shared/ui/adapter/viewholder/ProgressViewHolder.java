package com.dalnoren.presentation.shared.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalnoren.presentation.R;

/**
 * Row holding only a progress indicator, shown while the next page loads. It binds no data.
 */
public class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater.inflate(R.layout.item_list_progress, parent, false));
    }
}
