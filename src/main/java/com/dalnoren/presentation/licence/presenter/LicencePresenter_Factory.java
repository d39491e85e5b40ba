/*
 * Dagger factory for LicencePresenter. Each get() builds a new presenter from the current values
 * of the two providers, then lets the members injector fill any injected fields on it. create is
 * the static entry that wires the three dependencies together.
 */
package com.dalnoren.presentation.licence.presenter;

import com.dalnoren.domain.interactor.VerifyMembershipPayment;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LicencePresenter_Factory implements Factory<LicencePresenter> {
  private final MembersInjector<LicencePresenter> licencePresenterMembersInjector;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<VerifyMembershipPayment> verifyMembershipPaymentProvider;

  public LicencePresenter_Factory(
      MembersInjector<LicencePresenter> licencePresenterMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<VerifyMembershipPayment> verifyMembershipPaymentProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails later, in get().
    assert licencePresenterMembersInjector != null;
    this.licencePresenterMembersInjector = licencePresenterMembersInjector;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert verifyMembershipPaymentProvider != null;
    this.verifyMembershipPaymentProvider = verifyMembershipPaymentProvider;
  }

  @Override
  public LicencePresenter get() {
    // Returns a fresh instance on every call with no caching here, so any scoping has to come from
    // whatever wraps this factory.
    return MembersInjectors.injectMembers(
        licencePresenterMembersInjector,
        new LicencePresenter(
            securityManagerProvider.get(), verifyMembershipPaymentProvider.get()));
  }

  public static Factory<LicencePresenter> create(
      MembersInjector<LicencePresenter> licencePresenterMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<VerifyMembershipPayment> verifyMembershipPaymentProvider) {
    return new LicencePresenter_Factory(
        licencePresenterMembersInjector, securityManagerProvider, verifyMembershipPaymentProvider);
  }
}
