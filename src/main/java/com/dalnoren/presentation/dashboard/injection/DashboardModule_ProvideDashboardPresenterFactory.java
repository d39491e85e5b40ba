/*
 * Supplies DashboardPresenter instances to the injector by resolving five collaborators from
 * providers and passing them to DashboardModule.provideDashboardPresenter. The constructor, or the
 * static create method, stores the module and the providers once. Each later get call resolves the
 * providers again and asks the module for a presenter. proxyProvideDashboardPresenter reaches the
 * same module method with arguments that are already built.
 */
package com.dalnoren.presentation.dashboard.injection;

import com.dalnoren.data.entity.message.mapper.MessageEntityJsonMapper;
import com.dalnoren.domain.interactor.DeleteMultipleThreads;
import com.dalnoren.presentation.dashboard.presenter.DashboardPresenter;
import com.dalnoren.presentation.shared.mappers.ThreadItemMapper;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.threads.presenter.ThreadListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideDashboardPresenterFactory implements Factory<DashboardPresenter> {
  /**
   * Module whose provideDashboardPresenter method builds the presenter; the same instance is used
   * for every get call.
   */
  private final DashboardModule module;
  /**
   * Providers are kept unresolved, so nothing is built when the factory is created, and each get
   * call queries every provider again.
   */
  private final Provider<SecurityManager> securityManagerProvider;
  private final Provider<DeleteMultipleThreads> deleteMultipleThreadsProvider;
  private final Provider<ThreadItemMapper> threadItemMapperProvider;
  private final Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider;
  private final Provider<ThreadListPresenter> threadListPresenterProvider;

  public DashboardModule_ProvideDashboardPresenterFactory(
      DashboardModule module,
      Provider<SecurityManager> securityManagerProvider,
      Provider<DeleteMultipleThreads> deleteMultipleThreadsProvider,
      Provider<ThreadItemMapper> threadItemMapperProvider,
      Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider,
      Provider<ThreadListPresenter> threadListPresenterProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null argument
    // is stored as is and shows up later as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert deleteMultipleThreadsProvider != null;
    this.deleteMultipleThreadsProvider = deleteMultipleThreadsProvider;
    assert threadItemMapperProvider != null;
    this.threadItemMapperProvider = threadItemMapperProvider;
    assert messageEntityJsonMapperProvider != null;
    this.messageEntityJsonMapperProvider = messageEntityJsonMapperProvider;
    assert threadListPresenterProvider != null;
    this.threadListPresenterProvider = threadListPresenterProvider;
  }

  /**
   * Every call resolves all five providers and asks the module again, so whether callers share one
   * presenter depends on the module and the providers, not on this factory.
   */
  @Override
  public DashboardPresenter get() {
    // Java evaluates arguments left to right, so the security manager provider is queried first
    // and the thread list presenter provider last. If the module returns null, checkNotNull throws
    // a NullPointerException with the message below instead of passing null on.
    return Preconditions.checkNotNull(
        module.provideDashboardPresenter(securityManagerProvider.get(), deleteMultipleThreadsProvider.get(), threadItemMapperProvider.get(), messageEntityJsonMapperProvider.get(), threadListPresenterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as the constructor but returns the Factory interface
   * type, so callers depend only on that type.
   */
  public static Factory<DashboardPresenter> create(
      DashboardModule module,
      Provider<SecurityManager> securityManagerProvider,
      Provider<DeleteMultipleThreads> deleteMultipleThreadsProvider,
      Provider<ThreadItemMapper> threadItemMapperProvider,
      Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider,
      Provider<ThreadListPresenter> threadListPresenterProvider) {  
    return new DashboardModule_ProvideDashboardPresenterFactory(module, securityManagerProvider, deleteMultipleThreadsProvider, threadItemMapperProvider, messageEntityJsonMapperProvider, threadListPresenterProvider);
  }

  /**
   * Calls the module method directly with resolved arguments; unlike get, it queries no providers
   * and does not reject a null result.
   */
  public static DashboardPresenter proxyProvideDashboardPresenter(DashboardModule instance, SecurityManager securityManager, DeleteMultipleThreads deleteMultipleThreads, ThreadItemMapper threadItemMapper, MessageEntityJsonMapper messageEntityJsonMapper, ThreadListPresenter threadListPresenter) {
    return instance.provideDashboardPresenter(securityManager, deleteMultipleThreads, threadItemMapper, messageEntityJsonMapper, threadListPresenter);
  }
}
