/*
 * Dagger factory that builds a RegistrationPresenter. On each get call it pulls every dependency
 * from its provider and passes them to RegistrationModule.providePresenter. Providers are resolved
 * only when get runs, so each call can yield a new presenter; whether the dependencies are new as
 * well depends on how those providers are scoped. The static create method wraps the constructor.
 * proxyProvidePresenter skips the providers and calls the module with arguments that are already
 * resolved.
 */
package com.dalnoren.presentation.registration.injection;

import android.content.Context;

import com.dalnoren.domain.interactor.Register;
import com.dalnoren.domain.interactor.SendContacts;
import com.dalnoren.presentation.registration.presenter.RegistrationPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Holds the module instance and one provider for each parameter of providePresenter, and keeps
 * them for the factory's lifetime.
 */
public final class RegistrationModule_ProvidePresenterFactory
    implements Factory<RegistrationPresenter> {
  private final RegistrationModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Register> registerProvider;

  private final Provider<SendContacts> sendContactsProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  public RegistrationModule_ProvidePresenterFactory(
      RegistrationModule module,
      Provider<Context> contextProvider,
      Provider<Register> registerProvider,
      Provider<SendContacts> sendContactsProvider,
      Provider<SecurityManager> securityManagerProvider) {
    // These asserts only run when JVM assertions are enabled. Otherwise a null provider surfaces
    // later, as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert registerProvider != null;
    this.registerProvider = registerProvider;
    assert sendContactsProvider != null;
    this.sendContactsProvider = sendContactsProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
  }

  @Override
  public RegistrationPresenter get() {
    // Providers are read in the same order as the module method's parameters. If the module
    // returns null, this throws NullPointerException with the message below instead of passing
    // null on to the injection site.
    return Preconditions.checkNotNull(
        module.providePresenter(
            contextProvider.get(),
            registerProvider.get(),
            sendContactsProvider.get(),
            securityManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on every call and caches nothing.
   */
  public static Factory<RegistrationPresenter> create(
      RegistrationModule module,
      Provider<Context> contextProvider,
      Provider<Register> registerProvider,
      Provider<SendContacts> sendContactsProvider,
      Provider<SecurityManager> securityManagerProvider) {
    return new RegistrationModule_ProvidePresenterFactory(
        module, contextProvider, registerProvider,
        sendContactsProvider, securityManagerProvider);
  }

  /** Proxies {@link RegistrationModule#providePresenter(Context, Register, SendContacts, SecurityManager)}. */
  public static RegistrationPresenter proxyProvidePresenter(
      RegistrationModule instance,
      Context context,
      Register register,
      SendContacts sendContacts,
      SecurityManager securityManager) {
    // Calls the module method directly, so none of the provider or null checks above apply here.
    return instance.providePresenter(context, register, sendContacts, securityManager);
  }
}
