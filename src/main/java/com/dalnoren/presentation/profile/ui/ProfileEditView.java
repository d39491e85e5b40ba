/*
 * Declares what a profile-editing screen must offer: setters that fill in the user's email,
 * nickname, gender, name and bio, and getters that read the edited values back. It also covers a
 * dialog for each field, progress and error display, image picking or camera capture, and
 * returning with the edited user.
 */
package com.dalnoren.presentation.profile.ui;

import android.content.Intent;
import android.net.Uri;

import com.dalnoren.domain.entity.User;

public interface ProfileEditView {
    void setUser(User user);

    void setEmail(String email);

    void setNick(String nick);

    void setGender(String gender);

    void setName(String name);

    void setBio(String bio);

    String getNickname();

    String getGender();

    String getName();

    String getBio();

    String getEmail();

    void back(User profile);

    void showError(Throwable e);

    void showEditNameDialog();

    void showEditNickDialog();

    void showEditGenderDialog();

    void showEditBioDialog();

    void showEditEmailDialog();

    void showProgress();

    void hideProgress();

    Intent getPickImageChooserIntent(Uri uri);

    void setProfileImage(Uri uri);

    void startCamera(Intent intent);

    User getProfileUser();

    void setSaveEnabled();
}
