package com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;

import java.util.Collection;
import java.util.List;

/**
 * Interface which define the behaviour of the view.
 * {@link com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.presenter.EmojiKeyboardPresenter}
 * can invoke this methods.
 */
public interface EmojiKeyboardView {

    /**
     * Set the emojiSets in the view
     * @param emojiSets
     */
    void setEmojiSets(List<EmojiSet> emojiSets);

    /**
     * Add a list of emojis to the view
     * @param emojis
     */
    void addEmojis(Collection<Emoji> emojis);

    /**
     * Add an emoji to the view
     * @param emoji
     */
    void addEmoji(Emoji emoji);

    /**
     * Appends to the search results list, which is separate from the main grid filled by addEmojis
     * and addEmoji.
     */
    void addSearchedEmojis(Collection<Emoji> emojis);

    /**
     * Clear the emojis in the list
     */
    void clearEmojis();

    /**
     * Hide the emoji layout
     */
    void hideEmojis();

    /**
     * Hide the emoji set layout
     */
    void hideEmojiSets();

    /**
     * Hide the input field
     */
    void hideInputField();

    /**
     * Show the cancel button
     */
    void showCancelButton();

    /**
     * Request focus on search view
     */
    void requestFocusSearch();

    /**
     * Show input field
     */
    void showInputField();

    /**
     * Show emoji layout
     */
    void showEmojis();

    /**
     * Show emoji sets
     */
    void showEmojiSets();

    /**
     * Hide the cancel button
     */
    void hideCancelButton();

    /**
     * Hide the searched emojis layout
     */
    void hideSearchedEmojis();

    /**
     * Show the layout of the searched emojis
     */
    void showSearchedEmojis();

    /**
     * Clear all searched emojis
     */
    void clearSearchedEmojis();

    /**
     *
     * @return true if the input is hidden
     */
    boolean isInputHidden();

    /**
     * Asks the host to open emoji creation. The host can read the current set through
     * EmojiKeyboard.getSelectedEmojiSet.
     */
    void navigateToEmojiBuilderWithSelectedEmojiSet();

    /**
     * Empties the set strip. invalidateEmojiSets uses it before refetching the sets.
     */
    void clearEmojiSets();
}
