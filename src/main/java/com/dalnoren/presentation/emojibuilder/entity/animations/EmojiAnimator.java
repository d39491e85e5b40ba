/*
 * Keeps one shared EmojiAnimation per AnimationType and uses them to load an emoji image into an
 * EmojiView and start its animations. The static helpers look animations up by type or by emoji,
 * and bind, unbind or rebind them on an AnimatedImageView. An instance comes from with(view),
 * which shows the view and hides it when an animation completes. load(emoji) then fetches the big
 * image with Glide and binds the emoji's animations once the image is ready. asPreview can follow
 * load: it leaves out Timeout and reports a skipped timeout and a sound through the view's status
 * flags.
 */
package com.dalnoren.presentation.emojibuilder.entity.animations;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.Emoji.AnimationType;
import com.dalnoren.presentation.shared.BaseActivity;
import com.dalnoren.presentation.shared.component.EmojiView;
import com.dalnoren.presentation.shared.utils.Utils;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sk.bradedor.android.widget.animatedimageview.AnimatedImageView;

public class EmojiAnimator {

    /**
     * Built once at class load through an anonymous HashMap subclass and then wrapped read-only.
     * If an animation class cannot be loaded, putAnimation prints the error and leaves that type
     * out, so getAnimation returns null for it.
     */
    private static final Map<AnimationType, EmojiAnimation> ANIMATIONS = Collections.unmodifiableMap(new HashMap<AnimationType, EmojiAnimation>() {{
        putAnimation(AnimationType.Jump, this);
        putAnimation(AnimationType.Rotate, this);
        putAnimation(AnimationType.Timeout, this);
        putAnimation(AnimationType.Zoom, this);
        putAnimation(AnimationType.Flash, this);
    }});

    /**
     * Set by asPreview and read later inside the Glide listener. Calling asPreview right after
     * load therefore still affects the binding done when the image arrives.
     */
    private boolean isPreview = false;
    private EmojiView view;
    private Emoji emoji;

    private static void putAnimation(AnimationType type, Map<AnimationType, EmojiAnimation> map) {
        try {
            switch (type) {
                case Jump:
                    map.put(type, new JumpEmojiAnimation());
                    break;
                case Zoom:
                    map.put(type, new ZoomEmojiAnimation());
                    break;
                case Flash:
                    map.put(type, new FlashEmojiAnimation());
                    break;
                case Rotate:
                    map.put(type, new RotateEmojiAnimation());
                    break;
                case Timeout:
                    map.put(type, new TimeoutEmojiAnimation());
                    break;
            }
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }
    }

    /**
     * Prevent instantiation.
     */
    private EmojiAnimator() {

    }

    /**
     * Returns all predefined emoji animations.
     *
     * @return All emoji animations.
     */
    @NonNull
    public static Collection<EmojiAnimation> getAllAnimations() {
        return ANIMATIONS.values();
    }

    /**
     * Returns a predefined animation for the animation type specified.
     *
     * @param type The type of the animation.
     * @return The animation of {@code type}.
     */
    @NonNull
    @DebugLog
    public static EmojiAnimation getAnimation(@NonNull AnimationType type) {
        Utils.requireNonNull(type);
        return ANIMATIONS.get(Utils.requireNonNull(type));
    }

    /**
     * Returns animations for the supplied emoji.
     *
     * @param emoji The emoji.
     * @return The animations for the emoji
     */
    @NonNull
    public static List<EmojiAnimation> getAnimationsForEmoji(@NonNull Emoji emoji) {
        Utils.requireNonNull(emoji);
        List<EmojiAnimation> animations = new ArrayList<>();
        for (AnimationType type : emoji.getAnimations()) {
            animations.add(getAnimation(type));
        }
        return animations;
    }

    /**
     * Returns all bound animations for the supplied view.
     *
     * @param view The view.
     * @return All bound animations for the view supplied.
     */
    @NonNull
    public static List<EmojiAnimation> getAnimationsForView(@NonNull AnimatedImageView view) {
        Utils.requireNonNull(view);
        List<EmojiAnimation> animations = new ArrayList<>();
        // Asks each shared animation whether it reports being bound to this view. The result
        // follows the iteration order of ANIMATIONS, not the order in which the animations were
        // bound.
        for (Map.Entry<AnimationType, EmojiAnimation> e : ANIMATIONS.entrySet()) {
            if (e.getValue().isBoundTo(view)) {
                animations.add(e.getValue());
            }
        }
        return animations;
    }

