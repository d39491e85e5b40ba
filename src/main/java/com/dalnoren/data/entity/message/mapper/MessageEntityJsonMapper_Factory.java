/*
 * Dagger factory that creates a new MessageEntityJsonMapper on every get(), taking the Context
 * from the provider at that moment, so nothing is cached.
 */
package com.dalnoren.data.entity.message.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageEntityJsonMapper_Factory implements Factory<MessageEntityJsonMapper> {
  private final Provider<Context> contextProvider;

  public MessageEntityJsonMapper_Factory(Provider<Context> contextProvider) {
    // The assert only runs when JVM assertions are enabled; otherwise a null provider fails later,
    // at get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public MessageEntityJsonMapper get() {
    return new MessageEntityJsonMapper(contextProvider.get());
  }

  public static Factory<MessageEntityJsonMapper> create(Provider<Context> contextProvider) {
    return new MessageEntityJsonMapper_Factory(contextProvider);
  }
}
