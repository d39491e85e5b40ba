/*
 * Dagger module for the attachment screen: builds a DownloadFile use case from the two executor
 * threads and the file repository, then hands it to the presenter.
 */
package com.dalnoren.presentation.attachment_detail.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.DownloadFile;
import com.dalnoren.domain.repository.FileRepository;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.attachment_detail.presenter.AttachmentDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class AttachmentModule {

  @Provides
  DownloadFile provideDownloadFile(ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread, FileRepository fileRepository) {
    return new DownloadFile(threadExecutor, postExecutionThread, fileRepository);
  }

  @PerActivity
  @Provides
  AttachmentDetailPresenter provideAttachmentDetailPresenter(DownloadFile downloadFile) {
    return new AttachmentDetailPresenter(downloadFile);
  }
}
