/*
 * Flattens a tree of emoji-set categories into one list of display categories, then uses that list
 * to label emoji sets. The flat transform walks each root and recurses through its children,
 * naming every node after its whole ancestor chain. transformCategories reads the flat list by
 * position and getCategoryNameFromList reads it by category uuid. The two-list transform flattens
 * once, then does one uuid lookup per emoji set.
 */
package com.dalnoren.presentation.shared.mappers;

import android.support.annotation.NonNull;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.EmojiSetCategory;
import com.dalnoren.presentation.emojiset.shared.entity.Category;
import com.dalnoren.presentation.publicemojisets.ui.emojiset.entity.EmojiSetWithCategory;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CategoriesMapper {

  /**
   * Depth-first and pre-order, so each category comes before its descendants: roots Animals (child
   * Cats, grandchild Big) and Food give Animals, Animals - Cats, Animals - Cats - Big, Food.
   */
  public static List<Category> transform(List<EmojiSetCategory> emojiSetCategories) {

    List<Category> categories = new ArrayList<>();

    for (EmojiSetCategory emojiSetCategory : emojiSetCategories) {
      categories.add(new Category(emojiSetCategory.getName(), emojiSetCategory));
      addChildCategories(categories, emojiSetCategory.getName(), emojiSetCategory.getChildren());
    }

    return categories;
  }

  private static void addChildCategories(List<Category> categories, String parentName,
      List<EmojiSetCategory> emojiSetCategories) {

    // A category may have a null child list, and this stops the recursion there.
    if (emojiSetCategories == null) {
      return;
    }

    for (EmojiSetCategory emojiSetCategory : emojiSetCategories) {
      // The prefix is the parent's full joined name, so each level adds one more " - " segment.
      String subCategoryName = parentName + " - " + emojiSetCategory.getName();
      categories.add(new Category(subCategoryName, emojiSetCategory));
      addChildCategories(categories, subCategoryName, emojiSetCategory.getChildren());
    }
  }

  public static String[] transformCategories(List<Category> categories) {

    String[] categoryIds = new String[categories.size()];

    // Names keep the flat list's order, so array index i matches category i.
    for (int i = 0; i < categories.size(); i++) {
      categoryIds[i] = categories.get(i).getName();
    }

    return categoryIds;
  }

  public static String getCategoryNameFromList(@NonNull String categoryUuid,
      @NonNull List<Category> categories) {

    Utils.requireNonNull(categories);
    Utils.requireNonNull(categoryUuid);

    // Returned when no category has the uuid, so callers get an empty name rather than null.
    String categoryName = "";
    for (Category category : categories) {
      // The first match wins if two categories share a uuid.
      if (categoryUuid.equals(category.getEmojiSetCategory().getUuid())) {
        return category.getName();
      }
    }

    return categoryName;
  }

  public static List<EmojiSetWithCategory> transform(@NonNull List<EmojiSet> emojiSets,
      @NonNull List<EmojiSetCategory> emojiSetCategories) {

    Utils.requireNonNull(emojiSetCategories);
    Utils.requireNonNull(emojiSets);

    List<EmojiSetWithCategory> emojiSetWithCategories = new ArrayList<>();

    // Flattened once and reused, so each emoji set costs one linear scan of the categories.
    List<Category> categories = CategoriesMapper.transform(emojiSetCategories);
    for (EmojiSet emojiSet : emojiSets) {
      EmojiSetWithCategory emojiSetWithCategory = new EmojiSetWithCategory();
      emojiSetWithCategory.setEmojiSet(emojiSet);
      emojiSetWithCategory.setCategoryName(
          CategoriesMapper.getCategoryNameFromList(emojiSet.getCategoryUuid(), categories));
      emojiSetWithCategories.add(emojiSetWithCategory);
    }

    return emojiSetWithCategories;
  }
}
