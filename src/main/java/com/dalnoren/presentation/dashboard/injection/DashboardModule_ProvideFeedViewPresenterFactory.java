/*
 * Supplies FeedPresenter instances by resolving a security manager plus the GetNatureSupport and
 * GetNewsFeed use cases and passing them to DashboardModule.provideFeedViewPresenter. Construction
 * stores references only. Each get call resolves all three providers and checks that the module
 * did not return null.
 */
package com.dalnoren.presentation.dashboard.injection;

import com.dalnoren.domain.interactor.GetNatureSupport;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.presentation.feed.presenter.FeedPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideFeedViewPresenterFactory implements Factory<FeedPresenter> {
  private final DashboardModule module;
  /**
   * Unresolved providers; their get methods are called on every FeedPresenter request.
   */
  private final Provider<SecurityManager> securityManagerProvider;
  private final Provider<GetNatureSupport> getNatureSupportProvider;
  private final Provider<GetNewsFeed> getNewsFeedProvider;

  public DashboardModule_ProvideFeedViewPresenterFactory(
      DashboardModule module,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetNatureSupport> getNatureSupportProvider,
      Provider<GetNewsFeed> getNewsFeedProvider) {
    // Checked only with assertions enabled; otherwise nulls pass through to get.
    assert module != null;
    this.module = module;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getNatureSupportProvider != null;
    this.getNatureSupportProvider = getNatureSupportProvider;
    assert getNewsFeedProvider != null;
    this.getNewsFeedProvider = getNewsFeedProvider;
  }

  @Override
  public FeedPresenter get() {
    // Resolution order is security manager, nature support, news feed. A null module result raises
    // a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFeedViewPresenter(securityManagerProvider.get(), getNatureSupportProvider.get(), getNewsFeedProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds the factory exactly as the constructor does and returns it as a Factory.
   */
  public static Factory<FeedPresenter> create(
      DashboardModule module,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetNatureSupport> getNatureSupportProvider,
      Provider<GetNewsFeed> getNewsFeedProvider) {  
    return new DashboardModule_ProvideFeedViewPresenterFactory(module, securityManagerProvider, getNatureSupportProvider, getNewsFeedProvider);
  }

  /**
   * Skips providers and the null check, and forwards ready instances to the module.
   */
  public static FeedPresenter proxyProvideFeedViewPresenter(DashboardModule instance, SecurityManager securityManager, GetNatureSupport getNatureSupport, GetNewsFeed getNewsFeed) {
    return instance.provideFeedViewPresenter(securityManager, getNatureSupport, getNewsFeed);
  }
}
