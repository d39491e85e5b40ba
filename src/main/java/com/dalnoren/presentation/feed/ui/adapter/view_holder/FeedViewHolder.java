/*
 * Holds the views of one feed row, fills them from a FeedArticle, and reports a tap on the whole
 * row with the article last bound. bindItem must run before any tap, because onClick passes
 * whatever mFeedModel holds at that moment.
 */
package com.dalnoren.presentation.feed.ui.adapter.view_holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalnoren.domain.entity.FeedArticle;
import com.dalnoren.presentation.R;

public class FeedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvCategory)
    TextView tvCategory;

    /**
     * Replaced on each bind, so a recycled holder reports the article it currently shows.
     */
    private FeedArticle mFeedModel;
    private OnItemClickListener mOnFeedItemClickListener;

    public FeedViewHolder(View itemView, OnItemClickListener onFeedItemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        this.mOnFeedItemClickListener = onFeedItemClickListener;
    }

    public void bindItem(FeedArticle feedModel, Context context) {
        this.mFeedModel = feedModel;
        tvName.setText(feedModel.getTitle());
        tvCategory.setText(feedModel.getSubtitle());

        String url = feedModel.getAvatar();
        // Without an avatar URL, the pending Glide request is cleared and the drawable removed.
        // This keeps a recycled row from showing the previous article's image or having it loaded
        // in late.
        if (url != null) {
            Glide.with(context).load(feedModel.getAvatar()).asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImage);
        } else {
            Glide.clear(ivImage);
            ivImage.setImageDrawable(null);
        }
    }

    @Override
    public void onClick(View v) {
        mOnFeedItemClickListener.onItemclick(mFeedModel);
    }

    public interface OnItemClickListener {
        void onItemclick(FeedArticle feedModel);
    }
}
