/*
 * Supplies CloudUserDataStore instances to Dagger, building each one from five providers: the REST
 * API, the user cache, shared preferences, the message cache and the skill cache. create wraps
 * those providers in a factory, while newCloudUserDataStore builds the store directly from objects
 * that are already resolved. The store's class and constructor are package-private, so this
 * factory has to live in the same package to call them.
 */
package com.dalnoren.data.user_repository.datasource;

import com.dalnoren.data.cache.MessageCache;
import com.dalnoren.data.cache.SkillCache;
import com.dalnoren.data.cache.UserCache;
import com.dalnoren.data.net.user.UserRestApi;
import com.dalnoren.data.sharedprefs.ISharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CloudUserDataStore_Factory implements Factory<CloudUserDataStore> {
  private final Provider<UserRestApi> userRestApiProvider;

  private final Provider<UserCache> userCacheProvider;

  private final Provider<ISharedPreferences> sharedPreferencesProvider;

  private final Provider<MessageCache> messageCacheProvider;

  private final Provider<SkillCache> skillCacheProvider;

  public CloudUserDataStore_Factory(
      Provider<UserRestApi> userRestApiProvider,
      Provider<UserCache> userCacheProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<MessageCache> messageCacheProvider,
      Provider<SkillCache> skillCacheProvider) {
    // Null checks here take effect only with assertions enabled; without them a null provider is
    // kept and fails at the first get().
    assert userRestApiProvider != null;
    this.userRestApiProvider = userRestApiProvider;
    assert userCacheProvider != null;
    this.userCacheProvider = userCacheProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert messageCacheProvider != null;
    this.messageCacheProvider = messageCacheProvider;
    assert skillCacheProvider != null;
    this.skillCacheProvider = skillCacheProvider;
  }

  @Override
  public CloudUserDataStore get() {
    // All five providers are queried on every call, and the arguments must stay in the
    // constructor's positional order, where the user cache fills the parameter named cache.
    return new CloudUserDataStore(
        userRestApiProvider.get(),
        userCacheProvider.get(),
        sharedPreferencesProvider.get(),
        messageCacheProvider.get(),
        skillCacheProvider.get());
  }

  public static Factory<CloudUserDataStore> create(
      Provider<UserRestApi> userRestApiProvider,
      Provider<UserCache> userCacheProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<MessageCache> messageCacheProvider,
      Provider<SkillCache> skillCacheProvider) {
    return new CloudUserDataStore_Factory(
        userRestApiProvider,
        userCacheProvider,
        sharedPreferencesProvider,
        messageCacheProvider,
        skillCacheProvider);
  }

  /**
   * Bypasses the providers entirely, so the caller is responsible for supplying all five
   * dependencies already built and in this order.
   */
  public static CloudUserDataStore newCloudUserDataStore(
      UserRestApi userRestApi,
      UserCache cache,
      ISharedPreferences sharedPreferences,
      MessageCache messageCache,
      SkillCache skillCache) {
    return new CloudUserDataStore(
        userRestApi, cache, sharedPreferences, messageCache, skillCache);
  }
}
