/*
 * Holds the views of one swipeable thread row and applies ThreadItem state to them: mute label and
 * status, bold unread styling, avatar and relative date. ButterKnife fills the views and six
 * colour ints in the constructor. mItem is public and must be set before isMute, setMute or
 * setAvatar with a null url, all of which read it. The holder also listens to its own SwipeLayout,
 * turning the foreground to the opened colour as soon as a swipe starts and back to the normal
 * background as soon as closing begins.
 */
package com.dalnoren.presentation.threads.ui.adapter.viewholder;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.components.ReadStatusView;
import com.dalnoren.presentation.threads.ui.adapter.entity.ThreadItem;

import java.util.Date;

public class ThreadViewHolder extends RecyclerView.ViewHolder implements SwipeLayout.SwipeListener {

    @BindView(R.id.swipe_layout)
    public SwipeLayout mSwipeLayout;
    @BindView(R.id.photo)
    public CircularImageView mPhoto;
    @BindView(R.id.name)
    public TextView mName;
    @BindView(R.id.text)
    public TextView mText;
    @BindView(R.id.date)
    public TextView mDate;
    @BindView(R.id.status)
    public ReadStatusView mStatus;
    @BindView(R.id.foreground_view)
    public View mForegroundView;
    @BindView(R.id.checkbox)
    public CheckBox mCheckBox;
    @BindView(R.id.delete)
    public Button mDelete;
    @BindView(R.id.mute)
    public Button mMute;
    @BindView(R.id.add)
    public Button mAdd;

    /**
     * Resolved once at binding, so setNewMessages only swaps ints without resource lookups.
     */
    @BindColor(R.color.thread_item_name)
    int nameColor;
    @BindColor(R.color.thread_item_name_unread)
    int nameUnreadColor;
    @BindColor(R.color.thread_item_text)
    int textColor;
    @BindColor(R.color.thread_item_text_unread)
    int textUnreadColor;
    @BindColor(R.color.thread_item_date)
    int dateColor;
    @BindColor(R.color.thread_item_date_unread)
    int dateUnreadColor;

    /**
     * Set by the code that binds the row; setMute writes into it, keeping item and row in step
     * without a rebind.
     */
    public ThreadItem mItem;

    public ThreadViewHolder(View view) {
        super(view);

        ButterKnife.bind(this, view);

        // LayDown keeps the bottom view fixed while the surface slides over it.
        mSwipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
        mSwipeLayout.addSwipeListener(this);
        if (getAdapterPosition() == 0) {
        }
    }

    public boolean isMute() {
        return mItem.isMute();
    }

    /**
     * Updates item, status view and button label together; when muted the button offers unmute,
     * otherwise mute.
     */
    public void setMute(boolean isMute) {
        mItem.setMute(isMute);
        mStatus.setMuted(isMute);
        if (isMute)
            mMute.setText(mMute.getContext().getString(R.string.chat_item_button_unmute));
        else
            mMute.setText(mMute.getContext().getString(R.string.chat_item_button_mute));
    }

    /**
     * Unread switches name and text to the bold default typeface with unread colours; the date
     * changes colour only and keeps its typeface.
     */
    public void setNewMessages(boolean hasNewMessages) {
        if (hasNewMessages) {
            mName.setTypeface(Typeface.DEFAULT_BOLD);
            mName.setTextColor(nameUnreadColor);
            mText.setTypeface(Typeface.DEFAULT_BOLD);
            mText.setTextColor(textUnreadColor);
            mDate.setTextColor(dateUnreadColor);
        } else {
            mName.setTypeface(Typeface.DEFAULT);
            mName.setTextColor(nameColor);
            mText.setTypeface(Typeface.DEFAULT);
            mText.setTextColor(textColor);
            mDate.setTextColor(dateColor);
        }
    }

    /**
     * Clearing first stops an earlier load on a reused row from landing after the new image. With
     * a null url, a thread with more than two users, for example three, gets the group
     * placeholder; two or fewer, or a null user list, gets the single placeholder.
     */
    public void setAvatar(String photoUrl) {
        Glide.clear(mPhoto);
        if (photoUrl != null)
            Glide.with(mPhoto.getContext())
                    .load(photoUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(mPhoto);
        else if (mItem.getThread().getUsersInThread() != null && mItem.getThread().getUsersInThread().size() > 2) {
            mPhoto.setImageResource(R.drawable.ic_placeholder_groupchat);
        } else
            mPhoto.setImageResource(R.drawable.placeholder);
    }

    /**
     * onStartOpen and onOpen set the same colour, so the opened look shows from the start of the
     * gesture.
     */
    @Override
    public void onStartOpen(SwipeLayout layout) {
        mForegroundView.setBackgroundResource(R.color.thread_item_background_opened);
    }

    @Override
    public void onOpen(SwipeLayout layout) {
        mForegroundView.setBackgroundResource(R.color.thread_item_background_opened);
    }

    /**
     * onStartClose and onClose likewise both restore the normal background, applied as soon as
     * closing starts.
     */
    @Override
    public void onStartClose(SwipeLayout layout) {
        mForegroundView.setBackgroundResource(R.drawable.background_item_chat);
    }

    @Override
    public void onClose(SwipeLayout layout) {
        mForegroundView.setBackgroundResource(R.drawable.background_item_chat);
    }

    @Override
    public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

    }

    @Override
    public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

    }

    /**
     * DAY_IN_MILLIS as minimum resolution reports times in whole days rather than minutes or
     * hours; a null date blanks the field so a reused row does not keep the previous text.
     */
    public void setDate(Date date) {
        if (date != null) {
            long now = System.currentTimeMillis();
            mDate.setText(DateUtils.getRelativeTimeSpanString(date.getTime(), now, DateUtils.DAY_IN_MILLIS));
        } else {
            mDate.setText("");
        }
    }
}
