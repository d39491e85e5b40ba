/*
 * Turns a picked image into an emoji. The source is scaled first. A selection path drawn in the
 * EmojiEditorView is mapped into bitmap coordinates and cuts out the image. Filter and border
 * settings are then re-rendered onto that cut-out. build trims transparent edges on a background
 * task and fills the shared EmojiBuilderResult with the bitmap, sound and scale. setSourceBitmap
 * must come before reset or crop, which read sourceBitmap and currentBitmap. Recorded sound
 * arrives through ContinuousMediaRecorder callbacks that store the file's Uri.
 */
package com.dalnoren.presentation.emojibuilder.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.entity.EmojiBuilderResult;
import com.dalnoren.presentation.emojibuilder.entity.GPUImageAlphaColorInvertFilter;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.thread.ui.ContinuousMediaRecorder;

import hugo.weaving.DebugLog;

import java.io.File;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import timber.log.Timber;

public class EmojiEditor {
    private final static int MAX_SOUND_LENGTH_MS = 3000; // 3000ms or 3s
    private final static int MAX_SIZE = 1024;
    private final static int THUMBNAIL_SIZE = 64;
    /**
     * Filled in by ButterKnife.bind in the constructor; setScale multiplies it to get the view
     * height.
     */
    @BindDimen(R.dimen.big_emoji_default_height) int defaultHeight;

    private Path border;
    private int borderColor;
    private float borderWidth = 0f;
    /**
     * Half of the smaller cut-out side, set by crop; setBorder's width is a fraction of this
     * value.
     */
    private float maxBorderWidth;

    private Bitmap croppedBitmap;
    private Bitmap currentBitmap;
    private Bitmap sourceBitmap;
    private Bitmap thumbnailBitmap;
    private EmojiEditorView view;
    private Path selection;
    private Listener listener;
    private GPUImage gpuImage;
    private GPUImageFilter filter;
    private ContinuousMediaRecorder recorder;
    private double scale = 1.0;
    private Uri soundUri;
    /**
     * Filled in by setBorder, setFilter and the build task; the same instance is handed to every
     * build.
     */
    EmojiBuilderResult result = new EmojiBuilderResult();

