/*
 * Dagger factory in which create returns one shared static instance, while each get call
 * constructs a fresh ShopItemsEntityJsonMapper.
 */
package com.dalnoren.data.entity.shop.mapper;

import dagger.internal.Factory;

public final class ShopItemsEntityJsonMapper_Factory implements Factory<ShopItemsEntityJsonMapper> {
  private static final ShopItemsEntityJsonMapper_Factory INSTANCE =
      new ShopItemsEntityJsonMapper_Factory();

  @Override public ShopItemsEntityJsonMapper get() {
    return new ShopItemsEntityJsonMapper();
  }

  public static Factory<ShopItemsEntityJsonMapper> create() {
    return INSTANCE;
  }
}
