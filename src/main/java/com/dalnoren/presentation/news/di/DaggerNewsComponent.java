/*
 * Builds the object graph for NewsActivity. build() requires an AuthenticatedComponent and fills
 * in a default NewsModule, and the constructor then wires the providers once. Objects owned by the
 * parent component are fetched from it on each get(). GetNewsFeed and NewsPresenter are created by
 * the module factories with no caching, so each get() on newsPresenterProvider builds a new
 * presenter and a new use case. The order of assignments in initialize matters because each
 * factory captures provider fields that were assigned before it.
 */
package com.dalnoren.presentation.news.di;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.domain.repository.InfoRepository;
import com.dalnoren.presentation.news.presenter.NewsPresenter;
import com.dalnoren.presentation.news.ui.NewsActivity;
import com.dalnoren.presentation.news.ui.NewsActivity_MembersInjector;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewsComponent implements NewsComponent {
  private Provider<NewsPresenter> newsPresenterProvider;

  private MembersInjector<NewsActivity> newsActivityMembersInjector;

  private Provider<Navigator> navigatorProvider;

  private Provider<SecurityManager> securityManagerProvider;

  private Provider<GetNewsFeed> getNewsFeedProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<InfoRepository> infoRepositoryProvider;

  private DaggerNewsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each anonymous Factory copies builder.authenticatedComponent into its own field, so the
   * builder is not read again once initialize returns. Every get() calls the parent component, and
   * a null result throws NullPointerException with the given message.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.navigatorProvider =
        new Factory<Navigator>() {
          private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

          @Override
          public Navigator get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.navigator(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.securityManagerProvider =
        new Factory<SecurityManager>() {
          private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

          @Override
          public SecurityManager get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.securityManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.infoRepositoryProvider =
        new Factory<InfoRepository>() {
          private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

          @Override
          public InfoRepository get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.infoRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // This must run after the three parent providers above are assigned; otherwise the factory
    // would hold null providers and fail on get().
    this.getNewsFeedProvider =
        NewsModule_GetNewsFeedFactory.create(
            builder.newsModule,
            threadExecutorProvider,
            postExecutionThreadProvider,
            infoRepositoryProvider);
    // The presenter factory depends on getNewsFeedProvider, so a new GetNewsFeed is built for each
    // presenter that is created.
    this.newsPresenterProvider =
        NewsModule_NewsPresenterFactory.create(
            builder.newsModule, securityManagerProvider, getNewsFeedProvider);
    // The members injector is built last, after every provider it receives exists; it is the only
    // object that inject uses.
    this.newsActivityMembersInjector =
        NewsActivity_MembersInjector.create(
            navigatorProvider, securityManagerProvider, newsPresenterProvider);
  }

  @Override
  public void inject(NewsActivity newsActivity) {
    // Delegates to the members injector built in initialize; which fields are set is decided by
    // NewsActivity_MembersInjector.
    newsActivityMembersInjector.injectMembers(newsActivity);
  }

  /**
   * Collects the module and the parent component. Each setter rejects null immediately and returns
   * the builder so calls can be chained.
   */
  public static final class Builder {
    private NewsModule newsModule;

    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    /**
     * A missing NewsModule falls back to a new default instance, but a missing parent component
     * cannot be defaulted and throws IllegalStateException naming the type. Calling build twice
     * gives two components that share the same module instance.
     */
    public NewsComponent build() {
      if (newsModule == null) {
        this.newsModule = new NewsModule();
      }
      if (authenticatedComponent == null) {
        throw new IllegalStateException(
            AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewsComponent(this);
    }

    /**
     * @deprecated The module instance is not used by this component; this method only checks
     * the argument for null.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder newsModule(NewsModule newsModule) {
      // Replaces the default module; a null argument throws NullPointerException here rather than
      // at build time.
      this.newsModule = Preconditions.checkNotNull(newsModule);
      return this;
    }

    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }
}
