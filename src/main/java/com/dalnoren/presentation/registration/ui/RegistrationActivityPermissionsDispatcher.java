/*
 * Gates two RegistrationActivity actions behind runtime permissions: the contacts action needs
 * READ_CONTACTS, and the camera action needs external storage read/write plus CAMERA. Each
 * WithCheck method runs the action at once if every permission is held, and otherwise requests
 * them under its own request code. The activity must forward onRequestPermissionsResult here so
 * the result is matched. The camera intent waits in a static pending request between the request
 * and its result.
 */
package com.dalnoren.presentation.registration.ui;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class RegistrationActivityPermissionsDispatcher {
  /**
   * These distinct codes are how onRequestPermissionsResult tells the two requests apart.
   */
  private static final int REQUEST__TRYCONTACTS = 0;

  private static final int REQUEST__STARTCAMERA = 1;

  private static final String[] PERMISSION__TRYCONTACTS = new String[] {"android.permission.READ_CONTACTS"};

  private static final String[] PERMISSION__STARTCAMERA = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

  private RegistrationActivityPermissionsDispatcher() {
  }

  static void _tryContactsWithCheck(RegistrationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__TRYCONTACTS)) {
      target._tryContacts();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION__TRYCONTACTS, REQUEST__TRYCONTACTS);
    }
  }

  /**
   * Holds at most one pending camera request, so a second request before the result replaces the
   * first. It is cleared after every camera result, whether granted or not.
   */
  private static GrantableRequest PENDING__STARTCAMERA;

  static void _startCameraWithCheck(RegistrationActivity target, Intent intent) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__STARTCAMERA)) {
      target._startCamera(intent);
    } else {
      PENDING__STARTCAMERA = new _startCameraPermissionRequest(target, intent);
      ActivityCompat.requestPermissions(target, PERMISSION__STARTCAMERA, REQUEST__STARTCAMERA);
    }
  }

  /**
   * For contacts, a grant runs _tryContacts and anything else calls onContactsDenied. For the
   * camera, only a grant runs the pending intent, and the pending request is dropped either way.
   * Unknown codes are ignored.
   */
  static void onRequestPermissionsResult(RegistrationActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST__TRYCONTACTS:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target._tryContacts();
      } else {
        target.onContactsDenied();
      }
      break;

      case REQUEST__STARTCAMERA:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING__STARTCAMERA != null) {
          PENDING__STARTCAMERA.grant();
        }
      }
      PENDING__STARTCAMERA = null;
      break;

      default:
      break;
    }
  }

  /**
   * Holds the activity weakly, so the static pending field does not keep a destroyed activity
   * alive. proceed and grant do nothing once the activity has been collected, and proceed requests
   * the camera permissions again.
   */
  private static final class _startCameraPermissionRequest implements GrantableRequest {
    private final WeakReference<RegistrationActivity> weakTarget;

    private final Intent intent;

    private _startCameraPermissionRequest(RegistrationActivity target, Intent intent) {
      this.weakTarget = new WeakReference<RegistrationActivity>(target);
      this.intent = intent;
    }

    @Override
    public void proceed() {
      RegistrationActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION__STARTCAMERA, REQUEST__STARTCAMERA);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      RegistrationActivity target = weakTarget.get();
      if (target == null) return;
      target._startCamera(intent);
    }
  }
}
