/*
 * Supplies CelebrityRequestPresenter instances for dependency injection: get pulls a
 * SecurityManager and a SendCelebrityRequest from its two providers, calls the presenter's
 * constructor, then lets the members injector fill any injected fields. The component builds it
 * through create with a no-op injector, and every get call returns a new presenter.
 */
package com.dalnoren.presentation.celebrityrequest.presenter;

import com.dalnoren.domain.interactor.SendCelebrityRequest;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CelebrityRequestPresenter_Factory implements Factory<CelebrityRequestPresenter> {
  private final MembersInjector<CelebrityRequestPresenter> celebrityRequestPresenterMembersInjector;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<SendCelebrityRequest> sendCelebrityRequestProvider;

  public CelebrityRequestPresenter_Factory(
      MembersInjector<CelebrityRequestPresenter> celebrityRequestPresenterMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<SendCelebrityRequest> sendCelebrityRequestProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails later, on the
    // first get.
    assert celebrityRequestPresenterMembersInjector != null;
    this.celebrityRequestPresenterMembersInjector = celebrityRequestPresenterMembersInjector;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert sendCelebrityRequestProvider != null;
    this.sendCelebrityRequestProvider = sendCelebrityRequestProvider;
  }

  @Override
  public CelebrityRequestPresenter get() {
    // The providers are read in constructor-argument order, security manager first.
    return MembersInjectors.injectMembers(
        celebrityRequestPresenterMembersInjector,
        new CelebrityRequestPresenter(
            securityManagerProvider.get(), sendCelebrityRequestProvider.get()));
  }

  /**
   * Static entry point used by the component; it does the same as calling the constructor.
   */
  public static Factory<CelebrityRequestPresenter> create(
      MembersInjector<CelebrityRequestPresenter> celebrityRequestPresenterMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<SendCelebrityRequest> sendCelebrityRequestProvider) {
    return new CelebrityRequestPresenter_Factory(
        celebrityRequestPresenterMembersInjector,
        securityManagerProvider,
        sendCelebrityRequestProvider);
  }
}
