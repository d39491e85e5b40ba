/*
 * Supplies ThreadsEntityJsonMapper instances to the injection graph, building a new mapper from
 * the Context provider's current value on every get(); create wraps the constructor.
 */
package com.dalnoren.data.entity.thread.mapper;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadsEntityJsonMapper_Factory implements Factory<ThreadsEntityJsonMapper> {
  private final Provider<Context> contextProvider;

  public ThreadsEntityJsonMapper_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ThreadsEntityJsonMapper get() {
    return new ThreadsEntityJsonMapper(contextProvider.get());
  }

  public static Factory<ThreadsEntityJsonMapper> create(Provider<Context> contextProvider) {
    return new ThreadsEntityJsonMapper_Factory(contextProvider);
  }
}
