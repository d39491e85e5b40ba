/*
 * Turns an EmojiDataRepository into the EmojiRepository binding. Each get() pulls the data
 * repository from its provider, passes it through provideEmojiRepository, and refuses a null
 * result.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.emoji_repository.EmojiDataRepository;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_ProvideEmojiRepositoryFactory implements Factory<EmojiRepository> {
  private final ApplicationModule module;

  /**
   * Its get() runs before the module method. Any failure while obtaining the data repository
   * therefore surfaces from this factory's get(), and the module is never called.
   */
  private final Provider<EmojiDataRepository> emojiDataRepositoryProvider;

  public ApplicationModule_ProvideEmojiRepositoryFactory(ApplicationModule module,
      Provider<EmojiDataRepository> emojiDataRepositoryProvider) {
    // These asserts take effect only when assertions are enabled; otherwise a null argument shows
    // up as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert emojiDataRepositoryProvider != null;
    this.emojiDataRepositoryProvider = emojiDataRepositoryProvider;
  }

  @Override
  public EmojiRepository get() {
    // This class keeps no result, so any sharing of instances comes from outside it. A null return
    // throws NullPointerException with the message shown.
    return Preconditions.checkNotNull(module.provideEmojiRepository(emojiDataRepositoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EmojiRepository> create(ApplicationModule module,
      Provider<EmojiDataRepository> emojiDataRepositoryProvider) {
    return new ApplicationModule_ProvideEmojiRepositoryFactory(module, emojiDataRepositoryProvider);
  }

  /** Proxies {@link ApplicationModule#provideEmojiRepository(EmojiDataRepository)}. */
  public static EmojiRepository proxyProvideEmojiRepository(ApplicationModule instance,
      EmojiDataRepository emojiDataRepository) {
    // Direct pass-through to the module with a caller-supplied repository and no null check.
    return instance.provideEmojiRepository(emojiDataRepository);
  }
}
