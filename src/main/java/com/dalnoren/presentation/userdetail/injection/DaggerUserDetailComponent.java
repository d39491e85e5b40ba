/*
 * Wires the user-detail screen to objects owned by a parent AuthenticatedComponent. Builder
 * collects that parent, build() refuses to continue without it, and the constructor runs
 * initialize() once to chain providers. Small adapter classes pull shared services out of the
 * parent, interactor factories combine those services, the presenter factory takes the
 * interactors, and a members injector receives the final set. inject() then fills a
 * UserDetailActivity's fields through that injector. None of the providers built here caches, so
 * each request either calls back into the parent or constructs a new object.
 */
package com.dalnoren.presentation.userdetail.injection;

import android.content.Context;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.BlockUser;
import com.dalnoren.domain.interactor.BlockUser_Factory;
import com.dalnoren.domain.interactor.CreateThread;
import com.dalnoren.domain.interactor.CreateThread_Factory;
import com.dalnoren.domain.interactor.GetUserDetail;
import com.dalnoren.domain.interactor.GetUserDetail_Factory;
import com.dalnoren.domain.interactor.UnblockUser;
import com.dalnoren.domain.interactor.UnblockUser_Factory;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.userdetail.presenter.UserDetailPresenter;
import com.dalnoren.presentation.userdetail.presenter.UserDetailPresenter_Factory;
import com.dalnoren.presentation.userdetail.ui.UserDetailActivity;
import com.dalnoren.presentation.userdetail.ui.UserDetailActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserDetailComponent implements UserDetailComponent {
  /**
   * Every provider field is written only in initialize() and never reassigned afterwards; they are
   * not final because they are set outside the constructor body.
   */
  private Provider<Navigator> navigatorProvider;

  private Provider<SecurityManager> securityManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<GetUserDetail> getUserDetailProvider;

  private Provider<ThreadRepository> threadRepositoryProvider;

  private Provider<CreateThread> createThreadProvider;

  private Provider<BlockUser> blockUserProvider;

  private Provider<UnblockUser> unblockUserProvider;

  private Provider<UserDetailPresenter> userDetailPresenterProvider;

  private Provider<EmojisManager> emojisManagerProvider;

  /**
   * Last link of the chain; it is the only field inject() reads, and it holds the four providers
   * the activity's fields are filled from.
   */
  private MembersInjector<UserDetailActivity> userDetailActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked that the
   * parent component is set.
   */
  private DaggerUserDetailComponent(Builder builder) {
    // The assert only runs when the JVM enables assertions; build() never passes null anyway.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new, empty builder; authenticatedComponent must be supplied before build()
   * or it throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory call reads provider fields assigned earlier in this method, so
   * moving a dependency below its user would pass null into the factory. Every adapter created
   * here wraps the same builder.authenticatedComponent instance.
   */
  private void initialize(final Builder builder) {

    this.navigatorProvider = new com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_navigator(
        builder.authenticatedComponent);

    this.securityManagerProvider =
        new com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_securityManager(
            builder.authenticatedComponent);

    this.contextProvider =
        new com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_context(
            builder.authenticatedComponent);

    this.threadExecutorProvider =
        new com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_threadExecutor(
            builder.authenticatedComponent);

    this.postExecutionThreadProvider =
        new com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_postExecutionThread(
            builder.authenticatedComponent);

    this.userRepositoryProvider =
        new com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_userRepository(
            builder.authenticatedComponent);

    // GetUserDetail, BlockUser and UnblockUser all draw on the same userRepositoryProvider, while
    // CreateThread below uses threadRepositoryProvider; the noOp injector means these interactors
    // get constructor arguments only.
    this.getUserDetailProvider =
        GetUserDetail_Factory.create(
            MembersInjectors.<GetUserDetail>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider);

    this.threadRepositoryProvider =
        new com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_threadRepository(
            builder.authenticatedComponent);

    this.createThreadProvider =
        CreateThread_Factory.create(
            MembersInjectors.<CreateThread>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            threadRepositoryProvider);

    this.blockUserProvider =
        BlockUser_Factory.create(
            MembersInjectors.<BlockUser>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider);

    this.unblockUserProvider =
        UnblockUser_Factory.create(
            MembersInjectors.<UnblockUser>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider);

    // Takes context and security manager straight from the parent plus the four interactor
    // providers; this factory is not wrapped in any caching provider, so each get() on it
    // constructs a new UserDetailPresenter.
    this.userDetailPresenterProvider =
        UserDetailPresenter_Factory.create(
            MembersInjectors.<UserDetailPresenter>noOp(),
            contextProvider,
            securityManagerProvider,
            getUserDetailProvider,
            createThreadProvider,
            blockUserProvider,
            unblockUserProvider);

    // Nothing above needs EmojisManager, so it is created just before its only consumer, the
    // activity injector.
    this.emojisManagerProvider =
        new com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_emojisManager(
            builder.authenticatedComponent);

    // securityManagerProvider is shared with the presenter factory, so both ask the same parent
    // accessor; navigator and emojis manager come straight from the parent as well.
    this.userDetailActivityMembersInjector =
        UserDetailActivity_MembersInjector.create(
            navigatorProvider,
            securityManagerProvider,
            userDetailPresenterProvider,
            emojisManagerProvider);
  }

  @Override
  public void inject(UserDetailActivity activity) {
    // All field assignment is delegated to the injector built in initialize(); the component keeps
    // no per-activity state beyond those providers.
    userDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the one required dependency; an ActivityModule may be passed in but is not kept.
   */
  public static final class Builder {
    /**
     * Stays null until authenticatedComponent() is called; build() checks it.
     */
    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    public UserDetailComponent build() {
      // Fails with IllegalStateException whose message is the parent type's canonical name
      // followed by " must be set".
      if (authenticatedComponent == null) {
        throw new IllegalStateException(
            AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself; initialize() copies the parent reference into final adapter
      // fields, so later calls on this builder do not affect a component already built.
      return new DaggerUserDetailComponent(this);
    }

    /**
     * @deprecated This module doesn't need to be expressly set.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Only the null check runs; the module is dropped and build() never reads it.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      // checkNotNull throws NullPointerException for null, so the field is either unset or
      // non-null; a second call replaces the earlier value.
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }

  /**
   * Classes of this shape turn one AuthenticatedComponent accessor into a Provider; there are
   * eight, one for each parent object this component uses.
   */
  private static final class com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_navigator
      implements Factory<Navigator> {
    private final AuthenticatedComponent authenticatedComponent;

    com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_navigator(
        AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = authenticatedComponent;
    }

    @Override
    public Navigator get() {
      // Calls the parent accessor on every get() with no caching; a null result throws
      // NullPointerException with this message instead of passing null into a constructor.
      return Preconditions.checkNotNull(
          authenticatedComponent.navigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_securityManager
      implements Factory<SecurityManager> {
    private final AuthenticatedComponent authenticatedComponent;

    com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_securityManager(
        AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = authenticatedComponent;
    }

    @Override
    public SecurityManager get() {
      return Preconditions.checkNotNull(
          authenticatedComponent.securityManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_context
      implements Factory<Context> {
    private final AuthenticatedComponent authenticatedComponent;

    com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_context(
        AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = authenticatedComponent;
    }

    @Override
    public Context get() {
      // This Context is the one the presenter keeps and later uses for DateUtils formatting and
      // string lookups.
      return Preconditions.checkNotNull(
          authenticatedComponent.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_threadExecutor
      implements Factory<ThreadExecutor> {
    private final AuthenticatedComponent authenticatedComponent;

    com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_threadExecutor(
        AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = authenticatedComponent;
    }

    @Override
    public ThreadExecutor get() {
      return Preconditions.checkNotNull(
          authenticatedComponent.threadExecutor(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_postExecutionThread
      implements Factory<PostExecutionThread> {
    private final AuthenticatedComponent authenticatedComponent;

    com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_postExecutionThread(
        AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = authenticatedComponent;
    }

    @Override
    public PostExecutionThread get() {
      return Preconditions.checkNotNull(
          authenticatedComponent.postExecutionThread(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_userRepository
      implements Factory<UserRepository> {
    private final AuthenticatedComponent authenticatedComponent;

    com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_userRepository(
        AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = authenticatedComponent;
    }

    @Override
    public UserRepository get() {
      return Preconditions.checkNotNull(
          authenticatedComponent.userRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_threadRepository
      implements Factory<ThreadRepository> {
    private final AuthenticatedComponent authenticatedComponent;

    com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_threadRepository(
        AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = authenticatedComponent;
    }

    @Override
    public ThreadRepository get() {
      return Preconditions.checkNotNull(
          authenticatedComponent.threadRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_emojisManager
      implements Factory<EmojisManager> {
    private final AuthenticatedComponent authenticatedComponent;

    com_dalnoren_presentation_shared_internal_di_components_AuthenticatedComponent_emojisManager(
        AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = authenticatedComponent;
    }

    @Override
    public EmojisManager get() {
      return Preconditions.checkNotNull(
          authenticatedComponent.emojisManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
