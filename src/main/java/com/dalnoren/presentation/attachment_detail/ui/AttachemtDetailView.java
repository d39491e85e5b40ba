/*
 * Callbacks that AttachmentDetailActivity implements to show attachment progress dialogs, download
 * progress and completion, cancel notices, and to hand a prepared file to a chosen app.
 */
package com.dalnoren.presentation.attachment_detail.ui;

import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.dalnoren.presentation.shared.BaseView;

public interface AttachemtDetailView extends BaseView {

    void showError(@NonNull Throwable throwable);

    void updateDownloadProgress(int progress);

    void shareFile(String mimeType, Uri fileUri, ResolveInfo resolveInfo);

    void downloadComplete(Uri fileUri);

    void showShareCanceledDialog();

    void showDownloadCanceledDialog();

    void showPreparingDialog();

    void dismissProgressDialog();

    void showDownloadDialog();
}
