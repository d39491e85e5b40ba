// Stand-in for the unserved arclayout library: a ViewGroup that lays its children out, evenly
// spaced, on the half circle (radius 144dp) that rises from the middle of its bottom edge.
package com.ogaclejapan.arclayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ArcLayout extends ViewGroup {
    private final int radius;

    public ArcLayout(Context context) {
        this(context, null);
    }

    public ArcLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = Math.round(144 * context.getResources().getDisplayMetrics().density);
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
        int width = 2 * reach + getPaddingLeft() + getPaddingRight();
        int height = reach + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float ox = (getPaddingLeft() + r - l - getPaddingRight()) / 2f;
        float oy = b - t - getPaddingBottom();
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
            // From the left end of the half circle, over its top, to the right end.
            double angle = Math.PI + Math.PI * (index + 0.5) / count;
            index++;
            int cx = Math.round(ox + (float) (radius * Math.cos(angle)));
            int cy = Math.round(oy + (float) (radius * Math.sin(angle)));
            int w = child.getMeasuredWidth();
            int ht = child.getMeasuredHeight();
            child.layout(cx - w / 2, cy - ht / 2, cx - w / 2 + w, cy - ht / 2 + ht);
        }
    }
}
