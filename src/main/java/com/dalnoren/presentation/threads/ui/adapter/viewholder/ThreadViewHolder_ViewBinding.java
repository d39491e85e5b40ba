/*
 * Fills the eleven view fields and six colour fields of ThreadViewHolder from the given root, and
 * nulls the view fields again in unbind. Every view lookup throws when the id is absent or of the
 * wrong type, naming the field in the message. Colours are resolved through ContextCompat against
 * the root view's context at binding time, so a holder keeps the colours it was bound with. unbind
 * works once; it drops the target first, so a second call throws IllegalStateException.
 */
package com.dalnoren.presentation.threads.ui.adapter.viewholder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.components.ReadStatusView;

public class ThreadViewHolder_ViewBinding implements Unbinder {
    private ThreadViewHolder target;

    @UiThread
    public ThreadViewHolder_ViewBinding(ThreadViewHolder target, View source) {
        this.target = target;

        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeLayout.class);
        target.mPhoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhoto'", CircularImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
        target.mText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mText'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", ReadStatusView.class);
        // Looked up without a type check because the field is a plain View.
        target.mForegroundView = Utils.findRequiredView(source, R.id.foreground_view, "field 'mForegroundView'");
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", Button.class);
        target.mMute = Utils.findRequiredViewAsType(source, R.id.mute, "field 'mMute'", Button.class);
        target.mAdd = Utils.findRequiredViewAsType(source, R.id.add, "field 'mAdd'", Button.class);

        // One context serves all six colour lookups.
        Context context = source.getContext();
        target.nameColor = ContextCompat.getColor(context, R.color.thread_item_name);
        target.nameUnreadColor = ContextCompat.getColor(context, R.color.thread_item_name_unread);
        target.textColor = ContextCompat.getColor(context, R.color.thread_item_text);
        target.textUnreadColor = ContextCompat.getColor(context, R.color.thread_item_text_unread);
        target.dateColor = ContextCompat.getColor(context, R.color.thread_item_date);
        target.dateUnreadColor = ContextCompat.getColor(context, R.color.thread_item_date_unread);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThreadViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are cleared; the colour ints stay, holding no references to views.
        target.mSwipeLayout = null;
        target.mPhoto = null;
        target.mName = null;
        target.mText = null;
        target.mDate = null;
        target.mStatus = null;
        target.mForegroundView = null;
        target.mCheckBox = null;
        target.mDelete = null;
        target.mMute = null;
        target.mAdd = null;
    }
}
