/*
 * Dagger component implementation that wires the promo screen: it builds a chain of providers once
 * at construction and uses them to fill a PromoActivity's fields on each inject call. Navigator,
 * SecurityManager, the thread executors and UserRepository come from a required
 * AuthenticatedComponent. ApplyPromocode is built from the thread and repository providers, and
 * the presenter from the PromoModule plus the SecurityManager and ApplyPromocode providers. The
 * Builder must receive the AuthenticatedComponent before build() is called.
 */
package com.dalnoren.presentation.promo.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.ApplyPromocode;
import com.dalnoren.domain.interactor.ApplyPromocode_Factory;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.presentation.promo.presenter.PromoPresenter;
import com.dalnoren.presentation.promo.ui.PromoActivity;
import com.dalnoren.presentation.promo.ui.PromoActivity_MembersInjector;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.navigation.Navigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPromoComponent implements PromoComponent {
  private Provider<Navigator> navigatorProvider;

  private Provider<com.dalnoren.presentation.shared.security.SecurityManager> securityManagerProvider;

  private Provider<ThreadExecutor> threadExecutorProvider;

  private Provider<PostExecutionThread> postExecutionThreadProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ApplyPromocode> applyPromocodeProvider;

  private Provider<PromoPresenter> providePresenterProvider;

  private MembersInjector<PromoActivity> promoActivityMembersInjector;

  /**
   * Private so that instances come only from Builder.build(), which has already defaulted
   * promoModule and rejected a missing AuthenticatedComponent.
   */
  private DaggerPromoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order because each factory receives the current field
   * values. The ApplyPromocode factory needs the thread and repository providers. The presenter
   * factory needs securityManagerProvider and applyPromocodeProvider and asserts they are
   * non-null. The members injector needs the navigator, security manager and presenter providers.
   */
  private void initialize(final Builder builder) {

    // Each parent-backed factory copies builder.authenticatedComponent into its own field when it
    // is created. On every get() it asks the parent component again and rejects a null result with
    // the given message instead of returning it.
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
        new Factory<com.dalnoren.presentation.shared.security.SecurityManager>() {
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public com.dalnoren.presentation.shared.security.SecurityManager get() {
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

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AuthenticatedComponent authenticatedComponent =
              builder.authenticatedComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                authenticatedComponent.userRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Passes a no-op members injector, so the ApplyPromocode factory injects no fields after
    // construction; its three dependencies are read through the providers above.
    this.applyPromocodeProvider =
        ApplyPromocode_Factory.create(
            MembersInjectors.<ApplyPromocode>noOp(),
            threadExecutorProvider,
            postExecutionThreadProvider,
            userRepositoryProvider);

    // No scoping wrapper is applied, so each get() on this provider calls
    // PromoModule.providePresenter and yields a new PromoPresenter.
    this.providePresenterProvider =
        PromoModule_ProvidePresenterFactory.create(
            builder.promoModule, securityManagerProvider, applyPromocodeProvider);

    this.promoActivityMembersInjector =
        PromoActivity_MembersInjector.create(
            navigatorProvider, securityManagerProvider, providePresenterProvider);
  }

  /**
   * Each call runs the injector afresh, so injecting two activities gives each its own presenter;
   * a null activity throws NullPointerException.
   */
  @Override
  public void inject(PromoActivity activity) {
    promoActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PromoModule promoModule;

    private AuthenticatedComponent authenticatedComponent;

    private Builder() {}

    /**
     * PromoModule is optional and defaults to a new instance. AuthenticatedComponent is mandatory,
     * and leaving it unset throws IllegalStateException naming its class.
     */
    public PromoComponent build() {
      if (promoModule == null) {
        this.promoModule = new PromoModule();
      }
      if (authenticatedComponent == null) {
        throw new IllegalStateException(
            AuthenticatedComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPromoComponent(this);
    }

    @Deprecated
    public Builder activityModule(ActivityModule activityModule) {
      Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Setters reject null immediately and return the builder for chaining; calling one twice keeps
     * the last value.
     */
    public Builder promoModule(PromoModule promoModule) {
      this.promoModule = Preconditions.checkNotNull(promoModule);
      return this;
    }

    public Builder authenticatedComponent(AuthenticatedComponent authenticatedComponent) {
      this.authenticatedComponent = Preconditions.checkNotNull(authenticatedComponent);
      return this;
    }
  }
}
