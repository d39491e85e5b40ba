/*
 * Builds MessageDataRepository instances for Dagger from five providers kept by the constructor or
 * by create. Each get call asks every provider for its current value and passes the results, in
 * constructor order, to a new repository. Nothing is kept between calls, so whether two
 * repositories share a dependency depends only on the providers.
 */
package com.dalnoren.data.message_repository;

import com.dalnoren.data.entity.message.mapper.MessageEntityDataMapper;
import com.dalnoren.data.message_repository.datasource.MessageDataStoreFactory;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.entity.Thread;

import dagger.internal.Factory;

import javax.inject.Provider;

public  final class MessageDataRepository_Factory implements Factory<MessageDataRepository> {
  private final Provider<MessageDataStoreFactory> messageDataStoreFactoryProvider;

  private final Provider<MessageEntityDataMapper> messageEntityDataMapperProvider;

  private final Provider<AuthenticatedUserProvider> userProvider;

  private final Provider<ISharedPreferences> preferencesProvider;

  /**
   * The repository constructor accepts null for the thread, so a null from this provider is passed
   * through.
   */
  private final Provider<Thread> threadProvider;

  public MessageDataRepository_Factory(
      Provider<MessageDataStoreFactory> messageDataStoreFactoryProvider,
      Provider<MessageEntityDataMapper> messageEntityDataMapperProvider,
      Provider<AuthenticatedUserProvider> userProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<Thread> threadProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in get.
    assert messageDataStoreFactoryProvider != null;
    this.messageDataStoreFactoryProvider = messageDataStoreFactoryProvider;
    assert messageEntityDataMapperProvider != null;
    this.messageEntityDataMapperProvider = messageEntityDataMapperProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override
  public MessageDataRepository get() {
    // The AuthenticatedUserProvider itself is passed, and the repository reads the user from it
    // inside its constructor.
    return new MessageDataRepository(
        messageDataStoreFactoryProvider.get(), messageEntityDataMapperProvider.get(), userProvider.get(), preferencesProvider.get(), threadProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with these providers.
   */
  public static Factory<MessageDataRepository> create(
      Provider<MessageDataStoreFactory> messageDataStoreFactoryProvider,
      Provider<MessageEntityDataMapper> messageEntityDataMapperProvider,
      Provider<AuthenticatedUserProvider> userProvider,
      Provider<ISharedPreferences> preferencesProvider,
      Provider<Thread> threadProvider) {
    return new MessageDataRepository_Factory(messageDataStoreFactoryProvider, messageEntityDataMapperProvider, userProvider, preferencesProvider, threadProvider);
  }
}
