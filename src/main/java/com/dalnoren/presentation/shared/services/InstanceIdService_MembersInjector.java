/*
 * Fills the two @Inject fields of an InstanceIdService from stored providers, which is what the
 * application component's inject call relies on. injectMembers rejects a null target and then sets
 * both fields. The two static helpers each set one field from a provider passed in. The fields are
 * package-private, so this class must sit in the same package as the service.
 */
package com.dalnoren.presentation.shared.services;

import com.dalnoren.domain.interactor.SendDeviceToken;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstanceIdService_MembersInjector
    implements MembersInjector<InstanceIdService> {
  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<SendDeviceToken> sendDeviceTokenProvider;

  public InstanceIdService_MembersInjector(
      Provider<SecurityManager> securityManagerProvider,
      Provider<SendDeviceToken> sendDeviceTokenProvider) {
    // Like the other assert checks, these run only with assertions enabled.
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert sendDeviceTokenProvider != null;
    this.sendDeviceTokenProvider = sendDeviceTokenProvider;
  }

  public static MembersInjector<InstanceIdService> create(
      Provider<SecurityManager> securityManagerProvider,
      Provider<SendDeviceToken> sendDeviceTokenProvider) {
    return new InstanceIdService_MembersInjector(securityManagerProvider, sendDeviceTokenProvider);
  }

  @Override
  public void injectMembers(InstanceIdService instance) {
    // Rejects a null service up front with a descriptive message, before any provider is asked for
    // a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.securityManager = securityManagerProvider.get();
    instance.sendDeviceToken = sendDeviceTokenProvider.get();
  }

  /**
   * Unlike injectMembers, these static helpers do no null check on instance.
   */
  public static void injectSecurityManager(
      InstanceIdService instance, Provider<SecurityManager> securityManagerProvider) {
    instance.securityManager = securityManagerProvider.get();
  }

  public static void injectSendDeviceToken(
      InstanceIdService instance, Provider<SendDeviceToken> sendDeviceTokenProvider) {
    instance.sendDeviceToken = sendDeviceTokenProvider.get();
  }
}
