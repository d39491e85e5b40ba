/*
 * Dagger factory for the new-thread presenter binding. It keeps the module and one provider per
 * constructor dependency. Each get() pulls a value from every provider, passes them to the
 * module's providePresenter and checks that the result is not null. The static create method
 * builds the factory, while proxyProvidePresenter calls the module directly with ready values.
 * Nothing is cached here, so each get() returns whatever the module produces on that call.
 */
package com.dalnoren.presentation.newthread.injection;

import com.dalnoren.domain.interactor.CreateThread;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.SearchContact;
import com.dalnoren.domain.interactor.SearchGroup;
import com.dalnoren.domain.interactor.SearchUsers;
import com.dalnoren.domain.interactor.SendMessage;
import com.dalnoren.presentation.newthread.presenter.NewThreadPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NewThreadModule_ProvidePresenterFactory implements Factory<NewThreadPresenter> {
  /**
   * The module whose provides method does the actual construction; the factory only gathers its
   * arguments.
   */
  private final NewThreadModule module;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<SearchContact> searchContactProvider;

  private final Provider<SearchGroup> searchGroupProvider;

  private final Provider<SearchUsers> searchUsersProvider;

  private final Provider<CreateThread> createThreadProvider;

  private final Provider<SendMessage> sendMessageProvider;

  private final Provider<GetSkills> getSkillsProvider;

  public NewThreadModule_ProvidePresenterFactory(
      NewThreadModule module,
      Provider<SecurityManager> securityManagerProvider,
      Provider<SearchContact> searchContactProvider,
      Provider<SearchGroup> searchGroupProvider,
      Provider<SearchUsers> searchUsersProvider,
      Provider<CreateThread> createThreadProvider,
      Provider<SendMessage> sendMessageProvider,
      Provider<GetSkills> getSkillsProvider) {
    // These are Java asserts, so the null checks apply only when assertions are enabled. Otherwise
    // a null provider shows up as a NullPointerException at the first get().
    assert module != null;
    this.module = module;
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

  @Override
  public NewThreadPresenter get() {
    // Providers are queried in the module method's parameter order, from the security manager
    // first to skills last, each time get() runs. A null from the module becomes a
    // NullPointerException with the message below instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.providePresenter(
            securityManagerProvider.get(),
            searchContactProvider.get(),
            searchGroupProvider.get(),
            searchUsersProvider.get(),
            createThreadProvider.get(),
            sendMessageProvider.get(),
            getSkillsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, taking the same arguments and returning the factory
   * under the Factory interface.
   */
  public static Factory<NewThreadPresenter> create(
      NewThreadModule module,
      Provider<SecurityManager> securityManagerProvider,
      Provider<SearchContact> searchContactProvider,
      Provider<SearchGroup> searchGroupProvider,
      Provider<SearchUsers> searchUsersProvider,
      Provider<CreateThread> createThreadProvider,
      Provider<SendMessage> sendMessageProvider,
      Provider<GetSkills> getSkillsProvider) {
    return new NewThreadModule_ProvidePresenterFactory(
        module,
        securityManagerProvider,
        searchContactProvider,
        searchGroupProvider,
        searchUsersProvider,
        createThreadProvider,
        sendMessageProvider,
        getSkillsProvider);
  }

  /** Proxies {@link NewThreadModule#providePresenter} */
  public static NewThreadPresenter proxyProvidePresenter(
      NewThreadModule instance,
      SecurityManager securityManager,
      SearchContact searchContact,
      SearchGroup searchGroup,
      SearchUsers searchUsers,
      CreateThread createThread,
      SendMessage sendMessage,
      GetSkills getSkills) {
    // Passes the given values straight to the module, skipping both the providers and the null
    // check that get() applies.
    return instance.providePresenter(
        securityManager, searchContact, searchGroup, searchUsers, createThread, sendMessage, getSkills);
  }
}
