/*
 * Shows a voice message bubble. onBind picks the bubble colours, toggles the not-sent marker, and
 * hands the attachment URI and sender avatar to the message view. Colours come from the
 * ThreadStyle stored by applyStyle, so applyStyle must run before onBind, because both colour
 * branches read it. A long press reports the item to the inherited
 * onBaseMessageItemClickedListener through its onClick method, and no tap handler is installed
 * here.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;
import com.dalnoren.presentation.thread.ui.adapter.ThreadStyle;
import com.dalnoren.presentation.thread.ui.adapter.entity.VoiceItem;
import com.dalnoren.presentation.thread.ui.components.MessageView;

import java.util.Date;

public class VoiceMessageViewHolder<MESSAGE extends VoiceItem> extends ClickableViewHolder<MESSAGE> implements ThreadAdapter.DefaultMessageViewHolder {

    @BindView(R.id.message_bubble) MessageView messageView;

    private MESSAGE mItem;
    /**
     * Style saved by applyStyle and read again on each onBind.
     */
    private ThreadStyle style;

    public VoiceMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(MESSAGE message) {
        super.onBind(message);

        mItem = message;

        // The scheduled colour holds only while the send time is still in the future at bind time.
        // For example, an item scheduled an hour ahead gets it, and the same item rebound after
        // that hour gets the regular incoming or outgoing colours.
        if (mItem != null && mItem.isScheduled() && mItem.getScheduledAt().after(new Date(System.currentTimeMillis()))) {
            messageView.setBackgroundColor(style.scheduledColor);
            messageView.setTextColor(style.outgoingTextColor);
        } else {
            applyStyle(style);
        }

        if (message.isSent()) {
            messageView.dismissMessageNotSent();
        } else {
            messageView.showMessageNotSent();
        }

        messageView.setVoiceMessageUri(message.getAttachmentUri());
        messageView.setAvatar(message.getUser().getAvatarUrl());

        messageView.setOnLongClickListener(view -> {
            onBaseMessageItemClickedListener.onClick(mItem);
            // Returning true consumes the long press.
            return true;
        });
    }

    @Override
    public void applyStyle(ThreadStyle style) {
        this.style = style;

        // The incoming or outgoing layout decides which colour pair applies.
        if (messageView.isIncomingLayout()) {
            messageView.setBackgroundColor(style.incomingColor);
            messageView.setTextColor(style.incomingTextColor);
        } else {
            messageView.setBackgroundColor(style.outgoingColor);
            messageView.setTextColor(style.outgoingTextColor);
        }
    }

}
