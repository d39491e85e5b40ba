/*
 * Binds NewEmojiSetActivity's views and click handlers through ButterKnife and undoes it in
 * unbind. The constructor looks up each required view by id under the given root, stores it in the
 * activity field, and for four of them installs a DebouncingOnClickListener that calls the
 * matching activity method. Those clickable views are also kept here so unbind can remove their
 * listeners after clearing the activity fields. The public and price rows get no click handler,
 * and the back button gets only a handler.
 */
package com.dalnoren.presentation.emojiset.newemojiset.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

public class NewEmojiSetActivity_ViewBinding implements Unbinder {

    private NewEmojiSetActivity target;

    private View nameView;
    private View categoryView;
    private View saveView;
    private View backView;

    @UiThread
    public NewEmojiSetActivity_ViewBinding(NewEmojiSetActivity target) {
        // Uses the window's decor view as root, so views are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewEmojiSetActivity_ViewBinding(final NewEmojiSetActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming the field and method from this
        // description in the message.
        view = Utils.findRequiredView(source, R.id.emoji_set_name, "field 'mName' and method 'onNameClicked'");
        target.mName = Utils.castView(view, R.id.emoji_set_name, "field 'mName'", ListItem.class);
        nameView = view;
        // The debouncing listener drops clicks that arrive before the main thread has run its next
        // posted task, so a quick double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNameClicked();
            }
        });
        target.mPublic = Utils.findRequiredViewAsType(source, R.id.emoji_set_public, "field 'mPublic'", ListItem.class);
        view = Utils.findRequiredView(source, R.id.emoji_set_category, "field 'mCategory' and method 'onCategoryClicked'");
        target.mCategory = Utils.castView(view, R.id.emoji_set_category, "field 'mCategory'", ListItem.class);
        categoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCategoryClicked();
            }
        });
        target.mPrice = Utils.findRequiredViewAsType(source, R.id.emoji_set_price, "field 'mPrice'", ListItem.class);
        view = Utils.findRequiredView(source, R.id.save_button, "field 'mSave' and method 'onSaveClicked'");
        target.mSave = Utils.castView(view, R.id.save_button, "field 'mSave'", Button.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSaveClicked();
            }
        });
        // The back button has no field; only its view is kept so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewEmojiSetActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mName = null;
        target.mPublic = null;
        target.mCategory = null;
        target.mPrice = null;
        target.mSave = null;

        // Listeners are removed so the views no longer call into the activity once unbound.
        nameView.setOnClickListener(null);
        nameView = null;
        categoryView.setOnClickListener(null);
        categoryView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
