/*
 * A Dagger Factory that builds SocketRepositoryImpl from seven injected providers. Each get call
 * pulls one value from every provider and constructs a new repository, so any single-instance
 * behaviour has to come from the providers or the component using this factory. The static create
 * method is an alternative entry point that only calls the constructor.
 */
package com.dalnoren.data.socket_repository;

import com.dalnoren.data.entity.message.mapper.MessageEntityDataMapper;
import com.dalnoren.data.entity.thread.mapper.ThreadsEntityDataMapper;
import com.dalnoren.data.message_repository.datasource.MessageDataStoreFactory;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.data.socket2.ISocket2;
import com.dalnoren.domain.executor.PostExecutionThread;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocketRepositoryImpl_Factory implements Factory<SocketRepositoryImpl> {
  private final Provider<ISocket2> socketProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MessageDataStoreFactory> factoryProvider;

  private final Provider<MessageEntityDataMapper> messageEntityDataMapperProvider;

  private final Provider<ThreadsEntityDataMapper> threadsEntityDataMapperProvider;

  private final Provider<ISharedPreferences> prefsProvider;

  private final Provider<AuthenticatedUserProvider> authenticatedUserProvider;

  public SocketRepositoryImpl_Factory(
      Provider<ISocket2> socketProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageDataStoreFactory> factoryProvider,
      Provider<MessageEntityDataMapper> messageEntityDataMapperProvider,
      Provider<ThreadsEntityDataMapper> threadsEntityDataMapperProvider,
      Provider<ISharedPreferences> prefsProvider,
      Provider<AuthenticatedUserProvider> authenticatedUserProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException on the first get call.
    assert socketProvider != null;
    this.socketProvider = socketProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
    assert messageEntityDataMapperProvider != null;
    this.messageEntityDataMapperProvider = messageEntityDataMapperProvider;
    assert threadsEntityDataMapperProvider != null;
    this.threadsEntityDataMapperProvider = threadsEntityDataMapperProvider;
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
    assert authenticatedUserProvider != null;
    this.authenticatedUserProvider = authenticatedUserProvider;
  }

  @Override
  public SocketRepositoryImpl get() {
    // No caching here: every call builds a new repository, and the providers may hand back new
    // dependencies each time. The arguments follow the constructor's parameter order, and because
    // all seven parameter types differ, a misordered argument would not compile.
    return new SocketRepositoryImpl(
        socketProvider.get(),
        postExecutionThreadProvider.get(),
        factoryProvider.get(),
        messageEntityDataMapperProvider.get(),
        threadsEntityDataMapperProvider.get(),
        prefsProvider.get(),
        authenticatedUserProvider.get());
  }

  /**
   * Returns the factory through the Factory interface; it behaves exactly like calling the
   * constructor, including the assertion checks.
   */
  public static Factory<SocketRepositoryImpl> create(
      Provider<ISocket2> socketProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageDataStoreFactory> factoryProvider,
      Provider<MessageEntityDataMapper> messageEntityDataMapperProvider,
      Provider<ThreadsEntityDataMapper> threadsEntityDataMapperProvider,
      Provider<ISharedPreferences> prefsProvider,
      Provider<AuthenticatedUserProvider> authenticatedUserProvider) {
    return new SocketRepositoryImpl_Factory(
        socketProvider,
        postExecutionThreadProvider,
        factoryProvider,
        messageEntityDataMapperProvider,
        threadsEntityDataMapperProvider,
        prefsProvider,
        authenticatedUserProvider);
  }
}
