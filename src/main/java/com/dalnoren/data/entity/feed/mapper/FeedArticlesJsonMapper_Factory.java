/*
 * Supplies FeedArticlesJsonMapper instances to Dagger; the mapper has no dependencies, so one
 * shared factory serves every caller.
 */
package com.dalnoren.data.entity.feed.mapper;

import dagger.internal.Factory;

public final class FeedArticlesJsonMapper_Factory implements Factory<FeedArticlesJsonMapper> {
  private static final FeedArticlesJsonMapper_Factory INSTANCE =
      new FeedArticlesJsonMapper_Factory();

  @Override
  public FeedArticlesJsonMapper get() {
    // Each call builds a new mapper; nothing is cached.
    return new FeedArticlesJsonMapper();
  }

  public static Factory<FeedArticlesJsonMapper> create() {
    return INSTANCE;
  }
}
