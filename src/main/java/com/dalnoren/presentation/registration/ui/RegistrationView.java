/*
 * Lists what the registration presenter can ask of its screen: navigation, the contacts and camera
 * steps, progress and error display, and reading and writing the form fields and profile image.
 */
package com.dalnoren.presentation.registration.ui;

import android.content.Intent;
import android.net.Uri;

public interface RegistrationView {
  void goToDashboard();

  void sendContacts();

  void tryContactsPermission();

  Intent getPickImageChooserIntent(Uri url);

  void showProgress();

  void hideProgress();

  void showError(int exceptionMessageId);

  void showError(Throwable error);

  void hideFacebookSection();

  void setDone(boolean done);

  void setEmail(String email);

  void setFirstName(String firstName);

  void setLastName(String lastName);

  String getFirstName();

  String getLastName();

  String getEmail();

  void startCamera(Intent intent);

  void setProfileImage(Uri imageUri);
}
