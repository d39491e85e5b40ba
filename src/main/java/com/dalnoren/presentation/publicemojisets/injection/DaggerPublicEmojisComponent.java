/*
 * Wires the public emoji sets screen to objects supplied by an AuthenticatedComponent. The builder
 * must receive that parent component before build, and initialize then creates one provider per
 * dependency: five delegate straight to the parent's provision methods, three build the two use
 * cases and the presenter from those providers, and a members injector ties navigator, security
 * manager and presenter together. Calling inject fills a PublicEmojisActivity through that
 * injector, so every object reaches the activity through a chain of providers that is resolved
 * only when the injector runs.
 */
package com.dalnoren.presentation.publicemojisets.injection;

import android.content.Context;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.domain.interactor.GetEmojiSetCategories_Factory;
import com.dalnoren.domain.interactor.GetEmojiSets;
import com.dalnoren.domain.interactor.GetEmojiSets_Factory;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.presentation.publicemojisets.presenter.PublicEmojisPresenter;
import com.dalnoren.presentation.publicemojisets.presenter.PublicEmojisPresenter_Factory;
import com.dalnoren.presentation.publicemojisets.ui.PublicEmojisActivity;
import com.dalnoren.presentation.publicemojisets.ui.PublicEmojisActivity_MembersInjector;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPublicEmojisComponent implements PublicEmojisComponent {
  /**
   * Each provider field is assigned once in initialize and never reassigned; the anonymous
   * factories defined here keep no result, so every get() asks the parent component again.
   */
  private Provider<Navigator> navigatorProvider;

  private Provider<SecurityManager> securityManagerProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<EmojiRepository> emojiRepositoryProvider;

  private Provider<GetEmojiSets> getEmojiSetsProvider;

  private Provider<GetEmojiSetCategories> getEmojiSetCategoriesProvider;

  private Provider<Context> contextProvider;

  private Provider<PublicEmojisPresenter> publicEmojisPresenterProvider;

  private MembersInjector<PublicEmojisActivity> publicEmojisActivityMembersInjector;

  /**
   * Only reached from Builder.build, which has already rejected a missing parent component; the
   * assert adds a check only when assertions are enabled.
   */
  private DaggerPublicEmojisComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each delegating factory copies the parent component reference when it is created, so later
    // builder changes do not reach it; get() calls navigator() on every request and throws a
    // NullPointerException with the given message if that returns null.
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

    // The security manager goes to both the presenter and the activity injector.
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

    // Thread executor, post-execution thread and repository come from the parent and feed both use
    // case factories below.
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

    // Must follow the three providers it uses, because create receives their current field values
    // and would get null references if moved above them; the no-op members injector means the use
    // case gets only constructor arguments.
    this.getEmojiSetsProvider =
        GetEmojiSets_Factory.create(
            MembersInjectors.<GetEmojiSets>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            emojiRepositoryProvider);

    this.getEmojiSetCategoriesProvider =
        GetEmojiSetCategories_Factory.create(
            MembersInjectors.<GetEmojiSetCategories>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            emojiRepositoryProvider);

    // Only the presenter needs the context, so this may come after the use cases but must precede
    // publicEmojisPresenterProvider.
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

    // Each get() on this provider runs PublicEmojisPresenter_Factory.get, which constructs a new
    // presenter, so two injections yield two presenters.
    this.publicEmojisPresenterProvider =
        PublicEmojisPresenter_Factory.create(
            MembersInjectors.<PublicEmojisPresenter>noOp(),
            securityManagerProvider,
            getEmojiSetsProvider,
            getEmojiSetCategoriesProvider,
            contextProvider);

    // Assigned last because it consumes the presenter provider built just above.
    this.publicEmojisActivityMembersInjector =
        PublicEmojisActivity_MembersInjector.create(
            navigatorProvider, securityManagerProvider, publicEmojisPresenterProvider);
  }

  @Override
  public void inject(PublicEmojisActivity publicEmoji) {
    publicEmojisActivityMembersInjector.injectMembers(publicEmoji);
  }

  public static final class Builder {
    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming AuthenticatedComponent when the parent component was
     * never set, so a half-configured component cannot be built.
     */
    public PublicEmojisComponent build() {
      if (authenticatedComponent == null) {
        throw new IllegalStateException(
            AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPublicEmojisComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method
     *     is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null at once through checkNotNull; calling it again replaces the earlier parent
     * component.
     */
    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }
}
