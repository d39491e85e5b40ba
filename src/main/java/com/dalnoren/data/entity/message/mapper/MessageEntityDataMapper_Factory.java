/*
 * Supplies MessageEntityDataMapper to Dagger from three providers: the Context and the two named
 * String arrays holding language names and codes.
 */
package com.dalnoren.data.entity.message.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageEntityDataMapper_Factory implements Factory<MessageEntityDataMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<String[]> languagesProvider;

  private final Provider<String[]> codesProvider;

  public MessageEntityDataMapper_Factory(
      Provider<Context> contextProvider,
      Provider<String[]> languagesProvider,
      Provider<String[]> codesProvider) {
    // These null checks run only when Java assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert languagesProvider != null;
    this.languagesProvider = languagesProvider;
    assert codesProvider != null;
    this.codesProvider = codesProvider;
  }

  @Override
  public MessageEntityDataMapper get() {
    // All three providers are queried on each call, so each new mapper gets fresh values; the
    // languages and codes arrays must still come as a matching pair.
    return new MessageEntityDataMapper(
        contextProvider.get(), languagesProvider.get(), codesProvider.get());
  }

  public static Factory<MessageEntityDataMapper> create(
      Provider<Context> contextProvider,
      Provider<String[]> languagesProvider,
      Provider<String[]> codesProvider) {
    return new MessageEntityDataMapper_Factory(contextProvider, languagesProvider, codesProvider);
  }
}
