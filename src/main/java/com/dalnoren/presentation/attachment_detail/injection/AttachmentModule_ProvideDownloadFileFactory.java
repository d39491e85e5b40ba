/*
 * Builds DownloadFile instances: the factory holds the module plus one provider per constructor
 * argument. On each get() it fetches a thread executor, a post-execution thread and a file
 * repository, then passes them to AttachmentModule.provideDownloadFile. create wraps the
 * constructor, and the static proxy calls the module method with values the caller already has.
 */
package com.dalnoren.presentation.attachment_detail.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.DownloadFile;
import com.dalnoren.domain.repository.FileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AttachmentModule_ProvideDownloadFileFactory implements Factory<DownloadFile> {
  private final AttachmentModule module;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<FileRepository> fileRepositoryProvider;

  public AttachmentModule_ProvideDownloadFileFactory(
      AttachmentModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    // As in the presenter factory, these checks are skipped unless the JVM enables assertions.
    assert module != null;
    this.module = module;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert fileRepositoryProvider != null;
    this.fileRepositoryProvider = fileRepositoryProvider;
  }

  @Override
  public DownloadFile get() {
    // Providers are read in argument order on every call, and an unscoped provider yields fresh
    // objects each time. A null result throws a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideDownloadFile(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            fileRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; adds no checks of its own.
   */
  public static Factory<DownloadFile> create(
      AttachmentModule module,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<FileRepository> fileRepositoryProvider) {
    return new AttachmentModule_ProvideDownloadFileFactory(
        module, threadExecutorProvider, postExecutionThreadProvider, fileRepositoryProvider);
  }

  /** Proxies {@link AttachmentModule#provideDownloadFile(ThreadExecutor, PostExecutionThread, FileRepository)}. */
  public static DownloadFile proxyProvideDownloadFile(
      AttachmentModule instance,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread,
      FileRepository fileRepository) {
    return instance.provideDownloadFile(threadExecutor, postExecutionThread, fileRepository);
  }
}
