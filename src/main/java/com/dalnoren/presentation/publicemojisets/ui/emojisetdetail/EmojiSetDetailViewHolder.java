/*
 * Shows one emoji as an animated preview in an EmojiView and sets whether the view can expand.
 */
package com.dalnoren.presentation.publicemojisets.ui.emojisetdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimator;
import com.dalnoren.presentation.shared.component.EmojiView;

import hugo.weaving.DebugLog;

public class EmojiSetDetailViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.image) EmojiView image;

    public EmojiSetDetailViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * This overload always makes the view expandable.
     */
    public void bind(Emoji emoji) {
        EmojiAnimator.with(image)
                .load(emoji)
                .asPreview();
        image.setExpandable(true);
    }

    @DebugLog
    public void bind(Emoji emoji, boolean expandable) {
        EmojiAnimator.with(image)
                .load(emoji)
                .asPreview();
        image.setExpandable(expandable);
    }
}
