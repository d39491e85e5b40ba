/*
 * Shows a bitmap fitted inside the view and lets the user trace a freehand crop outline over it
 * with one finger. Touch events feed touch_start, touch_move and touch_up, which all work on the
 * shared path. On lift the path is either closed into a selection or discarded, and the attached
 * editor hears each outcome through onPathChanged. While a finger is down, onDraw also paints a
 * circular magnifier above the finger from a cached snapshot of the view. The scale and centring
 * offsets are derived from the source bitmap size and exposed through getScale, getOffsetX and
 * getOffsetY.
 */
package com.dalnoren.presentation.emojibuilder.ui.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.ui.EmojiEditor;
import com.dalnoren.presentation.emojibuilder.ui.EmojiEditorView;
import com.dalnoren.presentation.shared.utils.Utils;

import hugo.weaving.DebugLog;

import sk.bradedor.android.widget.animatedimageview.AnimatedImageView;

import timber.log.Timber;

public class EmojiEditorImageView extends AnimatedImageView implements EmojiEditorView {

    /**
     * Distances in view pixels: STROKE_WIDTH is the outline thickness, TOUCH_TOLERANCE is the
     * smallest move on either axis that adds a path segment, and END_TOLERANCE is how near the
     * lift point must be to the start, per axis, for the outline to close.
     */
    private static final int STROKE_WIDTH = 20;
    private static final int TOUCH_TOLERANCE = 4;
    private static final int END_TOLERANCE = 100;

    /**
     * Filled by ButterKnife.bind in init, which must run before the outline paint reads this
     * value.
     */
    @BindColor(R.color.emoji_builder_crop_path)
    int cropPathColor;

    private boolean selectionEnabled = true;

    private Path path;
    private Paint paint;

    /**
     * Snapshot of the view with a one-pixel black border. It is built on the first magnified frame
     * and reused until showBitmap clears it.
     */
    private Bitmap drawingCacheBitmap;
    private Matrix zoomingMatrix;
    private Paint zoomingPaint;

    /**
     * The magnifier is a circle of radius zoomingSize (200). Its centre sits zoomingPadding plus
     * zoomingSize (300) pixels above the finger.
     */
    private static final int zoomingPadding = 100;
    private static final int zoomingSize = zoomingPadding * 2;
    /**
     * Latest clamped touch point; the magnifier is centred on it.
     */
    private PointF zoomingPos;
    private boolean zooming = false;

    private EmojiEditor editor;

    private int srcWidth;
    private int srcHeight;
    /**
     * Factor from source bitmap pixels to view pixels, set by computeScale.
     */
    private float scale;

    /**
     * x and y hold the last point accepted into the path; xStart and yStart hold the point where
     * the stroke began.
     */
    private float x, y;
    private float xStart, yStart;

    public EmojiEditorImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public EmojiEditorImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public EmojiEditorImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Binding comes first because the outline paint takes cropPathColor. The editor is still null
     * here, so resetCropPath notifies nobody.
     */
    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        ButterKnife.bind(this);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(cropPathColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(STROKE_WIDTH);

        zoomingPaint = new Paint();
        zoomingMatrix = new Matrix();
        zoomingPos = new PointF(0, 0);

        resetCropPath();
    }

