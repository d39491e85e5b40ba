/*
 * Pairs a page of emoji sets with Pagination's paging state; the list is null until set.
 */
package com.dalnoren.domain.entity;

import java.util.List;

public class EmojiSets extends Pagination {
    private List<EmojiSet> emojiSetList;

    public List<EmojiSet> getEmojiSetList() {
        return emojiSetList;
    }

    public void setEmojiSetList(List<EmojiSet> emojiSetList) {
        this.emojiSetList = emojiSetList;
    }
}
