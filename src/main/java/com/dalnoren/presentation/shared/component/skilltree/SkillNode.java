package com.dalnoren.presentation.shared.component.skilltree;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.presentation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a skill tree: a skill with its level, its children and the round button that shows it
 * in SkillTree. Nodes sort by level, lowest first, then by name.
 */
public abstract class SkillNode implements Comparable<SkillNode> {

    private final String name;
    @Nullable
    private final Integer level;
    private final List<SkillNode> children = new ArrayList<>();
    private final View view;
    private SkillNode parent;
    private SkillType type;
    private boolean expanded;
    private boolean selected;

    SkillNode(Context context, String name, @DrawableRes int icon, @Nullable Integer level, boolean selected, int buttonSize) {
        this.name = name;
        this.level = level;
        this.view = new View(context, name, icon, buttonSize);
        setSelected(selected);
    }

    public View getView() {
        return view;
    }

    /**
     * The user level the skill needs, or null when it needs none.
     */
    @Nullable
    public Integer getLevel() {
        return level;
    }

    public List<SkillNode> getChildren() {
        return children;
    }

    public void addChild(SkillNode child) {
        child.parent = this;
        children.add(child);
    }

    @Nullable
    public SkillNode getParent() {
        return parent;
    }

    public SkillType getType() {
        return type;
    }

    public void setType(SkillType type) {
        this.type = type;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * A selected node's button is drawn in the active colour.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        view.setActive(selected);
    }

    @Override
    public int compareTo(@NonNull SkillNode other) {
        int own = level == null ? Integer.MIN_VALUE : level;
        int others = other.level == null ? Integer.MIN_VALUE : other.level;
        if (own != others) {
            return own < others ? -1 : 1;
        }
        return String.valueOf(name).compareTo(String.valueOf(other.name));
    }

    public interface OnInteractionListener {
        void onInteraction(SkillNode node);
    }

    /**
     * The node's button: a round icon with the skill name below, optionally with a lock badge.
     * Positions are in the coordinates of the SkillTree that holds it.
     */
    public static class View extends LinearLayout {

        private final FrameLayout circle;
        private final ImageView lock;
        private final int buttonSize;
        @Nullable
        private Point topLeft;

        View(Context context, String name, @DrawableRes int icon, int buttonSize) {
            super(context);
            this.buttonSize = buttonSize;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);

            circle = new FrameLayout(context);
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(icon);
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            int padding = buttonSize / 5;
            iconView.setPadding(padding, padding, padding, padding);
            circle.addView(iconView, new FrameLayout.LayoutParams(buttonSize, buttonSize));

            lock = new ImageView(context);
            lock.setImageResource(R.drawable.ic_lock);
            lock.setVisibility(GONE);
            circle.addView(lock, new FrameLayout.LayoutParams(buttonSize / 3, buttonSize / 3, Gravity.BOTTOM | Gravity.END));
            addView(circle, new LayoutParams(buttonSize, buttonSize));

            TextView label = new TextView(context);
            label.setText(name);
            label.setGravity(Gravity.CENTER);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            label.setTextColor(ContextCompat.getColor(context, R.color.text));
            label.setMaxWidth(buttonSize * 2);
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        void setActive(boolean active) {
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(ContextCompat.getColor(getContext(), active ? R.color.blue : R.color.gray_medium));
            circle.setBackground(background);
        }

        void setLocked(boolean locked) {
            lock.setVisibility(locked ? VISIBLE : GONE);
            // Only the icon fades, so the lines behind the button stay hidden.
            circle.getChildAt(0).setAlpha(locked ? 0.5f : 1f);
        }

        /**
         * A tap on the button reports node to the listener.
         */
        public void setOnInteractionListener(final SkillNode node, final OnInteractionListener listener) {
            setOnClickListener(v -> listener.onInteraction(node));
        }

        public void show() {
            setVisibility(VISIBLE);
        }

        /**
         * INVISIBLE, not GONE, so hidden nodes are still measured and can be placed.
         */
        public void hide() {
            setVisibility(INVISIBLE);
        }

        /**
         * The place the view is moving to, as set by SkillTree before each move.
         */
        public void setTopLeft(Point topLeft) {
            this.topLeft = new Point(topLeft);
        }

        public Point getTopLeftCorner() {
            return topLeft != null ? new Point(topLeft) : new Point(Math.round(getX()), Math.round(getY()));
        }

        public Point getTopCenter() {
            Point corner = getTopLeftCorner();
            return new Point(corner.x + getWidth() / 2, corner.y);
        }

        /**
         * Centre of the round button.
         */
        public Point getCenter() {
            Point corner = getTopLeftCorner();
            return new Point(corner.x + getWidth() / 2, corner.y + buttonSize / 2);
        }
    }
}
