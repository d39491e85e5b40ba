/*
 * Dagger factory that builds a WelcomePresenter by taking an OnboardingFinish and a Login from
 * their providers and passing both to WelcomeModule.providePresenter. Each get() call asks both
 * providers again and returns a new presenter. proxyProvidePresenter skips the providers and calls
 * the module with values already in hand.
 */
package com.dalnoren.presentation.welcome.injection;

import com.dalnoren.domain.interactor.Login;
import com.dalnoren.domain.interactor.OnboardingFinish;
import com.dalnoren.presentation.welcome.presenter.WelcomePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WelcomeModule_ProvidePresenterFactory
    implements Factory<WelcomePresenter> {
  private final WelcomeModule module;

  private final Provider<OnboardingFinish> onboardingFinishProvider;

  private final Provider<Login> loginProvider;

  /**
   * These null checks run only when Java assertions are enabled.
   */
  public WelcomeModule_ProvidePresenterFactory(
      WelcomeModule module,
      Provider<OnboardingFinish> onboardingFinishProvider,
      Provider<Login> loginProvider) {
    assert module != null;
    this.module = module;
    assert onboardingFinishProvider != null;
    this.onboardingFinishProvider = onboardingFinishProvider;
    assert loginProvider != null;
    this.loginProvider = loginProvider;
  }

  @Override
  public WelcomePresenter get() {
    // The providers are read in argument order, onboarding first and then login; a null presenter
    // from the module raises a NullPointerException.
    return Preconditions.checkNotNull(
        module.providePresenter(onboardingFinishProvider.get(), loginProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WelcomePresenter> create(
      WelcomeModule module,
      Provider<OnboardingFinish> onboardingFinishProvider,
      Provider<Login> loginProvider) {
    return new WelcomeModule_ProvidePresenterFactory(
        module, onboardingFinishProvider, loginProvider);
  }

  /** Proxies {@link WelcomeModule#providePresenter(OnboardingFinish, Login)}. */
  public static WelcomePresenter proxyProvidePresenter(
      WelcomeModule instance, OnboardingFinish onboardingFinish, Login login) {
    return instance.providePresenter(onboardingFinish, login);
  }
}
