/*
 * Lists what NewEmojiSetPresenter asks of its screen: name and category dialogs, updates to the
 * name, price and category rows, the Save button, progress, errors and finishing with the created
 * set.
 */
package com.dalnoren.presentation.emojiset.newemojiset.ui;

import com.dalnoren.domain.entity.EmojiSet;

public interface NewEmojiSetView {
    void showNameInputDialog();

    void setName(String string);

    void setPrice(String price);

    void setSaveEnabled(boolean enabled);

    void finishWithResult(EmojiSet entity);

    /**
     * categoryCheckedPosition is the row to pre-select among the given category names.
     */
    void showCategoryInputDialog(int categoryCheckedPosition, String[] categories);

    void showCategory();

    void hideCategory();

    void setCategory(String name);

    void showProgress();

    void hideProgress();

    void showError(Throwable throwable);
}
