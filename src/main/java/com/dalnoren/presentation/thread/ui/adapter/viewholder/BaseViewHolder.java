package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of every thread row. The adapter hands each row its item through onBind; the typing row
 * gets null.
 */
public abstract class BaseViewHolder<DATA> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(DATA data);
}
