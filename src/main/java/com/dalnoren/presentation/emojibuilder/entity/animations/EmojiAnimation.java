package com.dalnoren.presentation.emojibuilder.entity.animations;

import android.support.annotation.NonNull;

import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.presentation.shared.utils.Utils;

import hugo.weaving.DebugLog;

import sk.bradedor.android.widget.animatedimageview.AnimatedImageView;
import sk.bradedor.android.widget.animatedimageview.animation.BaseAnimation;

/**
 * Instances are shared through EmojiAnimator's static map, so the locked flag is shared by every
 * user of an animation type.
 */
public abstract class EmojiAnimation {

    static final int DURATION = 1000;
    /**
     * Runs in the superclass field initializer, before any subclass constructor body.
     * createAnimation overrides must not rely on subclass fields.
     */
    private final BaseAnimation ANIMATION_INSTANCE = createAnimation();
    private boolean locked = false;

    /**
     * Creates a new instance of the underlying animation.
     */
    @NonNull
    abstract BaseAnimation createAnimation();

    /**
     * Returns a drawable resource for animation icon.
     */
    public abstract int getIconResource();

    /**
     * Returns a SkillType for animation to be unlocked.
     *
     * @return Optional SkillType
     */
    public abstract SkillType getSkillType();

    /**
     * Binds an animation to the view.
     *
     * @param view The view to bind to.
     */
    @DebugLog
    public void bind(@NonNull AnimatedImageView view) {
        Utils.requireNonNull(view);
        // Passes a newly created animation each time, not ANIMATION_INSTANCE.
        view.addAnimation(createAnimation());
    }

    /**
     * Unbinds an animation from the view.
     *
     * @param view The view to unbind from.
     */
    public void unbind(@NonNull AnimatedImageView view) {
        Utils.requireNonNull(view);
        // Removes by the stored instance, and isBoundTo checks the same instance.
        view.removeAnimation(ANIMATION_INSTANCE);
    }

    /**
     * Checks whether this emoji animation is bound to the view.
     *
     * @param view The view to check the binding on.
     * @return true if the animation is bound, false otherwise.
     */
    public boolean isBoundTo(@NonNull AnimatedImageView view) {
        Utils.requireNonNull(view);
        return view.hasAnimation(ANIMATION_INSTANCE);
    }

    public boolean isLocked() {
        return locked;
    }

    public EmojiAnimation setLocked(boolean locked) {
        this.locked = locked;
        return this;
    }
}
