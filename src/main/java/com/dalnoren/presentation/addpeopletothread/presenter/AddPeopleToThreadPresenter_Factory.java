/*
 * Builds an AddPeopleToThreadPresenter for the injection graph. get pulls one instance from each
 * of four providers, passes them to the presenter's constructor, and then runs the members
 * injector over the new object. The component in this document passes a no-op injector, so that
 * step adds nothing there.
 */
package com.dalnoren.presentation.addpeopletothread.presenter;

import com.dalnoren.domain.interactor.AddUsersToThread;
import com.dalnoren.domain.interactor.SearchContact;
import com.dalnoren.domain.interactor.SearchUsers;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AddPeopleToThreadPresenter_Factory implements Factory<AddPeopleToThreadPresenter> {
  private final MembersInjector<AddPeopleToThreadPresenter> addPeopleToThreadPresenterMembersInjector;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<SearchUsers> searchUsersProvider;

  private final Provider<SearchContact> searchContactProvider;

  private final Provider<AddUsersToThread> addUsersToThreadProvider;

  /**
   * The asserts only run with assertions enabled; otherwise a null provider is stored and fails on
   * the first get.
   */
  public AddPeopleToThreadPresenter_Factory(
      MembersInjector<AddPeopleToThreadPresenter> addPeopleToThreadPresenterMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<SearchUsers> searchUsersProvider,
      Provider<SearchContact> searchContactProvider,
      Provider<AddUsersToThread> addUsersToThreadProvider) {
    assert addPeopleToThreadPresenterMembersInjector != null;
    this.addPeopleToThreadPresenterMembersInjector = addPeopleToThreadPresenterMembersInjector;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert searchUsersProvider != null;
    this.searchUsersProvider = searchUsersProvider;
    assert searchContactProvider != null;
    this.searchContactProvider = searchContactProvider;
    assert addUsersToThreadProvider != null;
    this.addUsersToThreadProvider = addUsersToThreadProvider;
  }

  @Override
  public AddPeopleToThreadPresenter get() {
    // A new presenter is built on every call. The provider arguments must stay in the
    // constructor's order (security manager, user search, contact search, add users), or the types
    // would not match.
    return MembersInjectors.injectMembers(
        addPeopleToThreadPresenterMembersInjector,
        new AddPeopleToThreadPresenter(
            securityManagerProvider.get(),
            searchUsersProvider.get(),
            searchContactProvider.get(),
            addUsersToThreadProvider.get()));
  }

  /**
   * This static entry point is the one the component uses; it simply forwards to the constructor
   * with the same argument order.
   */
  public static Factory<AddPeopleToThreadPresenter> create(
      MembersInjector<AddPeopleToThreadPresenter> addPeopleToThreadPresenterMembersInjector,
      Provider<SecurityManager> securityManagerProvider,
      Provider<SearchUsers> searchUsersProvider,
      Provider<SearchContact> searchContactProvider,
      Provider<AddUsersToThread> addUsersToThreadProvider) {
    return new AddPeopleToThreadPresenter_Factory(
        addPeopleToThreadPresenterMembersInjector,
        securityManagerProvider,
        searchUsersProvider,
        searchContactProvider,
        addUsersToThreadProvider);
  }
}
