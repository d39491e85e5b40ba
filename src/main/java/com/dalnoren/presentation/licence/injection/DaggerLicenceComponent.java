package com.dalnoren.presentation.licence.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.VerifyMembershipPayment;
import com.dalnoren.domain.interactor.VerifyMembershipPayment_Factory;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.presentation.licence.presenter.LicencePresenter;
import com.dalnoren.presentation.licence.presenter.LicencePresenter_Factory;
import com.dalnoren.presentation.licence.ui.LicenceDialogActivity;
import com.dalnoren.presentation.licence.ui.LicenceDialogActivity_MembersInjector;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Takes every dependency from the AuthenticatedComponent given to the builder. ActivityModule is
 * accepted, but none of its bindings are used.
 */
public final class DaggerLicenceComponent implements LicenceComponent {
  private MembersInjector<LicenceDialogActivity> licenceDialogActivityMembersInjector;

  private Provider<Navigator> navigatorProvider;

  private Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<VerifyMembershipPayment> verifyMembershipPaymentProvider;

  private Provider<LicencePresenter> licencePresenterProvider;

  private DaggerLicenceComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each of these factories asks the parent component again on every get, with no caching, and
    // throws NullPointerException if it returns null.
    this.navigatorProvider = new Factory<Navigator>() {
      // The parent is captured when initialize runs, so later changes to the builder do not reach
      // this component.
      private final AuthenticatedComponent authenticatedComponent =
          builder.authenticatedComponent;

      @Override
      public Navigator get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.navigator(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.securityManagerProvider = new Factory<com.dalnoren.presentation.shared.security.SecurityManager>() {
      private final AuthenticatedComponent authenticatedComponent =
          builder.authenticatedComponent;

      @Override
      public com.dalnoren.presentation.shared.security.SecurityManager get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.securityManager(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      private final AuthenticatedComponent authenticatedComponent =
          builder.authenticatedComponent;

      @Override
      public ThreadExecutor get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.threadExecutor(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      private final AuthenticatedComponent authenticatedComponent =
          builder.authenticatedComponent;

      @Override
      public PostExecutionThread get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.postExecutionThread(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.userRepositoryProvider = new Factory<UserRepository>() {
      private final AuthenticatedComponent authenticatedComponent =
          builder.authenticatedComponent;

      @Override
      public UserRepository get() {
        return Preconditions.checkNotNull(
            authenticatedComponent.userRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Must follow the providers assigned above, because these factories are built from them.
    this.verifyMembershipPaymentProvider =
        VerifyMembershipPayment_Factory.create(
            MembersInjectors.<VerifyMembershipPayment>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider);

    this.licencePresenterProvider =
        LicencePresenter_Factory.create(
            MembersInjectors.<LicencePresenter>noOp(),
            securityManagerProvider,
            verifyMembershipPaymentProvider);

    // The same securityManagerProvider feeds both the activity and its presenter.
    this.licenceDialogActivityMembersInjector =
        LicenceDialogActivity_MembersInjector.create(
            navigatorProvider, securityManagerProvider, licencePresenterProvider);
  }

  @Override
  public void inject(LicenceDialogActivity activity) {
    licenceDialogActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    @SuppressWarnings("deprecation")
    public LicenceComponent build() {
      // A missing parent component fails here with IllegalStateException, not later at injection
      // time.
      if (authenticatedComponent == null) {
        throw new IllegalStateException(
            AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLicenceComponent(this);
    }

    /**
     * The module is only null-checked and then dropped.
     */
    @Deprecated
    @SuppressWarnings("unused")
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      // Null is rejected at once with NullPointerException.
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }
}
