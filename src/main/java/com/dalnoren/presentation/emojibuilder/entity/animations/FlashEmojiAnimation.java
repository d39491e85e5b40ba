/*
 * Flash animation: a default AlphaAnimation on the emoji, shown with the flash button icon and
 * unlocked by the EMOJI_ANIMATION_FLASH skill. The package-private constructor leaves creating
 * instances to code in this package, such as EmojiAnimator.
 */
package com.dalnoren.presentation.emojibuilder.entity.animations;

import android.support.annotation.NonNull;

import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.presentation.R;

import sk.bradedor.android.widget.animatedimageview.animation.AlphaAnimation;
import sk.bradedor.android.widget.animatedimageview.animation.BaseAnimation;

public class FlashEmojiAnimation extends EmojiAnimation {

    FlashEmojiAnimation() {
    }

    @NonNull
    @Override
    BaseAnimation createAnimation() {
        return new AlphaAnimation();
    }

    @Override
    public int getIconResource() {
        return R.drawable.btn_flash;
    }

    @Override
    public SkillType getSkillType() {
        return SkillType.EMOJI_ANIMATION_FLASH;
    }

}
