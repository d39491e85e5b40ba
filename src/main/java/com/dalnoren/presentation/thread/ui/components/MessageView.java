/*
 * A chat message bubble whose layout is picked once, at construction, from eight kinds: incoming
 * or outgoing, each as plain, voice, contact or translated. The constructors read the kind,
 * inflate the matching layout and bind its views, then apply padding and colours. Layouts hold
 * different subsets of views, so most bound fields can be null, and each setter skips a view its
 * layout lacks. For voice layouts, the play button lazily gets an AudioPlayer for the URI given to
 * setVoiceMessageUri and drives a 100 ms refresh loop on the shared handler. Detaching from the
 * window stops both. Translated layouts add a second bubble that expands and collapses with an
 * animation.
 */
package com.dalnoren.presentation.thread.ui.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.AnimatedEmojiTextView;
import com.dalnoren.presentation.shared.utils.AnimatorUtils;
import com.dalnoren.presentation.shared.utils.AudioPlayer;
import com.dalnoren.presentation.shared.utils.Utils;

public class MessageView extends LinearLayout {

    /**
     * These values are matched against the messageType attribute read in initializeAttrs.
     */
    public static final int INCOMING = 0;
    public static final int OUTGOING = 1;
    public static final int INCOMING_VOICE = 2;
    public static final int OUTGOING_VOICE = 3;
    public static final int INCOMING_CONTACT = 4;
    public static final int OUTGOING_CONTACT = 5;
    public static final int INCOMING_TRANSLATED = 6;
    public static final int OUTGOING_TRANSLATED = 7;

    /**
     * Resource values are filled in at bind time, before initializeViews applies padding and
     * colours.
     */
    @BindDimen(R.dimen.large_margin)
    int largeMargin;
    @BindDimen(R.dimen.small_margin_half)
    int smallMarginHalf;
    @BindDimen(R.dimen.avatar_thread)
    int avatarSize;
    @BindDimen(R.dimen.small_margin)
    int smallMargin;
    @BindColor(R.color.message_text)
    int textColor;
    @BindColor(R.color.message_background)
    int backgroundColor;
    @BindInt(R.integer.expand_collapse_time_ms)
    int expandDuration;

    /**
     * Nullable views exist only in some layouts, and every use of them checks for null first.
     */
    @BindView(R.id.text)
    @Nullable
    AnimatedEmojiTextView text;
    @BindView(R.id.translated_text)
    @Nullable
    AnimatedEmojiTextView translatedText;
    @BindView(R.id.translation_info)
    @Nullable
    TextView translationInfo;
    @BindView(R.id.avatar)
    @Nullable
    CircularImageView avatar;
    /**
     * Corner, status and container are required, so every layout must contain them or binding
     * throws.
     */
    @BindView(R.id.corner)
    ImageView corner;
    @BindView(R.id.status)
    ReadStatusView status;
    @BindView(R.id.container)
    FrameLayout container;
    @BindView(R.id.message_container)
    @Nullable
    ViewGroup messageContainer;
    @BindView(R.id.container_translated)
    @Nullable
    View containerTranslated;
    @BindView(R.id.container_translated_info)
    @Nullable
    View containerTranslatedInfo;
    @Nullable
    @BindView(R.id.corner_translated)
    ImageView cornerTranslated;
    @BindView(R.id.play_button)
    @Nullable
    ImageButton playButton;
    @BindView(R.id.seekbar)
    @Nullable
    CompatSeekBar seekbar;
    @BindView(R.id.avatar_contact)
    @Nullable
    CircularImageView contactAvatar;
    @BindView(R.id.tvErrorMessage)
    @Nullable
    TextView tvErrorMessage;

    Unbinder unbinder;

    private RequestManager glideManager;
    /**
     * Set only from the messageType attribute, so a view built with the context-only constructor
     * stays at 0 (INCOMING).
     */
    private int type;
    /**
     * Created without a looper argument, so it uses the looper of the thread building the view. It
     * is shared by the playback refresh loop, the play click and detach, and each of them clears
     * every pending message on it.
     */
    final Handler handler = new Handler();
    /**
     * Stays null until the first play click resolves a player, and goes back to null on detach so
     * the next click builds a fresh one.
     */
    private AudioPlayer player;
    private Uri audioUri;

    public MessageView(Context context) {
        super(context);
        // No attributes are read here, so this always inflates the incoming plain layout.
        initializeViews(context);
    }

