/*
 * Contract the presenter uses to drive the edit-chat screen: the name dialog, pending name and
 * image, save state, error display, change notification and finishing with a result, plus progress
 * calls from BaseView.
 */
package com.dalnoren.presentation.editthread.ui;

import android.content.Intent;
import android.net.Uri;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.presentation.shared.BaseView;

public interface EditThreadView extends BaseView {

    void showThreadNameDialog();
    void setChatName(String name);
    Intent getPickImageChooserIntent(Uri outputFileUri);
    void startCamera(Intent intent);
    void setSaveEnabled(boolean hasChanged);
    void setChatImage(Uri imageUri);
    void showError(Throwable e);
    boolean hasImageUri();
    void notifyThreadChange(Thread thread, String reason);
    void finishWithResults(Thread chat);
}
