/*
 * Shows a photo message. onBind loads the sender avatar when the layout has one, toggles the
 * not-sent notice, and uses Glide to load the thumbnail into the photo view, center-cropped. A tap
 * on the photo goes to the optional Listener, and a long press goes to the inherited
 * onBaseMessageItemClickedListener's onClick. Styling does nothing for this type.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;
import com.dalnoren.presentation.thread.ui.adapter.ThreadStyle;
import com.dalnoren.presentation.thread.ui.adapter.entity.PhotoItem;

import java.io.File;

public class PhotoMessageViewHolder<MESSAGE extends PhotoItem> extends ClickableViewHolder<MESSAGE> implements ThreadAdapter.DefaultMessageViewHolder {

	@BindView(R.id.photo) ImageView mPhoto;
	/**
	 * These optional views are null in layouts that lack them, so every use checks for null first.
	 */
	@Nullable @BindView(R.id.avatar) CircularImageView avatarView;
	@Nullable @BindView(R.id.tvErrorMessage) TextView tvErrorMessage;

	/**
	 * Item from the latest onBind, read when a click arrives.
	 */
	private MESSAGE mItem;

	private Listener listener;

	public interface Listener {
		void onClick(PhotoItem message);
	}

	public PhotoMessageViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);
	}

	@Override
	public void onBind(MESSAGE message) {
		super.onBind(message);

		mItem = message;

		if (avatarView != null) {
			if (message.getUser().getAvatarUrl() != null) {
				Glide.with(avatarView.getContext())
						.load(message.getUser().getAvatarUrl())
						.into(avatarView);
			} else {
				// Clearing first cancels any earlier Glide load into this recycled view, so an
				// avatar for another item cannot land after the placeholder.
				Glide.clear(avatarView);
				avatarView.setImageResource(R.drawable.placeholder);
			}
		}

		if (message.isSent()) {
			dismissMessageNotSent();
		} else {
			showMessageNotSent();
		}

		// A thumbnail already on disk is loaded as a File; otherwise Glide gets the URI itself.
		// For example, a URI whose path names an existing local file loads from that file, while
		// one whose path has no file on this device loads by URI.
		File file = new File(message.getThumbnailUri().getPath());
		Glide.with(mPhoto.getContext())
				.load(file.exists() ? file : message.getThumbnailUri())
				.centerCrop()
				.into(mPhoto);
	}

	private void dismissMessageNotSent() {
		if (tvErrorMessage != null) {
			tvErrorMessage.setVisibility(View.GONE);
		}
	}

	private void showMessageNotSent() {
		if (tvErrorMessage != null) {
			tvErrorMessage.setVisibility(View.VISIBLE);
			tvErrorMessage.setText(R.string.message_not_sent);
		}
	}

	@Override
	public void applyStyle(ThreadStyle style) {
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	@OnLongClick(R.id.photo)
	boolean onLongClick() {
        onBaseMessageItemClickedListener.onClick(mItem);
		// Returning true consumes the long press, so no tap follows.
		return true;
	}

	@OnClick(R.id.photo)
	void onClick(View view) {
		if (listener != null) {
			listener.onClick(mItem);
		}
	}

}
