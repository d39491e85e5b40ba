/*
 * Base view holder for message rows. It fills optional read-status, scheduled-time and created-at
 * views from the bound item, and a tap toggles the created-at panel. The constructor binds views
 * and resources, injects the emoji playlist through the application component, and points
 * onBaseMessageItemClickedListener at the holder itself. Subclasses that forward taps through that
 * field therefore end up in onClick here, which expands or collapses the panel with an animation.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.utils.AnimatorUtils;
import com.dalnoren.presentation.shared.utils.EmojiPlaylist;
import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.MessageItem;
import com.dalnoren.presentation.thread.ui.components.ReadStatusView;

import hugo.weaving.DebugLog;

import java.text.DateFormat;
import java.util.Date;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class ClickableViewHolder<DATA extends BaseMessageItem>
        extends BaseViewHolder<DATA>
        implements OnBaseMessageItemClickedListener {

    @Nullable
    @BindView(R.id.status)
    ReadStatusView statusView;

    @Nullable
    @BindView(R.id.scheduled_view)
    FrameLayout scheduledView;

    @Nullable
    @BindView(R.id.scheduled_time)
    TextView scheduledTimeView;

    @Nullable
    @BindView(R.id.created_at_layout)
    View createdAtLayout;

    @Nullable
    @BindView(R.id.created_at)
    TextView createAtView;

    @BindInt(R.integer.expand_collapse_time_ms)
    int expandDuration;

    /**
     * Pattern that takes the date text and then the time text. A local variable in onBind has the
     * same name and hides this field, so onBind reaches it as this.dateFormat.
     */
    @BindString(R.string.scheduled_message_date)
    String dateFormat;

    /**
     * Defaults to this holder, so subclasses send taps through it rather than calling onClick
     * directly.
     */
    OnBaseMessageItemClickedListener onBaseMessageItemClickedListener;

    /**
     * Per-holder toggle state. onBind does not reset it, so a recycled holder keeps the expanded
     * or collapsed state of its previous item.
     */
    private boolean isExpanded = false;

    private DATA data;

    @Inject
    EmojiPlaylist emojiPlaylist;

    ClickableViewHolder(View itemView) {
        super(itemView);
        // Views and resources are bound before injection. The double cast through the raw type
        // lets a holder of any DATA be passed as a ClickableViewHolder<BaseMessageItem>, which
        // compiles only as an unchecked cast.
        ButterKnife.bind(this, itemView);
        ((AndroidApplication) itemView.getContext().getApplicationContext())
                .getApplicationComponent()
                .inject((ClickableViewHolder<BaseMessageItem>) (ClickableViewHolder) this);
        onBaseMessageItemClickedListener = this;
    }

    @Override
    public void onBind(DATA data) {
        this.data = data;

        if (scheduledView != null) {
            // The banner shows only for a future send time. A message scheduled for 18:00 with the
            // clock at 17:30 shows it; a past or null time hides it with GONE.
            if (data.getScheduledAt() != null &&
                    new Date(System.currentTimeMillis()).before(data.getScheduledAt())) {

                scheduledView.setVisibility(View.VISIBLE);

                DateFormat dateFormat =
                        android.text.format.DateFormat.getDateFormat(scheduledView.getContext());
                DateFormat timeFormat =
                        android.text.format.DateFormat.getTimeFormat(scheduledView.getContext());
                // Date and time are formatted separately with the device's locale and 12/24-hour
                // settings, then placed into the pattern in that order.
                scheduledTimeView.setText(String.format(this.dateFormat,
                        dateFormat.format(data.getScheduledAt()),
                        timeFormat.format(data.getScheduledAt())));

            } else {
                scheduledView.setVisibility(View.GONE);
            }
        }

        if (createAtView != null && data.getCreatedAt() != null) {
            DateFormat dateFormat =
                    android.text.format.DateFormat.getDateFormat(createAtView.getContext());
            DateFormat timeFormat =
                    android.text.format.DateFormat.getTimeFormat(createAtView.getContext());

            createAtView.setText(String.format(this.dateFormat, dateFormat.format(data.getCreatedAt()), timeFormat.format(data.getCreatedAt())));
        }

        if (statusView != null) {
            // Status is always set to READ. The user list is cleared before adding, so a recycled
            // holder does not keep readers of an earlier message.
            Timber.d("Add authenticated that reades this message: %s, users: %s", data.getId(), data.getReadByUsers().size());
            statusView.setStatus(ReadStatusView.Status.READ);
            statusView.clearUsers();
            statusView.addUsers(data.getReadByUsers());
        }
    }

    @DebugLog
    @Override
    public void onClick(BaseMessageItem data) {
        // Without a created-at layout, a tap does nothing.
        if (createdAtLayout != null) {
            if (!isExpanded) {
                AnimatorUtils.expand(createdAtLayout, expandDuration);

                // The emoji playlist is reset to hold just this item only when expanding a
                // MessageItem. Collapsing leaves the playlist untouched.
                if (data instanceof MessageItem) {
                    emojiPlaylist.clear();
                    emojiPlaylist.add((MessageItem) data, true);
                }

                isExpanded = true;
            } else {
                AnimatorUtils.collapse(createdAtLayout, expandDuration);
                isExpanded = false;
            }
        }

    }

    /**
     * Long presses forwarded here have no effect at this level.
     */
    @DebugLog
    @Override
    public void onLongClick(BaseMessageItem data) {

    }

    /**
     * Returns the item from the latest onBind, or null before the first bind.
     */
    public DATA getData() {
        return data;
    }
}
