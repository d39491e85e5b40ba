// Stand-in for the unserved fancyshowcase library: an overlay (views built in code) laid over the
// activity's window that dims everything but a circle or rounded rectangle around one view and
// shows a title; a tap dismisses it. A showcase with a showOnce id is shown only once: the id is
// remembered in SharedPreferences until resetAllShowOnce.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FancyShowCaseView extends FrameLayout {
    private static final String PREFS = "fancyshowcase_shown";
    private static final int DIM = 0xCC000000;
    private static final long FADE_MS = 300;

    private final Activity activity;
    private final View focus;
    private final FocusShape shape;
    private final String showOnceId;
    private final AnimationListener animationListener;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();
    private final int[] location = new int[2];
    private final float padding;
    private boolean dismissing;
    /** Set by a queue, to show its next showcase. */
    Runnable onDismissed;

    private FancyShowCaseView(Builder b) {
        super(b.activity);
        activity = b.activity;
        focus = b.focus;
        shape = b.shape;
        showOnceId = b.showOnceId;
        animationListener = b.animationListener;
        padding = dp(8);
        dimPaint.setColor(DIM);
        setWillNotDraw(false);
        setClickable(true);
        setOnClickListener(v -> hide());

        TextView title = new TextView(activity);
        title.setText(b.title);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setGravity(android.view.Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, b.titleGravity);
        int margin = Math.round(dp(24));
        lp.setMargins(margin, margin, margin, margin);
        addView(title, lp);
    }

    public static void resetAllShowOnce(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().apply();
    }

    public void show() {
        showIfNew();
    }

    /** Shows this showcase unless its id was shown before or the activity is gone. */
    boolean showIfNew() {
        if (activity.isFinishing()) {
            return false;
        }
        if (showOnceId != null) {
            android.content.SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            if (prefs.getBoolean(showOnceId, false)) {
                return false;
            }
            prefs.edit().putBoolean(showOnceId, true).apply();
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setAlpha(0f);
        animate().alpha(1f).setDuration(FADE_MS).withEndAction(() -> {
            if (animationListener != null) {
                animationListener.onEnterAnimationEnd();
            }
        });
        return true;
    }

    public void hide() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        animate().cancel();
        animate().alpha(0f).setDuration(FADE_MS).withEndAction(() -> {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            if (animationListener != null) {
                animationListener.onExitAnimationEnd();
            }
            if (onDismissed != null) {
                onDismissed.run();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focus != null && focus.getWidth() > 0 && focus.isShown()) {
            focus.getLocationInWindow(location);
            int[] own = new int[2];
            getLocationInWindow(own);
            rect.set(location[0] - own[0], location[1] - own[1],
                    location[0] - own[0] + focus.getWidth(), location[1] - own[1] + focus.getHeight());
            if (shape == FocusShape.CIRCLE) {
                float r = Math.max(rect.width(), rect.height()) / 2f + padding;
                path.addCircle(rect.centerX(), rect.centerY(), r, Path.Direction.CW);
            } else {
                rect.inset(-padding, -padding);
                path.addRoundRect(rect, padding * 2, padding * 2, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, dimPaint);
        super.onDraw(canvas);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Activity activity;
        private View focus;
        private String title;
        private int titleGravity = android.view.Gravity.CENTER;
        private FocusShape shape = FocusShape.CIRCLE;
        private String showOnceId;
        private AnimationListener animationListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            this.focus = view;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleGravity(int gravity) {
            this.titleGravity = gravity;
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            this.shape = shape;
            return this;
        }

        public Builder showOnce(String id) {
            this.showOnceId = id;
            return this;
        }

        public Builder animationListener(AnimationListener listener) {
            this.animationListener = listener;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
