/*
 * Declares what the emoji set detail screen offers: reads of the user's current input (the set,
 * name and public flag), setters for field text and button visibility, updates to the emoji list,
 * progress and error display, dialogs and navigation.
 */
package com.dalnoren.presentation.emojiset.emojisetdetail.ui;

import android.net.Uri;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.SkillType;
import com.zhihu.matisse.MimeType;

import java.util.List;
import java.util.Set;

public interface EmojiSetDetailView {

    void finishWithResult();

    void setTitle(String title);

    void setPlusVisibility(boolean visibility);

    /**
     * getEmojiSet, getName and isPublicChecked are the only reads; every other method pushes state
     * or actions to the screen.
     */
    EmojiSet getEmojiSet();

    String getName();

    void setCategory(String category);

    void setClose(boolean close);

    void setSaveVisibility(boolean visibility);

    void setEditVisibility(boolean visibility);

    void setDeleteVisibility(boolean visibility);

    void navigateToEmojiDetail(Emoji emoji);

    void navigateToEmojiBuilder(Uri imageUri);

    void animateEmojis();

    void emptyList();

    void addEmojis(List<Emoji> emojis);

    void setEmojiSet(EmojiSet emojiSet);

    void hideCategory();

    void showCategory();

    void showImageVideoPicker(Set<MimeType> mimeTypes, int maxSelectable);

    void setName(String name);

    void setVisibilityName(boolean visible);

    void setPrice(String price);

    boolean isPublicChecked();

    void setPublicChecked(boolean isPublic);

    void setEmptyVisible(boolean visible);

    void setFieldsClickable(boolean clickable);

    void showProgress();

    void hideProgress();

    void showError(Throwable error);

    /**
     * Overloaded: one form takes a Throwable, the other an int message value.
     */
    void showError(int errorMessage);

    void showAddToPublicSetError();

    void showAddToFullError(int maxEmojiCount);

    void showCameraForPhoto(Uri photoUri);

    void showDeleteDialog();

    void showSelectAttachmentTypeDialog();

    /**
     * Prices are passed as a String array, as are categories below, so the view receives
     * ready-made text choices.
     */
    void showPriceInputDialog(String[] prices);

    void showNameInputDialog();

    void showCategoryInputDialog(int categoryCheckedPosition, String[] categories);

    void showDialogToSkillTree(SkillType skill);

    void back();
}
