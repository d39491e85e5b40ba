/*
 * Fragment for the first onboarding page that shows the welcome message with the terms title
 * embedded as a tappable link. Tapping the link calls onTermsClicked on the WelcomeActivity stored
 * in WelcomeBaseActivity.
 */
package com.dalnoren.presentation.welcome.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalnoren.presentation.R;

public class WelcomeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_welcome, container, false);
        String termsText = getResources().getString(R.string.terms_title);

        // The welcome message resource is a format string, and its placeholder receives the terms
        // title.
        String message = String.format(getResources().getString(R.string.welcome_message), termsText);
        // The span covers the first occurrence of the title. For example, a 5-character title
        // found at index 20 gives a span from 20 to 25, with the end exclusive.
        int indexStart = message.indexOf(termsText);
        int indexEnd = indexStart + termsText.length();

        SpannableString spannableMessage = new SpannableString(message);
        // The click handler reads the static caller when the link is tapped, so a WelcomeActivity
        // must be stored there by then.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                ((WelcomeActivity) WelcomeBaseActivity.getCallActivity()).onTermsClicked();
            }
        };
        spannableMessage.setSpan(clickableSpan, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TextView textView = (TextView) view.findViewById(R.id.welcome_message);
        // LinkMovementMethod makes the ClickableSpan respond to taps; without it the text still
        // renders but clicks do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableMessage);
        return view;
    }

}
