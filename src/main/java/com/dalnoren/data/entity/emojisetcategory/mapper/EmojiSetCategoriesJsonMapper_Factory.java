/*
 * Supplies EmojiSetCategoriesJsonMapper instances to Dagger: create returns one shared stateless
 * factory, while each get call builds a new mapper with its own Gson.
 */
package com.dalnoren.data.entity.emojisetcategory.mapper;

import dagger.internal.Factory;

public final class EmojiSetCategoriesJsonMapper_Factory implements Factory<EmojiSetCategoriesJsonMapper> {
  private static final EmojiSetCategoriesJsonMapper_Factory INSTANCE =
      new EmojiSetCategoriesJsonMapper_Factory();

  @Override
  public EmojiSetCategoriesJsonMapper get() {
    return new EmojiSetCategoriesJsonMapper();
  }

  public static Factory<EmojiSetCategoriesJsonMapper> create() {
    return INSTANCE;
  }
}
