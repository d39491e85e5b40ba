package com.dalnoren.presentation.initalization.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.firebase.ui.auth.IdpResponse;
import com.dalnoren.data.sharedprefs.SharedPreferencesUtils;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.initalization.injection.InitializationComponent;
import com.dalnoren.presentation.initalization.injection.InitializationModule;
import com.dalnoren.presentation.initalization.presenter.InitializationPresenter;
import com.dalnoren.presentation.shared.BaseActivity;
import com.dalnoren.presentation.shared.internal.di.login.LoginModule;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.internal.di.modules.FirebaseModule;
import com.dalnoren.presentation.shared.services.SendContactsService;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class InitializationActivity extends BaseActivity implements InitializationView {

    InitializationComponent component;
    /**
     * Request code handed to the sign-in screen; onActivityResult ignores results that do not
     * carry this value.
     */
    private static final int REQ_FIREBASE_AUTH = 549;

    @Inject InitializationPresenter mPresenter;
    private MaterialDialog mNetworkErrorDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_initialization);
        // Must run before setView, because mPresenter stays null until component.inject has filled
        // it.
        initializeInjector();
        mPresenter.setView(this);
    }

    @Override protected void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override protected void onPause() {
        super.onPause();
        mPresenter.pause();
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        mPresenter.destroy();
    }

    private void initializeInjector() {
        // Each activity instance builds its own component from these four modules.
        component = getApplicationComponent()
                .plus(new ActivityModule(this),
                        new LoginModule(),
                        new InitializationModule(),
                        new FirebaseModule());
        component.inject(this);
    }

    /**
     * Return an Intent to start this Activity.
     * You can add extras after calling this method.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, InitializationActivity.class);
    }

    @Override
    public void goToWelcome() {
        navigator.navigateToWelcome(this);
        // Each navigation also finishes this activity, so pressing back on the target screen does
        // not return to initialization.
        finish();
    }

    @Override
    public void goToApp() {
        navigator.navigateToDashboard(this);
        finish();
    }

    @Override
    public void goToRegistration(String token) {
        navigator.navigateToRegistration(this, token);
        finish();
    }

    /**
     * Reached only once READ_CONTACTS is granted, either at once or after the user accepts the
     * system prompt.
     */
    @NeedsPermission("android.permission.READ_CONTACTS")
    public void _tryContacts() {
        mPresenter.onContactsAllowed();
    }

    @OnPermissionDenied("android.permission.READ_CONTACTS")
    public void onContactsDenied() {
        mPresenter.onContactsDenied();
    }

    @Override
    public void tryPermissionContacts() {
        // Calls _tryContacts directly if the permission is already held; otherwise the system
        // prompt answers through onRequestPermissionsResult.
        InitializationActivityPermissionsDispatcher._tryContactsWithCheck(this);
    }

    @Override
    public void sendContacts() {
        Intent i = new Intent(getApplicationContext(), SendContactsService.class);
        startService(i);
    }

    // ------------------------------------------------- Firebase Auth -------------------------------------------------


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQ_FIREBASE_AUTH) {
            // A cancelled flow gives a failed result with a null response, which is treated as the
            // user leaving.
            IdpResponse response = IdpResponse.fromResultIntent(data);

            if (resultCode == RESULT_OK) {
                // Successfully signed in
                mPresenter.firebaseAuth();
            } else {
                if (response == null) {
                    // User pressed the back button
                    finish();
                } else {
                    // Error code 10 (no network): the presenter shows the network error and
                    // retries sign-in once connected
                    if (response.getErrorCode() != 10) {
                        if (response.getErrorCode() == 20) {
                            // Unknown response received
                            showFirebaseError(response);
                        } else {
                            showFirebaseError(response);
                        }
                    } else {
                        mPresenter.firebaseAuth();
                    }
                }
            }
        }
    }

    private void showFirebaseError(IdpResponse response) {
        showError(R.string.exception_message_digits);
    }



    @Override
    public void showFirebaseLoginScreen() {
        navigator.navigateToFirebaseAuth(this, REQ_FIREBASE_AUTH);
    }

    @Override
    public void setFirstStart() {
        // Stores FIRST_START as true in shared preferences.
        SharedPreferencesUtils.savePreference(this, "FIRST_START", true);
    }

    @Override
    public void showNetworkError() {
        // At most one dialog at a time; calls made while it is showing do nothing.
        if (mNetworkErrorDialog == null) {
            // Not cancelable, so the user must pick OK or Settings to leave it.
            mNetworkErrorDialog = new MaterialDialog.Builder(this)
                    .title(R.string.error_title)
                    .content(R.string.no_internet_connection)
                    .cancelable(false)
                    .positiveText(R.string.button_ok)
                    .negativeText(R.string.settings)
                    .onPositive((dialog, which) -> {
                        mPresenter.finishApplication();
                        // Cleared so that a later showNetworkError builds a new dialog.
                        mNetworkErrorDialog = null;
                    })
                    .onNegative((dialog, which) -> {
                        mPresenter.openSettings();
                        mNetworkErrorDialog = null;
                    })
                    .show();
        }
    }

    @Override
    public void dismissNetworkError() {
        if (mNetworkErrorDialog != null) {
            mNetworkErrorDialog.dismiss();
            // Cleared so the next showNetworkError does not reuse a dismissed dialog.
            mNetworkErrorDialog = null;
        }
    }

    @Override
    public void navigateToSettings() {
        navigator.navigateToAndroidSettings(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result on so the dispatcher can route its own request code to _tryContacts or
        // onContactsDenied.
        InitializationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
