/*
 * Builds AttachmentDetailPresenter by taking a DownloadFile from its provider and passing it to
 * the module's provides method. create wraps the constructor, and the static proxy calls the
 * module method directly with a DownloadFile the caller already has.
 */
package com.dalnoren.presentation.attachment_detail.injection;

import com.dalnoren.domain.interactor.DownloadFile;
import com.dalnoren.presentation.attachment_detail.presenter.AttachmentDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttachmentModule_ProvideAttachmentDetailPresenterFactory
    implements Factory<AttachmentDetailPresenter> {
  private final AttachmentModule module;

  private final Provider<DownloadFile> downloadFileProvider;

  public AttachmentModule_ProvideAttachmentDetailPresenterFactory(
      AttachmentModule module, Provider<DownloadFile> downloadFileProvider) {
    // These assertions run only when the JVM enables them, so a null argument otherwise passes
    // through.
    assert module != null;
    this.module = module;
    assert downloadFileProvider != null;
    this.downloadFileProvider = downloadFileProvider;
  }

  @Override
  public AttachmentDetailPresenter get() {
    // Each call asks the provider for a DownloadFile again and throws a NullPointerException with
    // this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideAttachmentDetailPresenter(downloadFileProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AttachmentDetailPresenter> create(
      AttachmentModule module, Provider<DownloadFile> downloadFileProvider) {
    return new AttachmentModule_ProvideAttachmentDetailPresenterFactory(module, downloadFileProvider);
  }

  /** Proxies {@link AttachmentModule#provideAttachmentDetailPresenter(DownloadFile)}. */
  public static AttachmentDetailPresenter proxyProvideAttachmentDetailPresenter(
      AttachmentModule instance, DownloadFile downloadFile) {
    return instance.provideAttachmentDetailPresenter(downloadFile);
  }
}
