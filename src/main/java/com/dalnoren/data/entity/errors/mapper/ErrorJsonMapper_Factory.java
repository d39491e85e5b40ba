/*
 * Supplies ErrorJsonMapper to Dagger: create returns one shared factory, and each get call builds
 * a new mapper.
 */
package com.dalnoren.data.entity.errors.mapper;

import dagger.internal.Factory;

public final class ErrorJsonMapper_Factory implements Factory<ErrorJsonMapper> {
  private static final ErrorJsonMapper_Factory INSTANCE = new ErrorJsonMapper_Factory();

  @Override
  public ErrorJsonMapper get() {
    return new ErrorJsonMapper();
  }

  public static Factory<ErrorJsonMapper> create() {
    return INSTANCE;
  }
}
