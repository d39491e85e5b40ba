/*
 * Supplies NotificationCacheImpl instances for Dagger. It stores a members injector plus providers
 * for Context, ISharedPreferences and ThreadExecutor. Each get() call pulls a value from every
 * provider, constructs a new NotificationCacheImpl, and returns it after the members injector has
 * processed it. The static create method produces the same factory as calling the constructor
 * directly.
 */
package com.dalnoren.data.cache;

import android.content.Context;

import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationCacheImpl_Factory implements Factory<NotificationCacheImpl> {
  private final MembersInjector<NotificationCacheImpl> notificationCacheImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<ISharedPreferences> sharedPreferencesProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public NotificationCacheImpl_Factory(
      MembersInjector<NotificationCacheImpl> notificationCacheImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    // These null checks depend on assertions being enabled; when they are off, a null injector or
    // provider is stored and the failure shows up later inside get().
    assert notificationCacheImplMembersInjector != null;
    this.notificationCacheImplMembersInjector = notificationCacheImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public NotificationCacheImpl get() {
    // Every call yields a different NotificationCacheImpl object, each with its own DualCache
    // built from the same cache id.
    return MembersInjectors.injectMembers(
        notificationCacheImplMembersInjector,
        new NotificationCacheImpl(
            contextProvider.get(),
            sharedPreferencesProvider.get(),
            threadExecutorProvider.get()));
  }

  public static Factory<NotificationCacheImpl> create(
      MembersInjector<NotificationCacheImpl> notificationCacheImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    return new NotificationCacheImpl_Factory(
        notificationCacheImplMembersInjector,
        contextProvider,
        sharedPreferencesProvider,
        threadExecutorProvider);
  }
}
