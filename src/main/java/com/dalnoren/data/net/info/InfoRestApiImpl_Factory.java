/*
 * Supplies InfoRestApiImpl instances to Dagger from providers of its three constructor arguments
 * plus a members injector. Every get() asks each provider for a value, builds a new instance, runs
 * member injection on it and returns it, so this class caches nothing. The static create method is
 * the usual way to obtain the factory.
 */
package com.dalnoren.data.net.info;

import android.content.Context;

import com.dalnoren.data.entity.feed.mapper.FeedArticlesJsonMapper;
import com.dalnoren.data.entity.feed.mapper.NatureSupportJsonMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InfoRestApiImpl_Factory implements Factory<InfoRestApiImpl> {
  private final MembersInjector<InfoRestApiImpl> infoRestApiImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<NatureSupportJsonMapper> natureSupportJsonMapperProvider;

  private final Provider<FeedArticlesJsonMapper> feedArticlesJsonMapperProvider;

  public InfoRestApiImpl_Factory(
      MembersInjector<InfoRestApiImpl> infoRestApiImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<NatureSupportJsonMapper> natureSupportJsonMapperProvider,
      Provider<FeedArticlesJsonMapper> feedArticlesJsonMapperProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails only when get() dereferences it.
    assert infoRestApiImplMembersInjector != null;
    this.infoRestApiImplMembersInjector = infoRestApiImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert natureSupportJsonMapperProvider != null;
    this.natureSupportJsonMapperProvider = natureSupportJsonMapperProvider;
    assert feedArticlesJsonMapperProvider != null;
    this.feedArticlesJsonMapperProvider = feedArticlesJsonMapperProvider;
  }

  @Override
  public InfoRestApiImpl get() {
    // Providers are queried in constructor order (context, nature support mapper, feed mapper),
    // and member injection runs on the finished object before it is returned.
    return MembersInjectors.injectMembers(
        infoRestApiImplMembersInjector,
        new InfoRestApiImpl(
            contextProvider.get(),
            natureSupportJsonMapperProvider.get(),
            feedArticlesJsonMapperProvider.get()));
  }

  /**
   * Static entry point that simply forwards to the constructor and returns the result typed as
   * Factory<InfoRestApiImpl>.
   */
  public static Factory<InfoRestApiImpl> create(
      MembersInjector<InfoRestApiImpl> infoRestApiImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<NatureSupportJsonMapper> natureSupportJsonMapperProvider,
      Provider<FeedArticlesJsonMapper> feedArticlesJsonMapperProvider) {
    return new InfoRestApiImpl_Factory(
        infoRestApiImplMembersInjector,
        contextProvider,
        natureSupportJsonMapperProvider,
        feedArticlesJsonMapperProvider);
  }
}
