/*
 * Dagger factory that builds a new EmojiEntityJsonMapper on each get(), using the Context its
 * provider returns at that moment; create() is the static way to obtain the factory.
 */
package com.dalnoren.data.entity.emoji.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmojiEntityJsonMapper_Factory implements Factory<EmojiEntityJsonMapper> {
  private final Provider<Context> contextProvider;

  public EmojiEntityJsonMapper_Factory(Provider<Context> contextProvider) {
    // The assertion runs only when assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public EmojiEntityJsonMapper get() {
    return new EmojiEntityJsonMapper(contextProvider.get());
  }

  public static Factory<EmojiEntityJsonMapper> create(Provider<Context> contextProvider) {
    return new EmojiEntityJsonMapper_Factory(contextProvider);
  }
}
