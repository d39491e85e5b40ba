/*
 * Serves the EmojiRestApi binding. Each get() obtains an EmojiRestApiImpl from the injected
 * provider, passes it to the module's provideEmojiRestApi, and fails on a null result.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.net.emoji.EmojiRestApi;
import com.dalnoren.data.net.emoji.EmojiRestApiImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEmojiRestApiFactory implements Factory<EmojiRestApi> {
  private final ApplicationModule module;

  /**
   * Asked once per get(). This factory caches nothing, so repeated calls return whatever the
   * provider and module give each time.
   */
  private final Provider<EmojiRestApiImpl> emojiRestApiProvider;

  public ApplicationModule_ProvideEmojiRestApiFactory(ApplicationModule module,
      Provider<EmojiRestApiImpl> emojiRestApiProvider) {
    assert module != null;
    this.module = module;
    // The check runs only with the JVM assertion flag; without it a null provider is stored and
    // fails on first use.
    assert emojiRestApiProvider != null;
    this.emojiRestApiProvider = emojiRestApiProvider;
  }

  @Override
  public EmojiRestApi get() {
    // Preconditions.checkNotNull turns a null into a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(module.provideEmojiRestApi(emojiRestApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmojiRestApi> create(ApplicationModule module,
      Provider<EmojiRestApiImpl> emojiRestApiProvider) {
    return new ApplicationModule_ProvideEmojiRestApiFactory(module, emojiRestApiProvider);
  }

  /** Proxies {@link ApplicationModule#provideEmojiRestApi(EmojiRestApiImpl)}. */
  public static EmojiRestApi proxyProvideEmojiRestApi(ApplicationModule instance,
      EmojiRestApiImpl emojiRestApi) {
    // The caller supplies the implementation, and no null check is made here.
    return instance.provideEmojiRestApi(emojiRestApi);
  }
}
