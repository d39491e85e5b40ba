/*
 * Fills the four view fields of HelperPartyViewHolder from the given root by id and clears them
 * again in unbind; ButterKnife.bind on the holder creates it. Each lookup throws when the id is
 * absent or the view has another type, naming the field in the message.
 */
package com.dalnoren.presentation.threads.ui.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;

public class HelperPartyViewHolder_ViewBinding implements Unbinder {
    private HelperPartyViewHolder target;

    @UiThread
    public HelperPartyViewHolder_ViewBinding(HelperPartyViewHolder target, View source) {
        this.target = target;

        // The field name string only appears in the exception message.
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", CircularImageView.class);
        target.mChatName = Utils.findRequiredViewAsType(source, R.id.chat_name, "field 'mChatName'", TextView.class);
        target.mChatText = Utils.findRequiredViewAsType(source, R.id.chat_text, "field 'mChatText'", TextView.class);
        target.mClose = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'mClose'", ImageButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelperPartyViewHolder target = this.target;
        // The target reference is nulled before the fields are cleared, so unbind works once and
        // any second call lands here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mChatName = null;
        target.mChatText = null;
        target.mClose = null;
    }
}
