/*
 * Shows one animation row: a toggle button with the animation's icon and a lock image drawn over
 * it. The holder keeps a locked flag. The listener it installs wraps the caller's listener so that
 * a locked row is forced back to unchecked. bindAnimation must refresh the state without firing
 * that listener, so it detaches the listener around setChecked.
 */
package com.dalnoren.presentation.emojibuilder.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimation;
import com.dalnoren.presentation.shared.utils.Utils;

import sk.bradedor.android.widget.animatedimageview.AnimatedImageView;

public class AnimationPickerHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.lock)
    ImageView lock;
    @BindView(R.id.button)
    ToggleButton button;
    private boolean locked = false;
    /**
     * Kept so bindAnimation can attach it again after setting the checked state; null until
     * setOnChechedChangeListener runs.
     */
    private CompoundButton.OnCheckedChangeListener checkedListener;

    public AnimationPickerHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setOnChechedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkedListener = (buttonView, isChecked) -> {
            // A locked row is set back to unchecked, yet the wrapped listener still gets the
            // original isChecked value.
            if (isLocked()) buttonView.setChecked(false);
            listener.onCheckedChanged(buttonView, isChecked);
        };
        button.setOnCheckedChangeListener(checkedListener);
    }

    public void bindAnimation(@NonNull EmojiAnimation animation, @NonNull AnimatedImageView view) {
        Utils.requireNonNull(animation);
        button.setBackgroundResource(animation.getIconResource());
        // Detaching first keeps setChecked from reporting a toggle the user never made.
        button.setOnCheckedChangeListener(null);
        button.setChecked(animation.isBoundTo(view));
        button.setOnCheckedChangeListener(checkedListener);
        // Keeps the lock image drawn above the button.
        lock.bringToFront();
        button.invalidate();
        lock.invalidate();
        setLocked(animation.isLocked());
    }

    /**
     * Shows or hides the lock and records the flag that the checked listener reads.
     */
    public void setLocked(boolean locked) {
        lock.setVisibility(locked ? View.VISIBLE : View.GONE);
        this.locked = locked;
    }

    public boolean isLocked() {
        return locked;
    }
}
