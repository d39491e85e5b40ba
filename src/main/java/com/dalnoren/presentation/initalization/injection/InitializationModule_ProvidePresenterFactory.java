/*
 * Wraps InitializationModule.providePresenter behind Dagger's Provider interface so the presenter
 * can be built on demand. The constructor stores the module and nine providers, one per presenter
 * dependency. get pulls a value from each provider, hands them to the module and rejects a null
 * result. The static create method builds the factory from the same arguments, and
 * proxyProvidePresenter skips the providers to call the module with ready values.
 */
package com.dalnoren.presentation.initalization.injection;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnoren.data.shared.ConnectionBroadcastReceiver;
import com.dalnoren.domain.interactor.GetToken;
import com.dalnoren.domain.interactor.Initialization;
import com.dalnoren.domain.interactor.Login;
import com.dalnoren.domain.interactor.SendContacts;
import com.dalnoren.presentation.initalization.presenter.InitializationPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InitializationModule_ProvidePresenterFactory implements Factory<InitializationPresenter> {
  private final InitializationModule module;

  /**
   * The nine provider fields match providePresenter's parameters one to one and in order. Adding a
   * dependency to the module method means adding a field, a constructor argument and a get call
   * here.
   */
  private final Provider<Initialization> initializationProvider;

  private final Provider<Login> loginProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<SendContacts> sendContactsProvider;

  private final Provider<FirebaseAuth> firebaseAuthProvider;

  private final Provider<FirebaseInstanceId> firebaseInstanceIdProvider;

  private final Provider<ConnectionBroadcastReceiver> connectionBroadcastReceiverProvider;

  private final Provider<Context> contextProvider;

  private final Provider<GetToken> getTokenProvider;

  public InitializationModule_ProvidePresenterFactory(
      InitializationModule module,
      Provider<Initialization> initializationProvider,
      Provider<Login> loginProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<SendContacts> sendContactsProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider,
      Provider<ConnectionBroadcastReceiver> connectionBroadcastReceiverProvider,
      Provider<Context> contextProvider,
      Provider<GetToken> getTokenProvider) {
    // Each assert runs only when assertions are enabled. In a normal run a null module or provider
    // is stored silently and shows up as a NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert initializationProvider != null;
    this.initializationProvider = initializationProvider;
    assert loginProvider != null;
    this.loginProvider = loginProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert sendContactsProvider != null;
    this.sendContactsProvider = sendContactsProvider;
    assert firebaseAuthProvider != null;
    this.firebaseAuthProvider = firebaseAuthProvider;
    assert firebaseInstanceIdProvider != null;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
    assert connectionBroadcastReceiverProvider != null;
    this.connectionBroadcastReceiverProvider = connectionBroadcastReceiverProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert getTokenProvider != null;
    this.getTokenProvider = getTokenProvider;
  }

  @Override
  public InitializationPresenter get() {
    // Providers are resolved left to right each time get runs, and nothing is cached, so two calls
    // give two presenters. Each of them registers itself as a listener on the receiver it was
    // given. A null from providePresenter becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.providePresenter(
            initializationProvider.get(),
            loginProvider.get(),
            securityManagerProvider.get(),
            sendContactsProvider.get(),
            firebaseAuthProvider.get(),
            firebaseInstanceIdProvider.get(),
            connectionBroadcastReceiverProvider.get(),
            contextProvider.get(),
            getTokenProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the concrete factory typed as Factory, so callers depend only on the interface. The
   * argument order must stay aligned with the constructor's.
   */
  public static Factory<InitializationPresenter> create(
      InitializationModule module,
      Provider<Initialization> initializationProvider,
      Provider<Login> loginProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<SendContacts> sendContactsProvider,
      Provider<FirebaseAuth> firebaseAuthProvider,
      Provider<FirebaseInstanceId> firebaseInstanceIdProvider,
      Provider<ConnectionBroadcastReceiver> connectionBroadcastReceiverProvider,
      Provider<Context> contextProvider,
      Provider<GetToken> getTokenProvider) {
    return new InitializationModule_ProvidePresenterFactory(
        module,
        initializationProvider,
        loginProvider,
        securityManagerProvider,
        sendContactsProvider,
        firebaseAuthProvider,
        firebaseInstanceIdProvider,
        connectionBroadcastReceiverProvider,
        contextProvider,
        getTokenProvider);
  }

  /**
   * Bypasses the providers entirely: the caller supplies every dependency, and unlike get, no null
   * check is applied to the result.
   */
  public static InitializationPresenter proxyProvidePresenter(
      InitializationModule instance,
      Initialization initialization,
      Login login,
      SecurityManager securityManager,
      SendContacts sendContacts,
      FirebaseAuth firebaseAuth,
      FirebaseInstanceId firebaseInstanceId,
      ConnectionBroadcastReceiver connectionBroadcastReceiver,
      Context context,
      GetToken getToken) {
    return instance.providePresenter(
        initialization,
        login,
        securityManager,
        sendContacts,
        firebaseAuth,
        firebaseInstanceId,
        connectionBroadcastReceiver,
        context,
        getToken);
  }
}