    /**
     * Rebinds a previously bound animations to the view.
     *
     * @param view The view.
     */
    @DebugLog
    public static void rebind(@NonNull AnimatedImageView view) {
        Utils.requireNonNull(view);
        // The bound list must be read before clear; clearing first would leave nothing to rebind.
        List<EmojiAnimation> animations = getAnimationsForView(view);
        clear(view);
        for (EmojiAnimation a : animations) {
            a.bind(view);
        }
    }

    /**
     * Releases the resources associated with the animations of the view.
     *
     * @param view The view.
     */
    public static void clear(@NonNull AnimatedImageView view) {
        Utils.requireNonNull(view);
        for (EmojiAnimation a : getAllAnimations()) {
            a.unbind(view);
        }
    }

    @Nullable
    public static AnimationType getTypeForAnimation(@NonNull EmojiAnimation animation) {
        Utils.requireNonNull(animation);
        for (Map.Entry<AnimationType, EmojiAnimation> e : ANIMATIONS.entrySet()) {
            // Identity comparison works because each type maps to exactly one shared instance. An
            // animation created anywhere else yields null.
            if (e.getValue() == animation) {
                return e.getKey();
            }
        }
        return null;
    }

    public static EmojiAnimator with(@NonNull EmojiView view) {

        Utils.requireNonNull(view);

        // The view is shown before anything loads, and the completion listener sets it to GONE, so
        // the view disappears once an animation reports completion.
        view.setVisibility(View.VISIBLE);
        view.getImageView().setOnAnimationCompleteListener((animatedImageView, baseAnimation) -> {
            view.setVisibility(View.GONE);
            return null;
        });
        EmojiAnimator animator = new EmojiAnimator();
        animator.view = view;
        return animator;
    }

    public EmojiAnimator load(@NonNull final Emoji emoji) {

        Utils.requireNonNull(emoji);
        this.emoji = emoji;
        // Reset before the load: an image from the memory cache calls the listener at once.
        view.setEmoji(emoji);
        view.setStatus(0);
        final AnimatedImageView target = this.view.getImageView();
        Context context = target.getContext();
        // If the hosting BaseActivity is no longer running, the request uses the application
        // context so that it is not tied to that activity's lifecycle.
        if (context instanceof BaseActivity && !((BaseActivity) context).isRunning()){
            context = context.getApplicationContext();
        }
        Glide.with(context)
            .load(emoji.getImageBigUrl())
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .listener(new RequestListener<String, GlideDrawable>() {
                @Override
                public boolean onException(Exception e, String model, Target<GlideDrawable> target,
                                           boolean isFirstResource) {
                    // Returning false lets Glide handle the failure itself. No animations are
                    // bound, and the status stays at the 0 set before the load.
                    return false;
                }

                @Override
                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> t,
                                               boolean isFromMemoryCache, boolean isFirstResource) {
                    // The listener returns true below, which tells Glide the resource is handled,
                    // so the drawable has to be set here by hand.
                    target.setImageDrawable(resource);
                    // Removes animations left on this view by an earlier emoji before the new ones
                    // are bound.
                    clear(target);
                    // Status flags: 1 = timeout skipped in preview, 2 = emoji has sound
                    int flags = 0;
                    // Example: in a preview of an emoji with Jump, Timeout and a sound, Jump is
                    // bound, Timeout is skipped and flags becomes 1 | 2 = 3. Outside preview every
                    // animation is bound and flags stays 0.
                    for (EmojiAnimation animation : getAnimationsForEmoji(emoji)) {
                        if (isPreview && animation instanceof TimeoutEmojiAnimation){
                            flags |= 1;
                            continue;
                        }
                        animation.bind(target);
                    }
                    if (isPreview && emoji.getSoundUri() != null){
                        flags |= 2;
                    }
                    view.setStatus(flags);
                    return true;
                }
            })
            .into(target);
        return this;
    }

    /**
     * Works before or after the image is ready. If an emoji is already set, it unbinds Timeout
     * from the view and sets the flags at once. The stored flag also makes the Glide listener skip
     * Timeout and compute the same flags when the image arrives. Called before load, the emoji is
     * null and the status is 0 until load runs.
     */
    public EmojiAnimator asPreview(){
        isPreview = true;
        int flags = 0;
        if (this.emoji != null && emoji.getAnimations().contains(AnimationType.Timeout)){
            getAnimation(AnimationType.Timeout).unbind(view.getImageView());
            flags |= 1;
        }

        if (this.emoji != null && emoji.getSoundUri() != null){
            flags |= 2;
        }
        view.setStatus(flags);
        return this;
    }
}
