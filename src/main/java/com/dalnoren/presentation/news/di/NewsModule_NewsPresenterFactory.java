/*
 * Adapts NewsModule.newsPresenter to a provider. Each get() takes a security manager and a
 * GetNewsFeed from the stored providers and asks the module for a presenter. Because the
 * GetNewsFeed factory does not cache, a new use case goes into each presenter.
 */
package com.dalnoren.presentation.news.di;

import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.presentation.news.presenter.NewsPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewsModule_NewsPresenterFactory implements Factory<NewsPresenter> {
  private final NewsModule module;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetNewsFeed> getNewsFeedProvider;

  public NewsModule_NewsPresenterFactory(
      NewsModule module,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetNewsFeed> getNewsFeedProvider) {
    assert module != null;
    this.module = module;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getNewsFeedProvider != null;
    this.getNewsFeedProvider = getNewsFeedProvider;
  }

  @Override
  public NewsPresenter get() {
    // A null presenter from the module throws NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(
        module.newsPresenter(securityManagerProvider.get(), getNewsFeedProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Called by DaggerNewsComponent.initialize with the module taken from its builder.
   */
  public static Factory<NewsPresenter> create(
      NewsModule module,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetNewsFeed> getNewsFeedProvider) {
    return new NewsModule_NewsPresenterFactory(
        module, securityManagerProvider, getNewsFeedProvider);
  }

  /**
   * Skips the providers and the null check and passes the given instances straight to the module.
   */
  public static NewsPresenter proxyNewsPresenter(
      NewsModule instance, SecurityManager securityManager, GetNewsFeed getNewsFeed) {
    return instance.newsPresenter(securityManager, getNewsFeed);
  }
}
