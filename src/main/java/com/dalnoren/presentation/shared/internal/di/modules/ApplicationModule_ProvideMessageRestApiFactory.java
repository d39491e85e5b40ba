/*
 * Exposes MessageRestApiImpl as the MessageRestApi binding. get() draws an implementation from
 * messageRestApiProvider, passes it through provideMessageRestApi, and throws on a null result.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.net.message.MessageRestApi;
import com.dalnoren.data.net.message.MessageRestApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMessageRestApiFactory implements Factory<MessageRestApi> {
  private final ApplicationModule module;

  /**
   * Asked for an implementation on every get(). This factory keeps nothing between calls, so any
   * single-instance behaviour must come from this provider or whatever wraps the factory.
   */
  private final Provider<MessageRestApiImpl> messageRestApiProvider;

  public ApplicationModule_ProvideMessageRestApiFactory(ApplicationModule module,
      Provider<MessageRestApiImpl> messageRestApiProvider) {
    // These asserts run only when assertions are enabled. A null module or provider otherwise gets
    // through and fails when get() uses it.
    assert module != null;
    this.module = module;
    assert messageRestApiProvider != null;
    this.messageRestApiProvider = messageRestApiProvider;
  }

  @Override
  public MessageRestApi get() {
    // Preconditions.checkNotNull throws NullPointerException with the given message if the module
    // returns null.
    return Preconditions.checkNotNull(module.provideMessageRestApi(messageRestApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageRestApi> create(ApplicationModule module,
      Provider<MessageRestApiImpl> messageRestApiProvider) {
    return new ApplicationModule_ProvideMessageRestApiFactory(module, messageRestApiProvider);
  }

  /** Proxies {@link ApplicationModule#provideMessageRestApi(MessageRestApiImpl)}. */
  public static MessageRestApi proxyProvideMessageRestApi(ApplicationModule instance,
      MessageRestApiImpl messageRestApi) {
    // Calls the module with a caller-supplied implementation, without the null check done in
    // get().
    return instance.provideMessageRestApi(messageRestApi);
  }
}
