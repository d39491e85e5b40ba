/*
 * Builds a settings-style list row from view_list_item with an optional icon, name, description,
 * icon text, checkbox, switch and bottom divider. Constructors that receive XML attributes first
 * read them into fields with initializeAttrs and then call initializeViews. initializeViews
 * inflates the layout, binds the views and pushes each field into its view through the public
 * setters. The order matters because initializeViews applies whatever the fields hold at that
 * moment. After construction the setters act directly on the views and never write those fields
 * again.
 */
package com.dalnoren.presentation.shared.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;

public class ListItem extends LinearLayout {
    @BindDimen(R.dimen.large_margin)
    int largeMargin;

    @BindView(R.id.icon_text)
    TextView iconText;

    @BindView(R.id.description)
    TextView descriptionView;

    /**
     * Not bound by id: initializeViews picks either the circle_icon view or the icon view from the
     * iconCircle attribute, so that choice is fixed once the row is built.
     */
    ImageView iconView;

    @BindView(R.id.name)
    TextView nameView;

    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @BindView(R.id.toggle)
    Switch toggleView;

    @BindView(R.id.divider)
    View dividerView;

    private Drawable icon;
    private String name;
    private String description;
    private boolean nameAllCaps;

    private boolean showCheckbox;
    private boolean showToggle;
    private boolean toggleEnabled;
    private boolean singleLine;
    private boolean showDivider;
    private boolean clickable;
    private boolean itemCircle = false;
    /**
     * Shadow radius in pixels for a circular icon; 0, the default, makes setIcon(String) skip the
     * shadow.
     */
    private int itemCircleShadowSize;
    private int itemCircleShadowColor;
    private int nameColor;

    private RequestManager glideManager;

    /**
     * No attributes are read here, so every option except the name color keeps its field default
     * (false, null or 0) and the row is not made clickable.
     */
    public ListItem(Context context) {
        super(context);
        glideManager = Glide.with(context);
        nameColor = ContextCompat.getColor(context, R.color.text);
        initializeViews(context);
    }

