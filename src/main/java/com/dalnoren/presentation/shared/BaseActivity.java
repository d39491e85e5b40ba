/*
 * Common base for the app's screens. Creation injects the activity, builds a non-cancelable
 * progress dialog and marks the activity running, while resume and pause report foreground state
 * to AndroidApplication. Fragment add and replace fall back to queuing the transaction with the
 * application when commit throws IllegalStateException, and onPostCreate asks the application to
 * commit anything queued. The remaining helpers wrap toasts, error and input dialogs, progress
 * indicators and FancyShowCase tutorials, filling in defaults.
 */
package com.dalnoren.presentation.shared;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.exception.ErrorMessageFactory;
import com.dalnoren.presentation.shared.internal.di.components.ApplicationComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.utils.Utils;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;
import me.toptas.fancyshowcase.AnimationListener;
import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.OnCompleteListener;

import permissions.dispatcher.PermissionRequest;

import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate, so showProgress and hideProgress must not be called before it.
     */
    private ProgressDialog mProgress;

    /**
     * True from onCreate until onDestroy starts; exposed through isRunning.
     */
    private boolean mRunning;

    @Inject
    protected Navigator navigator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after super.onCreate, so injected fields such as navigator are not set
        // during the framework's own creation work.
        getApplicationComponent().inject(this);
        mProgress = new ProgressDialog(this);
        mProgress.setCancelable(false);
        mProgress.setCanceledOnTouchOutside(false);
        Timber.i(getClass().getName());
        mRunning = true;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // After super, the application commits the fragment transactions it queued for this
        // activity when their earlier commit threw, passing savedInstanceState along.
        super.onPostCreate(savedInstanceState);
        ((AndroidApplication) getApplication()).commitPendingFragments(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((AndroidApplication) getApplication()).setInApp(true);
        // Resuming marks the app as in the foreground and clears the launcher badge count.
        ShortcutBadger.removeCount(this);
    }

    /**
     * Clears the in-app flag before super.onPause, while onResume sets it after super.onResume.
     */
    @Override
    protected void onPause() {
        ((AndroidApplication) getApplication()).setInApp(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Running is cleared and the progress dialog dismissed before super.onDestroy, so the
        // dialog does not outlive the activity.
        mRunning = false;
        if (mProgress != null) {
            mProgress.dismiss();
        }
        super.onDestroy();
    }

    public boolean isRunning() {
        return mRunning;
    }

    protected void addFragment(int containerViewId, Fragment fragment) {
        // The fragment's class name serves as its tag.
        addFragment(containerViewId, fragment, fragment.getClass().getName());
    }

    protected void addFragment(int containerViewId, Fragment fragment, String tag) {
        Timber.d("Add fragment fragment with backstate name: %s in container id: %d", tag, containerViewId);
        // If commit throws IllegalStateException, the add is queued with the application instead,
        // and onPostCreate later calls commitPendingFragments.
        try {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(containerViewId, fragment, tag);
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            ((AndroidApplication) getApplication()).addFragmentToAddTransaction(getClass(), containerViewId, fragment, tag);
        }
    }

    protected void replaceFragment(int containerViewId, Fragment fragment) {
        String tag = fragment.getClass().getName();
        replaceFragment(containerViewId, fragment, tag);
    }

    protected void replaceFragment(int containerViewId, Fragment fragment, String tag) {
        try {
            FragmentManager manager = getSupportFragmentManager();
            Fragment fragmentById = manager.findFragmentById(containerViewId);
            // Does nothing when the container already holds a fragment whose class name equals the
            // tag. With tag "com.x.Foo" and a Foo in the container, nothing is committed.
            if (fragmentById == null || !tag.equals(fragmentById.getClass().getName())) {
                Fragment fragmentByTag = manager.findFragmentByTag(tag);
                // An existing fragment registered under the tag is reused in place of the one
                // passed in.
                if (fragmentByTag != null) {
                    fragment = fragmentByTag;
                }
                FragmentTransaction ft = manager.beginTransaction();
                ft.replace(containerViewId, fragment, tag);
                ft.commit();
            }
        } catch (IllegalStateException e) {
            ((AndroidApplication) getApplication()).addFragmentToReplaceTransaction(getClass(), containerViewId, fragment, tag);
        }
    }

    public void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    public void showToast(String string) {
        Toast.makeText(this, string, Toast.LENGTH_LONG).show();
    }

    public void showError(Throwable exception) {
        showError(exception, null);
    }
    /**
     * The listener may be null, as the single-argument overload passes.
     */
    public void showError(Throwable exception, DialogInterface.OnDismissListener listener) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.error_title))
                .setMessage(ErrorMessageFactory.create(this, exception))
                .setNeutralButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .setOnDismissListener(listener)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void showError(String str) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.error_title))
                .setMessage(str)
                .setNeutralButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void showError(@StringRes int resId) {
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.error_title))
                .setMessage(getString(resId))
                .setNeutralButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void showRationaleDialog(@StringRes int messageResId, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton(R.string.button_allow,
                        (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.button_deny,
                        (dialog, which) -> request.cancel())
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }

    public void showInputDialog(@Nullable String title, @Nullable String hint, @Nullable String prefill, MaterialDialog.InputCallback callback) {
        // The default input length range is 0 to 100.
        showInputDialog(title, hint, prefill, 0, 100, callback);
    }
    public void showInputDialog(@Nullable String title, @Nullable String hint, @Nullable String prefill, int lowerBound, int upperBound, MaterialDialog.InputCallback callback) {
        new MaterialDialog.Builder(this)
                .title(title)
                .inputRangeRes(lowerBound, upperBound, R.color.warning_red)
                .input(hint, prefill, callback)
                .show();
    }

    public void showOkDialog(@Nullable String title, @Nullable String message) {
        // Passes an empty callback, so pressing OK only closes the dialog.
        showOkDialog(title, message, (materialDialog, dialogAction) -> {
        });
    }
    public void showOkDialog(String title, String message, MaterialDialog.SingleButtonCallback listener) {
        new MaterialDialog.Builder(this)
                .title(title == null ? "" : title)
                .content(message == null ? "" : message)
                .onPositive(listener)
                .positiveText(R.string.button_ok)
                .build()
                .show();
    }
    public void showOkDialog(@StringRes int title, @StringRes int message, MaterialDialog.SingleButtonCallback listener) {
        showOkDialog(getString(title), getString(message), listener);
    }
    public MaterialDialog showProgress(@StringRes int title, @StringRes int message) {
        return showProgress(getString(title), getString(message));
    }
    /**
     * Indeterminate and not cancelable by the user, so the caller must keep the returned dialog
     * and dismiss it.
     */
    public MaterialDialog showProgress(String title, String message) {
        MaterialDialog progress = new MaterialDialog.Builder(this)
                .title(title)
                .content(message)
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .build();
        progress.show();
        return progress;
    }

    public ApplicationComponent getApplicationComponent() {
        return ((AndroidApplication) getApplication()).getApplicationComponent();
    }

    protected ActivityModule getActivityModule() {
        // Each call builds a new module bound to this activity.
        return new ActivityModule(this);
    }

    /**
     * Shows the shared dialog created in onCreate, unlike showProgress with arguments, which
     * builds a new one.
     */
    public void showProgress() {
        mProgress.show();
    }

    public void hideProgress() {
        mProgress.dismiss();
    }

    public void showCase(View view, @StringRes int resId, Constants.ShowCase showCase) {
        showCase(view, resId, showCase, FocusShape.CIRCLE, Gravity.CENTER, null);
    }

    public void showCase(View view, @StringRes int resId, Constants.ShowCase showCase, int gravity) {
        showCase(view, resId, showCase, FocusShape.CIRCLE, gravity, null);
    }

    public void showCase(View view, @StringRes int resId, Constants.ShowCase showCase, FocusShape focusShape, int gravity, AnimationListener listener) {
        Utils.getShowCase(this, view, resId, showCase, gravity, focusShape, listener).show();
    }

    public void showQueuedShowCase(View[] views, @StringRes int[] resIds, Constants.ShowCase[] showCases) {
        // Every step gets a circle focus and centred text.
        FocusShape[] focusShapes = new FocusShape[views.length];
        int[] gravities = new int[views.length];
        for (int i = 0; i < views.length; i++) {
            focusShapes[i] = FocusShape.CIRCLE;
            gravities[i] = Gravity.CENTER;
        }
        showQueuedShowCase(views, resIds, showCases, focusShapes, gravities, null);
    }

    public void showQueuedShowCase(View[] views, @StringRes int[] resIds, Constants.ShowCase[] showCases, FocusShape[] focusShape, OnCompleteListener listener) {
        int[] gravities = new int[views.length];
        for (int i = 0; i < views.length; i++) {
            gravities[i] = Gravity.CENTER;
        }
        showQueuedShowCase(views, resIds, showCases, focusShape, gravities, listener);
    }

    /**
     * The arrays are index-parallel, and each must be at least views.length long or an
     * ArrayIndexOutOfBoundsException is thrown. Steps get no per-item listener, and the given
     * listener fires when the whole queue completes.
     */
    public void showQueuedShowCase(View[] views, @StringRes int[] resIds, Constants.ShowCase[] showCases, FocusShape[] focusShapes, int[] gravities, OnCompleteListener listener) {
        FancyShowCaseQueue mQueue = new FancyShowCaseQueue();
        for (int i = 0; i < views.length; i++) {
            mQueue.add(Utils.getShowCase(this, views[i],
                    resIds[i], showCases[i], gravities[i], focusShapes[i], null));
        }
        mQueue.setCompleteListener(listener);
        mQueue.show();
    }
}
