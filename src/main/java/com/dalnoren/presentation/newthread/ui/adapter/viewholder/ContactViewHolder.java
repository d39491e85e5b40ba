/*
 * Holds the circular avatar and the name view of a contact or group row, bound by id with
 * ButterKnife. The adapter fills both for CONTACT and THREAD items.
 */
package com.dalnoren.presentation.newthread.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;

public class ContactViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.avatar)
    public CircularImageView mAvatar;

    @BindView(R.id.name)
    public TextView mName;

    public ContactViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
