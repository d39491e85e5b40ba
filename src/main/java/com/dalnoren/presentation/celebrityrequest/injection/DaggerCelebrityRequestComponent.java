/*
 * Builds the dependency graph for CelebrityRequestActivity. The Builder must be given an
 * AuthenticatedComponent; initialize wraps its navigator, security manager, thread executor,
 * post-execution thread and user repository in providers that ask the parent on every get. Those
 * feed the SendCelebrityRequest factory, which feeds the presenter factory, and inject passes
 * navigator, security manager and presenter providers to the activity's members injector. No
 * provider here caches its value, so every get on the presenter provider builds a new presenter.
 */
package com.dalnoren.presentation.celebrityrequest.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.SendCelebrityRequest;
import com.dalnoren.domain.interactor.SendCelebrityRequest_Factory;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.presentation.celebrityrequest.presenter.CelebrityRequestPresenter;
import com.dalnoren.presentation.celebrityrequest.presenter.CelebrityRequestPresenter_Factory;
import com.dalnoren.presentation.celebrityrequest.ui.CelebrityRequestActivity;
import com.dalnoren.presentation.celebrityrequest.ui.CelebrityRequestActivity_MembersInjector;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCelebrityRequestComponent implements CelebrityRequestComponent {
  /**
   * Created once in initialize and reused by every inject call.
   */
  private MembersInjector<CelebrityRequestActivity> celebrityRequestActivityMembersInjector;

  private Provider<CelebrityRequestPresenter> celebrityRequestPresenterProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<SecurityManager> securityManagerProvider;

  private Provider<SendCelebrityRequest> sendCelebrityRequestProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private DaggerCelebrityRequestComponent(Builder builder) {
    // Checked only when assertions are enabled; build already rejects a missing parent component.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each of these providers copies builder.authenticatedComponent when initialize runs, so later
    // changes to the builder do not reach this component.
    this.navigatorProvider =
        new Factory<Navigator>() {
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public Navigator get() {
            // A null from the parent becomes a NullPointerException here instead of reaching the
            // activity.
            return Preconditions.checkNotNull(
                authenticatedComponent.navigator(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.securityManagerProvider =
        new Factory<SecurityManager>() {
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public SecurityManager get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.securityManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.threadExecutorProvider =
        new Factory<ThreadExecutor>() {
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public ThreadExecutor get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.threadExecutor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.postExecutionThreadProvider =
        new Factory<PostExecutionThread>() {
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public PostExecutionThread get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.postExecutionThread(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Order matters: the parent-backed providers must exist before this factory takes them, and
    // this one before the presenter factory below; noOp means no field injection follows
    // construction.
    this.sendCelebrityRequestProvider =
        SendCelebrityRequest_Factory.create(
            MembersInjectors.<SendCelebrityRequest>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider);

    // Each get creates a new CelebrityRequestPresenter from the current security manager and a
    // SendCelebrityRequest taken from the provider above.
    this.celebrityRequestPresenterProvider =
        CelebrityRequestPresenter_Factory.create(
            MembersInjectors.<CelebrityRequestPresenter>noOp(),
            securityManagerProvider,
            sendCelebrityRequestProvider);

    this.celebrityRequestActivityMembersInjector =
        CelebrityRequestActivity_MembersInjector.create(
            navigatorProvider, securityManagerProvider, celebrityRequestPresenterProvider);
  }

  @Override
  public void inject(CelebrityRequestActivity celebrityRequestActivity) {
    celebrityRequestActivityMembersInjector.injectMembers(celebrityRequestActivity);
  }

  public static final class Builder {
    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    public CelebrityRequestComponent build() {
      // Building without the parent fails fast, naming the missing class in the message.
      if (authenticatedComponent == null) {
        throw new IllegalStateException(
            AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCelebrityRequestComponent(this);
    }

    /**
     * The module is only null-checked and not stored; no binding in this component comes from it.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      // Null is rejected here, so the check in build only catches the case where this setter was
      // never called.
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }
}
