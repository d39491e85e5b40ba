/*
 * Shows a vertical scrolling column of color swatches, one of which is selected. setColors
 * rebuilds the column. Each swatch gets its own copy of a state-list background tinted with its
 * color, a lock icon when the color is locked, and its index as a tag. Tapping a swatch or calling
 * setSelectedItem moves the selected index and sets every child's selected flag, which switches
 * each background's drawable. By default the new color is also reported to the listener. The
 * selected index is kept across setColors calls.
 */
package com.dalnoren.presentation.emojibuilder.ui.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.entity.Color;

import java.util.List;

public class ColorPicker extends ScrollView {
    @BindDimen(R.dimen.color_picker_item_size)
    int itemSize;
    @BindDimen(R.dimen.color_picker_item_stroke_size)
    int selectedBorderSize;
    @BindColor(R.color.primary)
    int selectedBorderColor;
    @BindDimen(R.dimen.large_margin)
    int margin;

    private LinearLayout layout;
    private List<Color> colors;
    /**
     * Index into colors; starts at the first swatch and is not reset when the list changes.
     */
    private int selectedIndex = 0;
    private OnColorClickListener onColorClickListener;

    public ColorPicker(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ColorPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ColorPicker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ColorPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Fills the annotated size and color fields from resources; setColors relies on itemSize
        // and margin being set here.
        ButterKnife.bind(this);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        // A ScrollView hosts a single direct child, so all swatches go inside this one column.
        layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.VERTICAL);
        addView(layout);
    }

    public void setOnColorClickListener(OnColorClickListener listener) {
        this.onColorClickListener = listener;
    }

    public void setColors(List<Color> colors) {
        this.colors = colors;
        layout.removeAllViews();
        for (int i=0; i<colors.size(); i++) {
            Color color = colors.get(i);
            ImageView view = new ImageView(getContext());
            // The tag is how the click handler learns which index was tapped.
            view.setTag(i);

            // tints both the selected and the unselected state drawable with the color
            StateListDrawable stateList = (StateListDrawable) getResources().getDrawable(R.drawable.item_color_picker).mutate();
            // mutate() gives this swatch its own drawable state, so tinting it does not recolor
            // other swatches loaded from the same resource.
            DrawableContainer.DrawableContainerState containerState = (DrawableContainer.DrawableContainerState) stateList.getConstantState();
            assert containerState != null;
            Drawable[] children = containerState.getChildren();
            // The resource must be a state list whose first child is a layer list with a
            // GradientDrawable at layer 1, and whose second child is a GradientDrawable; otherwise
            // these casts fail.
            GradientDrawable selectedDrawable = (GradientDrawable) ((LayerDrawable) children[0]).getDrawable(1);
            selectedDrawable.setColor(color.getColor());
            GradientDrawable unselectedDrawable = (GradientDrawable) children[1];
            unselectedDrawable.setColor(color.getColor());
            view.setBackgroundDrawable(stateList);
            // Locked colors stay selectable; the lock is only drawn centered on top of the tint.
            if (color.isLocked()) {
                view.setImageResource(R.drawable.ic_lock);
                view.setScaleType(ImageView.ScaleType.CENTER);
            }

            view.setOnClickListener((v) -> {
                int index = (int) v.getTag();
                setSelectedItem(index);
            });

            // only the last item gets a bottom margin
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    itemSize,
                    itemSize);
            params.gravity = Gravity.CENTER_VERTICAL;
            // With three colors, items 0 and 1 get top and side margins, and item 2 also gets the
            // bottom one, so no gap between swatches is doubled.
            if (i < colors.size()-1) {
                params.setMargins(margin, margin, margin, 0);
            } else {
                params.setMargins(margin, margin, margin, margin);
            }
            layout.addView(view, params);
        }
        // Applies the saved index to the new children so that one swatch shows as selected.
        updateSelectedStates();
    }

    /**
     * Reads the color at the current index from the last list passed to setColors.
     */
    @Nullable
    public Color getSelectedColor() {
        return colors.get(selectedIndex);
    }

    private void updateSelectedStates() {
        for (int i=0; i<layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            // The selected flag decides which state of the background is drawn.
            view.setSelected(i == selectedIndex);
        }
    }

    public void setSelectedItem(int index) {
        // Selecting this way also notifies the listener, just as a tap does.
        setSelectedItem(index, true);
    }

    public void setSelectedItem(int index, boolean runListener) {
        // Indexes outside the list are ignored: with three colors, 3 or -1 leaves the selection
        // and the listener untouched. Passing runListener false updates the view without a
        // callback.
        if (index >= 0 && index < colors.size()) {
            selectedIndex = index;
            updateSelectedStates();
            if (runListener && onColorClickListener != null) {
                onColorClickListener.click(getSelectedColor());
            }
        }
    }

    public interface OnColorClickListener {
        void click(Color color);
    }
}
