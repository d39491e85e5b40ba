/*
 * Draws a row showing a message's delivery state: overlapping circular reader avatars followed by
 * one status image. initialize builds the child views for the current maxVisibleAvatars. The
 * setters only change state (status, muted flag, avatar list), and nothing on screen changes until
 * redraw runs, either called directly or through the overloads that take a redraw flag. redraw
 * picks one of three looks: a mute icon, a sent or delivered icon, or, for READ, the avatars plus
 * a badge counting those that do not fit.
 */
package com.dalnoren.presentation.shared.component;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;

public class StatusView extends LinearLayout {
    public enum Status {
        NONE,

        SENT,

        DELIVERED,

        READ
    }

    /**
     * Number of avatar views that initialize creates; setMaxVisibleAvatars changes it and rebuilds
     * the children.
     */
    private int maxVisibleAvatars = 3;
    private Status status = Status.NONE;
    List<CircularImageView> avatarViews = new ArrayList<>();
    /**
     * Avatar URIs in display order; addAvatar inserts at the front, while addAvatars appends at
     * the end.
     */
    List<Uri> avatars = new ArrayList<>();
    private boolean muted = false;

    private RequestManager glideManager;

    /**
     * Created in initialize and placed after the avatars; shows the mute, sent or delivered icon,
     * or the count of hidden avatars.
     */
    ImageView statusView;

    public StatusView(Context context) {
        super(context);
        init(context);
    }

