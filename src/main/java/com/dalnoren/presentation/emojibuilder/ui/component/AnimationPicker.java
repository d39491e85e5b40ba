/*
 * Lists emoji animations for one AnimatedImageView in a vertical RecyclerView. Every constructor
 * sets up a linear layout that stacks from the end. bind creates a fresh adapter for the view and
 * the animation list and attaches it. reset asks that adapter to unbind all animations, so bind
 * must run before reset.
 */
package com.dalnoren.presentation.emojibuilder.ui.component;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimation;
import com.dalnoren.presentation.emojibuilder.ui.adapter.AnimationPickerAdapter;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.List;

import sk.bradedor.android.widget.animatedimageview.AnimatedImageView;

public class AnimationPicker extends RecyclerView {
    private AnimationPickerAdapter adapter;

    public AnimationPicker(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AnimationPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public AnimationPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * attrs and defStyleAttr are accepted but not read; only the layout manager is set.
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Items are laid out from the bottom, so a short list sits at the end of the view.
        layoutManager.setStackFromEnd(true);
        setLayoutManager(layoutManager);
    }

    public void bind(@NonNull AnimatedImageView view,
                     @NonNull List<EmojiAnimation> animations,
                     OnAnimationStateChangedListener listener) {
        Utils.requireNonNull(view);
        Utils.requireNonNull(animations);
        // Each call replaces the adapter, so earlier rows and their listener are dropped.
        adapter = new AnimationPickerAdapter(view, animations, listener);
        setAdapter(adapter);
    }

    public void reset() {
        adapter.reset();
    }

    /**
     * Called with the animation and the toggle's new state whenever a row's button changes.
     */
    public interface OnAnimationStateChangedListener {
        void onAnimationStateChanged(@NonNull EmojiAnimation animation, boolean isChecked);
    }

}
