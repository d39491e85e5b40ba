/*
 * Common base for fragments. Attaching creates a non-cancelable progress dialog and, when the host
 * is a BaseActivity with an action bar, hands that bar to initializeActionBar. Detaching dismisses
 * and drops the dialog. Helpers show toasts, error dialogs, progress and FancyShowCase tutorials
 * through the host activity. getComponent casts the host's component to a requested type.
 */
package com.dalnoren.presentation.shared;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.exception.ErrorMessageFactory;
import com.dalnoren.presentation.shared.internal.di.HasComponent;
import com.dalnoren.presentation.shared.utils.Utils;

import hugo.weaving.DebugLog;

import me.toptas.fancyshowcase.AnimationListener;
import me.toptas.fancyshowcase.FancyShowCaseQueue;
import me.toptas.fancyshowcase.FocusShape;
import me.toptas.fancyshowcase.OnCompleteListener;

public abstract class BaseFragment extends Fragment {

    private ProgressDialog mProgress;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // With a host activity, super already ran onAttach(Activity), which calls init.
        if (getActivity() == null) {
            this.init(context);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The deprecated Activity overload is what runs init when there is a host activity.
        this.init(context);
    }

    /**
     * Runs on every attach and replaces any earlier progress dialog.
     */
    private void init(Context context) {
        mProgress = new ProgressDialog(context);
        mProgress.setCancelable(false);
        mProgress.setCanceledOnTouchOutside(false);
        // The instanceof check fails for a null activity, so no action bar setup happens without a
        // BaseActivity host.
        if (getActivity() instanceof BaseActivity) {
            ActionBar actionBar = ((BaseActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                this.initializeActionBar(actionBar);
            }
        }
    }

    public void showToast(@StringRes int resId) {
        showToast(getString(resId));
    }

    public void showToast(String msg) {
        // Uses the host activity as the toast context.
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    public void showError(Throwable exception) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.error_title))
                .setMessage(ErrorMessageFactory.create(getActivity(), exception))
                .setNeutralButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void showError(String msg) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.error_title))
                .setMessage(msg)
                .setNeutralButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void showError(int msgId) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.error_title))
                .setMessage(getString(msgId))
                .setNeutralButton(android.R.string.ok, (dialogInterface, i) -> dialogInterface.dismiss())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    public void showProgress() {
        // mProgress is null while the fragment is not attached. Calls made then are ignored.
        if (mProgress != null) {
            mProgress.show();
        }
    }

    public void hideProgress() {
        if (mProgress != null) {
            mProgress.dismiss();
        }
    }

    @Override
    public void onDetach() {
        // Dismissed and dropped on detach so the dialog does not outlive its host; showProgress
        // then does nothing until init runs again on the next attach.
        if (mProgress != null) {
            mProgress.dismiss();
            mProgress = null;
        }
        super.onDetach();
    }

    public void showCase(View view, @StringRes int resId, Constants.ShowCase showCase) {
        showCase(view, resId, showCase, FocusShape.CIRCLE, Gravity.CENTER, null);
    }

    public void showCase(View view, @StringRes int resId, Constants.ShowCase showCase, int titlePosition) {
        showCase(view, resId, showCase, FocusShape.CIRCLE, titlePosition, null);
    }

    public void showCase(View view, @StringRes int resId, Constants.ShowCase showCase, FocusShape focusShape, int titlePosition, AnimationListener listener) {
        // Skipped silently when the fragment has no host activity.
        if (getActivity() != null) {
            Utils.getShowCase(getActivity(), view, resId, showCase, titlePosition, focusShape, listener).show();
        }
    }

    public void showQueuedShowCase(View[] views, @StringRes int[] resIds, Constants.ShowCase[] showCases) {
        FocusShape[] focusShapes = new FocusShape[views.length];
        int[] gravities = new int[views.length];
        for (int i = 0; i < views.length; i++) {
            // Every step gets a circle focus and centred text.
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

    public void showQueuedShowCase(View[] views, @StringRes int[] resIds, Constants.ShowCase[] showCases, FocusShape[] focusShapes, int[] gravities, OnCompleteListener listener) {
        // The arrays must be index-parallel and at least views.length long. Nothing is shown
        // without a host activity.
        if (getActivity() != null) {
            FancyShowCaseQueue mQueue = new FancyShowCaseQueue();
            for (int i = 0; i < views.length; i++) {
                mQueue.add(Utils.getShowCase(getActivity(), views[i],
                        resIds[i], showCases[i], gravities[i], focusShapes[i], null));
            }
            mQueue.setCompleteListener(listener);
            mQueue.show();
        }
    }

    /**
     * Empty hook that subclasses override to set up the host's action bar during attach.
     */
    @DebugLog
    protected void initializeActionBar(@NonNull ActionBar actionBar) {

    }

    /**
     * The host must implement HasComponent, and its component must be an instance of
     * componentType. Otherwise a ClassCastException is thrown, and a null host gives a
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    protected <C> C getComponent(Class<C> componentType) {
        return componentType.cast(((HasComponent<C>) getActivity()).getComponent());
    }
}
