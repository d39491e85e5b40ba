/*
 * Supplies MessageCacheImpl instances for Dagger. The constructor stores a members injector and
 * providers for Context, ISharedPreferences and ThreadExecutor. get() reads one value from each
 * provider, calls the MessageCacheImpl constructor with them, and runs the members injector on the
 * result before returning it. The static create method wraps the same constructor.
 */
package com.dalnoren.data.cache;

import android.content.Context;

import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageCacheImpl_Factory implements Factory<MessageCacheImpl> {
  private final MembersInjector<MessageCacheImpl> messageCacheImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<ISharedPreferences> sharedPreferencesProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public MessageCacheImpl_Factory(
      MembersInjector<MessageCacheImpl> messageCacheImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    // These asserts check for null only when assertions are enabled at run time; otherwise a null
    // value is kept and fails when get() uses it.
    assert messageCacheImplMembersInjector != null;
    this.messageCacheImplMembersInjector = messageCacheImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public MessageCacheImpl get() {
    // A separate MessageCacheImpl is constructed on every call; this factory keeps no instance of
    // its own.
    return MembersInjectors.injectMembers(
        messageCacheImplMembersInjector,
        new MessageCacheImpl(
            contextProvider.get(),
            sharedPreferencesProvider.get(),
            threadExecutorProvider.get()));
  }

  public static Factory<MessageCacheImpl> create(
      MembersInjector<MessageCacheImpl> messageCacheImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new MessageCacheImpl_Factory(
        messageCacheImplMembersInjector,
        contextProvider,
        sharedPreferencesProvider,
        threadExecutorProvider);
  }
}
