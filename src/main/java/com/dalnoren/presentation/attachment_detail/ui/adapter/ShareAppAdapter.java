/*
 * Lists apps given as ResolveInfo entries in a RecyclerView, one row per entry, and reports the
 * entry behind a tapped row to a caller-supplied listener. Each view holder is created with this
 * adapter as its click listener, so a click passes from the row through onItemClick to
 * OnResolverInfoClickListener unchanged.
 */
package com.dalnoren.presentation.attachment_detail.ui.adapter;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.attachment_detail.ui.adapter.viewholder.ShareAppViewHolder;

import java.util.List;

public class ShareAppAdapter extends RecyclerView.Adapter<ShareAppViewHolder> implements ShareAppViewHolder.OnItemClickListener {

    private final LayoutInflater mLayoutInflater;
    private final List<ResolveInfo> mResolveInfos;
    private final OnResolverInfoClickListener mOnResolverInfoClickListener;

    public ShareAppAdapter(Context context, List<ResolveInfo> resolveInfos, OnResolverInfoClickListener onResolverInfoClickListener) {
        mLayoutInflater = LayoutInflater.from(context);
        // The caller's list is kept as given, not copied, so later changes to it need the usual
        // RecyclerView notify calls before rows reflect them.
        mResolveInfos = resolveInfos;
        mOnResolverInfoClickListener = onResolverInfoClickListener;
    }

    @Override
    public ShareAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout params are resolved against it.
        return new ShareAppViewHolder(mLayoutInflater.inflate(R.layout.item_share_application, parent, false),
                this);
    }

    @Override
    public void onBindViewHolder(ShareAppViewHolder holder, int position) {
        holder.bindItem(mResolveInfos.get(position));
    }

    @Override
    public int getItemCount() {
        // For example, three entries give positions 0 to 2 in onBindViewHolder.
        return mResolveInfos.size();
    }

    @Override
    public void onItemClick(ResolveInfo resolveInfo) {
        mOnResolverInfoClickListener.onResolverInfoClick(resolveInfo);
    }

    public interface OnResolverInfoClickListener {

        void onResolverInfoClick(ResolveInfo resolveInfo);
    }
}
