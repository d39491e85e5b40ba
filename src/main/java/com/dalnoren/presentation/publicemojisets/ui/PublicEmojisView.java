package com.dalnoren.presentation.publicemojisets.ui;

import com.dalnoren.domain.entity.EmojiSetCategory;
import com.dalnoren.presentation.publicemojisets.ui.emojiset.entity.EmojiSetWithCategory;
import com.dalnoren.presentation.shared.BaseView;

import java.util.List;

/**
 * The public emoji sets screen as PublicEmojisPresenter drives it. setEmojiSets replaces the list,
 * filterEmojiSets replaces it for a new search or category, and addEmojiSets appends a page.
 */
public interface PublicEmojisView extends BaseView {

    void setCategories(List<EmojiSetCategory> categories);

    void setEmojiSets(List<EmojiSetWithCategory> emojiSets);

    void filterEmojiSets(List<EmojiSetWithCategory> emojiSets);

    void addEmojiSets(List<EmojiSetWithCategory> emojiSets);

    void showEmojiSetDetail(EmojiSetWithCategory emojiSet);

    void updateEmojiSet(EmojiSetWithCategory emojiSet);

    void navigateBack();
}