    public MessageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initializeAttrs(context, attrs);
        initializeViews(context);
    }

    public MessageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeAttrs(context, attrs);
        initializeViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeAttrs(context, attrs);
        initializeViews(context);
    }

    private void initializeAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MessageView);
        // An absent attribute falls back to INCOMING. A value outside 0 to 7 inflates nothing, and
        // binding the required corner, status and container views then fails.
        type = array.getInteger(R.styleable.MessageView_messageType, MessageView.INCOMING);
        array.recycle();
    }

    /**
     * Inflation must precede binding, and binding must precede the colour calls below, because
     * setBackgroundColor dereferences the bound container and corner.
     */
    private void initializeViews(Context context) {
        glideManager = Glide.with(context);

        switch (type) {
            case INCOMING:
                inflate(context, R.layout.view_message_incoming, this);
                break;
            case OUTGOING:
                inflate(context, R.layout.view_message_outgoing, this);
                break;
            case INCOMING_VOICE:
                inflate(context, R.layout.view_message_voice_incoming, this);
                break;
            case OUTGOING_VOICE:
                inflate(context, R.layout.view_message_voice_outgoing, this);
                break;
            case INCOMING_CONTACT:
                inflate(context, R.layout.view_message_contact_incoming, this);
                break;
            case OUTGOING_CONTACT:
                inflate(context, R.layout.view_message_contact_outgoing, this);
                break;
            case INCOMING_TRANSLATED:
                inflate(context, R.layout.view_translated_message_incoming, this);
                break;
            case OUTGOING_TRANSLATED:
                inflate(context, R.layout.view_translated_message_outgoing, this);
                break;
        }

        unbinder = ButterKnife.bind(this);

        // Outgoing layouts stack their children vertically. Incoming ones keep LinearLayout's
        // default horizontal orientation.
        switch (type) {
            case OUTGOING:
            case OUTGOING_VOICE:
            case OUTGOING_CONTACT:
            case OUTGOING_TRANSLATED:
                setOrientation(LinearLayout.VERTICAL);
                break;
        }

        setPadding(largeMargin, smallMarginHalf, largeMargin, smallMarginHalf);
        // This calls the override below, which tints the bubble shape and corner rather than
        // setting this layout's own background.
        setBackgroundColor(backgroundColor);
        setTextColor(textColor);
        setClipChildren(false);
    }

    public void setMessageText(String messageText) {
        if (text != null) {
            text.setText(messageText);
        }
    }

    public void setTranslatedMessageText(String translatedMessageText) {
        if (translatedText != null) {
            translatedText.setText(translatedMessageText);
        }
    }

    /**
     * Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException on a string it cannot parse.
     */
    public void setBackgroundColor(String rgb) {
        setBackgroundColor(Color.parseColor(rgb));
    }

    /**
     * The colour is remembered and applied to the container's GradientDrawable and the corner
     * tint. The cast throws if the container background is any other drawable type. The translated
     * bubble ignores the argument and always takes gray_medium.
     */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        GradientDrawable shape = (GradientDrawable) container.getBackground();
        shape.setColor(color);
        corner.setColorFilter(color);
        if (containerTranslated != null && cornerTranslated != null) {
            int translatedMessageColor = ContextCompat.getColor(getContext(), R.color.gray_medium);
            GradientDrawable shapeTranslated = (GradientDrawable) containerTranslated.getBackground();
            shapeTranslated.setColor(translatedMessageColor);
            cornerTranslated.setColorFilter(translatedMessageColor);
        }
    }

    public void setTextColor(String rgb) {
        setTextColor(Color.parseColor(rgb));
    }

    public void setTextColor(int color) {
        if (text != null) {
            text.setTextColor(color);
        }
        if (translatedText != null) {
            translatedText.setTextColor(color);
        }
        if (seekbar != null) {
            // SRC_IN keeps each drawable's shape and alpha but replaces its colour, so the seekbar
            // track and thumb follow the text colour.
            seekbar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            seekbar.getSeekBarThumb().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setAvatar(@Nullable String avatarUri) {
        if (avatar != null) {
            if (avatarUri == null) {
                // Clearing first cancels any load still pending for a recycled view, so a previous
                // avatar cannot arrive on top of the placeholder.
                Glide.clear(avatar);
                avatar.setImageResource(R.drawable.placeholder);
            } else {
                glideManager.load(avatarUri).centerCrop().into(avatar);
                // Visibility is set only on this branch, so a hidden avatar stays hidden when the
                // URI is null.
                avatar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The text views get the same listener as the whole bubble, so a tap on the text reaches it
     * too.
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
        if (text != null) {
            text.setOnClickListener(l);
        }
        if (translatedText != null) {
            translatedText.setOnClickListener(l);
        }
    }

    @Override
    public void setOnLongClickListener(@Nullable OnLongClickListener l) {
        super.setOnLongClickListener(l);
        if (text != null) {
            text.setOnLongClickListener(l);
        }
        if (translatedText != null) {
            translatedText.setOnLongClickListener(l);
        }
    }

    public ReadStatusView getStatus() {
        return status;
    }

    /**
     * The first click fetches a player asynchronously and starts it from the callback. Later
     * clicks only toggle play and pause. Pending refresh ticks are dropped up front so a paused or
     * restarted player never has two loops running.
     */
    @OnClick(R.id.play_button)
    @Optional
    void onPlayClicked(View v) {
        handler.removeCallbacksAndMessages(null);
        if (player == null) {
            AudioPlayer.getPlayer(audioUri, audioPlayer -> {
                player = audioPlayer;
                player.setListener(new AudioPlayer.PlayerStateListener() {
                    @Override
                    public void onPlay() {
                        // The runnable re-posts itself every 100 ms until onPause, onStop, another
                        // click or detach clears the handler. Positions are in milliseconds, and
                        // the label uses whole seconds: 83500 ms becomes 83.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                setSeekTime(player.getCurrentPosition() / 1000);
                                if (seekbar != null) {
                                    seekbar.setProgress(player.getCurrentPosition());
                                }
                                handler.postDelayed(this, 100);
                            }
                        });
                        if (playButton != null) {
                            playButton.setImageResource(R.drawable.ic_pause_small);
                        }
                    }

                    @Override
                    public void onPause() {
                        handler.removeCallbacksAndMessages(null);
                        if (playButton != null) {
                            playButton.setImageResource(R.drawable.ic_play_small);
                        }
                    }

                    @Override
                    public void onStop() {
                        handler.removeCallbacksAndMessages(null);
                        if (seekbar != null) {
                            // On stop, the label shows the full length again (the seekbar max is
                            // the duration in ms) and the progress returns to the start.
                            setSeekTime(seekbar.getMax() / 1000);
                            seekbar.setProgress(0);
                        }
                        if (playButton != null) {
                            playButton.setImageResource(R.drawable.ic_play_small);
                        }
                    }
                });
                if (seekbar != null) {
                    // The seekbar range is the duration in milliseconds, matching the progress
                    // values set in the refresh loop.
                    setSeekTime(player.getDuration() / 1000);
                    seekbar.setMax(player.getDuration());
                    // Consuming every touch keeps the seekbar display-only, so the user cannot
                    // drag it.
                    seekbar.setOnTouchListener((v1, event) -> true);
                }
                player.playPause();
            });
        } else {
            player.playPause();
        }
    }

    /**
     * Voice layouts reuse the message text view as the time label. The value is converted from
     * seconds by Utils.secondsToTimeString.
     */
    private void setSeekTime(int time) {
        setMessageText(Utils.secondsToTimeString(getContext(), time));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The refresh loop is stopped before the player is released so no tick reads a stopped
        // player.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.stop();
            player = null;
        }
    }

    public void setVoiceMessageUri(Uri uri) {
        audioUri = uri;
    }

    /**
     * A pending load is cleared first. With no avatar URI, the placeholder is loaded through Glide
     * as well so that request replaces any earlier one.
     */
    public void setContact(String text, Uri avatar) {
        setMessageText(text);
        if (contactAvatar != null) {
            Glide.clear(contactAvatar);
            if (avatar != null) {
                glideManager.load(avatar).into(contactAvatar);
            } else {
                glideManager.load(R.drawable.placeholder).into(contactAvatar);
            }
        }
    }

    /**
     * Decided by whether the inflated layout bound an avatar view, not by the type value.
     */
    public boolean isIncomingLayout() {
        return avatar != null;
    }

    public void resetAnimations() {
        if (text != null) {
            text.resetAnimations();
        }
    }

    public void setTranslationInfo(@Nullable String string) {
        if (translationInfo != null) {
            // Null is shown as an empty string rather than leaving the previous text in place.
            translationInfo.setText(string == null ? "" : string);
        }
    }

    public boolean isExpanded() {
        // Layouts without a translated bubble always report collapsed, so toggleTranslated calls
        // expandTranslated there, which does nothing.
        return containerTranslated != null && containerTranslated.getVisibility() == View.VISIBLE;
    }

    /**
     * The bubble and its info line animate together over the same duration, so they appear in
     * step.
     */
    public void expandTranslated() {
        if (containerTranslated != null) {
            AnimatorUtils.expand(containerTranslated, expandDuration);
        }
        if (containerTranslatedInfo != null) {
            AnimatorUtils.expand(containerTranslatedInfo, expandDuration);
        }
    }

    public void collapseTranslated() {
        if (containerTranslated != null) {
            AnimatorUtils.collapse(containerTranslated, expandDuration);
        }
        if (containerTranslatedInfo != null) {
            AnimatorUtils.collapse(containerTranslatedInfo, expandDuration);
        }
    }

    public void toggleTranslated() {
        if (isExpanded()) {
            collapseTranslated();
        } else {
            expandTranslated();
        }
    }

    @Nullable
    public String getText() {
        return text != null ? text.getText() : null;
    }

    public void dismissMessageNotSent() {
        if (tvErrorMessage != null) {
            tvErrorMessage.setVisibility(View.GONE);
        }
    }

    public void showMessageNotSent() {
        if (tvErrorMessage != null) {
            tvErrorMessage.setVisibility(View.VISIBLE);
            // The text is set on every show, so the view does not depend on text given in the
            // layout.
            tvErrorMessage.setText(R.string.message_not_sent);
        }
    }

    public void setVisible(boolean visible) {
        if (messageContainer != null) {
            // GONE rather than INVISIBLE, so a hidden message takes no space in the list.
            messageContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
