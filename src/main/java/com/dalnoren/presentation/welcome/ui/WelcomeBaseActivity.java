/*
 * Onboarding pager activity built on the welcome-screen library. It shows seven white pages (a
 * welcome page, a save-nature page and five onboard pages) with a single bottom button. Pressing
 * that button goes through a permission check for receiving SMS and reading phone state; the
 * handler then tells the calling WelcomeActivity that the user agreed, returns RESULT_OK and
 * closes. Back returns RESULT_CANCELED. The caller is kept in a static field that both this class
 * and WelcomeFragment read, so setCallActivity must be given a WelcomeActivity before the pager is
 * used.
 */
package com.dalnoren.presentation.welcome.ui;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.view.WindowManager;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.onboard.ui.OnboardPageFragment;
import com.dalnoren.presentation.onboard.ui.SaveNatureFragment;
import com.dalnoren.presentation.shared.BaseActivity;
import com.stephentuso.welcome.FragmentWelcomePage;
import com.stephentuso.welcome.WelcomeConfiguration;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class WelcomeBaseActivity extends com.stephentuso.welcome.WelcomeActivity {

    /**
     * Static, so every instance shares it; it keeps the last activity passed in until
     * setCallActivity is called again.
     */
    private static BaseActivity callActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Status bar colouring exists only from API 21; on earlier versions the window keeps its
        // default bar. Clearing the translucent flag and enabling system-bar background drawing
        // let setStatusBarColor take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));
        }
        super.onCreate(savedInstanceState);
    }

    public static BaseActivity getCallActivity() {
        return callActivity;
    }

    public static void setCallActivity(BaseActivity callActivity) {
        WelcomeBaseActivity.callActivity = callActivity;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant results to the dispatcher, which matches them against the request
        // code it used when requesting.
        WelcomeBaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected WelcomeConfiguration configuration() {
        // Pages appear in the order they are added, and the five OnboardPageFragment pages receive
        // indexes 0 to 4.
        return new WelcomeConfiguration.Builder(this)
                .defaultBackgroundColor(R.color.white)
                .page(new FragmentWelcomePage() {
                    @Override
                    protected Fragment fragment() {
                        return new WelcomeFragment();
                    }
                }.background(R.color.white))
                .page(new FragmentWelcomePage() {
                    @Override
                    protected Fragment fragment() {
                        return SaveNatureFragment.newInstance();
                    }
                }.background(R.color.white))
                .page(new FragmentWelcomePage() {
                    @Override
                    protected Fragment fragment() {
                        return OnboardPageFragment.newInstance(0);
                    }
                }.background(R.color.white))
                .page(new FragmentWelcomePage() {
                    @Override
                    protected Fragment fragment() {
                        return OnboardPageFragment.newInstance(1);
                    }
                }.background(R.color.white))
                .page(new FragmentWelcomePage() {
                    @Override
                    protected Fragment fragment() {
                        return OnboardPageFragment.newInstance(2);
                    }
                }.background(R.color.white))
                .page(new FragmentWelcomePage() {
                    @Override
                    protected Fragment fragment() {
                        return OnboardPageFragment.newInstance(3);
                    }
                }.background(R.color.white))
                .page(new FragmentWelcomePage() {
                    @Override
                    protected Fragment fragment() {
                        return OnboardPageFragment.newInstance(4);
                    }
                }.background(R.color.white))
                .bottomLayout(WelcomeConfiguration.BottomLayout.BUTTON_BAR_SINGLE)
                .build();
    }

    /**
     * The single bottom button calls this. The dispatcher runs the handler at once when both
     * permissions are already held, or requests them first.
     */
    @Override
    public void onButtonBarFirstPressed() {
        WelcomeBaseActivityPermissionsDispatcher._onButtonBarFirstPressedWithCheck(this);
    }

    /**
     * The same method is annotated as the granted, denied and never-ask handler, so the flow
     * continues whatever the user chooses. The cast needs callActivity to be a WelcomeActivity; a
     * null value throws a NullPointerException.
     */
    @NeedsPermission({Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE})
    @OnPermissionDenied({Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE})
    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS})
    public void _onButtonBarFirstPressed() {
        ((WelcomeActivity) callActivity).onAgreeClicked();
        // RESULT_OK reaches the starter after onAgreeClicked has started the onboarding-finish use
        // case.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shown when the system advises explaining the request first: Allow resumes the request and
     * Deny cancels it.
     */
    @OnShowRationale({Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_SMS})
    void showRationaleForReadPhoneState(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.permission_read_phone_state_rationale)
                .setPositiveButton(R.string.button_allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.button_deny, (dialog, which) -> request.cancel())
                .show();
    }

    /**
     * Back closes the pager with RESULT_CANCELED and does not call the superclass handler.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
