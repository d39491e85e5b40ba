/*
 * Runs the registration screen. It collects first name, last name and email, an optional Facebook
 * login and a profile photo, and sends each user event to the injected RegistrationPresenter,
 * which updates the screen through the RegistrationView methods. onCreate must inject before
 * setView and bind views before initializeLayout, because those steps use the presenter and the
 * bound fields. Contacts and camera/storage permission checks go through
 * RegistrationActivityPermissionsDispatcher, which calls back the annotated methods. Every
 * activity result goes to both the presenter and the Facebook callback manager.
 */
package com.dalnoren.presentation.registration.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.registration.injection.RegistrationComponent;
import com.dalnoren.presentation.registration.injection.RegistrationModule;
import com.dalnoren.presentation.registration.presenter.RegistrationPresenter;
import com.dalnoren.presentation.shared.BaseActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.services.SendContactsService;
import com.dalnoren.presentation.shared.utils.MediaUtils;

import hugo.weaving.DebugLog;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

@RuntimePermissions
public class RegistrationActivity extends BaseActivity implements RegistrationView {

  /**
   * Intent extra key written by getCallingIntent and read in onCreate. It is separate from the
   * "firebaseToken" key used for saved state.
   */
  private static final String KEY_FIREBASE_TOKEN = "FIREBASE_TOKEN";

  /**
   * Token passed to the presenter when Next is pressed. It is saved and restored across
   * recreation, then overwritten from the intent in onCreate.
   */
  @State String firebaseToken;

  /**
   * Receives Facebook login results once onActivityResult passes them in. It is created in
   * initializeFB and cleared in onDestroy, so it is null after destruction.
   */
  private CallbackManager callbackManager;
  /**
   * Built in code and never added to the layout here. It only serves to register the Facebook
   * callback with callbackManager.
   */
  private LoginButton loginButton;
  /**
   * Glide request manager tied to this activity's lifecycle, used by setProfileImage.
   */
  private RequestManager glideManager;

  @BindView(R.id.facebook) Button mFacebookButton;
  @BindView(R.id.photo) CircularImageView mPhotoImage;
  @BindView(R.id.camera) ImageButton mCameraButton;
  @BindView(R.id.done) ImageView mDoneImage;
  @BindView(R.id.facebook_section) View mFacebookSection;
  @BindView(R.id.first_name) EditText mFirstName;
  @BindView(R.id.last_name) EditText mLastName;
  @BindView(R.id.email) EditText mEmail;
  @BindView(R.id.next_button) Button mNext;

  /**
   * Set by component.inject in initializeInjector, so it is null until that runs.
   */
  @Inject RegistrationPresenter mPresenter;

  RegistrationComponent component;

  /**
   * Request code for the image chooser launched in _startCamera. onActivityResult hands it to the
   * presenter along with the result.
   */
  public static final int GET_IMAGE_REQUEST_CODE = 200;

  private void initializeInjector() {
    this.component = getApplicationComponent().plus(new ActivityModule(this), new RegistrationModule());
    this.component.inject(this);
  }

  /**
   * Creates the intent that opens this screen, with the token stored under KEY_FIREBASE_TOKEN. A
   * null token is stored as a null extra.
   */
  public static Intent getCallingIntent(Context context, String firebaseToken) {
    Intent intent = new Intent(context, RegistrationActivity.class);
    intent.putExtra(KEY_FIREBASE_TOKEN, firebaseToken);
    return intent;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_registration);
    initializeInjector();
    glideManager = Glide.with(this);
    mPresenter.setView(this);
    ButterKnife.bind(this);
    // The intent extra is read after state is restored. So whenever there is an intent, its token
    // replaces the restored one, and getStringExtra gives null if the extra is absent.
    Icepick.restoreInstanceState(this, savedInstanceState);

    if (getIntent() != null) {
      firebaseToken = getIntent().getStringExtra(KEY_FIREBASE_TOKEN);
    }

