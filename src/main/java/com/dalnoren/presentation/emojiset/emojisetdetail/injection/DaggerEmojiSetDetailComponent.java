/*
 * Builds the object graph for the set detail screen from an AuthenticatedComponent. initialize
 * wires every provider once. Shared services are read from the parent component, and each use case
 * is built from a thread executor, a post-execution thread and a repository. These feed the
 * presenter factory, and inject then fills an EmojiSetDetailActivity with the navigator, security
 * manager and presenter. The parent component is the only required input; the two module setters
 * check their arguments but do not keep them.
 */
package com.dalnoren.presentation.emojiset.emojisetdetail.injection;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.DeleteEmojiSet;
import com.dalnoren.domain.interactor.DeleteEmojiSet_Factory;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.domain.interactor.GetEmojiSetCategories_Factory;
import com.dalnoren.domain.interactor.GetEmojiSetDetail;
import com.dalnoren.domain.interactor.GetEmojiSetDetail_Factory;
import com.dalnoren.domain.interactor.GetEmojisInSet;
import com.dalnoren.domain.interactor.GetEmojisInSet_Factory;
import com.dalnoren.domain.interactor.GetPrices;
import com.dalnoren.domain.interactor.GetPrices_Factory;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.GetSkills_Factory;
import com.dalnoren.domain.interactor.UpdateEmojiSet;
import com.dalnoren.domain.interactor.UpdateEmojiSet_Factory;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.repository.SkillRepository;
import com.dalnoren.presentation.emojiset.emojisetdetail.presenter.EmojiSetDetailPresenter;
import com.dalnoren.presentation.emojiset.emojisetdetail.presenter.EmojiSetDetailPresenter_Factory;
import com.dalnoren.presentation.emojiset.emojisetdetail.ui.EmojiSetDetailActivity;
import com.dalnoren.presentation.emojiset.emojisetdetail.ui.EmojiSetDetailActivity_MembersInjector;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every field is assigned once in initialize and never changed afterwards, so repeated inject
 * calls share the same provider graph.
 */
public final class DaggerEmojiSetDetailComponent implements EmojiSetDetailComponent {
  /**
   * Presenter provider, built near the end of initialize from ten service and use-case providers.
   */
  private Provider<EmojiSetDetailPresenter> emojiSetDetailPresenterProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<SecurityManager> securityManagerProvider;

  /**
   * The thread executor and post-execution thread providers are shared by all seven use-case
   * factories.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  /**
   * Feeds six of the use cases; GetSkills takes the skill repository instead.
   */
  private Provider<EmojiRepository> emojiRepositoryProvider;

  private Provider<GetEmojiSetDetail> getEmojiSetDetailProvider;

  private Provider<GetEmojisInSet> getEmojisInSetProvider;

  private Provider<UpdateEmojiSet> updateEmojiSetProvider;

  private Provider<DeleteEmojiSet> deleteEmojiSetProvider;

  private Provider<Context> contextProvider;

  private Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider;

  private Provider<GetPrices> getPricesProvider;

  private Provider<SkillRepository> skillRepositoryProvider;

  private Provider<GetSkills> getSkillsProvider;

  private Provider<AuthenticatedUserProvider> authenticatedProvider;

  /**
   * Injects the navigator, security manager and presenter into the activity, each taken from its
   * own provider.
   */
  private MembersInjector<EmojiSetDetailActivity> emojiSetDetailActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked the parent
   * component; the assert runs only when Java assertions are enabled.
   */
  private DaggerEmojiSetDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives the provider fields as they are at that
   * moment, so a provider must be assigned before any factory that takes it, or that factory would
   * hold null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each parent-backed factory copies the parent component into its own field when it is
    // created, so later changes to the builder do not reach it, and it asks the parent again on
    // every get.
    this.navigatorProvider =
        new Factory<Navigator>() {
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public Navigator get() {
            // A null from the parent throws NullPointerException here, when a navigator is
            // requested, not when the component is built.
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

    // The noOp members injector means the use case gets its dependencies only through its
    // constructor, with nothing injected into its fields afterwards.
    this.getEmojiSetDetailProvider =
        GetEmojiSetDetail_Factory.create(
            MembersInjectors.<GetEmojiSetDetail>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            emojiRepositoryProvider);

    this.getEmojisInSetProvider =
        GetEmojisInSet_Factory.create(
            MembersInjectors.<GetEmojisInSet>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            emojiRepositoryProvider);

    this.updateEmojiSetProvider =
        UpdateEmojiSet_Factory.create(
            MembersInjectors.<UpdateEmojiSet>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            emojiRepositoryProvider);

    this.deleteEmojiSetProvider =
        DeleteEmojiSet_Factory.create(
            MembersInjectors.<DeleteEmojiSet>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            emojiRepositoryProvider);

    // Context also comes from the parent and is handed to the presenter.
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

    this.getEmojiSetCategoriesProvider =
        GetEmojiSetCategories_Factory.create(
            MembersInjectors.<GetEmojiSetCategories>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            emojiRepositoryProvider);

    this.getPricesProvider =
        GetPrices_Factory.create(
            MembersInjectors.<GetPrices>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            emojiRepositoryProvider);

    this.skillRepositoryProvider =
        new Factory<SkillRepository>() {
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public SkillRepository get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.skillRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Unlike the other use cases, skills are read through the skill repository rather than the
    // emoji repository.
    this.getSkillsProvider =
        GetSkills_Factory.create(
            MembersInjectors.<GetSkills>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            skillRepositoryProvider);

    // Authenticated-user provider, also taken from the parent and passed last to the presenter.
    this.authenticatedProvider =
        new Factory<AuthenticatedUserProvider>() {
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public AuthenticatedUserProvider get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.authenticated(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The same securityManagerProvider also feeds the activity injector below, and each get asks
    // the parent again.
    this.emojiSetDetailPresenterProvider =
        EmojiSetDetailPresenter_Factory.create(
            securityManagerProvider,
            getEmojiSetDetailProvider,
            getEmojisInSetProvider,
            updateEmojiSetProvider,
            deleteEmojiSetProvider,
            contextProvider,
            getEmojiSetCategoriesProvider,
            getPricesProvider,
            getSkillsProvider,
            authenticatedProvider);

    // Takes the presenter provider, so it has to be assigned after it.
    this.emojiSetDetailActivityMembersInjector =
        EmojiSetDetailActivity_MembersInjector.create(
            navigatorProvider, securityManagerProvider, emojiSetDetailPresenterProvider);
  }

  /**
   * Each call runs the provider chain again through get before the members are filled.
   */
  @Override
  public void inject(EmojiSetDetailActivity activity) {
    emojiSetDetailActivityMembersInjector.injectMembers(activity);
  }

  /**
   * Collects the parent component; build requires it, and the module setters are optional.
   */
  public static final class Builder {
    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    public EmojiSetDetailComponent build() {
      // A missing parent component fails fast with IllegalStateException naming the
      // AuthenticatedComponent class.
      if (authenticatedComponent == null) {
        throw new IllegalStateException(
            AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEmojiSetDetailComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // A null argument still throws NullPointerException, even though the module is discarded.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder emojiSetDetailModule(EmojiSetDetailModule emojiSetDetailModule) {
      // Same as above: the argument is only null-checked and is not kept.
      Preconditions.checkNotNull(emojiSetDetailModule);
      return this;
    }

    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      // Rejects null at once; a later call replaces the parent set earlier.
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }
}
