/*
 * Builds the emoji detail screen's object graph from an AuthenticatedComponent given to the
 * Builder. initialize wraps each needed upstream component method in a Factory that rejects null,
 * feeds those into the UpdateEmoji and DeleteEmoji factories, then into the EmojiDetailPresenter
 * factory, and finally into the activity's members injector; inject just runs that injector. No
 * provider here is wrapped in a caching layer, so every get() on the presenter provider builds a
 * fresh presenter. build throws unless authenticatedComponent was set first.
 */
package com.dalnoren.presentation.emoji.emojidetail.injection;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.DeleteEmoji;
import com.dalnoren.domain.interactor.DeleteEmoji_Factory;
import com.dalnoren.domain.interactor.UpdateEmoji;
import com.dalnoren.domain.interactor.UpdateEmoji_Factory;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.presentation.emoji.emojidetail.presenter.EmojiDetailPresenter;
import com.dalnoren.presentation.emoji.emojidetail.presenter.EmojiDetailPresenter_Factory;
import com.dalnoren.presentation.emoji.emojidetail.ui.EmojiDetailActivity;
import com.dalnoren.presentation.emoji.emojidetail.ui.EmojiDetailActivity_MembersInjector;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEmojiDetailComponent implements EmojiDetailComponent {
  /**
   * Every provider field is written only in initialize and read by the factories created after it,
   * so assignment order there matters.
   */
  private Provider<Navigator> navigatorProvider;

  private Provider<SecurityManager> securityManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<EmojiRepository> emojiRepositoryProvider;

  private Provider<UpdateEmoji> updateEmojiProvider;

  private Provider<DeleteEmoji> deleteEmojiProvider;

  private Provider<AuthenticatedUserProvider> authenticatedProvider;

  private Provider<EmojiDetailPresenter> emojiDetailPresenterProvider;

  private MembersInjector<EmojiDetailActivity> emojiDetailActivityMembersInjector;

  /**
   * Reached only through Builder.build, after it has checked that the upstream component is
   * present.
   */
  private DaggerEmojiDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The constructor calls this once, so every field is set by the time build returns and inject
   * can be used.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each anonymous factory copies builder.authenticatedComponent when created and asks it again
    // on every get(), so a null from the upstream component fails with NullPointerException at
    // lookup time, not at build time.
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

    // Fields are read when this call runs, so the thread, post-execution and repository providers
    // above must be assigned first; moving these lines earlier would pass null.
    this.updateEmojiProvider =
        UpdateEmoji_Factory.create(
            MembersInjectors.<UpdateEmoji>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            emojiRepositoryProvider);

    // Takes the same three providers as UpdateEmoji, in the same order.
    this.deleteEmojiProvider =
        DeleteEmoji_Factory.create(
            MembersInjectors.<DeleteEmoji>noOp(),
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

    // Provider order matches the EmojiDetailPresenter constructor: context, security manager,
    // update, delete, then the authenticated user provider; the no-op injector means nothing
    // beyond the constructor is injected.
    this.emojiDetailPresenterProvider =
        EmojiDetailPresenter_Factory.create(
            MembersInjectors.<EmojiDetailPresenter>noOp(),
            contextProvider,
            securityManagerProvider,
            updateEmojiProvider,
            deleteEmojiProvider,
            authenticatedProvider);

    // The navigator and security manager providers are the same objects given to the presenter
    // factory, so both draw on one upstream component.
    this.emojiDetailActivityMembersInjector =
        EmojiDetailActivity_MembersInjector.create(
            navigatorProvider, securityManagerProvider, emojiDetailPresenterProvider);
  }

  @Override
  public void inject(EmojiDetailActivity emojiDetailActivity) {
    emojiDetailActivityMembersInjector.injectMembers(emojiDetailActivity);
  }

  /**
   * Collects the upstream component; the activity module setter is accepted but stores nothing.
   */
  public static final class Builder {
    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    public EmojiDetailComponent build() {
      // Since the setter rejects null, this only fires when authenticatedComponent was never
      // called; the message names the missing type.
      if (authenticatedComponent == null) {
        throw new IllegalStateException(
            AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEmojiDetailComponent(this);
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Passing null still throws NullPointerException, which is the only effect of this call.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }
}
