/*
 * Operations a screen exposes for emoji set lists: showing the purchased, on-sale, ready-for-sale,
 * private and public groups, picking or capturing images, updating an emoji-builder count,
 * reporting errors, and navigating to the shop or to public emojis.
 */
package com.dalnoren.presentation.emojilist.ui;

import android.net.Uri;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.shop.model.CategoryModel;

import java.util.ArrayList;
import java.util.List;

public interface EmojiListView {

    void navigateToPublicEmojis();

    void calculateCount();

    void changeCountInEmojiBuilder(int count);

    void onEmojiBuilderClicked(Uri imageUri);

    void displayPurchasedSets(List<EmojiSet> purchasedSets);

    void displayOnSaleSets(List<EmojiSet> onSaleSets);

    void displayReadyForSaleSets(List<EmojiSet> readyForSaleSets);

    void displayPrivateSets(List<EmojiSet> privateSets);

    void displayPublicSets(List<EmojiSet> publicSets);

    void showSelectAttachmentTypeDialog();

    void showCameraForPhoto(Uri tempDir);

    void showImageVideoPicker();

    void addEmojiSets(List<EmojiSet> emojiSets);

    void showError(Throwable error);

    /**
     * Overload that takes a string resource id instead of a Throwable.
     */
    void showError(int stringId);

    void navigateToShop(ArrayList<CategoryModel> categories, int numberOfPurchased);
}
