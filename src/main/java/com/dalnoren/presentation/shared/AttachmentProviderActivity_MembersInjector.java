/*
 * Gives an AttachmentProviderActivity its Navigator and SecurityManager by reading one value from
 * each of two providers. create() builds the injector, and injectMembers assigns both fields.
 */
package com.dalnoren.presentation.shared;

import com.dalnoren.presentation.shared.navigation.Navigator;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttachmentProviderActivity_MembersInjector implements MembersInjector<AttachmentProviderActivity> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  public AttachmentProviderActivity_MembersInjector(Provider<Navigator> navigatorProvider, Provider<SecurityManager> securityManagerProvider) {  
    // These asserts run only when assertions are enabled, so a null provider may otherwise go
    // unnoticed until injectMembers calls get() on it.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
  }

  public static MembersInjector<AttachmentProviderActivity> create(Provider<Navigator> navigatorProvider, Provider<SecurityManager> securityManagerProvider) {  
      return new AttachmentProviderActivity_MembersInjector(navigatorProvider, securityManagerProvider);
  }

  @Override
  public void injectMembers(AttachmentProviderActivity instance) {  
    // A null instance fails immediately, before either provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again. Whether the activity receives a shared or a fresh object
    // depends on the provider.
    instance.navigator = navigatorProvider.get();
    instance.securityManager = securityManagerProvider.get();
  }

}
