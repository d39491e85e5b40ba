package com.dalnoren.presentation.shared.services;

import com.dalnoren.domain.interactor.SendContacts;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the security manager and the SendContacts use case of the service.
 */
public final class SendContactsService_MembersInjector
    implements MembersInjector<SendContactsService> {
  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<SendContacts> sendContactsProvider;

  public SendContactsService_MembersInjector(
      Provider<SecurityManager> securityManagerProvider,
      Provider<SendContacts> sendContactsProvider) {
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert sendContactsProvider != null;
    this.sendContactsProvider = sendContactsProvider;
  }

  public static MembersInjector<SendContactsService> create(
      Provider<SecurityManager> securityManagerProvider,
      Provider<SendContacts> sendContactsProvider) {
    return new SendContactsService_MembersInjector(securityManagerProvider, sendContactsProvider);
  }

  @Override
  public void injectMembers(SendContactsService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sendContacts = sendContactsProvider.get();
    instance.securityManager = securityManagerProvider.get();
  }

  public static void injectSendContacts(
      SendContactsService instance, Provider<SendContacts> sendContactsProvider) {
    instance.sendContacts = sendContactsProvider.get();
  }

  public static void injectSecurityManager(
      SendContactsService instance, Provider<SecurityManager> securityManagerProvider) {
    instance.securityManager = securityManagerProvider.get();
  }
}
