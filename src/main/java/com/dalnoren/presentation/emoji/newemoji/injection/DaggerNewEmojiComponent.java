/*
 * Builds the objects that fill a NewEmojiActivity's fields. The Builder collects a required
 * AuthenticatedComponent and a NewEmojiModule, creating a default module if none is given.
 * initialize then links Provider objects. Parent-backed providers forward each request to the
 * AuthenticatedComponent. The two interactor factories share the thread executor, post-execution
 * thread and repository providers. The presenter factory adds the security manager and context.
 * inject passes the activity to a members injector built from the navigator, security manager and
 * presenter providers.
 */
package com.dalnoren.presentation.emoji.newemoji.injection;

import android.content.Context;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.CreateEmoji;
import com.dalnoren.domain.interactor.CreateEmoji_Factory;
import com.dalnoren.domain.interactor.GetMyEmojiSets;
import com.dalnoren.domain.interactor.GetMyEmojiSets_Factory;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.presentation.emoji.newemoji.presenter.NewEmojiPresenter;
import com.dalnoren.presentation.emoji.newemoji.ui.NewEmojiActivity;
import com.dalnoren.presentation.emoji.newemoji.ui.NewEmojiActivity_MembersInjector;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewEmojiComponent implements NewEmojiComponent {
  private Provider<Navigator> navigatorProvider;

  private Provider<SecurityManager> securityManagerProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<EmojiRepository> emojiRepositoryProvider;

  private Provider<GetMyEmojiSets> getMyEmojiSetsProvider;

  private Provider<CreateEmoji> createEmojiProvider;

  private Provider<Context> contextProvider;

  private Provider<NewEmojiPresenter> provideNewEmojiPresenterProvider;

  private MembersInjector<NewEmojiActivity> newEmojiActivityMembersInjector;

  /**
   * The builder is private to this file, so only build() reaches this constructor, after it has
   * checked that authenticatedComponent is set. The assert runs only when JVM assertions are
   * enabled.
   */
  private DaggerNewEmojiComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each factory gets the current value of the provider fields it takes.
   * For example, moving getMyEmojiSetsProvider above threadExecutorProvider would hand it a null
   * provider.
   */
  private void initialize(final Builder builder) {
    // Each anonymous Factory copies builder.authenticatedComponent into its own field when it is
    // created, so calling the builder's setter again after build() does not change this component.
    // No value is cached: each get() asks the parent again, and a null answer becomes a
    // NullPointerException with the message below.
    this.navigatorProvider =
        new Factory<Navigator>() {
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public Navigator get() {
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
    this.emojiRepositoryProvider =
        new Factory<EmojiRepository>() {
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public EmojiRepository get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.emojiRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // noOp members injectors mean no field injection is done on the interactors after
    // construction. Both interactors are built from the same three providers.
    this.getMyEmojiSetsProvider =
        GetMyEmojiSets_Factory.create(
            MembersInjectors.<GetMyEmojiSets>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            emojiRepositoryProvider);
    this.createEmojiProvider =
        CreateEmoji_Factory.create(
            MembersInjectors.<CreateEmoji>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            emojiRepositoryProvider);
    this.contextProvider =
        new Factory<Context>() {
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.context(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // builder.newEmojiModule is never null here, because build() fills in a default module before
    // this runs.
    this.provideNewEmojiPresenterProvider =
        NewEmojiModule_ProvideNewEmojiPresenterFactory.create(
            builder.newEmojiModule,
            securityManagerProvider,
            getMyEmojiSetsProvider,
            createEmojiProvider,
            contextProvider);
    // The injector receives the presenter provider, so the activity gets whatever
    // NewEmojiModule.provideNewEmojiPresenter returns at injection time.
    this.newEmojiActivityMembersInjector =
        NewEmojiActivity_MembersInjector.create(
            navigatorProvider, securityManagerProvider, provideNewEmojiPresenterProvider);
  }

  @Override
  public void inject(NewEmojiActivity newEmojiActivity) {
    newEmojiActivityMembersInjector.injectMembers(newEmojiActivity);
  }

  public static final class Builder {
    private NewEmojiModule newEmojiModule;

    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    /**
     * Every call makes a new component with its own providers. A missing parent fails at once with
     * IllegalStateException naming AuthenticatedComponent, rather than later at injection.
     */
    @SuppressWarnings("deprecation")
    public NewEmojiComponent build() {
      if (newEmojiModule == null) {
        this.newEmojiModule = new NewEmojiModule();
      }
      if (authenticatedComponent == null) {
        throw new IllegalStateException(
            AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewEmojiComponent(this);
    }

    /** No-op: the module is declared but no instance of it is used. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // The argument is dropped, but a null argument still throws NullPointerException.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Optional: when it is not called, build() uses new NewEmojiModule().
     */
    public Builder newEmojiModule(NewEmojiModule newEmojiModule) {
      this.newEmojiModule = Preconditions.checkNotNull(newEmojiModule);
      return this;
    }

    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }
}
