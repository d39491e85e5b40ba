/*
 * Dagger Factory that builds SkillDataStoreFactory from four Providers. create() wraps the
 * providers, and each get() call pulls one value from every provider and constructs a new
 * SkillDataStoreFactory, so this class keeps no instance of its own. newSkillDataStoreFactory
 * builds one directly from plain values without going through providers.
 */
package com.dalnoren.data.skill_repository.datasource;

import android.content.Context;

import com.dalnoren.data.cache.SkillCache;
import com.dalnoren.data.cache.UserCache;
import com.dalnoren.data.net.skill.SkillRestApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkillDataStoreFactory_Factory implements Factory<SkillDataStoreFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<SkillRestApi> skillRestApiProvider;

  private final Provider<SkillCache> skillCacheProvider;

  private final Provider<UserCache> userCacheProvider;

  public SkillDataStoreFactory_Factory(
      Provider<Context> contextProvider,
      Provider<SkillRestApi> skillRestApiProvider,
      Provider<SkillCache> skillCacheProvider,
      Provider<UserCache> userCacheProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails later inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert skillRestApiProvider != null;
    this.skillRestApiProvider = skillRestApiProvider;
    assert skillCacheProvider != null;
    this.skillCacheProvider = skillCacheProvider;
    assert userCacheProvider != null;
    this.userCacheProvider = userCacheProvider;
  }

  @Override
  public SkillDataStoreFactory get() {
    return new SkillDataStoreFactory(
        contextProvider.get(),
        skillRestApiProvider.get(),
        skillCacheProvider.get(),
        userCacheProvider.get());
  }

  public static Factory<SkillDataStoreFactory> create(
      Provider<Context> contextProvider,
      Provider<SkillRestApi> skillRestApiProvider,
      Provider<SkillCache> skillCacheProvider,
      Provider<UserCache> userCacheProvider) {
    return new SkillDataStoreFactory_Factory(
        contextProvider, skillRestApiProvider, skillCacheProvider, userCacheProvider);
  }

  /**
   * Lets code in this package call the package-private constructor with ready values, skipping the
   * providers.
   */
  public static SkillDataStoreFactory newSkillDataStoreFactory(
      Context context, SkillRestApi skillRestApi, SkillCache skillCache, UserCache userCache) {
    return new SkillDataStoreFactory(context, skillRestApi, skillCache, userCache);
  }
}