    public EmojiEditor(@NonNull Context context, EmojiEditorView view) {
        // The context is cast to Activity here, so callers must pass an Activity or this throws
        // ClassCastException.
        ButterKnife.bind(this, (Activity) context);

        this.view = view;
        this.view.setEditor(this);
        gpuImage = new GPUImage(context);
        recorder = new ContinuousMediaRecorder(context, new ContinuousMediaRecorder.Listener() {
            @Override
            @DebugLog
            public void onStart() {
            }

            @Override
            @DebugLog
            public void onPause() {

            }

            @Override
            @DebugLog
            public void onFinish(File outputFile) {
                // Recording stops at MAX_SOUND_LENGTH_MS at the latest; the file Uri is kept for
                // the next build and also pushed to the listener.
                soundUri = Uri.fromFile(outputFile);
                if (listener != null) {
                    listener.onSoundRecorded(soundUri);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed recording drops any earlier sound, so the next build carries no sound.
                soundUri = null;
            }
        });
        recorder.setMaxDuration(MAX_SOUND_LENGTH_MS);
    }

    public void setSourceBitmap(@NonNull Bitmap sourceBitmap) {
        Utils.requireNonNull(sourceBitmap);

        if (this.sourceBitmap != null) {
            this.sourceBitmap.recycle();
        }
        // The copy is mutable ARGB_8888 and scaled so its longer side is MAX_SIZE, upward as well
        // as downward. For example, 2048x1024 gives ratio 0.5 and 1024x512, and the thumbnail then
        // becomes 64x32.
        this.sourceBitmap = scaleBitmap(sourceBitmap.copy(Bitmap.Config.ARGB_8888, true), MAX_SIZE);
        thumbnailBitmap = scaleBitmap(this.sourceBitmap, THUMBNAIL_SIZE);
        reset();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void reset() {
        if (currentBitmap != null && currentBitmap != sourceBitmap) {
            currentBitmap.recycle();
        }
        croppedBitmap = null;
        // Discards any crop so that render does nothing until crop runs again, and shows a fresh
        // bitmap made from the source.
        currentBitmap = Bitmap.createBitmap(sourceBitmap);
        view.showBitmap(currentBitmap);
        view.setSelectionEnabled(true);
    }

    public void crop() {
        // The selection must be non-empty and overlap the image; a zero-width or zero-height
        // bounds is rejected by Bitmap.createBitmap.
        calculateSelection();
        Rect bounds = getBounds(selection);
        // Clamping keeps the sub-bitmap request inside currentBitmap when the drawn path runs past
        // its edges.
        if (bounds.left < 0) {
            bounds.left = 0;
        }
        if (bounds.top < 0) {
            bounds.top = 0;
        }
        if (bounds.right > currentBitmap.getWidth()) {
            bounds.right = currentBitmap.getWidth();
        }
        if (bounds.bottom > currentBitmap.getHeight()) {
            bounds.bottom = currentBitmap.getHeight();
        }

        Bitmap mask = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The path is filled opaque, then SRC_IN keeps image pixels only where that fill has
        // alpha, so pixels outside the selection stay transparent and the anti-aliased edge stays
        // soft.
        canvas.drawPath(selection, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(currentBitmap, 0f, 0f, paint);
        Timber.d("bounds width: " + bounds.width());
        Timber.d("bounds height: " + bounds.height());
        Bitmap cropped = Bitmap.createBitmap(mask, bounds.left, bounds.top, bounds.width(), bounds.height());
        // The canvas is 1.5 times the cut-out with the cut-out centered, which leaves a
        // quarter-size margin on each side for the border stroke. For example, 200x100 bounds give
        // a 300x150 canvas drawn at (50,25), and maxBorderWidth 50.
        Bitmap croppedWithBorder = Bitmap.createBitmap(bounds.width() + bounds.width() / 2, bounds.height() + bounds.height() / 2, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(croppedWithBorder);
        paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawBitmap(cropped, cropped.getWidth() / 4, cropped.getHeight() / 4, paint);
        maxBorderWidth = Math.min(bounds.width() / 2, bounds.height() / 2);
        thumbnailBitmap = scaleBitmap(cropped, THUMBNAIL_SIZE);
        currentBitmap = croppedWithBorder;
        // croppedBitmap is the unfiltered base that render redraws from, so repeated filter or
        // border changes never stack.
        croppedBitmap = croppedWithBorder;
        view.showBitmap(currentBitmap);
        view.setSelectionEnabled(true);
    }

    public void setBorder(int color, float width) {
        borderColor = color;
        borderWidth = width;
        result.setHasBorder(width > 0);
        // Before crop, render does nothing visible; the settings are only stored and applied after
        // cropping.
        render();
    }

    public void setFilter(@Nullable GPUImageFilter filter) {
        this.filter = filter;
        result.setHasFilter(filter != null);
        render();
    }

    public void startSoundRecording() {
        recorder.reset();
        recorder.start();
    }

    public void stopSoundRecording() {
        recorder.stop();
    }

    @Nullable
    public void build(OnBuildEmojiFinishListener onBuildEmojiFinishListener) {
        // Takes a snapshot of the current bitmap, sound and scale now, so later edits do not
        // affect this build.
        EmojiBuildTask emojiBuildTask = new EmojiBuildTask(onBuildEmojiFinishListener, currentBitmap, result, scale, soundUri);
        emojiBuildTask.execute();
    }

    private void render() {
        if (croppedBitmap != null) {
            // Starting from croppedBitmap each time means the previous filter and border are
            // replaced, not layered.
            currentBitmap = applyFilter(croppedBitmap, filter);
            if (borderWidth > 0f) {
                Timber.d("Border width: %f", borderWidth);
                Bitmap bitmap = Bitmap.createBitmap(currentBitmap.getWidth(), currentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setColor(borderColor);
                paint.setDither(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setAntiAlias(true);
                // borderWidth works as a fraction of maxBorderWidth. With maxBorderWidth 50 and a
                // width of 0.4, the stroke is 20 px.
                paint.setStrokeWidth(maxBorderWidth * borderWidth);
                border = new Path(selection);
                RectF bounds = getBoundsF(border);
                // The cut-out sits centered in the bitmap, so moving the selection outline's
                // center to the bitmap center lines the stroke up with the cut-out's edge.
                float dx = -(bounds.centerX() - bitmap.getWidth() / 2);
                float dy = -(bounds.centerY() - bitmap.getHeight() / 2);
                border = translatePath(border, dx, dy);
                if (borderWidth > 0) {
                    canvas.drawPath(border, paint);
                }
                // The image is drawn after the stroke, so it covers the part of the stroke that
                // falls inside the shape.
                canvas.drawBitmap(currentBitmap, 0f, 0f, paint);
                currentBitmap = bitmap;
            }
            view.showBitmap(currentBitmap);
        }
    }

    private void calculateSelection() {
        // Maps view coordinates to bitmap coordinates by dividing by the view scale and removing
        // the offset. With scale 2 and offset (100,40), a view point (300,140) becomes (150,70)
        // and then (100,50).
        Float scale = 1f / view.getScale();
        Timber.d("scale: " + view.getScale());
        Path resized = scalePath(view.getSelection(), scale, scale);
        Path translated = translatePath(resized, -view.getOffsetX() * scale, -view.getOffsetY() * scale);
        selection = translated;
    }

    public void onPathChanged(boolean selected) {
        if (listener != null) {
            listener.onPathChanged(selected);
        }
    }

    /**
     * A null filter yields a plain copy. GPUImageAlphaColorInvertFilter is applied through its own
     * apply method, and any other filter goes through the shared GPUImage instance.
     */
    private Bitmap applyFilter(Bitmap src, @Nullable GPUImageFilter filter) {
        Bitmap bitmap;
        if (filter == null) {
            bitmap = Bitmap.createBitmap(src);
        } else if (filter instanceof GPUImageAlphaColorInvertFilter) {
            bitmap = ((GPUImageAlphaColorInvertFilter) filter).apply(src);
        } else {
            gpuImage.setFilter(filter);
            gpuImage.setImage(src);
            bitmap = gpuImage.getBitmapWithFilterApplied();
        }
        return bitmap;
    }

    public void removeSound() {
        soundUri = null;
    }

    public interface Listener {
        void onPathChanged(boolean selected);
        void onSoundRecorded(Uri soundUri);
    }

    public interface OnBuildEmojiFinishListener {
        void onEmojiFinished(EmojiBuilderResult result);
    }

    public Bitmap getFilterPreview(@Nullable GPUImageFilter filter) {
        return applyFilter(thumbnailBitmap, filter);
    }

    private static Rect getBounds(Path src) {
        Rect bounds = new Rect();
        getBoundsF(src).round(bounds);
        return bounds;
    }

    private static RectF getBoundsF(Path src) {
        RectF bounds = new RectF();
        src.computeBounds(bounds, true);
        return bounds;
    }

    /**
     * Scales the path, then shifts it so its bounds center returns to where the original center
     * was, which zooms it about its own middle.
     */
    private static Path zoomPath(Path src, float level) {
        Path scaled = scalePath(src, level, level);
        RectF srcBounds = getBoundsF(src);
        RectF scaledBounds = getBoundsF(scaled);
        float dx = srcBounds.centerX() - scaledBounds.centerX();
        float dy = srcBounds.centerY() - scaledBounds.centerY();
        return translatePath(scaled, dx, dy);
    }

    private static Path translatePath(Path src, float dx, float dy) {
        Matrix matrix = new Matrix();
        matrix.setTranslate(dx, dy);
        return transformPath(src, matrix);
    }

    private static Path scalePath(Path src, float sx, float sy) {
        Matrix matrix = new Matrix();
        matrix.setScale(sx, sy);
        return transformPath(src, matrix);
    }

    private static Path transformPath(Path src, Matrix matrix) {
        Path dst = new Path();
        dst.addPath(src, matrix);
        return dst;
    }

    private static Bitmap scaleBitmap(Bitmap src, int maxSize) {
        // The smaller of the two ratios makes the longer side exactly maxSize while keeping the
        // aspect ratio.
        float ratio = Math.min(
                (float) maxSize / src.getWidth(),
                (float) maxSize / src.getHeight());
        int width = Math.round(ratio * src.getWidth());
        int height = Math.round(ratio * src.getHeight());
        return Bitmap.createScaledBitmap(src, width, height, true);
    }

    @Nullable
    private static Bitmap cropTransparentBorder(@NonNull Bitmap src) {
        Utils.requireNonNull(src);

        Bitmap bitmap = null;
        int minX = src.getWidth();
        int minY = src.getHeight();
        int maxX = -1;
        int maxY = -1;

        int alpha;
        for (int y = 0; y < src.getHeight(); y++) {
            for (int x = 0; x < src.getWidth(); x++) {
                // The top byte of the ARGB pixel int is alpha; only pixels with alpha above zero
                // widen the box.
                alpha = (src.getPixel(x, y) >> 24) & 0xFF;
                if (alpha > 0) {
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }
        // The min values start at the size and the max values start at -1, so this fails, and null
        // is returned, only when every pixel is fully transparent. Opaque pixels at x 10..20 and y
        // 5..8 give an 11x4 bitmap.
        if (maxX >= minX && maxY >= minY) {
            Timber.d("minX: " + minX);
            Timber.d("minY: " + minY);
            Timber.d("maxX: " + maxX);
            Timber.d("maxY: " + maxY);
            bitmap = Bitmap.createBitmap(src, minX, minY, maxX - minX + 1, maxY - minY + 1);
        }

        return bitmap;
    }

    public double getScale() {
        return scale;
    }

    @DebugLog
    public void setScale(@Nullable Double scale) {
        // A null scale resets only the view height and leaves the stored scale unchanged for the
        // next build.
        if (scale == null) {
            view.setHeight(null);
        } else {
            // The scale is clamped to 0.5..1.5. For example, defaultHeight 100 with a requested
            // 2.0 becomes 1.5 and a height of 150.
            if (scale < 0.5) {
                scale = 0.5;
            } else if (scale > 1.5) {
                scale = 1.5;
            }
            this.scale = scale;
            int height = Math.round(defaultHeight * scale.floatValue());
            Timber.d("defaultHeight: %d", defaultHeight);
            Timber.d("scale: %f", scale);
            Timber.d("height: %d", height);
            view.setHeight(height);
        }
    }

    private static class EmojiBuildTask extends AsyncTask<Void, Void, Void> {
        private final OnBuildEmojiFinishListener onBuildEmojiFinishListener;
        private Bitmap currentBitmap;
        private EmojiBuilderResult result;
        private Double scale;
        private Uri soundUri;

        public EmojiBuildTask(OnBuildEmojiFinishListener onBuildEmojiFinishListener, Bitmap currentBitmap, EmojiBuilderResult result, Double scale, Uri soundUri) {
            this.onBuildEmojiFinishListener = onBuildEmojiFinishListener;
            this.currentBitmap = currentBitmap;
            this.result = result;
            this.scale = scale;
            this.soundUri = soundUri;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            currentBitmap = cropTransparentBorder(currentBitmap);
            if (currentBitmap != null) {
                result.setBitmap(currentBitmap);
                result.setSoundUri(soundUri);
                result.setScale(scale);
                onBuildEmojiFinishListener.onEmojiFinished(result);
            } else {
                onBuildEmojiFinishListener.onEmojiFinished(null);
            }
            return null;
        }
    }

    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                // Failures while recycling are logged so that clear still goes on to release the
                // remaining bitmaps.
                bitmap.recycle();
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    public void clear() {
        recycleBitmap(sourceBitmap);
        sourceBitmap = null;
        recycleBitmap(croppedBitmap);
        croppedBitmap = null;
        recycleBitmap(thumbnailBitmap);
        thumbnailBitmap = null;
        recycleBitmap(currentBitmap);
        currentBitmap = null;
    }
}
