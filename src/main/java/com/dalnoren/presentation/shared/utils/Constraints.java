package com.dalnoren.presentation.shared.utils;

import android.text.TextUtils;
import android.util.Patterns;

/**
 * Input validation rules.
 */
public final class Constraints {

    private Constraints() {
    }

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
