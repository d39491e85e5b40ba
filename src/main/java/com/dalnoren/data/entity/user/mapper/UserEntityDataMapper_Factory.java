package com.dalnoren.data.entity.user.mapper;

import dagger.internal.Factory;

/**
 * A {@link Factory} implementation for {@link UserEntityDataMapper}. It holds no state, so one
 * shared instance serves every caller; each get() builds a new mapper.
 */
public final class UserEntityDataMapper_Factory implements Factory<UserEntityDataMapper> {
  private static final UserEntityDataMapper_Factory INSTANCE = new UserEntityDataMapper_Factory();

  @Override
  public UserEntityDataMapper get() {
    return new UserEntityDataMapper();
  }

  public static Factory<UserEntityDataMapper> create() {
    return INSTANCE;
  }
}
