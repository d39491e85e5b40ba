package com.dalnoren.presentation.welcome.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.firebase.ui.auth.IdpResponse;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.BaseActivity;
import com.dalnoren.presentation.shared.internal.di.login.LoginModule;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.welcome.injection.WelcomeComponent;
import com.dalnoren.presentation.welcome.injection.WelcomeModule;
import com.dalnoren.presentation.welcome.presenter.WelcomePresenter;

import javax.inject.Inject;

/**
 * First run: shows the onboarding pages (WelcomeBaseActivity) on top of itself. Agreeing there
 * finishes onboarding and starts Firebase sign-in; the signed-in user then logs in to the backend
 * and goes on to the app or to registration.
 */
public class WelcomeActivity extends BaseActivity implements WelcomeView {

    /**
     * Request codes for the onboarding pages and the sign-in screen; results with other codes are
     * ignored.
     */
    private static final int REQ_ONBOARDING = 551;
    private static final int REQ_FIREBASE_AUTH = 552;

    @Inject WelcomePresenter mPresenter;

    WelcomeComponent component;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, WelcomeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mPresenter is null until inject has run.
        initializeInjector();
        mPresenter.setView(this);
        // The onboarding pages reach this screen through the static link.
        WelcomeBaseActivity.setCallActivity(this);
        // A recreated screen finds the pages (or sign-in) already on top of it.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, WelcomeBaseActivity.class), REQ_ONBOARDING);
        }
    }

    private void initializeInjector() {
        component = getApplicationComponent().plus(new ActivityModule(this), new LoginModule(),
                new WelcomeModule());
        component.inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    /**
     * Called by the onboarding pages when the user agrees to the terms.
     */
    public void onAgreeClicked() {
        mPresenter.onAgreeClicked();
    }

    /**
     * Called by the terms link on the first onboarding page.
     */
    public void onTermsClicked() {
        mPresenter.onTermsClicked();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_ONBOARDING) {
            // Back on the pages cancels the whole welcome flow.
            if (resultCode != RESULT_OK) {
                finish();
            }
        } else if (requestCode == REQ_FIREBASE_AUTH) {
            if (resultCode == RESULT_OK) {
                getFirebaseToken();
            } else {
                IdpResponse response = IdpResponse.fromResultIntent(data);
                if (response == null) {
                    // The user left the sign-in screen.
                    finish();
                } else if (response.getErrorCode() != 10) {
                    showError(R.string.exception_message_digits);
                } else {
                    // Error code 10: no network.
                    showError(R.string.no_internet_connection);
                }
            }
        }
    }

    private void getFirebaseToken() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null) {
            showFirebaseLoginScreen();
        } else {
            user.getIdToken(false)
                    .addOnSuccessListener(result -> mPresenter.onSuccessAuth(result.getToken(), this))
                    .addOnFailureListener(this::showError);
        }
    }

    @Override
    public void goToApp() {
        navigator.navigateToDashboard(this);
        finish();
    }

    @Override
    public void navigateToTerms() {
        navigator.navigateToTerms(this);
    }

    @Override
    public void showFirebaseLoginScreen() {
        navigator.navigateToFirebaseAuth(this, REQ_FIREBASE_AUTH);
    }

    @Override
    public void navigateToRegistration(String firebaseToken) {
        navigator.navigateToRegistration(this, firebaseToken);
        finish();
    }
}
