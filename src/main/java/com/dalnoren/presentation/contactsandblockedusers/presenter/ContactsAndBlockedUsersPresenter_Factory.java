/*
 * Creates a new ContactsAndBlockedUsersPresenter on each get(), taking the security manager and
 * both use cases from their providers at that moment. The new object is then passed through a
 * members injector for any field injection. The contacts screen's graph supplies a no-op injector,
 * so there the presenter comes back exactly as constructed. A provider that fails or returns null
 * makes that failure or null surface in this call.
 */
package com.dalnoren.presentation.contactsandblockedusers.presenter;

import com.dalnoren.domain.interactor.GetAllBlockedContacts;
import com.dalnoren.domain.interactor.GetContacts;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ContactsAndBlockedUsersPresenter_Factory implements Factory<ContactsAndBlockedUsersPresenter> {
  private final MembersInjector<ContactsAndBlockedUsersPresenter>
      contactsAndBlockedUsersPresenterMembersInjector;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetAllBlockedContacts> getAllBlockedContactsProvider;

  private final Provider<GetContacts> getContactsProvider;

  public ContactsAndBlockedUsersPresenter_Factory(
      MembersInjector<ContactsAndBlockedUsersPresenter>
          contactsAndBlockedUsersPresenterMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetAllBlockedContacts> getAllBlockedContactsProvider,
      Provider<GetContacts> getContactsProvider) {
    // Asserts check the injector and providers only when assertions are enabled; otherwise a null
    // shows up as a NullPointerException in get().
    assert contactsAndBlockedUsersPresenterMembersInjector != null;
    this.contactsAndBlockedUsersPresenterMembersInjector =
        contactsAndBlockedUsersPresenterMembersInjector;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getAllBlockedContactsProvider != null;
    this.getAllBlockedContactsProvider = getAllBlockedContactsProvider;
    assert getContactsProvider != null;
    this.getContactsProvider = getContactsProvider;
  }

  @Override
  public ContactsAndBlockedUsersPresenter get() {
    // Providers are called in argument order: security manager, blocked contacts, then contacts.
    // injectMembers returns the same instance it was given after injecting it.
    return MembersInjectors.injectMembers(
        contactsAndBlockedUsersPresenterMembersInjector,
        new ContactsAndBlockedUsersPresenter(
            securityManagerProvider.get(),
            getAllBlockedContactsProvider.get(),
            getContactsProvider.get()));
  }

  /**
   * Wraps the constructor so callers hold the Factory interface rather than this class.
   */
  public static Factory<ContactsAndBlockedUsersPresenter> create(
      MembersInjector<ContactsAndBlockedUsersPresenter>
          contactsAndBlockedUsersPresenterMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetAllBlockedContacts> getAllBlockedContactsProvider,
      Provider<GetContacts> getContactsProvider) {
    return new ContactsAndBlockedUsersPresenter_Factory(
        contactsAndBlockedUsersPresenterMembersInjector,
        securityManagerProvider,
        getAllBlockedContactsProvider,
        getContactsProvider);
  }
}
