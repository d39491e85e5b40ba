/*
 * Wires the object graph for SkillTreeActivity. Every upstream dependency comes from an
 * AuthenticatedComponent through small Factory wrappers, which call its provision methods on each
 * get() and reject null results. Those providers feed the factories for GetSkills, AddSkill and
 * ResetTalentPoints, and these in turn feed the SkillTreePresenter factory. A members injector
 * then sets the navigator, security manager and presenter on the activity. Usage is builder(),
 * then authenticatedComponent(...), then build(); the constructor runs initialize once, after
 * which inject() can be called for each activity.
 */
package com.dalnoren.presentation.skilltree.injection;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.AddSkill;
import com.dalnoren.domain.interactor.AddSkill_Factory;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.GetSkills_Factory;
import com.dalnoren.domain.interactor.ResetTalentPoints;
import com.dalnoren.domain.interactor.ResetTalentPoints_Factory;
import com.dalnoren.domain.repository.SkillRepository;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.skilltree.presenter.SkillTreePresenter;
import com.dalnoren.presentation.skilltree.presenter.SkillTreePresenter_Factory;
import com.dalnoren.presentation.skilltree.ui.SkillTreeActivity;
import com.dalnoren.presentation.skilltree.ui.SkillTreeActivity_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSkillTreeComponent implements SkillTreeComponent {
  private MembersInjector<SkillTreeActivity> skillTreeActivityMembersInjector;

  /**
   * Each provider field is assigned once in initialize and does not change afterwards.
   */
  private Provider<GetSkills> getSkillsProvider;

  private Provider<AddSkill> addSkillProvider;

  private Provider<ResetTalentPoints> resetTalentPointsProvider;

  private Provider<SkillTreePresenter> skillTreePresenterProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<SecurityManager> securityManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<SkillRepository> skillRepositoryProvider;

  private Provider<AuthenticatedUserProvider> authenticatedProvider;

  private DaggerSkillTreeComponent(Builder builder) {
    // The assert only runs with Java assertions enabled; reaching here through build() already
    // guarantees a builder.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: create() receives the current field values, so the upstream
   * providers must be assigned before the factories that take them. Moving getSkillsProvider above
   * threadExecutorProvider, for example, would hand null to GetSkills_Factory.
   */
  private void initialize(final Builder builder) {
    this.navigatorProvider =
        new Factory<Navigator>() {
          // Each wrapper copies the builder's component into its own final field when it is
          // created, so changes to the builder after build() do not reach it.
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public Navigator get() {
            // Preconditions.checkNotNull throws NullPointerException with this message if the
            // component returns null.
            return Preconditions.checkNotNull(
                authenticatedComponent.navigator(), "Cannot return null from a non-@Nullable component method");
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
                authenticatedComponent.context(), "Cannot return null from a non-@Nullable component method");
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

    // GetSkills, AddSkill and ResetTalentPoints are built from the same executor, post-execution
    // thread and repository providers. The noOp members injector means no field injection is done
    // on them.
    this.getSkillsProvider =
        GetSkills_Factory.create(
            MembersInjectors.<GetSkills>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            skillRepositoryProvider);

    this.addSkillProvider =
        AddSkill_Factory.create(
            MembersInjectors.<AddSkill>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            skillRepositoryProvider);

    this.resetTalentPointsProvider =
        ResetTalentPoints_Factory.create(
            MembersInjectors.<ResetTalentPoints>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            skillRepositoryProvider);

    // Provides the AuthenticatedUserProvider itself; the presenter reads the user from it inside
    // its own constructor.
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

    // These arguments are passed by position and must stay in the parameter order of
    // SkillTreePresenter_Factory.create.
    this.skillTreePresenterProvider =
        SkillTreePresenter_Factory.create(
            contextProvider,
            securityManagerProvider,
            getSkillsProvider,
            addSkillProvider,
            resetTalentPointsProvider,
            authenticatedProvider);

    // securityManagerProvider is shared with the presenter factory, but each get() asks the
    // AuthenticatedComponent again.
    this.skillTreeActivityMembersInjector =
        SkillTreeActivity_MembersInjector.create(
            navigatorProvider, securityManagerProvider, skillTreePresenterProvider);
  }

  @Override
  public void inject(SkillTreeActivity activity) {
    skillTreeActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    public SkillTreeComponent build() {
      // build fails fast, because every wrapper in initialize reads authenticatedComponent.
      if (authenticatedComponent == null) {
        throw new IllegalStateException(
            AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSkillTreeComponent(this);
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This method is a no-op.
     */
    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      // Only null-checks the module; it is neither stored nor used.
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      // A null argument is rejected here, so the check in build only catches a component that was
      // never set.
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }
}
