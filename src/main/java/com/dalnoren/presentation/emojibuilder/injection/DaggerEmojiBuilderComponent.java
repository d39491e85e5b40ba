/*
 * Builds the object graph for the emoji builder screen and injects an EmojiBuilderActivity from
 * it. Builder collects a required AuthenticatedComponent and an optional EmojiBuilderModule. The
 * private constructor then runs initialize once, which wraps six parent-component accessors in
 * providers and chains them into a GetSkills provider, a presenter provider and finally a members
 * injector for the activity. inject hands the activity to that injector, so providers in the chain
 * are asked for values at injection time, not at build time.
 */
package com.dalnoren.presentation.emojibuilder.injection;

import android.content.Context;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.GetSkills_Factory;
import com.dalnoren.domain.repository.SkillRepository;
import com.dalnoren.presentation.emojibuilder.presenter.EmojiBuilderPresenter;
import com.dalnoren.presentation.emojibuilder.ui.EmojiBuilderActivity;
import com.dalnoren.presentation.emojibuilder.ui.EmojiBuilderActivity_MembersInjector;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEmojiBuilderComponent implements EmojiBuilderComponent {
  /**
   * Each provider field here is assigned once in initialize. The six parent-backed providers hold
   * no value of their own, so each get() calls the parent component again.
   */
  private Provider<Navigator> navigatorProvider;

  private Provider<SecurityManager> securityManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<SkillRepository> skillRepositoryProvider;

  private Provider<GetSkills> getSkillsProvider;

  private Provider<EmojiBuilderPresenter> provideEmojiBuilderPresenterProvider;

  private MembersInjector<EmojiBuilderActivity> emojiBuilderActivityMembersInjector;

  /**
   * Only reachable through Builder.build, which has already defaulted the module and checked the
   * parent component, so initialize can read both fields without null checks.
   */
  private DaggerEmojiBuilderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wiring order matters. Each create call stores the provider references it is given, so a
   * provider must be assigned before any later factory that consumes it, or that factory would
   * receive null.
   */
  private void initialize(final Builder builder) {

    this.navigatorProvider =
        new Factory<Navigator>() {
          // Copies the parent reference when the factory is built, so later changes to the same
          // Builder do not affect this component.
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public Navigator get() {
            // Rejects a null from the parent's accessor with a NullPointerException instead of
            // letting it reach an injected field; the other five parent-backed factories repeat
            // this pattern.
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

    // GetSkills gets no member injection, only constructor arguments: the thread executor,
    // post-execution thread and skill repository, all taken from the parent component.
    this.getSkillsProvider =
        GetSkills_Factory.create(
            MembersInjectors.<GetSkills>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            skillRepositoryProvider);

    // The presenter provider is not wrapped in any caching holder, so each request runs the
    // module's provide method and yields a new presenter.
    this.provideEmojiBuilderPresenterProvider =
        EmojiBuilderModule_ProvideEmojiBuilderPresenterFactory.create(
            builder.emojiBuilderModule,
            contextProvider,
            securityManagerProvider,
            getSkillsProvider);

    this.emojiBuilderActivityMembersInjector =
        EmojiBuilderActivity_MembersInjector.create(
            navigatorProvider, securityManagerProvider, provideEmojiBuilderPresenterProvider);
  }

  @Override
  public void inject(EmojiBuilderActivity emojiBuilderActivity) {
    emojiBuilderActivityMembersInjector.injectMembers(emojiBuilderActivity);
  }

  public static final class Builder {
    private EmojiBuilderModule emojiBuilderModule;

    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    /**
     * Uses a default EmojiBuilderModule when none was set. A missing AuthenticatedComponent throws
     * IllegalStateException naming that type, because every parent-backed provider needs it.
     */
    public EmojiBuilderComponent build() {
      if (emojiBuilderModule == null) {
        this.emojiBuilderModule = new EmojiBuilderModule();
      }
      if (authenticatedComponent == null) {
        throw new IllegalStateException(
            AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEmojiBuilderComponent(this);
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder emojiBuilderModule(EmojiBuilderModule emojiBuilderModule) {
      this.emojiBuilderModule = Preconditions.checkNotNull(emojiBuilderModule);
      return this;
    }

    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }
}
