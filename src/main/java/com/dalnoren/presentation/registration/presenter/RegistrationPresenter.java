/*
 * Drives the registration screen. It takes a profile photo from the camera or gallery, or prefills
 * name, email and avatar from a Facebook login through a Graph request. It turns the done control
 * on when the fields look valid and submits everything through the Register use case. setView must
 * run before any callback, because nearly every method dereferences the view. The avatar URI and
 * the Facebook token are kept as state between these steps and read when onNextClicked builds
 * Register.Params. After a successful registration the observer asks for contacts permission and
 * marks the user logged in. destroy disposes both use cases and clears context and view.
 */
package com.dalnoren.presentation.registration.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.DefaultObserver;
import com.dalnoren.domain.interactor.Register;
import com.dalnoren.domain.interactor.SendContacts;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.registration.entity.mapper.FbResponseJsonMapper;
import com.dalnoren.presentation.registration.ui.RegistrationActivity;
import com.dalnoren.presentation.registration.ui.RegistrationView;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.Constraints;
import com.dalnoren.presentation.shared.utils.MediaUtils;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.shared.utils.image.FileTarget;

import hugo.weaving.DebugLog;

import timber.log.Timber;

public class RegistrationPresenter implements Presenter {

  private Context context;

  private RegistrationView view;
  /**
   * Set only by the resize or Glide callbacks; while it is null, no avatar is sent at
   * registration.
   */
  private Uri avatarUri = null;
  /**
   * Facebook token saved in onSuccess; it stays null when the user registers without Facebook.
   */
  private String accessToken = null;

  private final Register register;
  private final SendContacts sendContacts;
  private final SecurityManager securityManager;

  public RegistrationPresenter(final Context context,
      final Register register, final SendContacts sendContacts,
      final SecurityManager securityManager) {
    this.context = context;
    this.register = register;
    this.sendContacts = sendContacts;
    this.securityManager = securityManager;
  }

  public void setView(RegistrationView _view) {
    this.view = _view;
  }

  @Override
  public void resume() {

  }

  @Override
  public void pause() {
  }

  @Override
  public void destroy() {
    // Use cases are disposed before view and context are cleared. After destroy, any method here
    // that touches view throws NullPointerException.
    register.dispose();
    sendContacts.dispose();

    securityManager.unsubscribe(getClass());
    context = null;
    view = null;
  }

  public void onPhotoClicked() {
    // Camera target. getPickImageResultUri asks for the same "profile" URI when the camera result
    // comes back.
    final Uri imageUri = MediaUtils.getCaptureJpgImageUri(context, "profile");
    Intent intent = view.getPickImageChooserIntent(imageUri);
    view.startCamera(intent);
  }

