package com.dalnoren.presentation.shared.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnoren.data.shared.components.EmojiUtils;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimator;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.emoji.EmojiManagerProvider;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.list.EmojisManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Shows a message text in which emoji codes ("{uuid}") stand as animated emojis. The text runs
 * become text views and each code an EmojiView; they flow in rows like words, wrapping at the
 * view's width. A text made of emojis alone shows them big. Emojis are looked up through the
 * screen (EmojiManagerProvider) or, failing that, through the injected EmojisManager.
 */
public class AnimatedEmojiTextView extends ViewGroup {

    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textColor};

    @Inject
    EmojisManager emojisManager;

    private String text = "";
    private float textSize;
    @ColorInt
    private int textColor = Color.BLACK;
    /**
     * Raised by every setText, so a lookup answered for an earlier text is dropped.
     */
    private int generation;
    private final List<EmojiView> emojiViews = new ArrayList<>();
    private final List<Emoji> loadedEmojis = new ArrayList<>();

    public AnimatedEmojiTextView(Context context) {
        this(context, null);
    }

    public AnimatedEmojiTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedEmojiTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            textSize = a.getDimension(0, textSize);
            textColor = a.getColor(1, textColor);
            a.recycle();
        }
    }

    public void setText(@Nullable String text) {
        this.text = text == null ? "" : text;
        generation++;
        removeAllViews();
        emojiViews.clear();
        loadedEmojis.clear();

        boolean onlyEmojis = EmojiUtils.getEmojiCount(this.text) > 0 && EmojiUtils.isOnlyEmoji(this.text);
        int emojiSize = onlyEmojis
                ? getResources().getDimensionPixelSize(R.dimen.emoji_icon_width) * 2
                : Math.round(textSize * 1.5f);

        Matcher matcher = EmojiUtils.PATTERN_EMOJI.matcher(this.text);
        int start = 0;
        while (matcher.find()) {
            addTextRun(this.text.substring(start, matcher.start()));
            addEmoji(matcher.group(1), emojiSize);
            start = matcher.end();
        }
        addTextRun(this.text.substring(start));
    }

    public String getText() {
        return text;
    }

    public void setTextColor(@ColorInt int color) {
        textColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                ((TextView) getChildAt(i)).setTextColor(color);
            }
        }
    }

    /**
     * Plays the emojis' animations again from the start, showing again an emoji that a timed
     * animation had hidden.
     */
    public void resetAnimations() {
        for (int i = 0; i < emojiViews.size(); i++) {
            Emoji emoji = loadedEmojis.get(i);
            if (emoji != null) {
                EmojiView emojiView = emojiViews.get(i);
                EmojiAnimator.with(emojiView);
                EmojiAnimator.rebind(emojiView.getImageView());
            }
        }
    }

    private void addTextRun(String run) {
        if (run.trim().isEmpty()) {
            return;
        }
        TextView textView = new TextView(getContext());
        textView.setText(run.trim());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setTextColor(textColor);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    private void addEmoji(String uuid, int size) {
        final EmojiView emojiView = new EmojiView(getContext());
        emojiView.setVisibility(INVISIBLE);
        addView(emojiView, new LayoutParams(size, size));
        final int index = emojiViews.size();
        emojiViews.add(emojiView);
        loadedEmojis.add(null);

        final int requestGeneration = generation;
        EmojisManager.OnFinishListener<Emoji> listener = new EmojisManager.OnFinishListener<Emoji>() {
            @Override
            public void onNext(Emoji emoji) {
                if (requestGeneration != generation || emoji == null) {
                    return;
                }
                loadedEmojis.set(index, emoji);
                EmojiAnimator.with(emojiView).load(emoji);
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e(throwable, "Emoji %s not found", uuid);
            }
        };

        EmojiManagerProvider provider = EmojiTextWatcher.findProvider(getContext());
        if (provider != null) {
            provider.findEmojiByUuid(listenerId(), uuid, listener);
        } else if (getEmojisManager() != null) {
            emojisManager.findEmojiByUuid(listenerId(), uuid, listener);
        }
    }

    private int listenerId() {
        return System.identityHashCode(this);
    }

    @Nullable
    private EmojisManager getEmojisManager() {
        if (emojisManager == null && getContext() instanceof AuthenticatedActivity) {
            AuthenticatedComponent component = ((AuthenticatedActivity) getContext()).getAuthenticatedComponent();
            if (component != null) {
                component.inject(this);
            }
        }
        return emojisManager;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EmojiManagerProvider provider = EmojiTextWatcher.findProvider(getContext());
        if (provider != null) {
            provider.unsubscribe(listenerId());
        } else if (emojisManager != null) {
            emojisManager.unsubscribe(listenerId());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(Math.max(maxWidth, 0), MeasureSpec.AT_MOST);

        int x = 0;
        int y = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            int widthSpec = lp.width >= 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) : childWidthSpec;
            int heightSpec = lp.height >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, heightSpec);
            int spacing = x > 0 ? getSpacing() : 0;
            if (x > 0 && x + spacing + child.getMeasuredWidth() > maxWidth) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
                spacing = 0;
            }
            x += spacing + child.getMeasuredWidth();
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, x);
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        int height = y + rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    /**
     * Lays the children out row by row, each centred vertically in its row.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int rowStart = 0;
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i <= getChildCount(); i++) {
            View child = i < getChildCount() ? getChildAt(i) : null;
            if (child != null && child.getVisibility() == GONE) {
                continue;
            }
            int spacing = x > 0 ? getSpacing() : 0;
            boolean wrap = child == null || (x > 0 && x + spacing + child.getMeasuredWidth() > maxWidth);
            if (wrap) {
                layoutRow(rowStart, i, y, rowHeight);
                y += rowHeight;
                x = 0;
                rowHeight = 0;
                rowStart = i;
                spacing = 0;
            }
            if (child != null) {
                x += spacing + child.getMeasuredWidth();
                rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            }
        }
    }

    private void layoutRow(int from, int to, int top, int rowHeight) {
        int x = getPaddingLeft();
        for (int i = from; i < to; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > getPaddingLeft()) {
                x += getSpacing();
            }
            int childTop = top + (rowHeight - child.getMeasuredHeight()) / 2;
            child.layout(x, childTop, x + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    private int getSpacing() {
        return Math.round(textSize / 4);
    }
}
