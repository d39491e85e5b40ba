/*
 * Builds the object graph for NewEmojiSetActivity from a single AuthenticatedComponent dependency.
 * Six providers forward to that component's accessors, and from them it composes the
 * CreateEmojiSet and GetEmojiSetCategories interactors, a NewEmojiSetPresenter on top of those,
 * and finally a members injector for the activity. Builder.build() requires the
 * AuthenticatedComponent, then initialize() wires every provider once; inject() only applies the
 * prepared injector to the given activity.
 */
package com.dalnoren.presentation.emojiset.newemojiset.injection;

import android.content.Context;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.CreateEmojiSet;
import com.dalnoren.domain.interactor.CreateEmojiSet_Factory;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.domain.interactor.GetEmojiSetCategories_Factory;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.presentation.emojiset.newemojiset.presenter.NewEmojiSetPresenter;
import com.dalnoren.presentation.emojiset.newemojiset.presenter.NewEmojiSetPresenter_Factory;
import com.dalnoren.presentation.emojiset.newemojiset.ui.NewEmojiSetActivity;
import com.dalnoren.presentation.emojiset.newemojiset.ui.NewEmojiSetActivity_MembersInjector;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewEmojiSetComponent implements NewEmojiSetComponent {
  /**
   * Assigned once in initialize(); the later providers are built from the earlier ones.
   */
  private Provider<Navigator> navigatorProvider;

  private Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<EmojiRepository> emojiRepositoryProvider;

  private Provider<CreateEmojiSet> createEmojiSetProvider;

  private Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider;

  private Provider<Context> contextProvider;

  private Provider<NewEmojiSetPresenter> newEmojiSetPresenterProvider;

  private MembersInjector<NewEmojiSetActivity> newEmojiSetActivityMembersInjector;

  private DaggerNewEmojiSetComponent(Builder builder) {
    // Only checked when assertions are enabled; build() already refuses a missing
    // AuthenticatedComponent.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Suppresses unchecked warnings raised by the generic factory and injector wiring below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get() asks the AuthenticatedComponent again and throws a NullPointerException with the
    // quoted message if it returns null, so a null is never injected.
    this.navigatorProvider = new Factory<Navigator>() {
      // Captured from the builder when initialize() runs, so later calls on the builder cannot
      // change it.
      private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

      @Override
      public Navigator get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.navigator(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.securityManagerProvider = new Factory<com.dalnoren.presentation.shared.security.SecurityManager>() {
      private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

      @Override
      public com.dalnoren.presentation.shared.security.SecurityManager get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.securityManager(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.threadExecutor(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.postExecutionThread(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.emojiRepositoryProvider = new Factory<EmojiRepository>() {
      private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

      @Override
      public EmojiRepository get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.emojiRepository(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Must come after the thread executor, post-execution thread and repository providers are
    // assigned; reordering would pass null providers into the factory.
    this.createEmojiSetProvider = CreateEmojiSet_Factory.create(
        MembersInjectors.<CreateEmojiSet>noOp(),
        threadExecutorProvider,
        postExecutionThreadProvider,
        emojiRepositoryProvider);

    // Built from the same three providers as CreateEmojiSet.
    this.getEmojiSetCategoriesProvider =
        GetEmojiSetCategories_Factory.create(
            MembersInjectors.<GetEmojiSetCategories>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            emojiRepositoryProvider);

    // Defined after the interactors but before the presenter, its only consumer here.
    this.contextProvider = new Factory<Context>() {
      private final AuthenticatedComponent authenticatedComponent = builder.authenticatedComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.context(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.newEmojiSetPresenterProvider =
        NewEmojiSetPresenter_Factory.create(
            securityManagerProvider,
            createEmojiSetProvider,
            getEmojiSetCategoriesProvider,
            contextProvider);

    // Built last because it needs the presenter provider; it receives the navigator, security
    // manager and presenter providers.
    this.newEmojiSetActivityMembersInjector =
        NewEmojiSetActivity_MembersInjector.create(
            navigatorProvider,
            securityManagerProvider,
            newEmojiSetPresenterProvider);
  }

  @Override
  public void inject(NewEmojiSetActivity newEmojiSetActivity) {
    // The activity passed in receives its members from the injector prepared in initialize().
    newEmojiSetActivityMembersInjector.injectMembers(newEmojiSetActivity);
  }

  public static final class Builder {
    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when authenticatedComponent(...) was never called.
     */
    public NewEmojiSetComponent build() {
      if (authenticatedComponent == null) {
        throw new IllegalStateException(AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewEmojiSetComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Still rejects a null argument even though the module is otherwise ignored.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      // Null is rejected here, at the call, rather than later in build().
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }
}
