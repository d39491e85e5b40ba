/*
 * Shows a text message bubble: onBind colours the bubble, sets the not-sent marker, avatar and
 * text, and installs click and long-click handlers that report the bound item. Colours come from
 * the ThreadStyle stored by applyStyle(ThreadStyle), so that method must run before onBind,
 * because both colour branches read the stored style. Each click goes first to the inherited
 * onBaseMessageItemClickedListener, then to the optional Listener.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;
import com.dalnoren.presentation.thread.ui.adapter.ThreadStyle;
import com.dalnoren.presentation.thread.ui.adapter.entity.MessageItem;
import com.dalnoren.presentation.thread.ui.components.MessageView;

import java.util.Date;

public class MessageViewHolder<MESSAGE extends MessageItem> extends ClickableViewHolder<MESSAGE> implements ThreadAdapter.DefaultMessageViewHolder {

	@BindView(R.id.message_bubble) MessageView messageView;

	/**
	 * Item from the latest onBind; the click handlers read it when a click arrives, not when they
	 * were installed.
	 */
	private MESSAGE mItem;
	private ThreadStyle style;

	/**
	 * Optional extra receiver of clicks; when null, only the inherited listener is told.
	 */
	private Listener listener;

	public interface Listener {
		void onClick(MessageItem message);
		void onLongClick(MessageItem message);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	/**
	 * Public constructor
	 *
	 * @param itemView view for this viewholder
	 */
	public MessageViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	@Override public void onBind(MESSAGE message) {
		super.onBind(message);

		mItem = message;

		// The scheduled colour is used only while the send time is still ahead, and it is checked
		// only at bind time. For example, an item scheduled ten minutes ahead keeps the scheduled
		// colour until it is bound again after that moment.
		if (mItem.isScheduled() && new Date(System.currentTimeMillis()).before(mItem.getScheduledAt())) {
			messageView.setBackgroundColor(style.scheduledColor);
			messageView.setTextColor(style.outgoingTextColor);
		} else {
			applyStyle();
		}

		if (message.isSent()) {
			messageView.dismissMessageNotSent();
		} else {
			messageView.showMessageNotSent();
		}

		messageView.setAvatar(message.getUser().getAvatarUrl());
		messageView.setMessageText(message.getMessage());

		messageView.setOnClickListener(view -> {
            onBaseMessageItemClickedListener.onClick(mItem);

            if (listener != null) {
                listener.onClick(mItem);
            }
        });
		// Returning true consumes the long press, so no ordinary click follows it.
		messageView.setOnLongClickListener(view -> {
            onBaseMessageItemClickedListener.onLongClick(mItem);

            if (listener != null) {
                listener.onLongClick(mItem);
            }

            return true;
        });
	}

	/**
	 * Reapplies the stored style, so it needs an earlier applyStyle(ThreadStyle) call.
	 */
	private void applyStyle(){
		applyStyle(style);
	}

	public void resetAnimations(){
		messageView.resetAnimations();
	}

	@Override
	public void applyStyle(ThreadStyle style) {
		this.style = style;

		// Whether the bubble uses the incoming layout decides which pair of colours applies.
		if (messageView.isIncomingLayout()) {
			messageView.setBackgroundColor(style.incomingColor);
			messageView.setTextColor(style.incomingTextColor);
		} else {
			messageView.setBackgroundColor(style.outgoingColor);
			messageView.setTextColor(style.outgoingTextColor);
		}
	}

	public void setVisible(boolean isVisible) {
		if (messageView != null)
			messageView.setVisible(isVisible);
	}

}
