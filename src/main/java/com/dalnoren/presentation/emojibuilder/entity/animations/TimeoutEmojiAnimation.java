/*
 * Timeout animation: a single fade-out of the emoji that EmojiAnimator skips in preview mode. It
 * is shown with the timeout button icon and unlocked by the EMOJI_ANIMATION_TIMEOUT skill.
 */
package com.dalnoren.presentation.emojibuilder.entity.animations;

import android.support.annotation.NonNull;

import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.presentation.R;

import sk.bradedor.android.widget.animatedimageview.animation.AlphaAnimation;
import sk.bradedor.android.widget.animatedimageview.animation.BaseAnimation;

public class TimeoutEmojiAnimation extends EmojiAnimation {

    TimeoutEmojiAnimation() {
    }

    @NonNull
    @Override
    BaseAnimation createAnimation() {
        final AlphaAnimation animation = new AlphaAnimation();
        // Fades once from alpha 255 (opaque) to 0 (transparent) without reversing, over DURATION *
        // 5 = 1000 * 5 = 5000 duration units.
        animation.setFromAlpha(255);
        animation.setToAlpha(0);
        animation.setOneShot(true);
        animation.setReverseRepeat(false);
        animation.setDuration(DURATION * 5);
        return animation;
    }

    @Override
    public int getIconResource() {
        return R.drawable.btn_timeout;
    }

    @Override
    public SkillType getSkillType() {
        return SkillType.EMOJI_ANIMATION_TIMEOUT;
    }

}
