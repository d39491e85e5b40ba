// Stand-in for the unserved arclayout library: a ViewGroup that lays its children out, evenly
// spaced, on an arc around an origin. The origin is the side or corner given by android:gravity
// (default bottom|center_horizontal) and the arc's radius is android:radius (default 144dp); the
// arc spans the half or quarter circle that faces into the layout (a full circle at the centre).
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {
    private static final int[] ATTRS = {android.R.attr.gravity, android.R.attr.radius};

    private int origin = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    private int radius;

    public ArcLayout(Context context) {
        this(context, null);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = Math.round(144 * context.getResources().getDisplayMetrics().density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyleAttr, 0);
            origin = a.getInt(0, origin);
            radius = a.getDimensionPixelSize(1, radius);
            a.recycle();
        }
    }

    /** -1 for left/top, 1 for right/bottom, 0 for centre. */
    private int horizontal() {
        int h = origin & Gravity.HORIZONTAL_GRAVITY_MASK;
        return h == Gravity.LEFT ? -1 : h == Gravity.RIGHT ? 1 : 0;
    }

    private int vertical() {
        int v = origin & Gravity.VERTICAL_GRAVITY_MASK;
        return v == Gravity.TOP ? -1 : v == Gravity.BOTTOM ? 1 : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childSize = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            childSize = Math.max(childSize, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        int reach = radius + childSize;
        int width = (horizontal() == 0 ? 2 * reach : reach) + getPaddingLeft() + getPaddingRight();
        int height = (vertical() == 0 ? 2 * reach : reach) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int h = horizontal();
        int v = vertical();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        float ox = h < 0 ? left : h > 0 ? right : (left + right) / 2f;
        float oy = v < 0 ? top : v > 0 ? bottom : (top + bottom) / 2f;

        // The arc faces away from the origin's side: a half circle from a side, a quarter circle
        // from a corner, a full circle from the centre.
        double sweep = h == 0 && v == 0 ? 2 * Math.PI : h == 0 || v == 0 ? Math.PI : Math.PI / 2;
        double middle = Math.atan2(-v, -h);
        double start = middle - sweep / 2;

        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            double angle = sweep == 2 * Math.PI
                    ? start + sweep * index / count
                    : start + sweep * (index + 0.5) / count;
            index++;
            int cx = Math.round(ox + (float) (radius * Math.cos(angle)));
            int cy = Math.round(oy + (float) (radius * Math.sin(angle)));
            int w = child.getMeasuredWidth();
            int ht = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - ht / 2, cx - w / 2 + w, cy - ht / 2 + ht);
        }
    }
}
