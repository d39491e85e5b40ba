/*
 * Shows the typing-indicator row. Binding ignores the item and only tints the corner image and
 * shows the loading indicator. It extends BaseViewHolder directly and installs no click handlers.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;
import com.wang.avi.AVLoadingIndicatorView;

public class TypingViewHolder<MESSAGE extends BaseMessageItem> extends BaseViewHolder<MESSAGE> {

	@BindView(R.id.typing_indicator) AVLoadingIndicatorView mTyping;
	@BindView(R.id.corner) ImageView mCorner;

	/**
	 * Context taken from the item view, kept to resolve the tint colour.
	 */
	private final Context context;

	public TypingViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
		context = itemView.getContext();
	}

	@Override
	public void onBind(MESSAGE message) {
		// The tint is reapplied on every bind, so a recycled view always gets the same grey
		// corner.
		mCorner.setColorFilter(ContextCompat.getColor(context, R.color.gray_light_medium));
		mTyping.show();
	}

}
