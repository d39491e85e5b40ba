// Stand-in for the unserved firebase-ui-auth library: the sign-in screen (views built in code).
// It takes a phone number; on confirm it signs that number in as the current FirebaseAuth user
// (ID token "phone:<number>") and finishes with RESULT_OK and an IdpResponse. Back finishes with
// RESULT_CANCELED and no response. No code is sent: phone verification is a service that is not
// rebuilt here.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

public class PhoneSignInActivity extends Activity {
    static final String EXTRA_THEME = "com.firebase.ui.auth.THEME";

    private EditText phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
        int pad = Math.round(24 * getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView label = new TextView(this);
        label.setText("Phone number");
        root.addView(label);

        phone = new EditText(this);
        phone.setInputType(InputType.TYPE_CLASS_PHONE);
        phone.setImeOptions(EditorInfo.IME_ACTION_DONE);
        phone.setHint("+421900123456");
        phone.setOnEditorActionListener((v, actionId, event) -> {
            confirm();
            return true;
        });
        root.addView(phone);

        Button verify = new Button(this);
        verify.setText(android.R.string.ok);
        verify.setOnClickListener(v -> confirm());
        root.addView(verify);

        setContentView(root);
    }

    private void confirm() {
        String number = phone.getText().toString().trim();
        if (number.isEmpty()) {
            phone.setError("Enter a phone number");
            return;
        }
        FirebaseAuth.getInstance().signInWithPhoneNumber(number);
        setResult(RESULT_OK, new Intent().putExtra(IdpResponse.EXTRA_ERROR_CODE, 0));
        finish();
    }
}