    /**
     * Example: a finger at (400, 800) gives a preview centre of (400, 500).
     */
    private PointF getZoomPreviewPosition() {
        PointF p = new PointF();
        p.x = zoomingPos.x;
        p.y = zoomingPos.y - zoomingPadding - zoomingSize;
        return p;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
        if (zooming) {
            // The first frame with zooming set only builds and stores the snapshot, so no
            // magnifier appears until the next redraw.
            if (drawingCacheBitmap == null) {
                buildDrawingCache();
                drawingCacheBitmap = getDrawingCache();
                drawingCacheBitmap = addBlackBorder(drawingCacheBitmap);
            } else {
                // Later frames copy the snapshot, paint the current path onto the copy and use the
                // copy as the magnifier's shader.
                Bitmap b = Bitmap.createBitmap(drawingCacheBitmap);
                Canvas c = new Canvas(b);
                c.drawPath(path, paint);
                Shader shader = new BitmapShader(b, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                zoomingPaint.setShader(shader);
                zoomingMatrix.reset();
                // Scaling twice about the finger keeps that point fixed. The translate below then
                // moves it by (0, -300) to the circle's centre, for example from (400, 800) to
                // (400, 500).
                zoomingMatrix.postScale(2.0f, 2.0f, zoomingPos.x, zoomingPos.y);
                PointF p = getZoomPreviewPosition();
                float dx = p.x - zoomingPos.x;
                float dy = p.y - zoomingPos.y;
                zoomingMatrix.postTranslate(dx, dy);
                zoomingPaint.getShader().setLocalMatrix(zoomingMatrix);
                // With selection off, the snapshot copy is still made but no circle is drawn.
                if (selectionEnabled) {
                    canvas.drawCircle(p.x, p.y, zoomingSize, zoomingPaint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        int w = getWidth();
        int h = getHeight();
        // Clamping keeps points at least 10 pixels inside each edge; on a 1080-wide view x stays
        // within 10..1070.
        x = Utils.clamp(x, 10, w - 10);
        y = Utils.clamp(y, 10, h - 10);

        zoomingPos.x = x;
        zoomingPos.y = y;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touch_start(x, y);
                zooming = true;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touch_move(x, y);
                zooming = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The lift point ends the stroke, so closing is judged where the finger left.
                touch_move(x, y);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // CANCEL skips the final move and judges the stroke from the last accepted point.
                touch_up();
                zooming = false;
                invalidate();
                break;
        }

        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * The scale depends on the view size, so it is recomputed whenever the size changes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeScale();
        Timber.d("Source width: %d", srcWidth);
        Timber.d("Source height: %d", srcHeight);
        Timber.d("View width: %d", w);
        Timber.d("View height: %d", h);
        Timber.d("Scale: %f", scale);
    }

    @Override
    public void setEditor(EmojiEditor editor) {
        this.editor = editor;
    }

    /**
     * Clearing the snapshot forces the magnifier to rebuild from the new image. The old outline is
     * dropped, and the editor is told there is no selection.
     */
    @Override
    public void showBitmap(Bitmap bitmap) {
        drawingCacheBitmap = null;
        destroyDrawingCache();
        resetCropPath();
        setImageDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
        srcWidth = bitmap.getWidth();
        srcHeight = bitmap.getHeight();
        computeScale();
    }

    @Override
    public void setSelectionEnabled(boolean value) {
        selectionEnabled = value;
    }

    /**
     * Returns the path field itself; touch_up may still append to it until the next stroke
     * replaces it.
     */
    @Override
    public Path getSelection() {
        return path;
    }

    @Override
    public float getScale() {
        return scale;
    }

    /**
     * Half the horizontal gap left when the scaled bitmap is centred. With a 1080 by 1920 view and
     * a 1000 by 500 bitmap at scale 1.08, X is 0 and Y is (1920 - 540) / 2 = 690.
     */
    @Override
    public int getOffsetX() {
        return Math.round(getWidth() - srcWidth * scale) / 2;
    }

    @Override
    public int getOffsetY() {
        return Math.round(getHeight() - srcHeight * scale) / 2;
    }

    /**
     * Null restores full size, centred in the parent. Otherwise only the height changes on the
     * current parameters, which must be FrameLayout.LayoutParams or the cast throws.
     */
    @Override
    @DebugLog
    public void setHeight(@Nullable Integer height) {
        FrameLayout.LayoutParams params;
        if (height == null) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setLayoutParams(params);
            params.gravity = Gravity.CENTER;
        } else {
            params = (FrameLayout.LayoutParams) getLayoutParams();
            params.height = height;
        }

        setLayoutParams(params);
    }

    /**
     * Picks the factor that fits the whole bitmap inside the view: width bounds a relatively wider
     * source, height bounds the rest. A 1000 by 500 bitmap (ratio 2) in a 1080 by 1920 view (ratio
     * 0.5625) gets 1080 / 1000 = 1.08. Before any bitmap the source size is zero, so the float
     * division gives Infinity or NaN until showBitmap recomputes it.
     */
    private void computeScale() {
        int w = getWidth();
        int h = getHeight();

        float viewRatio = (float) w / h;
        float srcRatio = (float) srcWidth / srcHeight;

        if (srcRatio > viewRatio) {
            scale = (float) w / srcWidth;
        } else {
            scale = (float) h / srcHeight;
        }
    }

    /**
     * Each stroke starts from a fresh Path object, and the editor hears that there is no
     * selection.
     */
    private void resetCropPath() {
        path = new Path();
        if (editor != null) {
            editor.onPathChanged(false);
        }
    }

    /**
     * Ignored while selection is off, so no path is started.
     */
    private void touch_start(float x, float y) {
        if (selectionEnabled) {
            resetCropPath();
            path.moveTo(x, y);
            xStart = x;
            yStart = y;
            this.x = x;
            this.y = y;
        }
    }

    private void touch_move(float x, float y) {
        if (selectionEnabled) {
            float dx = Math.abs(x - this.x);
            float dy = Math.abs(y - this.y);
            // Moves under TOUCH_TOLERANCE on both axes are dropped. Each accepted point ends a
            // quadratic segment at the midpoint, with the previous point as control, which smooths
            // the line. Going from (100, 100) to (110, 102), it curves to (105, 101).
            if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
                path.quadTo(this.x, this.y, (this.x + x) / 2, (this.y + y) / 2);
                this.x = x;
                this.y = y;
            }
        }
    }

    private void touch_up() {
        if (selectionEnabled) {
            // Uses the fields: the last accepted point, which is the UP position when it lies at
            // least TOUCH_TOLERANCE from the previous one.
            path.lineTo(x, y);

            // For closing, both of these distances need to be within END_TOLERANCE.
            float dx = Math.abs(x - xStart);
            float dy = Math.abs(y - yStart);

            RectF r = new RectF();
            path.computeBounds(r, true);
            // min is a tenth of the smaller view side, for example 108 on a 1080 by 1920 view.
            int min;
            if (getWidth() < getHeight()) {
                min = getWidth() / 10;
            } else {
                min = getHeight() / 10;
            }

            // Close the selection only when the end lies near the start and the shape is large enough
            if (dx <= END_TOLERANCE && dy <= END_TOLERANCE && r.width() >= min && r.height() >= min) {
                // Joins the end back to the start, then tells the editor that a selection exists.
                path.lineTo(xStart, yStart);
                if (editor != null) {
                    editor.onPathChanged(true);
                }
            } else {
                // The discarded stroke leaves an empty path and sends the editor an unselected
                // notice.
                resetCropPath();
            }
        }
    }

    /**
     * Returns a new bitmap two pixels wider and taller, with the source drawn at (1, 1) over
     * black, giving a one-pixel black frame.
     */
    private static Bitmap addBlackBorder(Bitmap bmp) {
        int bw = 1;
        int bh = 1;
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() + bw*2, bmp.getHeight() + bh*2, bmp.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(bmp, bw, bh, null);
        return bmpWithBorder;
    }
}
