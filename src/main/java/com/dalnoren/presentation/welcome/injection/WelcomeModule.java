/*
 * Dagger module for the welcome screen that builds the presenter and the onboarding-finish use
 * case the presenter needs. The Login argument of providePresenter comes from another module in
 * the same subcomponent, and OnboardingFinish comes from provideOnboardingFinish below.
 */
package com.dalnoren.presentation.welcome.injection;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.Login;
import com.dalnoren.domain.interactor.OnboardingFinish;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.welcome.presenter.WelcomePresenter;

import dagger.Provides;

@PerActivity
@dagger.Module
public class WelcomeModule {

  @Provides
  WelcomePresenter providePresenter(OnboardingFinish onboardingFinish, Login login) {
    return new WelcomePresenter(onboardingFinish, login);
  }

  @Provides
  OnboardingFinish provideOnboardingFinish(ThreadExecutor threadExecutor,
                                           PostExecutionThread postExecutionThread,
                                           UserRepository repository) {
     // This method has no scope annotation, so each request for OnboardingFinish builds a new use
     // case.
     return new OnboardingFinish(threadExecutor, postExecutionThread, repository);
  }

}
