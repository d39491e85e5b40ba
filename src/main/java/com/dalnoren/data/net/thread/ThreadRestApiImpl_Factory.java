/*
 * Supplies ThreadRestApiImpl instances for Dagger. The five providers give the constructor its
 * context and JSON mappers, and the members injector then fills in any injected fields or methods
 * on the new object. Instances are built in get(), and create() is a static entry point that just
 * wraps the constructor.
 */
package com.dalnoren.data.net.thread;

import android.content.Context;

import com.dalnoren.data.entity.errors.mapper.ErrorJsonMapper;
import com.dalnoren.data.entity.hide_until.mapper.HiddenUntilJsonMapper;
import com.dalnoren.data.entity.locationchats.mapper.LocationChatsJsonMapper;
import com.dalnoren.data.entity.thread.mapper.ThreadsEntityJsonMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ThreadRestApiImpl_Factory implements Factory<ThreadRestApiImpl> {
  /**
   * Runs after construction in get(), so anything it injects is not yet set while the
   * ThreadRestApiImpl constructor executes.
   */
  private final MembersInjector<ThreadRestApiImpl> threadRestApiImplMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<ThreadsEntityJsonMapper> threadsEntityJsonMapperProvider;
  private final Provider<LocationChatsJsonMapper> locationChatsJsonMapperProvider;
  private final Provider<HiddenUntilJsonMapper> hiddenUntilJsonMapperProvider;
  private final Provider<ErrorJsonMapper> errorJsonMapperProvider;

  public ThreadRestApiImpl_Factory(
      MembersInjector<ThreadRestApiImpl> threadRestApiImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<ThreadsEntityJsonMapper> threadsEntityJsonMapperProvider,
      Provider<LocationChatsJsonMapper> locationChatsJsonMapperProvider,
      Provider<HiddenUntilJsonMapper> hiddenUntilJsonMapperProvider,
      Provider<ErrorJsonMapper> errorJsonMapperProvider) {
    // These asserts are checked only when Java assertions are enabled. Without them a null
    // argument is stored silently and only shows up as a NullPointerException on the first get().
    assert threadRestApiImplMembersInjector != null;
    this.threadRestApiImplMembersInjector = threadRestApiImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert threadsEntityJsonMapperProvider != null;
    this.threadsEntityJsonMapperProvider = threadsEntityJsonMapperProvider;
    assert locationChatsJsonMapperProvider != null;
    this.locationChatsJsonMapperProvider = locationChatsJsonMapperProvider;
    assert hiddenUntilJsonMapperProvider != null;
    this.hiddenUntilJsonMapperProvider = hiddenUntilJsonMapperProvider;
    assert errorJsonMapperProvider != null;
    this.errorJsonMapperProvider = errorJsonMapperProvider;
  }

  @Override
  public ThreadRestApiImpl get() {
    // Every call builds a fresh ThreadRestApiImpl and asks each provider for a value again.
    // Nothing is cached here, so one shared instance has to come from a scoped binding around this
    // factory. The provider calls follow constructor-parameter order: context, threads mapper,
    // location chats mapper, hidden-until mapper, error mapper.
    return MembersInjectors.injectMembers(
        threadRestApiImplMembersInjector,
        new ThreadRestApiImpl(
            contextProvider.get(),
            threadsEntityJsonMapperProvider.get(),
            locationChatsJsonMapperProvider.get(),
            hiddenUntilJsonMapperProvider.get(),
            errorJsonMapperProvider.get()));
  }

  /**
   * Equivalent to calling the constructor, but typed as Factory so callers depend only on the
   * interface.
   */
  public static Factory<ThreadRestApiImpl> create(
      MembersInjector<ThreadRestApiImpl> threadRestApiImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<ThreadsEntityJsonMapper> threadsEntityJsonMapperProvider,
      Provider<LocationChatsJsonMapper> locationChatsJsonMapperProvider,
      Provider<HiddenUntilJsonMapper> hiddenUntilJsonMapperProvider,
      Provider<ErrorJsonMapper> errorJsonMapperProvider) {
    return new ThreadRestApiImpl_Factory(
        threadRestApiImplMembersInjector,
        contextProvider,
        threadsEntityJsonMapperProvider,
        locationChatsJsonMapperProvider,
        hiddenUntilJsonMapperProvider,
        errorJsonMapperProvider);
  }
}
