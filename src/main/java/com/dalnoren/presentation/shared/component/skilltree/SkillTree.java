/*
 * Lays out a forest of SkillNode views, first as a two-column selection of the root nodes and
 * then, once one root is chosen, with its descendants fanned out above it. setNodes adds every
 * view, hidden, and showTreeSelection moves the roots into their slots. The expand overloads hide
 * the other roots, move the chosen root to the bottom centre and place each level of children, and
 * the completion callbacks chain the next step. drawLine collects the connecting curves into two
 * path lists that dispatchDraw paints beneath the children. All position math reads viewWidth and
 * viewHeight, so placement work is posted to run after layout.
 */
package com.dalnoren.presentation.shared.component.skilltree;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.utils.Utils;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class SkillTree extends RelativeLayout {

    /**
     * These bound fields are written directly by SkillTree_ViewBinding when init calls
     * ButterKnife.bind, so they cannot be private.
     */
    @BindColor(R.color.gray_medium)
    int inactivePathColor;

    @BindColor(R.color.blue)
    int activePathColor;

    @BindDimen(R.dimen.tree_root_button_size)
    int treeRootButtonSize;

    @BindDimen(R.dimen.small_margin)
    int smallMargin;

    /**
     * Zero until the posted read in init or onSizeChanged runs, which is why every layout routine
     * posts its position math.
     */
    private int viewWidth;
    private int viewHeight;

    private final Paint inactivePathPaint = new Paint();
    private final Paint activePathPaint = new Paint();

    /**
     * Rebuilt by drawLine as child moves finish; both lists are cleared by showTreeSelection and
     * by each leaf-level expansion.
     */
    private final List<Path> inactiveLines = new ArrayList<>();
    private final List<Path> activeLines = new ArrayList<>();

    /**
     * Top-level roots; null until setNodes. showTreeSelection checks for null, but getNode and
     * expand(SkillRootNode) iterate it directly.
     */
    private List<SkillNode> nodes;

    /**
     * Maps a child's start point above its parent and its index among the siblings to the top-left
     * corner it animates to.
     */
    private interface LeafExpander {
        Point getTargetLeafPosition(Point anchor, SkillNode child, int ord);
    }

    public SkillTree(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public SkillTree(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public SkillTree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = 21)
    public SkillTree(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Binding must come first, because the paints below read the bound colour fields.
        ButterKnife.bind(this);

        inactivePathPaint.setColor(inactivePathColor);
        inactivePathPaint.setStyle(Paint.Style.STROKE);
        inactivePathPaint.setStrokeWidth(5);
        inactivePathPaint.setAntiAlias(true);

        activePathPaint.setColor(activePathColor);
        activePathPaint.setStyle(Paint.Style.STROKE);
        activePathPaint.setStrokeWidth(5);
        activePathPaint.setAntiAlias(true);

        post(() -> {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
        });
    }

    /**
     * Lines are drawn before super.dispatchDraw so the node views paint over them, and active
     * paths go after inactive ones so highlighted routes stay on top where they cross.
     */
    @Override
    @DebugLog
    protected void dispatchDraw(Canvas canvas) {
        for (Path path : inactiveLines) {
            canvas.drawPath(path, inactivePathPaint);
        }
        for (Path path : activeLines) {
            canvas.drawPath(path, activePathPaint);
        }
        super.dispatchDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        viewWidth = w;
        viewHeight = h;

        super.onSizeChanged(w, h, oldW, oldH);
    }

    /**
     * Discards all existing child views and adds every node of every tree, hidden; nothing is
     * positioned until showTreeSelection or expand runs.
     */
    public void setNodes(List<SkillNode> nodes) {
        this.nodes = nodes;
        removeAllViews();
        for (SkillNode node : nodes) {
            addTreeIntoView(node);
        }
    }

    /**
     * Adds the node and its subtree depth first, with WRAP_CONTENT params, because placement is
     * done later through the view's animated x and y rather than through layout rules.
     */
    private void addTreeIntoView(SkillNode node) {
        SkillNode.View view = node.getView();
        LayoutParams p = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        view.setLayoutParams(p);
        view.hide();
        addView(view);

        for (SkillNode child : node.getChildren()) {
            addTreeIntoView(child);
        }

    }

    public void showTreeSelection(boolean animate) {
        showTreeSelection(animate, () -> {
        });
    }

    /**
     * The after callback is handed to each root's move, so it runs once per root whose move ends,
     * not once overall.
     */
    public void showTreeSelection(boolean animate, @NonNull Runnable after) {
        post(() -> {
            activeLines.clear();
            inactiveLines.clear();
            if (nodes != null) {
                for (int i = 0; i < nodes.size(); i++) {
                    // With children false, the root itself stays visible while its whole subtree
                    // is hidden and marked not expanded.
                    collapse(nodes.get(i), false);

                    SkillNode.View view = nodes.get(i).getView();
                    //start near the middle of the tree, then move into the selection slot
                    setViewPosition(view, new Point(viewWidth / 2 - view.getWidth(), (viewHeight / 2) - view.getHeight()), animate, true);
                    view.show();
                    // This second move is posted, so it starts after the synchronous jump toward
                    // the centre has been issued.
                    setViewPosition(view, getPositionInTreeSelection(i), true, after);
                }
            }
        });
    }

    private void setViewPosition(View view, Point position, boolean animate) {
        setViewPosition(view, position, animate, false, null);
    }

    private void setViewPosition(View view, Point position, boolean animate, Runnable after) {
        setViewPosition(view, position, animate, false, after);
    }

    private void setViewPosition(View view, Point position, boolean animate, boolean skipPost) {
        setViewPosition(view, position, animate, skipPost, null);
    }

    /**
     * Passes the target to setTopLeft before any animation starts, so later code reading the
     * node's corner (expand, expandLeafs) sees where the view is going, not where it is mid-move.
     * A duration of 0 makes the move instant. skipPost runs the move synchronously; otherwise it
     * is queued on the view. after is posted from onAnimationEnd rather than run inline.
     */
    private void setViewPosition(View view, Point position, boolean animate, boolean skipPost, @Nullable Runnable after) {
        if (view instanceof SkillNode.View) {
            ((SkillNode.View)view).setTopLeft(position);
        }

        Runnable runnable = () -> view.animate()
                .x(position.x)
                .y(position.y)
                .setDuration(animate ? 300 : 0)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (after != null) {
                            view.post(after);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                })
                .start();

        if (skipPost) {
            runnable.run();
        } else {
            view.post(runnable);
        }
    }

    /**
     * Even ordinals go in a right column centred at 3/4 of the width, odd ones in a left column at
     * 1/4, and the top two thirds of the height is split into one band per root. Example: width
     * 1000, height 1200, button 200, 4 roots gives bands of 200; ord 0 lands at (650,
     * 200-100-100+50 = 50), ord 1 at (150, 250).
     */
    private Point getPositionInTreeSelection(int ord) {
        Point position = new Point();
        if (ord % 2 == 0) {
            position.x = viewWidth - viewWidth / 4 - treeRootButtonSize / 2;
        } else {
            position.x = viewWidth / 4 - treeRootButtonSize / 2;
        }

        // Integer division throughout, so band size and offsets are truncated, and the button size
        // is used instead of the view's real size.
        position.y = ((viewHeight / 3 * 2) / nodes.size()) * (ord + 1) - ((viewHeight / 3 * 2) / nodes.size()) / 2 - treeRootButtonSize / 2 + treeRootButtonSize / 4;
        Timber.d("w: %d, h: %d, ord: %d, x: %d, y: %d", viewWidth, viewHeight, ord, position.x, position.y);
        return position;
    }

    @NonNull
    @DebugLog
    private Point getExpandedRootPosition(SkillNode node) {
        View view = node.getView();
        return new Point((viewWidth / 2) - view.getWidth() / 2, viewHeight - view.getHeight());
    }

    public void expand(SkillNode node) {
        expand(node, () -> {
        });
    }

    /**
     * The expanded flag is set synchronously while the real placement is still posted, so
     * drawLine's isExpanded check already passes when the move callbacks fire.
     */
    public void expand(SkillNode node, @NonNull Runnable after) {
        if (node instanceof SkillRootNode) {
            expand((SkillRootNode) node, after);
        } else if (node instanceof SkillChildNode) {
            expand((SkillChildNode) node, after);
        }

        node.setExpanded(true);
    }

    /**
     * The children are sorted in place before use, so their index order, and therefore their
     * columns, follows the nodes' natural ordering.
     */
    private void expand(SkillRootNode node, @NonNull Runnable after) {
        Collections.sort(node.getChildren());

        //hide all other root nodes
        for (SkillNode n : nodes) {
            if (n != node) n.getView().hide();
        }
        post(() -> {
            //move the root to the bottom center
            setViewPosition(node.getView(), getExpandedRootPosition(node), true, () -> {
                // COM roots fan their children out like an inner node; every other type gets one
                // evenly spaced row.
                if (node.getType() == SkillType.COM) {
                    expandLeafs(node, after);
                } else {
                    //place nodes back over their parent, and animate to proper place
                    Point topLeft = node.getView().getTopLeftCorner();
                    int childrenCount = node.getChildren().size();
                    // Equal columns across the full width, each child centred in its own column:
                    // width 1000 and 4 children give columns of 250, and a 100-wide child at i = 2
                    // sits at x = 500 + 75 = 575, one child height above the root's top.
                    int columnWidth = viewWidth / childrenCount;

                    for (int i = 0; i < childrenCount; i++) {
                        SkillNode child = node.getChildren().get(i);
                        SkillNode.View childView = child.getView();
                        setViewPosition(childView, topLeft, false, true);
                        childView.show();
                        int x = columnWidth * i + (columnWidth - childView.getWidth()) / 2;
                        int y = topLeft.y - childView.getHeight();
                        setViewPosition(childView, new Point(x, y), true, after);
                    }
                }
            });
        });
    }

    @DebugLog
    private void expand(SkillChildNode root, @NonNull Runnable after) {
        expandLeafs(root, after);
    }

    /**
     * Siblings are collapsed first so that only this branch shows descendants. The side is chosen
     * from the first child's horizontal offset: with a 150-wide child the offset is 100, so a root
     * at x = 60 fans to the right, and a root whose right edge plus 100 passes the width fans to
     * the left; otherwise children alternate sides.
     */
    private void expandLeafs(SkillNode root, @NonNull Runnable after) {
        collapseSiblings(root, false);
        if (root.getChildren().size() != 0) {
            Collections.sort(root.getChildren());

            SkillNode firstChild = root.getChildren().get(0);
            if (root.getView().getTopLeftCorner().x < getChildOffsetX(firstChild)) {
                expandLeftmost(root, after);
            } else if ((root.getView().getTopLeftCorner().x + root.getView().getWidth()) + getChildOffsetX(firstChild) > viewWidth) {
                expandRightmost(root, after);
            } else {
                expandMiddle(root, after);
            }

            // Each child then goes through the public expand with an empty callback, which lays
            // out the next level from the corners just recorded by setTopLeft.
            for (SkillNode child : root.getChildren()) {
                expand(child);
            }
        }
    }

    /**
     * Passing false keeps each sibling visible but hides and unflags everything beneath it; a node
     * without a parent has no siblings to collapse.
     */
    private void collapseSiblings(SkillNode node, boolean children) {
        if(node.getParent() != null) {
            List<SkillNode> siblings = node.getParent().getChildren();
            for (SkillNode sibling : siblings) {
                if (sibling != node) {
                    collapse(sibling, children);
                }
            }
        }
    }

    /**
     * Descendants are always hidden, and the node itself only when children is true; every node in
     * the subtree ends up not expanded.
     */
    private void collapse(SkillNode root, boolean children) {
        if (children) root.getView().hide();
        for (SkillNode child : root.getChildren()) {
            collapse(child, true);
        }

        root.setExpanded(false);
    }

    private void expand(SkillNode root, LeafExpander expander, @NonNull Runnable after) {
        // Every stored line is dropped, so only connections drawn by moves that finish from now on
        // are shown.
        activeLines.clear();
        inactiveLines.clear();

        for (int i = 0; i < root.getChildren().size(); i++) {
            SkillNode child = root.getChildren().get(i);

            Point anchor = getHorizontalAnchor(root, child);
            // The zero-length jump carries no callback, so after runs only once the move ends.
            setViewPosition(child.getView(), anchor, false, true);
            child.getView().show();

            // after runs once per child, after that child's move ends and its line is added.
            Point targetPosition = expander.getTargetLeafPosition(anchor, child, i);
            setViewPosition(child.getView(), targetPosition, true, () -> {
                drawLine(root, child);
                after.run();
            });
        }
    }

    /**
     * Pre-order depth-first search that returns the first node whose type equals key, or null if
     * this subtree has none.
     */
    @Nullable
    private SkillNode getNode(@NonNull SkillType key, @NonNull SkillNode root) {
        Utils.requireNonNull(key);
        Utils.requireNonNull(root);
        if (isSkillNodeForType(root, key)) {
            return root;
        }
        for (SkillNode child : root.getChildren()) {
            SkillNode result = getNode(key, child);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Nullable
    private SkillNode getNode(@NonNull SkillType key) {
        Utils.requireNonNull(key);
        for (SkillNode topNode : nodes) {
            SkillNode node = getNode(key, topNode);
            if (node != null) {
                return node;
            }
        }
        return null;
    }

    private boolean isSkillNodeForType(SkillNode node, SkillType type) {
        return node.getType().equals(type);
    }

    /**
     * Walks parent links from the match and prepends each node, which yields a root-to-target
     * list; when no node matches the list stays empty and nothing expands.
     */
    public void expand(@NonNull SkillType key) {
        Utils.requireNonNull(key);

        List<SkillNode> path = new ArrayList<>();

        SkillNode current = getNode(key);
        while(current != null) {
            Timber.d(current.getType().toString());
            path.add(0, current);
            current = current.getParent();
        }

        expandPath(path);
    }

    /**
     * The list is consumed as it goes: each step removes the head and expands it, and that
     * expansion's completion callback posts the next step.
     */
    private void expandPath(List<SkillNode> path) {
        post(() -> {
            if (path.size() > 0) {
                expand(path.remove(0), () -> expandPath(path));
            }
        });
    }

    /**
     * Nothing is drawn unless the parent is expanded. The path runs straight along the parent's
     * centre x to a third of the child's height below the child's centre, then curves into the
     * child's centre. Example: parent centre (500,1100), child centre (400,900), child height 120
     * give a line to (500,940), a control point at (500,880) and an end at (400,900).
     */
    public void drawLine(SkillNode from, SkillNode to) {
        if (from.isExpanded()) {
            SkillNode.View fromView = from.getView();
            SkillNode.View toView = to.getView();

            Point parentCenter = fromView.getCenter();
            Point childCenter = toView.getCenter();
            int childHeight = toView.getHeight();

            Path path = new Path();
            path.moveTo(parentCenter.x, parentCenter.y);
            path.lineTo(parentCenter.x, childCenter.y + childHeight / 3);
            path.quadTo(parentCenter.x, childCenter.y - childHeight / 6, childCenter.x, childCenter.y);

            // Selected children get the active colour; invalidate then triggers dispatchDraw to
            // paint the stored paths.
            if (to.isSelected()) {
                activeLines.add(path);
            } else {
                inactiveLines.add(path);
            }
            invalidate();
        }
    }

    @DebugLog
    private void expandLeftmost(SkillNode root, @NonNull Runnable after) {
        // Every child goes to the right by the offset, one per row: ord 0 is one child height
        // above the start point, ord 1 is two.
        expand(root, (anchor, child, ord) -> {
            int x = anchor.x + getChildOffsetX(child);
            int y = anchor.y - getChildOffsetY(child, ord, 1);
            return new Point(x, y);
        }, after);
    }

    @DebugLog
    private void expandMiddle(SkillNode root, @NonNull Runnable after) {
        // Two children per row, even ordinals to the left and odd to the right: with height 100,
        // ords 0 and 1 rise 100 and ords 2 and 3 rise 200.
        expand(root, (anchor, child, ord) -> {
            int x;
            if (ord % 2 == 0) {
                x = anchor.x - getChildOffsetX(child);
            } else {
                x = anchor.x + getChildOffsetX(child);
            }

            int y = anchor.y - getChildOffsetY(child, ord, 2);
            return new Point(x, y);
        }, after);
    }

    @DebugLog
    private void expandRightmost(SkillNode root, @NonNull Runnable after) {
        // Mirror of expandLeftmost, with every child placed to the left.
        expand(root, (anchor, child, ord) -> {
            int x = anchor.x - getChildOffsetX(child);
            int y = anchor.y - getChildOffsetY(child, ord, 1);
            return new Point(x, y);
        }, after);
    }

    @DebugLog
    private Point getHorizontalAnchor(SkillNode node, SkillNode other) {
        Point anchor = new Point();
        //other must be expanded so that the view is drawn already, but it doesn't have to be placed in children yet
        Point parentCenterTop = node.getView().getTopCenter();
        // Centres the other view horizontally on the node's top centre, with its top edge level
        // with the node's top.
        anchor.x = parentCenterTop.x - other.getView().getWidth() / 2;
        anchor.y = parentCenterTop.y;
        return anchor;

    }

    /**
     * Two thirds of the child's width, rounded: width 150 gives 100, width 100 gives 67.
     */
    private int getChildOffsetX(SkillNode child) {
        return Math.round(child.getView().getWidth() / 1.5f);
    }

    private int getChildOffsetY(SkillNode child, int ord, int columns) {
        // Row number via integer division: ord 3 with 2 columns gives row 2, so twice the child's
        // height.
        return child.getView().getHeight() * (ord / columns + 1);
    }
}
