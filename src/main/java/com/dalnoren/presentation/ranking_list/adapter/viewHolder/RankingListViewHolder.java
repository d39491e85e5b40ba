/*
 * Binds one user in the ranking: level, XP, display name, a "you" marker, a rank badge coloured by
 * position and an avatar loaded with Glide. It remembers the bound user so that clicks report that
 * user and so that the avatar is only requested again when a different uuid is bound. Any earlier
 * avatar request is cleared before a new one starts, so a recycled row does not receive a stale
 * image.
 */
package com.dalnoren.presentation.ranking_list.adapter.viewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;

public class RankingListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Shown only for the last row, as the adapter tells it through setLastItem.
     */
    @BindView(R.id.layoutLastDivider) View layoutDivider;
    @BindView(R.id.tvPosition) TextView tvPosition;
    @BindView(R.id.ivAvatar) ImageView ivAvatar;
    @BindView(R.id.tvName) TextView tvName;
    @BindView(R.id.tvLevel) TextView tvLevel;
    @BindView(R.id.tvXp) TextView tvXp;
    @BindView(R.id.tvYou) TextView tvYou;
    /**
     * Handle to the running avatar request, kept so cancelImageRequest can clear it.
     */
    private Target<Bitmap> mImageTarget;
    private OnItemClickListener mOnUserClickListener;
    private User mUser;

    public RankingListViewHolder(View itemView, OnItemClickListener onUserClickListener) {
        super(itemView);
        mOnUserClickListener = onUserClickListener;
        ButterKnife.bind(this, itemView);
        // The whole row is the click target, so a tap anywhere reports the bound user.
        itemView.setOnClickListener(this);
    }

    public void setLastItem(boolean val) {
        layoutDivider.setVisibility(val ? View.VISIBLE : View.GONE);
    }

    /**
     * A true isNewUser also holds on the first bind, when mUser is still null, so the first item
     * always loads its avatar.
     */
    @SuppressLint("SetTextI18n")
    public void bindItem(boolean isAuthUser, User item, int position, Context context) {
        /*
        * If the same view holder binds different items it must be refreshed
        */
        boolean isNewUser = mUser == null || !mUser.getUuid().equals(item.getUuid());
        mUser = item;
        tvLevel.setText(String.valueOf(item.getCurrentLevel()));
        tvXp.setText(context.getResources().getString(R.string.x_xp, item.getCurrentXp()));
        // The nickname wins when present; otherwise the name is shown, and it may be null.
        tvName.setText(item.getNickname() != null ? item.getNickname() : item.getName());
        tvYou.setVisibility(isAuthUser
                ? View.VISIBLE
                : View.GONE);
        tvPosition.setBackground(getPositionBackground(position, context));
        // Positions 1 to 3 show the level fully opaque; from 4 down it drops to 60 percent.
        tvLevel.setAlpha(position <= 3 ? 1 : 0.6f);
        tvPosition.setText(position + ".");

        // The avatar is reloaded only when the uuid differs from the user already bound.
        if (isNewUser) {
            cancelImageRequest();
            // RESULT caches only the centre-cropped bitmap; a failed load shows the placeholder
            // drawable.
            mImageTarget = Glide.with(context).load(item.getAvatarUrl()).asBitmap()
                    .error(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop()
                    .into(ivAvatar);
        }
    }

    private void cancelImageRequest() {
        if (mImageTarget != null) {
            Glide.clear(mImageTarget);
            mImageTarget = null;
        }
    }

    /**
     * Ranks 1, 2 and 3 get gold, silver and bronze badges; every other rank, 0 and negative values
     * included, gets blue.
     */
    private Drawable getPositionBackground(int position, Context context) {
        Drawable drawable;
        switch (position) {
            case 1:
                drawable = ContextCompat.getDrawable(context, R.drawable.ranking_position_background_gold);
                break;

            case 2:
                drawable = ContextCompat.getDrawable(context, R.drawable.ranking_position_background_silver);
                break;

            case 3:
                drawable = ContextCompat.getDrawable(context, R.drawable.ranking_position_background_bronze);
                break;

            default:
                drawable = ContextCompat.getDrawable(context, R.drawable.ranking_position_background_blue);
        }
        return drawable;
    }

    @Override
    public void onClick(View v) {
        // mUser is null until bindItem runs, and the listener is called with no null check, so the
        // holder must be built with a listener.
        mOnUserClickListener.onItemClick(mUser);
    }

    public interface OnItemClickListener {
        void onItemClick(User user);
    }
}
