/*
 * Shows an emoji-only message with an optional avatar and a not-sent notice, drawing the emoji in
 * an AnimatedEmojiTextView. Taps and long presses on the text are bound by annotation and
 * forwarded through onBaseMessageItemClickedListener. By default, a tap toggles the created-at
 * panel and, when expanding, puts this item in the emoji playlist. No ThreadStyle is applied to
 * this row.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.AnimatedEmojiTextView;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;
import com.dalnoren.presentation.thread.ui.adapter.ThreadStyle;
import com.dalnoren.presentation.thread.ui.adapter.entity.MessageItem;

import hugo.weaving.DebugLog;

/**
 * Used to display Emojis
 */
public class EmojiMessageViewHolder<MESSAGE extends MessageItem>
        extends ClickableViewHolder<MESSAGE>
        implements ThreadAdapter.DefaultMessageViewHolder {

    @BindView(R.id.text)
    AnimatedEmojiTextView textView;

    @Nullable
    @BindView(R.id.avatar)
    CircularImageView avatarView;

    @Nullable
    @BindView(R.id.tvErrorMessage)
    TextView tvErrorMessage;

    private MESSAGE mItem;

    public EmojiMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind(MESSAGE message) {
        super.onBind(message);
        mItem = message;

        if (avatarView != null) {
            // Without a URL, any pending Glide load into the view is cancelled before the
            // placeholder is set, so a recycled row cannot receive an earlier image.
            if (message.getUser().getAvatarUrl() != null) {
                Glide.with(avatarView.getContext())
                        .load(message.getUser().getAvatarUrl())
                        .into(avatarView);
            } else {
                Glide.clear(avatarView);
                avatarView.setImageResource(R.drawable.placeholder);
            }
        }

        if (message.isSent()) {
            dismissMessageNotSent();
        } else {
            showMessageNotSent();
        }

        textView.setText(message.getMessage());
    }

    /**
     * Both not-sent helpers do nothing when the layout has no error view.
     */
    private void showMessageNotSent() {
        if (tvErrorMessage != null) {
            tvErrorMessage.setVisibility(View.VISIBLE);
            tvErrorMessage.setText(R.string.message_not_sent);
        }
    }

    private void dismissMessageNotSent() {
        if (tvErrorMessage != null) {
            tvErrorMessage.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.text)
    public void onClick() {
        onBaseMessageItemClickedListener.onClick(mItem);
    }

    @OnLongClick(R.id.text)
    public boolean onLongClick() {
        // Returns true to consume the long press, even though the base handler does nothing.
        onBaseMessageItemClickedListener.onLongClick(mItem);
        return true;
    }

    /**
     * Delegates to the text view's own animation reset.
     */
    public void resetAnimations() {
        textView.resetAnimations();
    }

    @Override
    public void applyStyle(ThreadStyle style) {
    }

    @DebugLog
    public void setVisible(boolean isIncoming) {
        if (avatarView != null) {
            avatarView.setVisibility(isIncoming ? View.VISIBLE : View.GONE);
        }
        if (textView != null) {
            textView.setVisibility(isIncoming ? View.VISIBLE : View.GONE);
        }
    }
}
