/*
 * Turns a join or leave event into one line of localized text built around the user's first name.
 * It extends BaseViewHolder directly, so it has none of ClickableViewHolder's click, status or
 * timestamp handling, and applyStyle leaves it unstyled.
 */
package com.dalnoren.presentation.thread.ui.adapter.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;
import com.dalnoren.presentation.thread.ui.adapter.ThreadStyle;
import com.dalnoren.presentation.thread.ui.adapter.entity.EventItem;

/**
 * Used to display chat events such as users joining or leaving
 */
public class EventMessageViewHolder<MESSAGE extends EventItem>
        extends BaseViewHolder<MESSAGE>
        implements ThreadAdapter.DefaultMessageViewHolder {

    @BindView(R.id.event_message)
    TextView mMessage;

    private Context context;
    private MESSAGE mItem;

    public EventMessageViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Context is kept for the string lookups in onBind.
        context = itemView.getContext();
    }

    @Override
    public void onBind(MESSAGE message) {
        String eventMessage;
        String name = message.getUser().getFirstName();
        // A missing first name falls back to the generic user string. For example, a nameless user
        // joining yields x_has_joined_chat filled with that string.
        if (name == null) {
            name = context.getString(R.string.user);
        }
        switch (message.getEventType()) {
            case USER_LEFT:
                eventMessage = context.getString(R.string.x_has_left_chat, name);
                break;
            case USER_JOINED:
                eventMessage = context.getString(R.string.x_has_joined_chat, name);
                break;
            // Any event type other than these two throws, so only join and leave events may be
            // bound here.
            default:
                throw new RuntimeException("Unrecognized Typing");
        }

        mMessage.setText(eventMessage);
    }

    @Override
    public void applyStyle(ThreadStyle style) {

    }
}