    public ListItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initializeAttrs(context, attrs);
        initializeViews(context);
    }

    public ListItem(Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeAttrs(context, attrs);
        initializeViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ListItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeAttrs(context, attrs);
        initializeViews(context);
    }

    /**
     * Attributes absent from the XML fall back to these defaults: clickable, showDivider and
     * toggleEnabled are true, the other booleans are false, the name color is R.color.text, the
     * shadow color is transparent and the shadow size is 0.
     */
    private void initializeAttrs(Context context, @Nullable AttributeSet attrs) {
        TypedValue outValue = new TypedValue();
        glideManager = Glide.with(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListItem);
        icon = typedArray.getDrawable(R.styleable.ListItem_itemIcon);
        name = typedArray.getString(R.styleable.ListItem_name);
        nameColor = typedArray.getColor(R.styleable.ListItem_nameColor, ContextCompat.getColor(context, R.color.text));
        nameAllCaps = typedArray.getBoolean(R.styleable.ListItem_nameAllCaps, false);
        description = typedArray.getString(R.styleable.ListItem_description);
        clickable = typedArray.getBoolean(R.styleable.ListItem_itemClickable, true);
        showToggle = typedArray.getBoolean(R.styleable.ListItem_showToggle, false);
        toggleEnabled = typedArray.getBoolean(R.styleable.ListItem_toggleEnabled, true);
        showCheckbox = typedArray.getBoolean(R.styleable.ListItem_showCheckbox, false);
        showDivider = typedArray.getBoolean(R.styleable.ListItem_showDivider, true);
        itemCircle = typedArray.getBoolean(R.styleable.ListItem_iconCircle, false);
        singleLine = typedArray.getBoolean(R.styleable.ListItem_textSingleLine, false);
        itemCircleShadowColor = typedArray.getColor(R.styleable.ListItem_iconCircleShadowColor,
            ContextCompat.getColor(context, R.color.transparent));
        itemCircleShadowSize = typedArray.getDimensionPixelSize(R.styleable.ListItem_iconCircleShadowSize, 0);
        // Recycled right after the last read; the TypedArray must not be used past this point.
        typedArray.recycle();
        // A clickable row takes the theme's selectableItemBackground as its background for touch
        // feedback, and becomes clickable and focusable.
        if (clickable) {
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            setBackgroundResource(outValue.resourceId);
            setClickable(true);
            setFocusable(true);
        }
    }

    /**
     * Runs after the fields are filled, so each setter below receives the attribute values, or the
     * field defaults when the row is built from code.
     */
    private void initializeViews(Context context) {
        inflate(context, R.layout.view_list_item, this);
        ButterKnife.bind(this);
        if (itemCircle) {
            iconView = (ImageView)findViewById(R.id.circle_icon);
        } else {
            iconView = (ImageView)findViewById(R.id.icon);
        }
        setIcon(icon);
        setName(name);
        setNameColor(nameColor);
        setNameAllCaps(nameAllCaps);
        setDescription(description);
        setToggleVisible(showToggle);
        setToggleEnabled(toggleEnabled);
        setCheckboxVisible(showCheckbox);
        setDividerVisible(showDivider);
        setSingleLine(singleLine);
    }

    public void setNameColor(int color) {
        nameView.setTextColor(color);
    }

    public void setDescriptionColor(int color) {
        descriptionView.setTextColor(color);
    }

    public void setNameAllCaps(boolean allCaps) {
        nameView.setAllCaps(allCaps);
    }

    /**
     * Only controls whether the switch reacts to taps; the switch stays enabled, and
     * setToggleChecked can still change its state.
     */
    public void setToggleEnabled(boolean toggleEnabled) {
        toggleView.setClickable(toggleEnabled);
    }

    public void setToggleOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener) {
        toggleView.setOnCheckedChangeListener(listener);
    }

    /**
     * CompoundButton notifies the registered change listener when the state actually changes,
     * including on calls made from code.
     */
    public void setToggleChecked(boolean isChecked) {
        toggleView.setChecked(isChecked);
    }

    public boolean isToggleChecked() { return toggleView.isChecked(); }

    /**
     * A null icon hides the icon view; a non-null one also moves the divider's start margin to
     * largeMargin. A later null icon does not reset that margin.
     */
    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon != null ? VISIBLE: GONE);
        if (icon != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dividerView.getLayoutParams();
            layoutParams.setMargins(largeMargin, 0, 0, 0);
            dividerView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Reads the text back from the view, so after setName(null) this returns an empty string
     * rather than null.
     */
    public String getName() {
        return nameView.getText().toString();
    }

    public void setName(String name) {
        nameView.setText(name);
        nameView.setVisibility(name != null ? VISIBLE : GONE);
    }

    public String getDescription() {
        return descriptionView.getText().toString();
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(description != null ? VISIBLE : GONE);
    }

    public void setDividerVisible(boolean show) {
        dividerView.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Only true changes anything: both texts are limited to one line and end with an ellipsis.
     * false leaves any earlier single-line setup in place.
     */
    public void setSingleLine(boolean singleLine) {
        if (singleLine) {
            nameView.setLines(1);
            nameView.setEllipsize(TextUtils.TruncateAt.END);
            descriptionView.setLines(1);
            descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void setToggleVisible(boolean show) {
        toggleView.setVisibility(show ? VISIBLE : GONE);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Unlike setIcon(Drawable), this always shows the icon view and indents the divider; a null
     * url loads the placeholder drawable instead. The shadow is applied only when the chosen icon
     * view is circular and the shadow size is non-zero.
     */
    public void setIcon(String url) {
        if (url != null) {
            glideManager
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .fitCenter()
                .into(iconView);
        } else {
            glideManager
                .load(R.drawable.placeholder)
                .into(iconView);
        }
        iconView.setVisibility(VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dividerView.getLayoutParams();
        layoutParams.setMargins(largeMargin, 0, 0, 0);
        dividerView.setLayoutParams(layoutParams);
        if (iconView instanceof CircularImageView && itemCircleShadowSize != 0) {
            ((CircularImageView)iconView).setShadowRadius(itemCircleShadowSize);
            ((CircularImageView)iconView).setShadowColor(itemCircleShadowColor);
        }
    }

    /**
     * A circular icon is resized to a w by w square. Any other icon gets only the width, with
     * adjustViewBounds turned on so its height can follow the image's aspect ratio.
     */
    public void setIconWidth(int w) {
        ViewGroup.LayoutParams params = iconView.getLayoutParams();
        if (iconView instanceof CircularImageView) {
            params.width = w;
            params.height = w;
        } else {
            iconView.setAdjustViewBounds(true);
            params.width = w;
        }
        iconView.setLayoutParams(params);
    }

    /**
     * Makes the icon text visible; no method here hides it again.
     */
    public void setIconText(String string) {
        iconText.setVisibility(View.VISIBLE);
        iconText.setText(string);
    }

    public void setCheckboxVisible(boolean visible) { checkBox.setVisibility(visible ? View.VISIBLE : View.GONE); }

    /**
     * Listens to the checkbox; setToggleOnCheckedChangeListener is the one that listens to the
     * switch.
     */
    public void setOnCheckedChange(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }
}
