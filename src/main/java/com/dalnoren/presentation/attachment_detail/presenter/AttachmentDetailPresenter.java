/*
 * Downloads an attachment URL through DownloadFile, either into a folder for saving or to a media
 * content URI for sharing, and reports progress and results to the attached view. Both paths show
 * a dialog, name the file after the last URL segment, and share one AtomicBoolean cancel flag that
 * obtainCancelInstance resets per request and cancelDownload sets. On completion the dialog is
 * dismissed, and the result reaches the view only while the flag is still false.
 */
package com.dalnoren.presentation.attachment_detail.presenter;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dalnoren.domain.interactor.DownloadFile;
import com.dalnoren.presentation.attachment_detail.ui.AttachemtDetailView;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.utils.MediaUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class AttachmentDetailPresenter extends BasePresenter<AttachemtDetailView> {

  /**
   * Tags compared against share's type argument; any value other than TYPE_IMAGE takes the video
   * URI branch.
   */
  public static final int TYPE_IMAGE = 793;
  public static final int TYPE_VIDEO = 372;

  private final DownloadFile mDownloadFile;
  /**
   * Created lazily by the first download or share, so cancelDownload needs one of them to have run
   * first.
   */
  private AtomicBoolean mDownloadCanceled;

  public AttachmentDetailPresenter(DownloadFile downloadFile) {
    mDownloadFile = downloadFile;
  }

  public void share(Context context, String url, ResolveInfo resolveInfo, String mimeType,
      int type) {
    showPreparingDialog();
    Uri contentUri;
    if (type == TYPE_IMAGE) {
      contentUri = MediaUtils.getCaptureImageUri(context, parseFileName(url));
    } else {
      contentUri = MediaUtils.getCaptureVideoUri(context, parseFileName(url));
    }

    mDownloadFile.execute(new ShareFileDownloadObserver(resolveInfo, contentUri, mimeType),
        new DownloadFile.Params(url, contentUri.toString(), obtainCancelInstance()));
  }

  public void download(String url, File parentFolder) {
    showDownloadDialog();
    File destination = new File(parentFolder, parseFileName(url));
    Uri contentUri = Uri.fromFile(destination);
    mDownloadFile.execute(new DownloadFileObserver(contentUri),
        new DownloadFile.Params(url, contentUri.toString(), obtainCancelInstance()));
  }

  public void cancelDownload() {
    mDownloadCanceled.set(true);
  }

  /**
   * Reusing one instance means a new request clears a cancel left from the previous one, and the
   * use case holds this same object, so later set(true) calls reach it.
   */
  private AtomicBoolean obtainCancelInstance() {
    if (mDownloadCanceled == null) {
      mDownloadCanceled = new AtomicBoolean(false);
    } else {
      mDownloadCanceled.set(false);
    }
    return mDownloadCanceled;
  }

  private void showPreparingDialog() {
    applyView(AttachemtDetailView::showPreparingDialog);
  }

  private void showDownloadDialog() {
    applyView(AttachemtDetailView::showDownloadDialog);
  }

  private void dismissProgressDialg() {
    applyView(AttachemtDetailView::dismissProgressDialog);
  }

  private void updateDownloadProgress(int progress) {
    // A negative value is the cancel signal: the canceled dialog is shown, and the value is still
    // passed on to the view.
    if (progress < 0) {
      applyView(AttachemtDetailView::showDownloadCanceledDialog);
    }
    applyView(view -> view.updateDownloadProgress(progress));
  }

  private void updateShareDownloadProgress(int progress) {
    if (progress < 0) {
      applyView(AttachemtDetailView::showShareCanceledDialog);
    }
    applyView(view -> view.updateDownloadProgress(progress));
  }

  private void shareFile(String mimeType, Uri contentUri, ResolveInfo resolveInfo) {
    dismissProgressDialg();
    // Completion can arrive after the user cancels; this check keeps the share from starting then.
    if (!mDownloadCanceled.get()) {
      applyView(view -> view.shareFile(mimeType, contentUri, resolveInfo));
    }
  }

  private void downloadComplete(Uri contentUri) {
    dismissProgressDialg();
    if (!mDownloadCanceled.get()) {
      applyView(view -> view.downloadComplete(contentUri));
    }
  }

  private String parseFileName(String url) {
    // Takes the text after the last slash, e.g. "a/b/photo.jpg" gives "photo.jpg"; with a trailing
    // slash, split drops the empty last piece and "a/b/" gives "b".
    String[] split = url.split("/");
    return split[split.length - 1];
  }

  private void showDownloadError(Throwable e) {
    applyView(view -> view.showError(e));
  }

  /**
   * Keeps the chosen app, URI and MIME type until onComplete, then passes them to shareFile.
   */
  private class ShareFileDownloadObserver extends DisposableObserver<Integer> {

    private Uri mPath;
    private String mMimeType;
    private ResolveInfo mResolveInfo;

    ShareFileDownloadObserver(ResolveInfo resolveInfo, Uri path, String mimeType) {
      mResolveInfo = resolveInfo;
      mPath = path;
      mMimeType = mimeType;
    }

    @Override
    public void onNext(Integer downloadProgress) {
      updateShareDownloadProgress(downloadProgress);
    }

    @Override
    public void onError(Throwable e) {
      showDownloadError(e);
    }

    @Override
    public void onComplete() {
      shareFile(mMimeType, mPath, mResolveInfo);
    }
  }

  private class DownloadFileObserver extends DisposableObserver<Integer> {

    private Uri mPath;

    DownloadFileObserver(Uri path) {
      mPath = path;
    }

    @Override
    public void onNext(Integer downloadProgress) {
      updateDownloadProgress(downloadProgress);
    }

    @Override
    public void onError(Throwable e) {
      showDownloadError(e);
    }

    @Override
    public void onComplete() {
      downloadComplete(mPath);
    }
  }
}
