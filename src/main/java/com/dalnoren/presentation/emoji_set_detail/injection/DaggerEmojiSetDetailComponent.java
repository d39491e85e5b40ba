/*
 * Builds the emoji set detail screen's object graph on top of an AuthenticatedComponent. Each
 * anonymous Factory adapts one accessor of that component and rejects a null result. LikeEmojiSet
 * and UnlikeEmojiSet are built from the thread executor, post-execution thread and emoji
 * repository. The presenter combines both with the security manager and authenticated user
 * provider. The activity members injector then fills the activity's navigator, security manager
 * and presenter. A Builder must receive the AuthenticatedComponent before build is called.
 */
package com.dalnoren.presentation.emoji_set_detail.injection;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.LikeEmojiSet;
import com.dalnoren.domain.interactor.LikeEmojiSet_Factory;
import com.dalnoren.domain.interactor.UnlikeEmojiSet;
import com.dalnoren.domain.interactor.UnlikeEmojiSet_Factory;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.presentation.emoji_set_detail.presenter.EmojiSetDetailPresenter;
import com.dalnoren.presentation.emoji_set_detail.presenter.EmojiSetDetailPresenter_Factory;
import com.dalnoren.presentation.emoji_set_detail.ui.EmojiSetDetailActivity;
import com.dalnoren.presentation.emoji_set_detail.ui.EmojiSetDetailActivity_MembersInjector;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEmojiSetDetailComponent implements EmojiSetDetailComponent {
  private Provider<LikeEmojiSet> likeEmojiSetProvider;

  private Provider<UnlikeEmojiSet> unlikeEmojiSetProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<EmojiRepository> emojiRepositoryProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<SecurityManager> securityManagerProvider;

  private Provider<AuthenticatedUserProvider> authenticatedProvider;

  private Provider<EmojiSetDetailPresenter> emojiSetDetailPresenterProvider;

  private MembersInjector<EmojiSetDetailActivity> emojiSetDetailActivityMembersInjector;

  private DaggerEmojiSetDetailComponent(Builder builder) {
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
          // The dependency component is read from the builder once, when this factory is created,
          // so later builder changes do not reach it.
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public Navigator get() {
            // Each get asks the dependency component again and throws a NullPointerException with
            // this message if it returns null.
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

    // noOp means no field injection runs on the use case; all its inputs come through the three
    // providers.
    this.likeEmojiSetProvider =
        LikeEmojiSet_Factory.create(
            MembersInjectors.<LikeEmojiSet>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            emojiRepositoryProvider);

    this.unlikeEmojiSetProvider =
        UnlikeEmojiSet_Factory.create(
            MembersInjectors.<UnlikeEmojiSet>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            emojiRepositoryProvider);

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

    // No caching wrapper is added around this presenter provider here.
    this.emojiSetDetailPresenterProvider =
        EmojiSetDetailPresenter_Factory.create(
            MembersInjectors.<EmojiSetDetailPresenter>noOp(),
            likeEmojiSetProvider,
            unlikeEmojiSetProvider,
            securityManagerProvider,
            authenticatedProvider);

    // These three providers supply the only members set on the activity.
    this.emojiSetDetailActivityMembersInjector =
        EmojiSetDetailActivity_MembersInjector.create(
            navigatorProvider, securityManagerProvider, emojiSetDetailPresenterProvider);
  }

  @Override
  public void inject(EmojiSetDetailActivity activity) {
    // Every call injects into the given activity again, drawing fresh values from the providers
    // above.
    emojiSetDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    public EmojiSetDetailComponent build() {
      // Building without an AuthenticatedComponent fails at once with an IllegalStateException
      // naming that type, instead of failing later inside a provider.
      if (authenticatedComponent == null) {
        throw new IllegalStateException(
            AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEmojiSetDetailComponent(this);
    }

    /**
     * The module is only checked for null and then dropped, because nothing in this component's
     * initialize reads it.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      // A null argument is rejected here, so build's own check catches only the case where this
      // method was never called.
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }
}
