/*
 * Contract the presenter drives the detail screen through. It reads the current emoji, set, shown
 * name and code, and the border and filter flags. It toggles the Save, Edit and Delete buttons and
 * shows progress, errors and the delete dialog. It also finishes or goes back. EmojiView here is
 * the presentation emoji view interface, not the shared component.
 */
package com.dalnoren.presentation.emoji.emojidetail.ui;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.emoji.EmojiView;

public interface EmojiDetailView extends EmojiView {
    void hideProgress();
    @Override
    void showEmojiNameDialog();
    @Override
    void showEmojiCodeDialog();
    void back();
    /**
     * Return what the screen shows, which may differ from the emoji object's own values.
     */
    String getEmojiName();
    String getEmojiCode();
    void setSaveVisibility(boolean visible);
    /**
     * Report the flags from the last successful builder result.
     */
    boolean emojiHasBorder();
    boolean emojiHasFilter();
    void finishWithResult();
    EmojiSet getEmojiSet();
    Emoji getEmoji();
    void showAddToPublicSetError();
    void showDeleteDialog();
    void showAddToFullError(int maxEmojiCount);
    void setEditVisibility(boolean visibility);
    void setDeleteVisibility(boolean visibility);
    void showProgress();
    void showError(Throwable error);
}
