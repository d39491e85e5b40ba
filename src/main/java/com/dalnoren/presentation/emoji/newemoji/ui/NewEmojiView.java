/*
 * Contract between the new emoji presenter and its screen. The presenter reads the emoji inputs,
 * name, code and checked set from it, and pushes set lists, selection, errors, progress and
 * navigation back to it.
 */
package com.dalnoren.presentation.emoji.newemoji.ui;

import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.emoji.EmojiView;

import java.util.List;

public interface NewEmojiView extends EmojiView {
    void setEmojiSets(List<EmojiSet> emojiSetList);
    void close();
    void back();
    void startNewSetForResult();
    void selectEmojiSet(EmojiSet emojiSet);
    /**
     * Returns the added set's position, the kind of value the int overload of selectEmojiSet
     * takes.
     */
    int addEmojiSet(EmojiSet emojiSet);
    void selectEmojiSet(int position);
    EmojiSet getCheckedEmoji();
    String getEmojiCode();
    String getEmojiName();
    Uri getImageUrl();
    Uri getEmojiUrl();
    Uri getSoundUrl();
    double getScale();
    boolean hasBorder();
    boolean hasFilter();
    List<Emoji.AnimationType> getAnimations();
    void showEmojiSetShowCase();
    void showAddToFullError(int maxEmojiCount);
    void showAddToPublicSetError();
    void showError(Throwable throwable);
    MaterialDialog showProgress(int title, int content);
    void showProgress();
    void hideProgress();
}
