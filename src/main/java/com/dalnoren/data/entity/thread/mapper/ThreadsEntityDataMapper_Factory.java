/*
 * Builds ThreadsEntityDataMapper instances for the dependency-injection graph. It keeps one
 * Provider per constructor argument, and on each get() it pulls a value from every provider and
 * calls the constructor in argument order. Because the constructor reads the authenticated user at
 * once, each get() captures the user that userProvider's object reports at that moment. create is
 * a static shorthand for the constructor.
 */
package com.dalnoren.data.entity.thread.mapper;

import android.content.Context;

import com.dalnoren.data.entity.message.mapper.MessageEntityDataMapper;
import com.dalnoren.data.shared.AuthenticatedUserProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadsEntityDataMapper_Factory implements Factory<ThreadsEntityDataMapper> {
  private final Provider<Context> contextProvider;
  private final Provider<MessageEntityDataMapper> messageEntityDataMapperProvider;
  private final Provider<AuthenticatedUserProvider> userProvider;
  private final Provider<String[]> languagesProvider;
  private final Provider<String[]> codesProvider;

  public ThreadsEntityDataMapper_Factory(
      Provider<Context> contextProvider,
      Provider<MessageEntityDataMapper> messageEntityDataMapperProvider,
      Provider<AuthenticatedUserProvider> userProvider,
      Provider<String[]> languagesProvider,
      Provider<String[]> codesProvider) {
    // These checks run only with assertions enabled; otherwise a null provider shows up only when
    // get() uses it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert messageEntityDataMapperProvider != null;
    this.messageEntityDataMapperProvider = messageEntityDataMapperProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert languagesProvider != null;
    this.languagesProvider = languagesProvider;
    assert codesProvider != null;
    this.codesProvider = codesProvider;
  }

  @Override
  public ThreadsEntityDataMapper get() {
    // Argument order must match the constructor. languages and codes are both String[], so
    // swapping them would still compile but mismatch the names and codes.
    return new ThreadsEntityDataMapper(
        contextProvider.get(),
        messageEntityDataMapperProvider.get(),
        userProvider.get(),
        languagesProvider.get(),
        codesProvider.get());
  }

  public static Factory<ThreadsEntityDataMapper> create(
      Provider<Context> contextProvider,
      Provider<MessageEntityDataMapper> messageEntityDataMapperProvider,
      Provider<AuthenticatedUserProvider> userProvider,
      Provider<String[]> languagesProvider,
      Provider<String[]> codesProvider) {
    return new ThreadsEntityDataMapper_Factory(
        contextProvider, messageEntityDataMapperProvider, userProvider, languagesProvider, codesProvider);
  }
}
