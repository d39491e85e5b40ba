/*
 * Shows one emoji in the keyboard grid. onBind stores the emoji and has EmojiAnimator load its
 * preview into the EmojiView. A tap on that view passes the stored emoji to the listener given at
 * construction, which the adapter always supplies as its relay.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.adapter;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimator;
import com.dalnoren.presentation.shared.component.EmojiView;

public class EmojiViewHolder extends EmojiKeyboardAdapter.ViewHolder {

    protected final Context mContext;

    @BindView(R.id.emoji)
    EmojiView mImage;
    private final EmojiKeyboardAdapter.OnEmojiClickedListener mListener;
    private Emoji mItem;

    public EmojiViewHolder(View itemView, EmojiKeyboardAdapter.OnEmojiClickedListener listener) {
        super(itemView);
        // ButterKnife fills mImage and routes taps on R.id.emoji to onEmojiClicked.
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
        mListener = listener;
    }

    @Override
    public void onBind(Emoji entity) {
        mItem = entity;
        EmojiAnimator.with(mImage).asPreview().load(entity);
    }

    @Override
    public void onUnbind() {

    }


    @OnClick(R.id.emoji)
    public void onEmojiClicked() {
        mListener.onEmojiClicked(mItem);
    }
}
