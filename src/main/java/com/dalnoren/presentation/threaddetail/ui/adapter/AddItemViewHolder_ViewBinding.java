/*
 * Wires an AddItemViewHolder to its layout. The constructor finds the required list_item view,
 * casts it into the holder's mListItem field and attaches a debouncing click listener that calls
 * onAddClicked. unbind reverses this only once: it clears the field and the listener, and a second
 * call throws because target is already null.
 */
package com.dalnoren.presentation.threaddetail.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

public class AddItemViewHolder_ViewBinding implements Unbinder {
    private AddItemViewHolder target;

    private View listItemView;

    @UiThread
    public AddItemViewHolder_ViewBinding(final AddItemViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the source layout has no list_item view.
        view = Utils.findRequiredView(source, R.id.list_item, "field 'mListItem' and method 'onAddClicked'");
        target.mListItem = Utils.castView(view, R.id.list_item, "field 'mListItem'", ListItem.class);
        // Kept so unbind can still remove the click listener after the holder field is cleared.
        listItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call reaches the IllegalStateException above.
        this.target = null;

        target.mListItem = null;

        listItemView.setOnClickListener(null);
        listItemView = null;
    }
}
