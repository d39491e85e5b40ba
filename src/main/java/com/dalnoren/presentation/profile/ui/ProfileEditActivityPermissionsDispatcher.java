/*
 * Guards the camera chooser behind storage and camera runtime permissions. _startCameraWithCheck
 * starts it at once when all three are held. Otherwise it stores a pending request in a static
 * field and asks the system. onRequestPermissionsResult grants the pending request only when every
 * result is granted, and clears it either way. The pending request holds the activity through a
 * WeakReference, so nothing runs if the activity has been collected.
 */
package com.dalnoren.presentation.profile.ui;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ProfileEditActivityPermissionsDispatcher {

  /**
   * onRequestPermissionsResult reacts only to this request code and ignores all others.
   */
  private static final int REQUEST__STARTCAMERA = 19;

  private static final String[] PERMISSION__STARTCAMERA = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  /**
   * Holds only one request at a time; a second check before the result arrives replaces the first.
   */
  private static GrantableRequest PENDING__STARTCAMERA;

  private ProfileEditActivityPermissionsDispatcher() {
  }

  static void _startCameraWithCheck(ProfileEditActivity target, Intent chooserIntent) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__STARTCAMERA)) {
      target._startCamera(chooserIntent);
    } else {
      PENDING__STARTCAMERA = new _startCameraPermissionRequest(target, chooserIntent);
      ActivityCompat.requestPermissions(target, PERMISSION__STARTCAMERA, REQUEST__STARTCAMERA);
    }
  }

  static void onRequestPermissionsResult(ProfileEditActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST__STARTCAMERA:
        if (PermissionUtils.verifyPermissions(grantResults) && PENDING__STARTCAMERA != null) {
          PENDING__STARTCAMERA.grant();
        }
        PENDING__STARTCAMERA = null;
        break;
      default:
        break;
    }
  }

  private static final class _startCameraPermissionRequest implements GrantableRequest {

    private final WeakReference<ProfileEditActivity> weakTarget;

    private final Intent chooserIntent;

    private _startCameraPermissionRequest(ProfileEditActivity target, Intent chooserIntent) {
      this.weakTarget = new WeakReference<ProfileEditActivity>(target);
      this.chooserIntent = chooserIntent;
    }

    @Override
    public void grant() {
      ProfileEditActivity target = weakTarget.get();
      if (target == null) return;
      target._startCamera(chooserIntent);
    }

    /**
     * proceed asks again with the same permissions and request code, while cancel does nothing.
     */
    @Override
    public void proceed() {
      ProfileEditActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION__STARTCAMERA, REQUEST__STARTCAMERA);
    }

    @Override
    public void cancel() {
    }
  }
}
