package com.dalnoren.presentation.newthread.ui.components;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.tokenautocomplete.TokenCompleteTextView;

/**
 * Recipient field: each chosen user shows as a token with the user's name. Typed text only
 * searches; it never becomes a user by itself.
 */
public class ContactsCompletionView extends TokenCompleteTextView<User> {

    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getViewForObject(User user) {
        TextView token = new TextView(getContext());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4,
                getResources().getDisplayMetrics());
        token.setPadding(2 * padding, padding, 2 * padding, padding);
        token.setTextColor(ContextCompat.getColor(getContext(), R.color.text));
        token.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        token.setText(user.getName());
        return token;
    }

    /**
     * No user can be made from typed text, so there is no default token.
     */
    @Override
    protected User defaultObject(String completionText) {
        return null;
    }

    /**
     * Removes the text typed after the last token, for example after a search result was picked.
     */
    public void clearCompletionText() {
        String completion = currentCompletionText();
        if (completion.length() > 0) {
            Editable editable = getText();
            int end = getSelectionEnd();
            editable.delete(end - completion.length(), end);
        }
    }
}