    // Layout setup uses the bound views, so it must come after ButterKnife.bind.
    initializeLayout();
    initializeFB();
  }

  /**
   * Each login outcome is passed unchanged to the presenter. The callback fires only when
   * callbackManager.onActivityResult receives the login activity's result.
   */
  private void initializeFB() {
    callbackManager = CallbackManager.Factory.create();
    loginButton = new LoginButton(this);
    loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
      @Override public void onSuccess(LoginResult loginResult) {
        mPresenter.onSuccess(loginResult);
      }

      @Override public void onCancel() {
        mPresenter.onCancel();
      }

      @Override public void onError(FacebookException error) {
        mPresenter.onError(error);
      }
    });
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Icepick.saveInstanceState(this, outState);
  }

  /**
   * Next starts disabled until setDone(true) is called. Each of the three watchers sends all three
   * current field values on every change, so the presenter always sees the whole form, whichever
   * field was edited.
   */
  private void initializeLayout() {
    setDone(false);
    mFirstName.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        mPresenter.onTextChanged(mFirstName.getText().toString(), mLastName.getText().toString(),
        mEmail.getText().toString());
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });

    mLastName.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        mPresenter.onTextChanged(mFirstName.getText().toString(), mLastName.getText().toString(),
            mEmail.getText().toString());
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });

    mEmail.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        mPresenter.onTextChanged(mFirstName.getText().toString(), mLastName.getText().toString(),
            mEmail.getText().toString());
      }

      @Override public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * Starts SendContactsService with no extras.
   */
  @Override public void sendContacts() {
    Intent i = new Intent(getApplicationContext(), SendContactsService.class);
    startService(i);
  }

  /**
   * Logs out first so any cached session is dropped and the login flow runs again, asking only for
   * the email read permission. The result returns through onActivityResult to callbackManager.
   */
  @OnClick(R.id.facebook) public void onFacebookClicked() {
    LoginManager.getInstance().logOut();
    LoginManager.getInstance().logInWithReadPermissions(this, Collections.singletonList("email"));
  }

  @OnClick(R.id.photo) public void onPhotoClicked() {
    mPresenter.onPhotoClicked();
  }

  /**
   * The camera button and the photo both lead to the same presenter call.
   */
  @OnClick(R.id.camera) public void onCameraClicked() {
    mPresenter.onPhotoClicked();
  }

  /**
   * Passes the current token, which is null when the starting intent had no extra.
   */
  @OnClick(R.id.next_button) public void onNextClicked() {
    mPresenter.onNextClicked(firebaseToken);
  }

  @Override public void onResume() {
    super.onResume();
    mPresenter.resume();
  }

  @Override public void onPause() {
    super.onPause();
    mPresenter.pause();
  }

  /**
   * The Facebook references are dropped after the presenter is destroyed. Any activity result
   * arriving later would then meet a null callbackManager.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    mPresenter.destroy();
    loginButton = null;
    callbackManager = null;
  }

  /**
   * Resource id 0 clears the check icon. Next becomes clickable with the primary color when done,
   * and unclickable with the inactive color otherwise.
   */
  @Override public void setDone(boolean done) {
    mDoneImage.setImageResource(done ? R.drawable.ic_done : 0);
    if (done) {
      mNext.setClickable(true);
      mNext.setTextColor(ContextCompat.getColor(this, R.color.primary));
    } else {
      mNext.setClickable(false);
      mNext.setTextColor(ContextCompat.getColor(this, R.color.inactive));
    }
  }

  @Override public void hideFacebookSection() {
    mFacebookSection.setVisibility(View.GONE);
  }

  /**
   * setText here also fires the text watcher. The presenter therefore gets onTextChanged for
   * values it sets itself.
   */
  @Override public void setEmail(String email) {
    mEmail.setText(email);
  }

  @Override public void setFirstName(String firstName) {
    mFirstName.setText(firstName);
  }

  @Override public void setLastName(String lastName) {
    mLastName.setText(lastName);
  }

  /**
   * The getters return the current text, which is an empty string for an empty field.
   */
  @Override public String getFirstName() {
    return mFirstName.getText().toString();
  }

  @Override public String getLastName() {
    return mLastName.getText().toString();
  }

  @Override public String getEmail() {
    return mEmail.getText().toString();
  }

  /**
   * finish removes this screen, so pressing back from the dashboard does not return here.
   */
  @Override public void goToDashboard() {
    navigator.navigateToDashboard(this);
    finish();
  }

  /**
   * Runs only once READ_CONTACTS is held. The dispatcher calls it either directly or from the
   * permission result.
   */
  @NeedsPermission(Manifest.permission.READ_CONTACTS) public void _tryContacts() {
    mPresenter.onContactsAllowed();
  }

  /**
   * Checks READ_CONTACTS and, if it is missing, requests it. The flow ends in _tryContacts or,
   * after a denied request, in onContactsDenied.
   */
  @Override public void tryContactsPermission() {
    RegistrationActivityPermissionsDispatcher._tryContactsWithCheck(this);
  }

  @OnPermissionDenied(Manifest.permission.READ_CONTACTS) public void onContactsDenied() {
    mPresenter.onContactsDenied();
  }

  /**
   * Camera intents are added first, then gallery intents. MediaUtils chooses the main intent,
   * which is removed from the list so it is not offered twice. The rest become extra initial
   * intents, and the chooser title is an empty string.
   */
  @Override public Intent getPickImageChooserIntent(Uri url) {
    List<Intent> allIntents = new ArrayList<>();
    PackageManager packageManager = getPackageManager();

    allIntents.addAll(MediaUtils.getCameraIntents(this, packageManager, url));
    allIntents.addAll(MediaUtils.getGalleryIntents(packageManager));

    Intent mainIntent = MediaUtils.pickIntent(allIntents);
    allIntents.remove(mainIntent);

    Intent chooserIntent = Intent.createChooser(mainIntent, "");
    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
        allIntents.toArray(new Parcelable[allIntents.size()]));

    return chooserIntent;
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                          @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The dispatcher matches the request code to the contacts or camera request.
    RegistrationActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
  }

  /**
   * Needs both storage permissions and CAMERA. It launches the given intent for a result under
   * GET_IMAGE_REQUEST_CODE.
   */
  @NeedsPermission({ Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.CAMERA }) public void _startCamera(Intent intent) {
    startActivityForResult(intent, GET_IMAGE_REQUEST_CODE);
  }

  @Override public void startCamera(Intent intent) {
    RegistrationActivityPermissionsDispatcher._startCameraWithCheck(this, intent);
  }

  /**
   * Skips both the disk and memory caches, so a file changed at the same Uri is read again instead
   * of being served from cache. The border is removed once a photo is shown.
   */
  @DebugLog @Override public void setProfileImage(Uri imageUri) {
    glideManager.load(imageUri)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .skipMemoryCache(true)
        .centerCrop()
        .into(mPhotoImage);
    mPhotoImage.setBorderWidth(0);
  }

  /**
   * Shows the camera rationale dialog and hands it the pending request so it can continue or
   * cancel.
   */
  @OnShowRationale(Manifest.permission.CAMERA)
  void showRationaleForCamera(final PermissionRequest request) {
    showRationaleDialog(R.string.permission_camera_rationale, request);
  }

  @OnPermissionDenied(Manifest.permission.CAMERA)
  void onCameraDenied() {
    showToast(R.string.exception_message_generic);
  }

  @OnNeverAskAgain(Manifest.permission.CAMERA)
  void onCameraNeverAskAgain() {
    showToast(R.string.exception_message_generic);
  }

  /**
   * Every result goes to both receivers whatever the request code. callbackManager must be
   * non-null, so this depends on initializeFB having run in onCreate and onDestroy not having run
   * yet.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Timber.d("Request code: %d \nResult code: %d", requestCode, resultCode);
    mPresenter.onActivityResult(requestCode, resultCode, data);
    callbackManager.onActivityResult(requestCode, resultCode, data);
  }
}
