/*
 * Supplies EmojiCacheImpl instances for Dagger. The constructor stores one members injector and
 * three providers. Every get() call pulls a fresh Context, ISharedPreferences and ThreadExecutor
 * from those providers, builds a new EmojiCacheImpl with them, and passes it through the members
 * injector before returning it. The static create method is a plain alternative to calling the
 * constructor.
 */
package com.dalnoren.data.cache;

import android.content.Context;

import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EmojiCacheImpl_Factory implements Factory<EmojiCacheImpl> {
  private final MembersInjector<EmojiCacheImpl> emojiCacheImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<ISharedPreferences> sharedPreferencesProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public EmojiCacheImpl_Factory(
      MembersInjector<EmojiCacheImpl> emojiCacheImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, when get() calls it.
    assert emojiCacheImplMembersInjector != null;
    this.emojiCacheImplMembersInjector = emojiCacheImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public EmojiCacheImpl get() {
    // Nothing is kept here: each call runs the constructor again and asks each provider anew.
    return MembersInjectors.injectMembers(
        emojiCacheImplMembersInjector,
        new EmojiCacheImpl(
            contextProvider.get(),
            sharedPreferencesProvider.get(),
            threadExecutorProvider.get()));
  }

  public static Factory<EmojiCacheImpl> create(
      MembersInjector<EmojiCacheImpl> emojiCacheImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new EmojiCacheImpl_Factory(
        emojiCacheImplMembersInjector,
        contextProvider,
        sharedPreferencesProvider,
        threadExecutorProvider);
  }
}