    public StatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(21)
    public StatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        glideManager = Glide.with(context);
        initialize();
    }

    /**
     * Discards every child and rebuilds maxVisibleAvatars avatar views plus the status view. Each
     * avatar after the first, and the status view, gets a negative start margin of status_spacing
     * so it overlaps the previous view. A count of zero or less creates no avatar views.
     */
    private void initialize() {
        removeAllViews();
        avatarViews.clear();

        for (int i = 0; i < maxVisibleAvatars; i++) {
            CircularImageView avatar = new CircularImageView(getContext());

            int size = getResources().getDimensionPixelSize(R.dimen.status_avatar);
            int spacing = getResources().getDimensionPixelSize(R.dimen.status_spacing);
            float border = getResources().getDimension(R.dimen.status_avatar_border);
            int borderColor = ContextCompat.getColor(getContext(), R.color.thread_item_status_avatar_border);

            LinearLayout.LayoutParams avatarLayoutParams = new LinearLayout.LayoutParams(size, size);
            if (i > 0) {
                avatarLayoutParams.setMargins(-spacing, 0, 0, 0);
                avatarLayoutParams.gravity = Gravity.CENTER_VERTICAL;
            }

            avatar.setLayoutParams(avatarLayoutParams);
            avatar.setBorderWidth(border);
            avatar.setBorderColor(borderColor);

            addView(avatar);

            avatarViews.add(avatar);
        }

        int statusSize = getResources().getDimensionPixelSize(R.dimen.status_status);
        int spacing = getResources().getDimensionPixelSize(R.dimen.status_spacing);

        LinearLayout.LayoutParams statusLayoutParams = new LinearLayout.LayoutParams(statusSize, statusSize);
        statusLayoutParams.setMargins(-spacing, 0, 0, 0);
        statusLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        statusView = new ImageView(getContext());
        statusView.setLayoutParams(statusLayoutParams);

        addView(statusView);
    }

    /**
     * Every branch starts from cleared avatar images and an empty status image. Muted takes
     * priority over any status. Only the READ branch changes avatar visibility, and for NONE the
     * status image is simply left empty.
     */
    @DebugLog
    public void redraw() {
        // Clear the current drawables
        for (CircularImageView view : avatarViews) {
            Glide.clear(view);
        }
        statusView.setImageDrawable(null);

        if (isMuted()) {
            statusView.setVisibility(VISIBLE);
            statusView.setImageResource(R.drawable.ic_mute);
        }
        else if (Status.SENT == status || Status.DELIVERED == status) {
            statusView.setVisibility(VISIBLE);
            switch (status) {
                case SENT:
                    statusView.setImageResource(R.drawable.ic_sent);
                    break;
                case DELIVERED:
                    statusView.setImageResource(R.drawable.ic_delivered);
                    break;
            }
        }
        else if (Status.READ == status) {
            // offset right-aligns the avatars: when there are fewer URIs than views, the first
            // offset views stay invisible. Example with 3 views: 1 URI gives offset 2, so it loads
            // into view 2 and views 0 and 1 are hidden; 5 URIs give offset 0, the first three fill
            // every view and the badge shows 2.
            int offset = maxVisibleAvatars - avatars.size();
            offset = offset < 0 ? 0 : offset;

            if (avatars.size() > maxVisibleAvatars) {
                statusView.setVisibility(VISIBLE);

                int numberOfHiddenAvatars = avatars.size() - maxVisibleAvatars;

                int textColor = ContextCompat.getColor(getContext(), R.color.thread_item_status_number);
                // The count is drawn as a round 256 by 256 text drawable, which the image view
                // scales to its layout size.
                TextDrawable drawable = TextDrawable.builder()
                    .beginConfig()
                    .width(256)
                    .height(256)
                    .useFont(Typeface.DEFAULT)
                    .bold()
                    .endConfig()
                    .buildRound(Integer.toString(numberOfHiddenAvatars), textColor);

                statusView.setImageDrawable(drawable);
            } else {
                statusView.setVisibility(View.GONE);
            }

            // Loads at most maxVisibleAvatars URIs, taken from the front of the list.
            for (int i = 0; i < maxVisibleAvatars && i < avatars.size(); i++) {
                Uri avatar = avatars.get(i);
                CircularImageView avatarView = avatarViews.get(offset + i);

                glideManager
                    .load(avatar)
                    .asBitmap()
                    .centerCrop()
                    .into(avatarView);
            }

            // INVISIBLE rather than GONE keeps the space of the hidden slots, so the visible
            // avatars stay next to the status view.
            for (int i = 0; i < avatarViews.size(); i++) {
                CircularImageView avatarView = avatarViews.get(i);
                avatarView.setVisibility(i < offset ? INVISIBLE: VISIBLE);
            }
        }
    }

    public Status getStatus() {
        return status;
    }

    /**
     * Only stores the value; call redraw, or the overload with redraw set to true, to update the
     * view.
     */
    public void setStatus(Status status) {
        this.status = status;
    }

    public void setStatus(Status status, boolean redraw) {
        setStatus(status);

        if (redraw)
            redraw();
    }

    /**
     * Rebuilds all child views at once and drops any images shown; the status and avatars appear
     * again only after redraw.
     */
    public void setMaxVisibleAvatars(int numberOfAvatars) {
        maxVisibleAvatars = numberOfAvatars;
        initialize();
    }

    public void setMaxVisibleAvatars(int numberOfAvatars, boolean redraw) {
        setMaxVisibleAvatars(numberOfAvatars);

        if (redraw)
            redraw();
    }

    /**
     * The newest avatar goes first, so it stays among those shown when the list exceeds
     * maxVisibleAvatars.
     */
    public void addAvatar(Uri avatar) {
        avatars.add(0, avatar);
    }

    public void addAvatar(Uri avatar, boolean redraw) {
        addAvatar(avatar);

        if (redraw)
            redraw();
    }

    /**
     * Removes every entry equal to avatar, not just the first. avatar must not be null while the
     * list is non-empty, because equals is called on it.
     */
    public void removeAvatar(Uri avatar) {
        ListIterator<Uri> iterator = avatars.listIterator();
        while(iterator.hasNext()){
            Uri avatarUri = iterator.next();
            if (avatar.equals(avatarUri))
                iterator.remove();
        }
    }

    public void removeAvatar(Uri avatar, boolean redraw) {
        removeAvatar(avatar);

        if (redraw)
            redraw();
    }

    /**
     * Appends in the collection's iteration order, after any existing entries.
     */
    public void addAvatars(Collection<Uri> avatars) {
        this.avatars.addAll(avatars);
    }

    public void addAvatars(Collection<Uri> avatars, boolean redraw) {
        addAvatars(avatars);

        if (redraw)
            redraw();
    }

    public void clearAvatars() {
        avatars.clear();
    }

    public void clearAvatars(boolean redraw) {
        clearAvatars();

        if (redraw)
            redraw();
    }

    public boolean isMuted() {
        return muted;
    }

    /**
     * Takes effect at the next redraw, where a muted view shows the mute icon whatever the status.
     */
    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setMuted(boolean muted, boolean redraw) {
        setMuted(muted);

        if (redraw)
            redraw();
    }
}
