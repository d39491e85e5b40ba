/*
 * Serves the MessageCache binding. Each get() takes a MessageCacheImpl from cacheProvider, passes
 * it to provideMessageCache, and refuses a null result.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.cache.MessageCache;
import com.dalnoren.data.cache.MessageCacheImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideMessageCacheFactory implements Factory<MessageCache> {
  private final ApplicationModule module;

  /**
   * Called on every get(). Whether injectees share one MessageCacheImpl depends on this provider,
   * because this class keeps no instance.
   */
  private final Provider<MessageCacheImpl> cacheProvider;

  public ApplicationModule_ProvideMessageCacheFactory(ApplicationModule module,
      Provider<MessageCacheImpl> cacheProvider) {
    // Checked only with assertions enabled; without them a null argument fails on the first get().
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public MessageCache get() {
    // The provider runs first, then the module. A null from the module throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideMessageCache(cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageCache> create(ApplicationModule module,
      Provider<MessageCacheImpl> cacheProvider) {
    return new ApplicationModule_ProvideMessageCacheFactory(module, cacheProvider);
  }

  /** Proxies {@link ApplicationModule#provideMessageCache(MessageCacheImpl)}. */
  public static MessageCache proxyProvideMessageCache(ApplicationModule instance,
      MessageCacheImpl cache) {
    // Forwards a caller-given cache to the module and returns the result unchecked, even if null.
    return instance.provideMessageCache(cache);
  }
}
