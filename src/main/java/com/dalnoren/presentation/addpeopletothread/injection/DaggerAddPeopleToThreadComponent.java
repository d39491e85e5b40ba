/*
 * Builds the object graph for the add-people-to-thread screen on top of an AuthenticatedComponent.
 * Each dependency taken from the parent is wrapped in a provider that calls the parent's accessor
 * on every get and rejects null. The search and add-users interactor factories are chained onto
 * those providers, and the presenter factory is chained onto the interactors. inject then pushes a
 * navigator, a security manager and a presenter into the activity. No provider here caches its
 * result, so every get on the presenter provider yields a new presenter with new interactors.
 */
package com.dalnoren.presentation.addpeopletothread.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.AddUsersToThread;
import com.dalnoren.domain.interactor.AddUsersToThread_Factory;
import com.dalnoren.domain.interactor.SearchContact;
import com.dalnoren.domain.interactor.SearchContact_Factory;
import com.dalnoren.domain.interactor.SearchUsers;
import com.dalnoren.domain.interactor.SearchUsers_Factory;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.presentation.addpeopletothread.presenter.AddPeopleToThreadPresenter;
import com.dalnoren.presentation.addpeopletothread.presenter.AddPeopleToThreadPresenter_Factory;
import com.dalnoren.presentation.addpeopletothread.ui.AddPeopleToThreadActivity;
import com.dalnoren.presentation.addpeopletothread.ui.AddPeopleToThreadActivity_MembersInjector;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddPeopleToThreadComponent implements AddPeopleToThreadComponent {
  private Provider<Navigator> navigatorProvider;

  private Provider<SecurityManager> securityManagerProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<SearchUsers> searchUsersProvider;

  private Provider<SearchContact> searchContactProvider;

  private Provider<ThreadRepository> threadRepositoryProvider;

  private Provider<AddUsersToThread> addUsersToThreadProvider;

  /**
   * Gives a fresh AddPeopleToThreadPresenter on each get, built from the security manager and the
   * three interactor providers.
   */
  private Provider<AddPeopleToThreadPresenter> addPeopleToThreadPresenterProvider;

  private MembersInjector<AddPeopleToThreadActivity> addPeopleToThreadActivityMembersInjector;

  /**
   * The assert only runs with assertions enabled; the builder is normally non-null anyway, since
   * only build calls this constructor, and build has already checked the parent component.
   */
  private DaggerAddPeopleToThreadComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.navigatorProvider =
        new Factory<Navigator>() {
          // Each anonymous provider copies the parent component into its own final field when it
          // is created, so it keeps that instance even if the builder is later changed.
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public Navigator get() {
            // If the parent returns null, checkNotNull throws a NullPointerException with this
            // message instead of passing null on to the consumers.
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

    // The order of assignments matters: create captures the provider references as they are at
    // this moment, so the thread executor, post-execution thread and user repository providers
    // must already be assigned. A null reference would only trip the factory's asserts when
    // assertions are on, and would otherwise fail later, on get.
    this.searchUsersProvider =
        SearchUsers_Factory.create(
            MembersInjectors.<SearchUsers>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider);

    this.searchContactProvider =
        SearchContact_Factory.create(
            MembersInjectors.<SearchContact>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider);

    this.threadRepositoryProvider =
        new Factory<ThreadRepository>() {
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public ThreadRepository get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.threadRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The thread repository provider is assigned just above, so that this factory captures a
    // non-null reference.
    this.addUsersToThreadProvider =
        AddUsersToThread_Factory.create(
            MembersInjectors.<AddUsersToThread>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            threadRepositoryProvider);

    // The argument order (security manager, user search, contact search, add users) must match the
    // presenter factory's create signature. The same securityManagerProvider also feeds the
    // activity injector, so whether both get one instance depends on what the parent returns.
    this.addPeopleToThreadPresenterProvider =
        AddPeopleToThreadPresenter_Factory.create(
            MembersInjectors.<AddPeopleToThreadPresenter>noOp(),
            securityManagerProvider,
            searchUsersProvider,
            searchContactProvider,
            addUsersToThreadProvider);

    // The activity injector calls get on each of these providers during injection, which builds a
    // new presenter chain every time an activity is injected.
    this.addPeopleToThreadActivityMembersInjector =
        AddPeopleToThreadActivity_MembersInjector.create(
            navigatorProvider, securityManagerProvider, addPeopleToThreadPresenterProvider);
  }

  /**
   * Every call re-runs the whole provider chain for this activity. Injecting twice gives two
   * different presenter instances.
   */
  @Override
  public void inject(AddPeopleToThreadActivity activity) {
    addPeopleToThreadActivityMembersInjector.injectMembers(activity);
  }

  /**
   * authenticatedComponent is the only required input. If the setter is called more than once, the
   * last value wins.
   */
  public static final class Builder {
    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException naming AuthenticatedComponent if it was never set,
     * rather than failing later inside a provider.
     */
    public AddPeopleToThreadComponent build() {
      if (authenticatedComponent == null) {
        throw new IllegalStateException(
            AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddPeopleToThreadComponent(this);
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null right away through checkNotNull, so build can only see either an unset field or
     * a non-null component.
     */
    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }
}
