/*
 * Shows a message that has a translation, building on MessageViewHolder. The superclass onBind
 * runs first and sets the colours, avatar, text and both click handlers; this class then rewrites
 * the texts and replaces the tap handler. Its messageView field is bound to the same
 * message_bubble view as the superclass field. A tap reports the item to the inherited listener
 * and toggles the translated part of the bubble, while the superclass long-press handler stays in
 * place.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;
import com.dalnoren.presentation.thread.ui.adapter.ThreadStyle;
import com.dalnoren.presentation.thread.ui.adapter.entity.TranslatedMessageItem;
import com.dalnoren.presentation.thread.ui.components.MessageView;

/**
 * ViewHolder for {@link TranslatedMessageItem} type
 */
public class TranslatedMessageViewHolder<MESSAGE extends TranslatedMessageItem> extends MessageViewHolder<MESSAGE> implements ThreadAdapter.DefaultMessageViewHolder {

	@BindView(R.id.message_bubble) MessageView messageView;
	@BindString(R.string.translation_info) String translationInfo;

	private MESSAGE mItem;
	private ThreadStyle style;
	/**
	 * Taken from the item view and used to format the translation info with the two language
	 * values.
	 */
	private final Context context;

	/**
	 * Public constructor
	 *
	 * @param itemView view for this viewholder
	 */
	public TranslatedMessageViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		context = itemView.getContext();
	}

	@Override public void onBind(MESSAGE message) {
		super.onBind(message);

		mItem = message;

		// Incoming layout
		if (messageView.isIncomingLayout()) {
			// Incoming bubbles show the translation as the main text and the original beneath it.
			messageView.setMessageText(message.getTranslatedMessage());
			messageView.setTranslatedMessageText(message.getMessage());
			messageView.setTranslationInfo(context.getString(R.string.translation_info, message.getLanguageFrom(), message.getLanguageTo()));
		} else {
			// Outgoing layout
			messageView.setTranslatedMessageText(message.getTranslatedMessage());

			// In outgoing bubbles the main text stays the original set by the superclass onBind,
			// with the translation as the secondary text. The info line is formatted the same way
			// in both directions.
			messageView.setTranslationInfo(context.getString(R.string.translation_info, message.getLanguageFrom(), message.getLanguageTo()));
		}

		if (message.isSent()) {
			messageView.dismissMessageNotSent();
		} else {
			messageView.showMessageNotSent();
		}

		// This replaces the superclass tap handler, so the optional Listener set through
		// setListener no longer receives taps.
		messageView.setOnClickListener(view -> {
            onBaseMessageItemClickedListener.onClick(mItem);
            collapseOrExpand();
        });
	}

	private void collapseOrExpand() {
		messageView.toggleTranslated();
	}

}
