/*
 * Jump animation: a JumpAnimation with its height set to 0.15, shown with the jump button icon and
 * unlocked by the EMOJI_ANIMATION_JUMP skill. The package-private constructor means that only code
 * in this package, such as EmojiAnimator, creates instances.
 */
package com.dalnoren.presentation.emojibuilder.entity.animations;

import android.support.annotation.NonNull;

import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.presentation.R;

import sk.bradedor.android.widget.animatedimageview.animation.BaseAnimation;
import sk.bradedor.android.widget.animatedimageview.animation.JumpAnimation;

public class JumpEmojiAnimation extends EmojiAnimation {

    JumpEmojiAnimation() {
    }

    @NonNull
    @Override
    BaseAnimation createAnimation() {
        JumpAnimation animation = new JumpAnimation();
        animation.setHeight(0.15);
        return animation;
    }

    @Override
    public int getIconResource() {
        return R.drawable.btn_jump;
    }

    @Override
    public SkillType getSkillType() {
        return SkillType.EMOJI_ANIMATION_JUMP;
    }

}
