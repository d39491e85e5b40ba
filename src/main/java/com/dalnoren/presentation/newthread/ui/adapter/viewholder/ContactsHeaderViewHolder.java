/*
 * Holds the name view of a section title row, bound by id with ButterKnife. The adapter sets it to
 * the HEADER item's title text.
 */
package com.dalnoren.presentation.newthread.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;

public class ContactsHeaderViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.name)
    public TextView mName;

    public ContactsHeaderViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
