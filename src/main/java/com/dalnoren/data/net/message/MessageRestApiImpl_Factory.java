/*
 * Builds MessageRestApiImpl instances for Dagger. On each get() call it asks each of the four
 * providers for a value and passes them to the constructor in this order: message mapper, error
 * mapper, context, translation mapper. It then runs the members injector on the new object and
 * returns it. The static create method only wraps the constructor, so the providers are wired once
 * and the factory is reused.
 */
package com.dalnoren.data.net.message;

import android.content.Context;

import com.dalnoren.data.entity.errors.mapper.ErrorJsonMapper;
import com.dalnoren.data.entity.message.mapper.MessageEntityJsonMapper;
import com.dalnoren.data.entity.translation.TranslationJsonMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessageRestApiImpl_Factory implements Factory<MessageRestApiImpl> {
  private final MembersInjector<MessageRestApiImpl> messageRestApiImplMembersInjector;

  private final Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider;

  private final Provider<ErrorJsonMapper> errorJsonMapperProvider;

  private final Provider<Context> contextProvider;

  private final Provider<TranslationJsonMapper> translationJsonMapperProvider;

  public MessageRestApiImpl_Factory(
      MembersInjector<MessageRestApiImpl> messageRestApiImplMembersInjector,
      Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider,
      Provider<ErrorJsonMapper> errorJsonMapperProvider,
      Provider<Context> contextProvider,
      Provider<TranslationJsonMapper> translationJsonMapperProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled; with them off, a
    // null provider is stored and fails only at the first get() call.
    assert messageRestApiImplMembersInjector != null;
    this.messageRestApiImplMembersInjector = messageRestApiImplMembersInjector;
    assert messageEntityJsonMapperProvider != null;
    this.messageEntityJsonMapperProvider = messageEntityJsonMapperProvider;
    assert errorJsonMapperProvider != null;
    this.errorJsonMapperProvider = errorJsonMapperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert translationJsonMapperProvider != null;
    this.translationJsonMapperProvider = translationJsonMapperProvider;
  }

  @Override
  public MessageRestApiImpl get() {
    // Constructor injection happens first and the members injector runs second, so any injected
    // fields or methods see an object whose constructor arguments are already set.
    return MembersInjectors.injectMembers(
        messageRestApiImplMembersInjector,
        new MessageRestApiImpl(
            messageEntityJsonMapperProvider.get(),
            errorJsonMapperProvider.get(),
            contextProvider.get(),
            translationJsonMapperProvider.get()));
  }

  public static Factory<MessageRestApiImpl> create(
      MembersInjector<MessageRestApiImpl> messageRestApiImplMembersInjector,
      Provider<MessageEntityJsonMapper> messageEntityJsonMapperProvider,
      Provider<ErrorJsonMapper> errorJsonMapperProvider,
      Provider<Context> contextProvider,
      Provider<TranslationJsonMapper> translationJsonMapperProvider) {
    return new MessageRestApiImpl_Factory(messageRestApiImplMembersInjector, messageEntityJsonMapperProvider, errorJsonMapperProvider, contextProvider, translationJsonMapperProvider);
  }
}
