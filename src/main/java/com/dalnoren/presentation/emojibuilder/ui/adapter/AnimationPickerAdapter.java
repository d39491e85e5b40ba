/*
 * Shows a list of emoji animations as toggle rows, all tied to one AnimatedImageView. Each row is
 * an inflated AnimationPickerHolder. Its checked state comes from whether the animation is bound
 * to that view. Toggling a row passes the animation and its new state to an optional listener.
 * reset unbinds every animation from the view and then redraws all rows.
 */
package com.dalnoren.presentation.emojibuilder.ui.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimation;
import com.dalnoren.presentation.emojibuilder.ui.component.AnimationPicker;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.List;

import sk.bradedor.android.widget.animatedimageview.AnimatedImageView;

public class AnimationPickerAdapter extends RecyclerView.Adapter {
    @NonNull
    private List<EmojiAnimation> items;
    @NonNull
    private AnimatedImageView view;
    /**
     * May be null; toggles then still change the button, but nothing is told about them.
     */
    @Nullable
    private AnimationPicker.OnAnimationStateChangedListener listener;

    public AnimationPickerAdapter(@NonNull AnimatedImageView view,
                                  @NonNull List<EmojiAnimation> items,
                                  @Nullable AnimationPicker.OnAnimationStateChangedListener listener) {
        this.view = Utils.requireNonNull(view);
        this.items = Utils.requireNonNull(items);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_animation, parent, false);
        return new AnimationPickerHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EmojiAnimation item = items.get(position);
        // bindAnimation sets the checked state with the listener detached, so rebinding does not
        // report a toggle; the listener installed afterwards captures this position's item.
        if (holder instanceof AnimationPickerHolder) {
            ((AnimationPickerHolder)holder).bindAnimation(item, view);
            ((AnimationPickerHolder)holder).setOnChechedChangeListener((buttonView, isChecked) -> {
                if (listener != null)
                    listener.onAnimationStateChanged(Utils.requireNonNull(item), isChecked);
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * After unbinding, notifyDataSetChanged rebinds every row, so each toggle is read again from
     * isBoundTo on the view.
     */
    public void reset() {
        for (EmojiAnimation animation : items) {
            animation.unbind(view);
        }
        notifyDataSetChanged();
    }
}
