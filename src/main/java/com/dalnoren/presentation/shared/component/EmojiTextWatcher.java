package com.dalnoren.presentation.shared.component;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dalnoren.data.shared.components.EmojiUtils;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.presentation.shared.emoji.EmojiManagerProvider;
import com.dalnoren.presentation.shared.list.EmojisManager;

import java.util.regex.Matcher;

import timber.log.Timber;

/**
 * Keeps emoji codes ("{uuid}") in a text field shown as the emojis' images, and deletes a code
 * whole when its closing brace is deleted, so a backspace removes an emoji at once. The text
 * itself keeps the codes. Emojis are looked up through the screen (EmojiManagerProvider); without
 * one the codes stay plain text.
 */
public class EmojiTextWatcher implements TextWatcher {

    private final TextView textView;
    private boolean editing;

    public EmojiTextWatcher(@NonNull TextView textView) {
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) {
            return;
        }
        editing = true;
        try {
            removeBrokenCodes(s);
            showEmojis(s);
        } finally {
            editing = false;
        }
    }

    /**
     * A code that lost its closing brace is removed with the rest of it.
     */
    private void removeBrokenCodes(Editable s) {
        Matcher matcher = EmojiUtils.PATTERN_EMOJI_DELETE.matcher(s);
        int end = s.length();
        while (matcher.find()) {
            if (matcher.end() >= end || s.charAt(matcher.end()) != '}') {
                s.delete(matcher.start(), matcher.end());
                matcher = EmojiUtils.PATTERN_EMOJI_DELETE.matcher(s);
                end = s.length();
            }
        }
    }

    private void showEmojis(Editable s) {
        EmojiManagerProvider provider = findProvider(textView.getContext());
        if (provider == null) {
            return;
        }
        Matcher matcher = EmojiUtils.PATTERN_EMOJI.matcher(s);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (s.charAt(start) != '{' || s.charAt(end - 1) != '}'
                    || s.getSpans(start, end, EmojiSpan.class).length > 0) {
                continue;
            }
            EmojiSpan placeholder = new EmojiSpan(emptyDrawable());
            s.setSpan(placeholder, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            provider.findEmojiByUuid(System.identityHashCode(this), matcher.group(1), new EmojisManager.OnFinishListener<Emoji>() {
                @Override
                public void onNext(Emoji emoji) {
                    loadImage(emoji, placeholder);
                }

                @Override
                public void onError(Throwable throwable) {
                    Timber.e(throwable);
                }
            });
        }
    }

    private void loadImage(Emoji emoji, final EmojiSpan placeholder) {
        final int size = textView.getLineHeight();
        String url = emoji.getImageSmallUrl() != null ? emoji.getImageSmallUrl() : emoji.getImageBigUrl();
        Glide.with(textView.getContext().getApplicationContext())
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(size, size) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                        Editable text = textView.getEditableText();
                        if (text == null) {
                            return;
                        }
                        int start = text.getSpanStart(placeholder);
                        int end = text.getSpanEnd(placeholder);
                        if (start < 0) {
                            return;
                        }
                        BitmapDrawable drawable = new BitmapDrawable(textView.getResources(), bitmap);
                        drawable.setBounds(0, 0, size, size);
                        text.removeSpan(placeholder);
                        text.setSpan(new EmojiSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                });
    }

    private Drawable emptyDrawable() {
        Drawable drawable = new ColorDrawable(0);
        int size = textView.getLineHeight();
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    @Nullable
    static EmojiManagerProvider findProvider(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof EmojiManagerProvider) {
                return (EmojiManagerProvider) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Image standing in the text for one emoji code.
     */
    private static class EmojiSpan extends ImageSpan {
        EmojiSpan(Drawable drawable) {
            super(drawable, ALIGN_BOTTOM);
        }
    }
}
