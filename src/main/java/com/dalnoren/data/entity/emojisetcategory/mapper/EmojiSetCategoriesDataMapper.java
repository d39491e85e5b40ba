/*
 * Converts a parsed category response into domain EmojiSetCategory objects, copying uuid, name,
 * sets count and the nested child tree. transform walks the top-level data list and passes each
 * item's children to createChildList, which recurses through every deeper level. The whole tree is
 * therefore rebuilt as new domain objects, level by level.
 */
package com.dalnoren.data.entity.emojisetcategory.mapper;

import com.dalnoren.data.entity.emojisetcategory.EmojiSetCategoriesEntity;
import com.dalnoren.domain.entity.EmojiSetCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Transforms a {@link EmojiSetCategoriesEntity} into a list of {@link EmojiSetCategory}
 */
public class EmojiSetCategoriesDataMapper {

    /**
     * Takes a {@link EmojiSetCategoriesEntity} and transforms it into a List<EmojiSetCategory>
     * @param emojiSetCategoriesEntity {@link EmojiSetCategoriesEntity}
     * @return a List<EmojiSetCategory>
     */
    public static List<EmojiSetCategory> transform(EmojiSetCategoriesEntity emojiSetCategoriesEntity) {
        List<EmojiSetCategory> emojiSetCategories = new ArrayList<>();
        // A null data list makes this loop throw NullPointerException; an empty one returns an
        // empty list.
        for(EmojiSetCategoriesEntity.Data data : emojiSetCategoriesEntity.getData()){
            EmojiSetCategory emojiSetCategory = new EmojiSetCategory();
            emojiSetCategory.setUuid(data.getUuid());
            emojiSetCategory.setName(data.getName());
            emojiSetCategory.setChildren(createChildList(data.getChildren()));
            emojiSetCategory.setSetsCount(data.getSetsCount());
            emojiSetCategories.add(emojiSetCategory);
        }
        return emojiSetCategories;
    }

    /**
     * Returns null rather than an empty list when the entity has no children, so leaf categories
     * carry null children, while a present but empty list gives an empty list. Recursion depth
     * equals the nesting depth of the JSON.
     */
    private static List<EmojiSetCategory> createChildList(List<EmojiSetCategoriesEntity.Children> children) {
        List<EmojiSetCategory> emojiSetCategories = null;
        if(children != null){
            emojiSetCategories = new ArrayList<>();
            for(EmojiSetCategoriesEntity.Children data : children){
                EmojiSetCategory emojiSetCategory = new EmojiSetCategory();
                emojiSetCategory.setUuid(data.getUuid());
                emojiSetCategory.setName(data.getName());
                // Recursive step: a child with one grandchild gets a one-element list here, and
                // that grandchild's own missing children become null.
                emojiSetCategory.setChildren(createChildList(data.getChildren()));
                emojiSetCategory.setSetsCount(data.getSetsCount());
                emojiSetCategories.add(emojiSetCategory);
            }
        }
        return emojiSetCategories;
    }

}