  @DebugLog
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only the image request with RESULT_OK is handled; cancelled picks and other requests are
    // ignored.
    if (requestCode == RegistrationActivity.GET_IMAGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      view.showProgress();
      // Must come before the resize, which needs the source URI.
      Uri imageUri = getPickImageResultUri(data);
      Timber.d(imageUri.toString());
      // The resize finishes asynchronously. Progress stays visible until this callback stores the
      // resized URI as the avatar.
      resizeImage(imageUri, resizedImageUri -> {
        Timber.d(resizedImageUri.toString());
        view.setProfileImage(resizedImageUri);
        avatarUri = resizedImageUri;
        view.hideProgress();
      });
    }
  }

  @DebugLog
  private void resizeImage(Uri imageUri, FileTarget.OnFinished onFinished) {
    // The destination is requested without the "profile" name that the camera target uses.
    Uri dstImage = MediaUtils.getCaptureJpgImageUri(context);
    MediaUtils.resizeImage(imageUri, dstImage,
        1024,
        1024, context, onFinished);
  }

  private Uri getPickImageResultUri(Intent data) {
    // Camera is the default. Only intent data with a non-capture action counts as a gallery pick.
    // Example: null data returns the profile capture URI, while a content URI with a null action
    // returns that content URI.
    boolean isCamera = true;
    if (data != null && data.getData() != null) {
      String action = data.getAction();
      isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
    }
    return isCamera ? MediaUtils.getCaptureJpgImageUri(context, "profile") : data.getData();
  }

  public void onTextChanged(final String firstName,
      final String lastName, final String email) {
    // Each name needs at least three characters: "Ann" turns done on, "Al" keeps it off.
    if (firstName.length() > 2 && lastName.length() > 2 && Constraints.isValidEmail(email)) {
      view.setDone(true);
    } else {
      view.setDone(false);
    }
  }

  public void onSuccess(LoginResult loginResult) {
    Timber.i("FacebookCallback result: %s", loginResult.getAccessToken());
    // If email was declined, the session is logged out and no profile is fetched.
    if (loginResult.getAccessToken().getDeclinedPermissions().contains("email")) {
      view.showError(R.string.missing_email_permission);
      LoginManager.getInstance().logOut();
    } else {
      // Stored before the asynchronous profile fetch, so the token is kept even if that request
      // fails.
      accessToken = loginResult.getAccessToken().getToken();
      getUserData(loginResult);
    }
  }

  private void getUserData(LoginResult loginResult) {
    Timber.d("Access token received");

    final GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(),
        (object, response) -> {
          Timber.d("Get authenticated data completed");
          if (object == null) {
            // A null JSON object means the request failed, so the response's error is wrapped for
            // display.
            view.showError(new FacebookException(String.valueOf(response.getError())));
            return;
          }
          final User user = new FbResponseJsonMapper().transform(object.toString());
          setUserData(user);
        }
    );

    final Bundle parameters = new Bundle();
    // Limits the Graph response to the id, names, email and a large picture.
    parameters.putString("fields", "id, first_name, last_name, email, picture.type(large)");
    request.setParameters(parameters);
    request.executeAsync();
  }

  private void setUserData(User user) {
    view.setFirstName(user.getFirstName());
    view.setLastName(user.getLastName());
    view.setEmail(user.getEmail());

    saveAvatarToFile(user.getAvatarUrl());
    // Runs right after the avatar download starts, without waiting for it to finish.
    view.hideFacebookSection();
  }

  private void saveAvatarToFile(String imageUrl) {
    // Nothing is saved when no capture URI is available, and avatarUri keeps its earlier value.
    Uri url = MediaUtils.getCaptureJpgImageUri(context, "profile");
    if (url != null) {
      // Glide center-crops the remote image to 1024 by 1024, and FileTarget writes it to the URI
      // before calling back.
      Glide.with(context).load(imageUrl).asBitmap().centerCrop()
          .into(new FileTarget(url, 1024,
              1024, context, uri -> {
            view.setProfileImage(uri);
            // Set once Glide finishes writing the file, like the camera path, which waits for its
            // callback.
            avatarUri = uri;
          }));
    }
  }

  public void onError(FacebookException error) {
    Timber.e(error);
    view.showError(error);
  }

  public void onCancel() {
    Timber.i("FbAuthUseCase cancel");
  }

  public void onNextClicked(String deviceToken) {
    final String firstName = view.getFirstName();
    final String lastName = view.getLastName();
    final String email = view.getEmail();
    if (firstName != null && lastName != null && email != null) {
      // Avatar and token fall back to null when no photo was chosen or no Facebook login happened.
      // The Firebase token and Android ID are read at submission time.
      register.execute(new RegisterObserver(), new Register.Params(deviceToken,
          firstName, lastName, email, avatarUri != null ? avatarUri.toString() : null,
          accessToken, FirebaseInstanceId.getInstance().getToken(),
          Utils.getAndroidId(context)));
      // RegisterObserver hides this progress on completion or error.
      view.showProgress();
    } else {
      view.showError(R.string.missing_fields);
    }
  }

  public void onContactsDenied() {
    view.goToDashboard();
  }

  public void onContactsAllowed() {
    // Contacts are sent before the dashboard opens.
    view.sendContacts();
    view.goToDashboard();
  }

  /**
   * Receives the Register result. Only completion and error change the screen; onNext is just
   * logged.
   */
  @DebugLog private final class RegisterObserver extends DefaultObserver<Boolean> {
    @Override
    public void onComplete() {
      Timber.d("Completed");
      view.hideProgress();
      // The contacts prompt is shown before the session is marked logged in.
      view.tryContactsPermission();
      securityManager.loggedIn();
    }

    @Override
    public void onError(Throwable e) {
      Timber.e(e,"Error");
      // On failure the user stays on this screen with the error shown and progress hidden, so they
      // can submit again.
      view.showError(e);
      view.hideProgress();
    }

    @Override
    public void onNext(Boolean result) {
      Timber.d("On next: %s", result);
    }
  }

}
