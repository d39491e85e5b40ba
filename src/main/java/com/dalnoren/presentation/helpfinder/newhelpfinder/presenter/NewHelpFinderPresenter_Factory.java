/*
 * Dagger factory that builds a new NewHelpFinderPresenter on each get call. It takes one
 * CreateLocationChat, one SecurityManager and one LocationClient from their providers and passes
 * them to the constructor. It then runs the members injector on the new instance before returning
 * it. The static create method only wraps the constructor.
 */
package com.dalnoren.presentation.helpfinder.newhelpfinder.presenter;

import com.dalnoren.domain.interactor.CreateLocationChat;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.LocationClient;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewHelpFinderPresenter_Factory implements Factory<NewHelpFinderPresenter> {
  private final MembersInjector<NewHelpFinderPresenter> newHelpFinderPresenterMembersInjector;

  private final Provider<CreateLocationChat> createLocationChatProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<LocationClient> locationClientProvider;

  public NewHelpFinderPresenter_Factory(
      MembersInjector<NewHelpFinderPresenter> newHelpFinderPresenterMembersInjector,
      Provider<CreateLocationChat> createLocationChatProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<LocationClient> locationClientProvider) {
    // These asserts reject null arguments only when Java assertions are enabled. Otherwise a null
    // provider is stored and fails later with a NullPointerException in get.
    assert newHelpFinderPresenterMembersInjector != null;
    this.newHelpFinderPresenterMembersInjector = newHelpFinderPresenterMembersInjector;
    assert createLocationChatProvider != null;
    this.createLocationChatProvider = createLocationChatProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert locationClientProvider != null;
    this.locationClientProvider = locationClientProvider;
  }

  @Override
  public NewHelpFinderPresenter get() {
    // Constructor injection happens first and member injection second. Any @Inject fields or
    // methods in the presenter's class hierarchy are therefore filled on an object that is already
    // built. Every call to get draws fresh values from all three providers.
    return MembersInjectors.injectMembers(
        newHelpFinderPresenterMembersInjector,
        new NewHelpFinderPresenter(
            createLocationChatProvider.get(),
            securityManagerProvider.get(),
            locationClientProvider.get()));
  }

  public static Factory<NewHelpFinderPresenter> create(
      MembersInjector<NewHelpFinderPresenter> newHelpFinderPresenterMembersInjector,
      Provider<CreateLocationChat> createLocationChatProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<LocationClient> locationClientProvider) {
    return new NewHelpFinderPresenter_Factory(
        newHelpFinderPresenterMembersInjector,
        createLocationChatProvider,
        securityManagerProvider,
        locationClientProvider);
  }
}
