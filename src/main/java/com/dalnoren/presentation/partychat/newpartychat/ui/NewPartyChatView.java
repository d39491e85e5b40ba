/*
 * Declares the operations a new party chat screen exposes: picking a photo from camera or gallery,
 * reading the radius and title, reporting errors, checking location and opening a chat thread.
 */
package com.dalnoren.presentation.partychat.newpartychat.ui;

import android.net.Uri;

import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.presentation.shared.BaseView;

public interface NewPartyChatView extends BaseView {
    void getImageFromCamera(Uri localUri);

    void getImageFromGallery();

    void setPhoto(Uri uri);

    void showError(Throwable error);

    void showError(int messageResource);

    int getRadius();

    String getTitleText();

    void selectCameraOrGallery();

    void checkLocation();

    void navigateToThread(LocationChat locationChat);
}
