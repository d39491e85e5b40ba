/*
 * Draws a message's delivery state as one status icon plus up to three round reader avatars. Each
 * public setter and user-list method changes state and then calls redraw. redraw shows the view
 * and picks one drawing method: mute wins over status, and only the READ state uses the user list.
 * The layout must be inflated and bound in init before any redraw, because every drawing method
 * uses the bound child views.
 */
package com.dalnoren.presentation.thread.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The view showing read statuses of a message in a thread.
 */
public class ReadStatusView extends LinearLayout {
    /**
     * Matches the three avatar slots bound below; redrawRead uses it to decide when a "+N" badge
     * takes the place of part of the list.
     */
    public final static int MAX_SIZE = 3;
    /**
     * Readers in insertion order, duplicates kept; when there are more than MAX_SIZE, only the
     * tail of the list gets avatars.
     */
    private final List<User> users = new ArrayList<>();
    private OnUserClickedListener onUserClickedListener;
    /**
     * Shared slot that shows the sent, delivered or mute icon, or the "+N" badge in the READ
     * state.
     */
    @BindView(R.id.hidden_avatars)
    ImageView statusView;
    @BindViews({R.id.avatar0, R.id.avatar1, R.id.avatar2})
    List<CircularImageView> avatarViews;
    private boolean muted;
    private Status status;
    /**
     * Pixel values read from XML: the left margin before each avatar, and the side of each avatar
     * and of the status icon. The defaults of 48 and 16 are raw pixels, used when attributes are
     * given but leave these out.
     */
    private int spacing;
    private int iconSize;
    private RequestManager glideManager;

    public ReadStatusView(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ReadStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ReadStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ReadStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Glide requests made through this manager follow this context's lifecycle.
        glideManager = Glide.with(context);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ReadStatusView);
            iconSize = a.getDimensionPixelSize(R.styleable.ReadStatusView_avatarSize, 48);
            spacing = a.getDimensionPixelSize(R.styleable.ReadStatusView_avatarSpacing, 16);
            a.recycle();
        }

        // Inflating into this view and binding must come before the loops below, which resize the
        // bound children.
        inflate(getContext(), R.layout.view_read_status, this);
        ButterKnife.bind(this);
        for (View v : avatarViews) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(spacing, 0, 0, 0);
            params.width = params.height = iconSize;
            v.setLayoutParams(params);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = params.height = iconSize;
        statusView.setLayoutParams(params);
        // Starting in NONE and unmuted makes the first redraw hide every icon and avatar.
        status = Status.NONE;
        muted = false;
        redraw();
    }

    private void hideAvatars() {
        for (int i = 0; i < avatarViews.size(); i++) {
            avatarViews.get(i).setVisibility(View.GONE);
        }
    }

    public void redraw() {
        setVisibility(VISIBLE);
        // A muted message shows the mute icon whatever its status. status must not be null,
        // because a switch on a null enum throws NullPointerException.
        if (isMuted()) {
            redrawMuted();
        } else {
            switch (status) {
                case NONE:
                    redrawNone();
                    break;
                case SENT:
                    redrawSent();
                    break;
                case DELIVERED:
                    redrawDelivered();
                    break;
                case READ:
                    redrawRead();
                    break;
            }
        }
    }

    @DebugLog
    private void redrawRead() {
        // Only this method hides the view itself. redraw shows it again before every status
        // redraw.
        if (users.size() == 0) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            int displayStartIndex = 0;
            // With 5 users, hiddenAmount is 2 and displayStartIndex becomes 3. The badge reads
            // "+3", users 3 and 4 fill slots 0 and 1, and slot 2 is hidden, so the badge takes one
            // avatar's place. With 4 users the badge reads "+2"; with 3 or fewer there is no badge
            // and every user gets a slot.
            final int hiddenAmount = users.size() - MAX_SIZE;
            if (hiddenAmount > 0) {
                displayStartIndex = hiddenAmount + 1;
                int color = ContextCompat.getColor(getContext(), R.color.thread_item_status_number);
                TextDrawable drawable = TextDrawable.builder()
                        .beginConfig()
                        .width(128)
                        .height(128)
                        .useFont(Typeface.DEFAULT)
                        .bold()
                        .endConfig()
                        .buildRound("+" + Integer.toString(displayStartIndex), color);
                statusView.setImageDrawable(drawable);
                statusView.setVisibility(VISIBLE);
            } else {
                statusView.setVisibility(GONE);
            }
            // The slot index is the list index minus the start, so the most recently added users
            // fill the slots from 0 upward. A null user is skipped, and its slot keeps whatever it
            // showed before.
            for (int i = displayStartIndex; i < users.size(); i++) {
                CircularImageView view = avatarViews.get(i - displayStartIndex);
                User user = users.get(i);
                if (user != null) {
                    if (user.getAvatarUrl() != null) {
                        glideManager.load(Uri.parse(user.getAvatarUrl())).asBitmap().centerCrop().into(view);
                    } else {
                        // Clearing cancels any earlier Glide load into this reused view, so a late
                        // image for a previous user cannot appear in the empty avatar.
                        Glide.clear(view);
                        view.setImageDrawable(null);
                    }
                    view.setVisibility(VISIBLE);
                    // The listener field is read at click time, so a listener set after drawing
                    // still receives the user captured for this slot.
                    view.setOnClickListener(v -> {
                        if (onUserClickedListener != null)
                            onUserClickedListener.onUserClicked(user);
                    });
                }
            }
            // Hides every slot after the last user shown; for example, a single user leaves slots
            // 1 and 2 hidden.
            for (int i = users.size() - displayStartIndex; i < avatarViews.size(); i++) {
                avatarViews.get(i).setVisibility(GONE);
            }
        }
    }

    /**
     * The muted, sent and delivered states all clear the avatars and show only an icon in the
     * shared status slot.
     */
    private void redrawMuted() {
        hideAvatars();
        statusView.setImageResource(R.drawable.ic_mute);
        statusView.setVisibility(VISIBLE);
    }

    private void redrawDelivered() {
        hideAvatars();
        statusView.setImageResource(R.drawable.ic_delivered);
        statusView.setVisibility(VISIBLE);
    }

    private void redrawSent() {
        hideAvatars();
        statusView.setImageResource(R.drawable.ic_sent);
        statusView.setVisibility(VISIBLE);
    }

    private void redrawNone() {
        hideAvatars();
        statusView.setVisibility(GONE);
    }

    @DebugLog
    public void addUser(@NonNull User user) {
        users.add(user);
        redraw();
    }

    @DebugLog
    public void addUsers(@NonNull Collection<User> users) {
        this.users.addAll(users);
        redraw();
    }

    public void removeUser(@NonNull User user) {
        // Removes only the first equal entry, so a user added twice keeps one entry. redraw runs
        // even when nothing was removed.
        if (users.contains(user)) {
            users.remove(user);
        }
        redraw();
    }

    public void clearUsers() {
        users.clear();
        redraw();
    }

    public void setStatus(Status status) {
        this.status = status;
        redraw();
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        redraw();
    }

    /**
     * Needs no redraw, because the click handlers read this field when clicked.
     */
    public void setOnUserClickedListener(OnUserClickedListener onUserClickedListener) {
        this.onUserClickedListener = onUserClickedListener;
    }

    public enum Status {
        NONE,
        SENT,
        DELIVERED,
        READ
    }

    public interface OnUserClickedListener {
        void onUserClicked(User user);
    }
}
