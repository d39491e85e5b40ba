// Stand-in for the unserved firebase-ui-auth library (2.x/3.x API): builds the sign-in intent.
// Sign-in is a service that is not rebuilt here: the intent opens PhoneSignInActivity, a plain
// phone-number screen of this stand-in.
package com.firebase.ui.auth;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StyleRes;

import com.google.firebase.auth.FirebaseAuthInitProvider;

import java.util.List;

public class AuthUI {
    public static final String PHONE_VERIFICATION_PROVIDER = "phone";

    private static AuthUI instance;

    private AuthUI() {
    }

    public static synchronized AuthUI getInstance() {
        if (instance == null) {
            instance = new AuthUI();
        }
        return instance;
    }

    public SignInIntentBuilder createSignInIntentBuilder() {
        return new SignInIntentBuilder();
    }

    /** Only phone sign-in is offered here, whatever provider is asked for. */
    public static class IdpConfig {
        public static class Builder {
            public Builder(String providerId) {
            }

            public IdpConfig build() {
                return new IdpConfig();
            }
        }
    }

    public class SignInIntentBuilder {
        private int theme;

        public SignInIntentBuilder setAvailableProviders(List<IdpConfig> providers) {
            return this;
        }

        /** Smart Lock is a service that is not rebuilt here; the flag has no effect. */
        public SignInIntentBuilder setIsSmartLockEnabled(boolean enabled) {
            return this;
        }

        public SignInIntentBuilder setTheme(@StyleRes int theme) {
            this.theme = theme;
            return this;
        }

        public Intent build() {
            Context context = FirebaseAuthInitProvider.getAppContext();
            return new Intent(context, PhoneSignInActivity.class)
                    .putExtra(PhoneSignInActivity.EXTRA_THEME, theme);
        }
    }
}
