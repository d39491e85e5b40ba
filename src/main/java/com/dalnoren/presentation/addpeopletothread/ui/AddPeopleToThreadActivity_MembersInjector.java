/*
 * Fills an AddPeopleToThreadActivity's injected fields from three providers. The navigator and
 * security manager are set through the shared base-class injectors, then the presenter is assigned
 * directly.
 */
package com.dalnoren.presentation.addpeopletothread.ui;

import com.dalnoren.presentation.addpeopletothread.presenter.AddPeopleToThreadPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity_MembersInjector;
import com.dalnoren.presentation.shared.BaseActivity_MembersInjector;
import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddPeopleToThreadActivity_MembersInjector implements MembersInjector<AddPeopleToThreadActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<AddPeopleToThreadPresenter> presenterProvider;

  public AddPeopleToThreadActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<SecurityManager> securityManagerProvider, Provider<AddPeopleToThreadPresenter> presenterProvider) {  
    // These null checks take effect only when Java assertions are enabled.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AddPeopleToThreadActivity> create(Provider<Navigator> navigatorProvider, Provider<SecurityManager> securityManagerProvider, Provider<AddPeopleToThreadPresenter> presenterProvider) {  
      return new AddPeopleToThreadActivity_MembersInjector(navigatorProvider, securityManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AddPeopleToThreadActivity instance) {  
    // A null activity is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected first, then this class's own presenter field.
    BaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider);
    AuthenticatedActivity_MembersInjector.injectSecurityManager(instance, securityManagerProvider);
    // A fresh get is made on each injection, so the provider's scope decides whether a presenter
    // instance is shared.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves the navigator and security manager unchanged.
   */
  public static void injectPresenter(AddPeopleToThreadActivity instance, Provider<AddPeopleToThreadPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
