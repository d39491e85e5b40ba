/*
 * Feeds a ranked list of users into RecyclerView rows. Each user is shown with a 1-based rank, is
 * marked as the signed-in user when its uuid matches the stored one, and only the final row is
 * told it is last. Row clicks travel from the holder to this adapter through OnItemClickListener
 * and on to the OnUserClickListener given at construction.
 */
package com.dalnoren.presentation.ranking_list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.ranking_list.adapter.viewHolder.RankingListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RankingListAdapter extends RecyclerView.Adapter<RankingListViewHolder> implements RankingListViewHolder.OnItemClickListener {
    private final Context mContext;
    /**
     * The constructor replaces this empty list with the list it is given, which is used directly
     * and not copied.
     */
    private List<User> mItems = new ArrayList<>();
    private OnUserClickListener mOnUserClickListener;
    private String mAuthenticatedUuid;

    public RankingListAdapter(List<User> items,
                              Context context,
                              OnUserClickListener onUserClickListener,
                              String authenticatedUuid) {
        mItems = items;
        mContext = context;
        mOnUserClickListener = onUserClickListener;
        mAuthenticatedUuid = authenticatedUuid;
    }

    public void setItems(List<User> items) {
        // A null or empty list is ignored, so the rows already shown stay in place.
        if (items != null && !items.isEmpty()) {
            mItems = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public RankingListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankingListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ranking_list, parent, false), this);
    }

    @Override
    public void onBindViewHolder(RankingListViewHolder holder, int position) {
        User user = mItems.get(position);

        // The uuid of each user must be non-null; ranks are position + 1, so position 0 is shown
        // as rank 1.
        holder.bindItem(user.getUuid().equals(mAuthenticatedUuid), user, position + 1, mContext);
        holder.setLastItem((position == getItemCount() - 1));
    }

    @Override
    public void onViewDetachedFromWindow(RankingListViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public void onItemClick(User user) {
        mOnUserClickListener.onUserClick(user);
    }

    public interface OnUserClickListener {
        void onUserClick(User user);
    }
}
