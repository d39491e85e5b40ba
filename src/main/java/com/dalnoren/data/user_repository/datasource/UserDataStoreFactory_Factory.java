/*
 * A Dagger Factory that builds UserDataStoreFactory from eleven Providers, one for each
 * constructor argument, in constructor order. get() pulls a value from each provider and calls the
 * constructor. create wraps providers in a new factory instance, and newUserDataStoreFactory calls
 * the constructor directly with already resolved values. Nothing here caches a result, so each
 * get() call builds a new UserDataStoreFactory.
 */
package com.dalnoren.data.user_repository.datasource;

import android.content.Context;

import com.dalnoren.data.cache.EmojiCache;
import com.dalnoren.data.cache.MessageCache;
import com.dalnoren.data.cache.NotificationCache;
import com.dalnoren.data.cache.SkillCache;
import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.cache.UserCache;
import com.dalnoren.data.content_resolver.MobileStorage;
import com.dalnoren.data.net.user.UserRestApi;
import com.dalnoren.data.sharedprefs.ISharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDataStoreFactory_Factory implements Factory<UserDataStoreFactory> {
  /**
   * Providers are kept unresolved, so dependencies are looked up at get() time rather than when
   * this factory is built.
   */
  private final Provider<Context> contextProvider;
  private final Provider<UserCache> userCacheProvider;
  private final Provider<ISharedPreferences> sharedPreferencesProvider;
  private final Provider<UserRestApi> userRestApiProvider;
  private final Provider<MobileStorage> mobileStorageProvider;
  private final Provider<MessageCache> messageCacheProvider;
  private final Provider<ThreadCache> threadCacheProvider;
  private final Provider<NotificationCache> notificationCacheProvider;
  private final Provider<SkillCache> skillCacheProvider;
  private final Provider<EmojiCache> emojiCacheProvider;
  private final Provider<CloudUserDataStore> cloudUserDataStoreProvider;

  public UserDataStoreFactory_Factory(
      Provider<Context> contextProvider,
      Provider<UserCache> userCacheProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<UserRestApi> userRestApiProvider,
      Provider<MobileStorage> mobileStorageProvider,
      Provider<MessageCache> messageCacheProvider,
      Provider<ThreadCache> threadCacheProvider,
      Provider<NotificationCache> notificationCacheProvider,
      Provider<SkillCache> skillCacheProvider,
      Provider<EmojiCache> emojiCacheProvider,
      Provider<CloudUserDataStore> cloudUserDataStoreProvider) {
    // Java assert only runs when assertions are enabled with -ea; with them off, a null provider
    // is stored and fails later in get() with a NullPointerException.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userCacheProvider != null;
    this.userCacheProvider = userCacheProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert userRestApiProvider != null;
    this.userRestApiProvider = userRestApiProvider;
    assert mobileStorageProvider != null;
    this.mobileStorageProvider = mobileStorageProvider;
    assert messageCacheProvider != null;
    this.messageCacheProvider = messageCacheProvider;
    assert threadCacheProvider != null;
    this.threadCacheProvider = threadCacheProvider;
    assert notificationCacheProvider != null;
    this.notificationCacheProvider = notificationCacheProvider;
    assert skillCacheProvider != null;
    this.skillCacheProvider = skillCacheProvider;
    assert emojiCacheProvider != null;
    this.emojiCacheProvider = emojiCacheProvider;
    assert cloudUserDataStoreProvider != null;
    this.cloudUserDataStoreProvider = cloudUserDataStoreProvider;
  }

  @Override
  public UserDataStoreFactory get() {
    return new UserDataStoreFactory(
        contextProvider.get(),
        userCacheProvider.get(),
        sharedPreferencesProvider.get(),
        userRestApiProvider.get(),
        mobileStorageProvider.get(),
        messageCacheProvider.get(),
        threadCacheProvider.get(),
        notificationCacheProvider.get(),
        skillCacheProvider.get(),
        emojiCacheProvider.get(),
        cloudUserDataStoreProvider.get());
  }

  /**
   * Static entry point that does the same as the public constructor.
   */
  public static Factory<UserDataStoreFactory> create(
      Provider<Context> contextProvider,
      Provider<UserCache> userCacheProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<UserRestApi> userRestApiProvider,
      Provider<MobileStorage> mobileStorageProvider,
      Provider<MessageCache> messageCacheProvider,
      Provider<ThreadCache> threadCacheProvider,
      Provider<NotificationCache> notificationCacheProvider,
      Provider<SkillCache> skillCacheProvider,
      Provider<EmojiCache> emojiCacheProvider,
      Provider<CloudUserDataStore> cloudUserDataStoreProvider) {
    return new UserDataStoreFactory_Factory(
        contextProvider,
        userCacheProvider,
        sharedPreferencesProvider,
        userRestApiProvider,
        mobileStorageProvider,
        messageCacheProvider,
        threadCacheProvider,
        notificationCacheProvider,
        skillCacheProvider,
        emojiCacheProvider,
        cloudUserDataStoreProvider);
  }

  /**
   * Builds the factory without providers, from values that are already resolved.
   */
  public static UserDataStoreFactory newUserDataStoreFactory(
      Context context,
      UserCache userCache,
      ISharedPreferences sharedPreferences,
      UserRestApi userRestApi,
      MobileStorage mobileStorage,
      MessageCache messageCache,
      ThreadCache threadCache,
      NotificationCache notificationCache,
      SkillCache skillCache,
      EmojiCache emojiCache,
      Object cloudUserDataStore) {
    // The cloud store arrives as Object and is cast here, so any other type fails at this line
    // with ClassCastException.
    return new UserDataStoreFactory(
        context,
        userCache,
        sharedPreferences,
        userRestApi,
        mobileStorage,
        messageCache,
        threadCache,
        notificationCache,
        skillCache,
        emojiCache,
        (CloudUserDataStore) cloudUserDataStore);
  }
}
