/*
 * Dagger factory for NewThreadPresenter: it keeps one Provider per constructor dependency, and
 * each get() call takes a fresh value from every provider and passes them in constructor order.
 * Whether those dependencies are new or shared objects depends on how each provider is scoped, not
 * on this class. The static create method returns the same factory as the constructor, for use by
 * the generated component.
 */
package com.dalnoren.presentation.newthread.presenter;

import com.dalnoren.domain.interactor.CreateThread;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.SearchContact;
import com.dalnoren.domain.interactor.SearchGroup;
import com.dalnoren.domain.interactor.SearchUsers;
import com.dalnoren.domain.interactor.SendMessage;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewThreadPresenter_Factory implements Factory<NewThreadPresenter> {
  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<SearchContact> searchContactProvider;

  private final Provider<SearchGroup> searchGroupProvider;

  private final Provider<SearchUsers> searchUsersProvider;

  private final Provider<CreateThread> createThreadProvider;

  private final Provider<SendMessage> sendMessageProvider;

  private final Provider<GetSkills> getSkillsProvider;

  public NewThreadPresenter_Factory(
      Provider<SecurityManager> securityManagerProvider,
      Provider<SearchContact> searchContactProvider,
      Provider<SearchGroup> searchGroupProvider,
      Provider<SearchUsers> searchUsersProvider,
      Provider<CreateThread> createThreadProvider,
      Provider<SendMessage> sendMessageProvider,
      Provider<GetSkills> getSkillsProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later, on the first get().
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert searchContactProvider != null;
    this.searchContactProvider = searchContactProvider;
    assert searchGroupProvider != null;
    this.searchGroupProvider = searchGroupProvider;
    assert searchUsersProvider != null;
    this.searchUsersProvider = searchUsersProvider;
    assert createThreadProvider != null;
    this.createThreadProvider = createThreadProvider;
    assert sendMessageProvider != null;
    this.sendMessageProvider = sendMessageProvider;
    assert getSkillsProvider != null;
    this.getSkillsProvider = getSkillsProvider;
  }

  /**
   * Builds a new presenter on each call; nothing is cached here.
   */
  @Override
  public NewThreadPresenter get() {
    return new NewThreadPresenter(
        securityManagerProvider.get(),
        searchContactProvider.get(),
        searchGroupProvider.get(),
        searchUsersProvider.get(),
        createThreadProvider.get(),
        sendMessageProvider.get(),
        getSkillsProvider.get());
  }

  /**
   * Static entry point with the same arguments and checks as the constructor.
   */
  public static Factory<NewThreadPresenter> create(
      Provider<SecurityManager> securityManagerProvider,
      Provider<SearchContact> searchContactProvider,
      Provider<SearchGroup> searchGroupProvider,
      Provider<SearchUsers> searchUsersProvider,
      Provider<CreateThread> createThreadProvider,
      Provider<SendMessage> sendMessageProvider,
      Provider<GetSkills> getSkillsProvider) {
    return new NewThreadPresenter_Factory(
        securityManagerProvider,
        searchContactProvider,
        searchGroupProvider,
        searchUsersProvider,
        createThreadProvider,
        sendMessageProvider,
        getSkillsProvider);
  }
}
