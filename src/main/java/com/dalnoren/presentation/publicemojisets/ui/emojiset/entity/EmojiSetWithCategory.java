/*
 * Pairs an EmojiSet with a category name and can be serialized. Equality looks only at the emoji
 * set's uuid, which is what the adapter's contains checks in filterItems rely on.
 */
package com.dalnoren.presentation.publicemojisets.ui.emojiset.entity;

import com.dalnoren.domain.entity.EmojiSet;

import java.io.Serializable;

public class EmojiSetWithCategory implements Serializable {
    private String categoryName;
    private EmojiSet emojiSet;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public EmojiSet getEmojiSet() {
        return emojiSet;
    }

    public void setEmojiSet(EmojiSet emojiSet) {
        this.emojiSet = emojiSet;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EmojiSetWithCategory that = (EmojiSetWithCategory) o;

        // The category name is ignored; both objects need a non-null emoji set with a non-null
        // uuid.
        return emojiSet.getUuid().equals(that.getEmojiSet().getUuid());
    }
}
