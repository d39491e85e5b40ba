/*
 * Fills a ContactsAndBlockedUsersActivity's injected fields from three providers. It first sets
 * the navigator through the base activity injector, then the security manager through the
 * authenticated activity injector, then the presenter directly. The create factory and the public
 * constructor build the same injector. injectPresenter lets the presenter field be set on its own.
 */
package com.dalnoren.presentation.contactsandblockedusers.ui;

import com.dalnoren.presentation.contactsandblockedusers.presenter.ContactsAndBlockedUsersPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsAndBlockedUsersActivity_MembersInjector implements MembersInjector<ContactsAndBlockedUsersActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<ContactsAndBlockedUsersPresenter> presenterProvider;

  /**
   * The null checks are Java asserts, so they only fail when assertions are enabled. Otherwise a
   * null provider is stored and fails later at get().
   */
  public ContactsAndBlockedUsersActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<SecurityManager> securityManagerProvider, Provider<ContactsAndBlockedUsersPresenter> presenterProvider) {  
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;  
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContactsAndBlockedUsersActivity> create(Provider<Navigator> navigatorProvider, Provider<SecurityManager> securityManagerProvider, Provider<ContactsAndBlockedUsersPresenter> presenterProvider) {  
      return new ContactsAndBlockedUsersActivity_MembersInjector(navigatorProvider, securityManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ContactsAndBlockedUsersActivity instance) {  
    // A null instance is rejected before any provider is queried, so no dependency is created for
    // it.
    if (instance == null) {    
      throw new NullPointerException("Cannot inject members into a null reference");
    }    
    // Inherited fields are filled first, following the class hierarchy from the base activity down
    // to this activity's own presenter field.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);    
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);    
    // presenterProvider.get() is called once per injection. Whether repeated injections share one
    // presenter depends on the provider's scope.
    instance.presenter = presenterProvider.get();  
  }

  /**
   * Sets only the presenter and skips the null check on instance, so a null instance gives a
   * NullPointerException from the field write.
   */
  public static void injectPresenter(ContactsAndBlockedUsersActivity instance, Provider<ContactsAndBlockedUsersPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
