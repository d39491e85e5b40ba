/*
 * Zoom animation: a default ScaleAnimation, shown with the zoom button icon and unlocked by the
 * EMOJI_ANIMATION_ZOOM skill. The package-private constructor leaves creating instances to code in
 * this package, such as EmojiAnimator.
 */
package com.dalnoren.presentation.emojibuilder.entity.animations;

import android.support.annotation.NonNull;

import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.presentation.R;

import sk.bradedor.android.widget.animatedimageview.animation.BaseAnimation;
import sk.bradedor.android.widget.animatedimageview.animation.ScaleAnimation;

public class ZoomEmojiAnimation extends EmojiAnimation {

    ZoomEmojiAnimation() {
    }

    @NonNull
    @Override
    BaseAnimation createAnimation() {
        return new ScaleAnimation();
    }

    @Override
    public int getIconResource() {
        return R.drawable.btn_zoom;
    }

    @Override
    public SkillType getSkillType() {
        return SkillType.EMOJI_ANIMATION_ZOOM;
    }

}
