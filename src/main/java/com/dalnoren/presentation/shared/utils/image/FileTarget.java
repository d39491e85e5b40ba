package com.dalnoren.presentation.shared.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.IOException;
import java.io.OutputStream;

import timber.log.Timber;

/**
 * Glide target that writes the loaded bitmap to file and then reports the file. Without a format
 * it writes JPEG at quality 70. Nothing is reported when loading or writing fails.
 */
public class FileTarget extends SimpleTarget<Bitmap> {

    private static final int DEFAULT_QUALITY = 70;

    private final Uri file;
    private final Bitmap.CompressFormat format;
    private final int quality;
    private final Context context;
    private final OnFinished onFinished;

    public FileTarget(Uri file, int width, int height, Context context, OnFinished onFinished) {
        this(file, width, height, Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY, context, onFinished);
    }

    public FileTarget(Uri file, int width, int height, Bitmap.CompressFormat format, int quality,
                      Context context, OnFinished onFinished) {
        super(width, height);
        this.file = file;
        this.format = format;
        this.quality = quality;
        this.context = context;
        this.onFinished = onFinished;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        try (OutputStream out = context.getContentResolver().openOutputStream(file)) {
            if (out == null) {
                throw new IOException("Cannot open " + file);
            }
            bitmap.compress(format, quality, out);
            out.flush();
        } catch (IOException e) {
            Timber.e(e, "Cannot write image to %s", file);
            return;
        }
        if (onFinished != null) {
            onFinished.onPrepared(file);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        Timber.e(e, "Cannot load image for %s", file);
    }

    public interface OnFinished {
        void onPrepared(Uri file);
    }
}
