/*
 * Shows an emoji image loaded through Glide, with up to two small status icons over its right
 * corners, and can open a full-screen dialog with an enlarged copy. Every constructor funnels into
 * init, which inflates the layout and binds the child views before any status is applied. setEmoji
 * only stores the emoji that the click handlers later play or enlarge, so it has to be called
 * before a click to have any effect. setStatus takes a bit mask from the nested Status class, and
 * setImage may change that status as a side effect.
 */
package com.dalnoren.presentation.shared.component;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimator;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.List;

import sk.bradedor.android.widget.animatedimageview.AnimatedImageView;

public class EmojiView extends FrameLayout {

    /**
     * Read only by the click handlers and set only through setEmoji; setImage does not touch it.
     */
    private Emoji emoji;
    private Context context;
    /**
     * Glide request manager for this view's context, created once in init and reused by every
     * setImage call.
     */
    private RequestManager manager;

    @BindDimen(R.dimen.large_margin)
    int margin;

    @BindView(R.id.emoji_image)
    AnimatedImageView imageView;

    @BindView(R.id.status_top_right)
    ImageView statusTopRight;

    @BindView(R.id.status_bottom_right)
    ImageView statusBottomRight;

    public EmojiView(@NonNull Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public EmojiView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public EmojiView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP) public EmojiView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The order matters: the layout must be inflated before ButterKnife.bind can find the child
     * views, and both must happen before setStatus touches those views.
     */
    private void init(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        this.context = context;
        manager = Glide.with(getContext());
        // Lets child views, such as the corner status icons, draw outside this view's padding and
        // bounds.
        setClipToPadding(false);
        setClipChildren(false);
        inflate(context, R.layout.view_emoji, this);
        ButterKnife.bind(this);
        // Starts with both corner icons hidden.
        setStatus(Status.NONE);
        // Passing false installs no listener, so the image view starts without a click handler.
        setExpandable(false);
    }

    public AnimatedImageView getImageView() { return imageView; }

    public void setImage(String uri) {
        setImage(uri, null);
    }

    /**
     * The image loads asynchronously into the image view. Only a non-null list is checked; if it
     * contains Timeout the status becomes exactly TIMED, which also hides a sound icon set
     * earlier. A null list, or one without Timeout, leaves the status as it was.
     */
    public void setImage(String uri, List<Emoji.AnimationType> animationTypes) {
        manager
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .skipMemoryCache(false)
            .into(imageView);

            if (animationTypes != null)
                if (animationTypes.contains(Emoji.AnimationType.Timeout))
                    setStatus(Status.TIMED);
    }

    public void setEmoji(Emoji emoji) {
        this.emoji = emoji;
    }

    /**
     * status is a bit mask of the Status constants, and each corner is tested on its own bit.
     * Example: SOUND | TIMED = 3 shows both icons, 2 shows only the top-right volume icon, 0 hides
     * both.
     */
    public void setStatus(int status) {

        if ((status & Status.SOUND) == Status.SOUND) {
            statusTopRight.setVisibility(VISIBLE);
            statusTopRight.setImageResource(R.drawable.ic_volume_up);
        } else {
            statusTopRight.setVisibility(GONE);
        }

        if ((status & Status.TIMED) == Status.TIMED) {
            statusBottomRight.setVisibility(VISIBLE);
            statusBottomRight.setImageResource(R.drawable.ic_timeout);
        } else {
            statusBottomRight.setVisibility(GONE);
        }
    }

    /**
     * Bit flags for setStatus; NONE is the empty mask, and the others combine with bitwise OR.
     */
    public static final class Status {
        public static final int NONE = 0;
        public static final int TIMED = 1;
        public static final int SOUND = 2;
    }

    /**
     * Replaces any click listener on the image view, including one set by setExpandable(true); the
     * emoji is read when the click happens, not when this is called.
     */
    public void enablePlayOnCLick() {
        imageView.setOnClickListener(data -> Utils.playEmojiSound(context, emoji));
    }

    /**
     * Only true installs a listener; false changes nothing, so it neither removes an earlier
     * listener nor overrides one set by enablePlayOnCLick. Clicks while no emoji is set do
     * nothing.
     */
    public void setExpandable(boolean expandable) {
        if (expandable) {
            imageView.setOnClickListener(data -> {
                if (emoji != null) {
                    Utils.playEmojiSound(context, emoji);
                    // Builds, but does not yet show, a dialog whose custom layout holds a second
                    // EmojiView.
                    MaterialDialog dialog = new MaterialDialog.Builder(context)
                        .customView(R.layout.dialog_emoji_big, false)
                        .contentGravity(GravityEnum.CENTER)
                        .build();
                    View dialogView = dialog.getCustomView();
                    EmojiView dialogImageView;
                    // The dialog's EmojiView is made non-clickable and given the same emoji
                    // through EmojiAnimator.
                    if (dialogView != null && emoji != null) {
                        dialogImageView = (EmojiView)dialogView.findViewById(R.id.emoji);
                        dialogImageView.setClickable(false);
                        EmojiAnimator.with(dialogImageView).load(emoji);
                    }
                    if (dialog.getWindow() != null) {
                        // Makes the dialog window cover the whole screen and gives it a
                        // transparent background.
                        Point screenSize = Utils.getScreenSize(context);
                        dialog.getWindow().setLayout(screenSize.x, screenSize.y);
                        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        FrameLayout custom = (FrameLayout) dialog.getWindow().findViewById(R.id.md_customViewFrame);
                        custom.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        // The custom view frame is moved out of the dialog's own layout into the
                        // window's content root, which is emptied first. Detaching the frame from
                        // its old parent before addView is required, because Android refuses to
                        // add a view that still has a parent.
                        FrameLayout content = (FrameLayout) dialog.getWindow().findViewById(android.R.id.content);
                        content.removeAllViews();
                        ((ViewGroup)custom.getParent()).removeView(custom);
                        content.addView(custom);

                        // Every direct child fills the frame and dismisses the dialog when tapped,
                        // so tapping around the emoji closes it.
                        for (int i=0; i<custom.getChildCount(); i++) {
                            View child = custom.getChildAt(i);
                            child.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                            child.setOnClickListener(v -> dialog.dismiss());
                            if (child instanceof ViewGroup)
                                ((ViewGroup) child).setClipChildren(false);
                        }
                        // Looked up again after the move; its image view gets its own
                        // play-on-click listener, so a tap on the image replays the sound instead
                        // of reaching the dismiss listener.
                        dialogImageView = (EmojiView) dialog.getWindow().findViewById(R.id.emoji);
                        dialogImageView.setClipChildren(false);
                        dialogImageView.enablePlayOnCLick();
                    }
                    dialog.show();
                }
            });
        }
    }
}
