/*
 * Dagger factory for SkillCacheImpl, holding a members injector and providers for Context,
 * ISharedPreferences and ThreadExecutor. Each get() call takes a value from every provider and
 * passes the three values to the SkillCacheImpl constructor in that order. It then runs the
 * members injector on the new object before returning it. The constructor checks for null only
 * with Java asserts, so the checks act only when assertions are enabled; otherwise a null provider
 * is stored and fails later in get().
 */
package com.dalnoren.data.cache;

import android.content.Context;

import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.executor.ThreadExecutor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SkillCacheImpl_Factory implements Factory<SkillCacheImpl> {
  private final MembersInjector<SkillCacheImpl> skillCacheImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<ISharedPreferences> sharedPreferencesProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  public SkillCacheImpl_Factory(
      MembersInjector<SkillCacheImpl> skillCacheImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    assert skillCacheImplMembersInjector != null;
    this.skillCacheImplMembersInjector = skillCacheImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
  }

  @Override
  public SkillCacheImpl get() {
    // A new SkillCacheImpl is built on every call; nothing here reuses an earlier instance.
    return MembersInjectors.injectMembers(
        skillCacheImplMembersInjector,
        new SkillCacheImpl(
            contextProvider.get(), sharedPreferencesProvider.get(), threadExecutorProvider.get()));
  }

  public static Factory<SkillCacheImpl> create(
      MembersInjector<SkillCacheImpl> skillCacheImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<ISharedPreferences> sharedPreferencesProvider,
      Provider<ThreadExecutor> threadExecutorProvider) {
    // Same as calling the constructor, returned as the Factory interface.
    return new SkillCacheImpl_Factory(
        skillCacheImplMembersInjector,
        contextProvider,
        sharedPreferencesProvider,
        threadExecutorProvider);
  }
}
