/*
 * Renders a shared-contact message bubble. It runs the base status and timestamp handling, then
 * sets colors, contact name and avatar, sent state and click handlers on the MessageView.
 * applyStyle must have stored a ThreadStyle before the first onBind, because onBind reads that
 * field in both the scheduled and the normal case. Taps go to an optional external Listener, while
 * long presses go through the base click route that toggles the created-at panel.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;
import com.dalnoren.presentation.thread.ui.adapter.ThreadStyle;
import com.dalnoren.presentation.thread.ui.adapter.entity.ContactItem;
import com.dalnoren.presentation.thread.ui.components.MessageView;

import java.util.Date;

public class ContactMessageViewHolder<MESSAGE extends ContactItem>
        extends ClickableViewHolder<MESSAGE>
        implements ThreadAdapter.DefaultMessageViewHolder {

    @BindView(R.id.message_bubble)
    MessageView messageView;

    private MESSAGE mItem;
    private ThreadStyle style;
    private Listener listener;

    public ContactMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(MESSAGE message) {
        super.onBind(message);

        mItem = message;

        // A message whose send time is still ahead gets the scheduled background with the outgoing
        // text color. Otherwise the stored style is reapplied, which also undoes scheduled colors
        // left on a recycled row.
        if (mItem != null && mItem.isScheduled() &&
                mItem.getScheduledAt().after(new Date(System.currentTimeMillis()))) {

            messageView.setBackgroundColor(style.scheduledColor);
            messageView.setTextColor(style.outgoingTextColor);
        } else {
            applyStyle(style);
        }

        messageView.setAvatar(message.getUser().getAvatarUrl());
        String name;
        // Null name parts are dropped. First A with last null gives A, both present gives A B, and
        // both null gives an empty string.
        if (message.getFirstName() == null && message.getLastName() == null) {
            name = "";
        } else if (message.getFirstName() == null) {
            name = message.getLastName();
        } else if (message.getLastName() == null) {
            name = message.getFirstName();
        } else {
            name = message.getFirstName() + " " + message.getLastName();
        }

        messageView.setContact(name, message.getAvatar());
        // The lambda reads mItem at click time, so it reports the most recently bound item.
        messageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(mItem);
            }
        });

        if (message.isSent()) {
            messageView.dismissMessageNotSent();
        } else {
            messageView.showMessageNotSent();
        }

        messageView.setOnLongClickListener(view -> {
            onBaseMessageItemClickedListener.onClick(mItem);
            return true;
        });
    }

    @Override
    public void applyStyle(ThreadStyle style) {
        this.style = style;
        // Incoming and outgoing layouts get separate background and text colors.
        if (messageView.isIncomingLayout()) {
            messageView.setBackgroundColor(style.incomingColor);
            messageView.setTextColor(style.incomingTextColor);
        } else {
            messageView.setBackgroundColor(style.outgoingColor);
            messageView.setTextColor(style.outgoingTextColor);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * External tap callback; with none set, taps on the bubble are ignored.
     */
    public interface Listener {
        void onClick(ContactItem data);
    }
}
