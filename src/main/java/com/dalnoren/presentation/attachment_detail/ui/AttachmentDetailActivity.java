/*
 * Base screen for one attachment that lets the user share it with a chosen app or save it to the
 * public Downloads directory. Subclasses supply the item URL and MIME type, and the presenter is
 * injected and attached in onCreate and detached in onDestroy. Share and download both pass
 * through the permission dispatcher, which runs the real method only once WRITE_EXTERNAL_STORAGE
 * is held. Sharing lists every activity that accepts ACTION_SEND for the MIME type in a grid
 * dialog, and a tap sends the chosen app to the presenter. One progress dialog is kept at a time,
 * and the progress and dismiss callbacks act on it.
 */
package com.dalnoren.presentation.attachment_detail.ui;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.attachment_detail.injection.AttachmentComponent;
import com.dalnoren.presentation.attachment_detail.injection.AttachmentModule;
import com.dalnoren.presentation.attachment_detail.presenter.AttachmentDetailPresenter;
import com.dalnoren.presentation.attachment_detail.ui.adapter.ShareAppAdapter;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.internal.di.HasComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.utils.MediaUtils;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public abstract class AttachmentDetailActivity extends AuthenticatedActivity implements
        HasComponent<AttachmentComponent>, AttachemtDetailView, ShareAppAdapter.OnResolverInfoClickListener {

    @Inject
    AttachmentDetailPresenter mPresenter;

    /**
     * Built on the first getComponent call and reused afterwards.
     */
    private AttachmentComponent mComponent;
    /**
     * Set by showProgressDialog and cleared by dismissProgressDialog. updateDownloadProgress and
     * dismissProgressDialog dereference it, so a progress dialog must be showing when they are
     * called.
     */
    private MaterialDialog mProgressDialog;
    /**
     * Kept so onResolverInfoClick can close the picker after a tap.
     */
    private MaterialDialog mShareDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before attach, because mPresenter stays null until injection fills it.
        initializeInjector();
        mPresenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        // Skips detach when injection never set the presenter.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }

    protected void displayShareApplication() {
        // If the permission is already held, the share list is shown at once. Otherwise the MIME
        // type is held until the permission result arrives.
        AttachmentDetailActivityPermissionsDispatcher.displayShareApplicationWithPermissionWithCheck(this, getMimeType());
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void displayShareApplicationWithPermission(String type) {
        PackageManager packageManager = getPackageManager();

        Intent mainIntent = new Intent(Intent.ACTION_SEND, null);
        mainIntent.setType(type);
        List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(mainIntent, 0);

        displayShareActivitiesDialog(pkgAppsList);
    }

    protected void downloadFile() {
        AttachmentDetailActivityPermissionsDispatcher.downloadWithPermissionWithCheck(this);
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void downloadWithPermission() {
        // The target is the shared public Downloads directory, which is why write permission is
        // checked first.
        mPresenter.download(getItemUrl(), Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS));
    }

    protected abstract String getItemUrl();

    protected abstract String getMimeType();

    @Override
    protected void initializeInjector() {
        getComponent().inject(this);
    }

    @Override
    public AttachmentComponent getComponent() {
        // The first call builds a subcomponent from the authenticated component with activity and
        // attachment modules. Later calls return that same instance, so injection and any other
        // HasComponent user share its bindings.
        if (mComponent == null) {
            mComponent = getAuthenticatedComponent().plus(new ActivityModule(this),
                    new AttachmentModule());
        }
        return mComponent;
    }

    private void displayShareActivitiesDialog(List<ResolveInfo> pkgAppsList) {
        // Shows a three-column grid. This activity is passed as the click listener, so a tap
        // reaches onResolverInfoClick.
        mShareDialog = new MaterialDialog.Builder(this)
                .title(R.string.share)
                .adapter(new ShareAppAdapter(this, pkgAppsList, this), new GridLayoutManager(this, 3))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so a pending share or download continues once the permission is
        // granted.
        AttachmentDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResolverInfoClick(ResolveInfo resolverInfo) {
        // Passes the item URL, the tapped app, the MIME type and the file-type code to the
        // presenter, then closes the picker.
        mPresenter.share(this, getItemUrl(), resolverInfo, getMimeType(), getFileType());
        mShareDialog.dismiss();
    }

    // File type code handed to the presenter when sharing
    private int getFileType() {
        int type;
        // The comparison checks the exact class, so only PhotoActivity and VideoActivity map to a
        // type. Any other subclass, including a subclass of either one, throws
        // IllegalStateException.
        if (getClass() == PhotoActivity.class) {
            type = AttachmentDetailPresenter.TYPE_IMAGE;
        } else if (getClass() == VideoActivity.class) {
            type = AttachmentDetailPresenter.TYPE_VIDEO;
        } else {
            throw new IllegalStateException();
        }
        return type;
    }

    @Override
    public void updateDownloadProgress(int progress) {
        // The value is drawn against the maximum of 100 set in showProgressDialog, so it is a
        // percentage.
        mProgressDialog.setProgress(progress);
    }

    @Override
    public void shareFile(String mimeType, Uri fileUri, ResolveInfo resolverInfo) {
        // The Uri's path is taken as a local file, which FileProvider turns into a content Uri
        // under the app's authority so the receiving app can read it.
        File file = new File(fileUri.getPath());

        Uri uri = FileProvider.getUriForFile(this, MediaUtils.getAuthority(this), file);

        ActivityInfo activityInfo = resolverInfo.activityInfo;
        // An explicit component sends the file straight to the app the user picked, with no system
        // chooser.
        ComponentName name = new ComponentName(activityInfo.packageName, activityInfo.name);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType(mimeType);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addCategory(Intent.CATEGORY_LAUNCHER);
        // The chosen app is launched in its own task rather than on top of this screen.
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        share.setComponent(name);
        startActivity(share);
    }

    @Override
    public void downloadComplete(Uri fileUri) {
        new MaterialDialog.Builder(this)
                .title(R.string.download_complete)
                .content(getString(R.string.file_was_saved_to, fileUri.getPath()))
                .positiveText(R.string.button_ok)
                .show();
    }

    @Override
    public void showShareCanceledDialog() {
        showCanceledDialog(R.string.share_canceled);
    }

    @Override
    public void showDownloadCanceledDialog() {
        showCanceledDialog(R.string.download_canceled);
    }

    public void showCanceledDialog(@StringRes int title) {
        new MaterialDialog.Builder(this)
                .title(title)
                .positiveText(R.string.button_ok)
                .show();
    }

    @Override
    public void showPreparingDialog() {
        showProgressDialog(R.string.preparing_file);
    }

    @Override
    public void showDownloadDialog() {
        showProgressDialog(R.string.download);
    }

    private void showProgressDialog(@StringRes int title) {
        // A determinate bar with a maximum of 100 that back and outside taps cannot close. Only
        // the Cancel button dismisses it, and that button asks the presenter to cancel the
        // download. Each call stores the new dialog in the field.
        mProgressDialog = new MaterialDialog.Builder(this)
                .title(title)
                .progress(false, 100, false)
                .positiveText(R.string.cancel)
                .cancelable(false)
                .onPositive((dialog, which) -> mPresenter.cancelDownload())
                .show();
    }

    @Override
    public void dismissProgressDialog() {
        mProgressDialog.dismiss();
        // Cleared so a later showProgressDialog starts fresh. Calling this method again before a
        // new dialog is shown dereferences null.
        mProgressDialog = null;
    }
}
