/*
 * Permission helper for WelcomeBaseActivity's bottom button. It runs _onButtonBarFirstPressed
 * directly when RECEIVE_SMS and READ_PHONE_STATE are both already held; otherwise it requests them
 * and runs the handler from the result callback.
 */
package com.dalnoren.presentation.welcome.ui;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class WelcomeBaseActivityPermissionsDispatcher {

  /**
   * Request code that onRequestPermissionsResult checks to recognise this request.
   */
  private static final int REQUEST__ONBUTTONBARFIRSTPRESSED = 17;

  private static final String[] PERMISSION__ONBUTTONBARFIRSTPRESSED = new String[] {"android.permission.RECEIVE_SMS", "android.permission.READ_PHONE_STATE"};

  private WelcomeBaseActivityPermissionsDispatcher() {
  }

  static void _onButtonBarFirstPressedWithCheck(WelcomeBaseActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__ONBUTTONBARFIRSTPRESSED)) {
      target._onButtonBarFirstPressed();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION__ONBUTTONBARFIRSTPRESSED, REQUEST__ONBUTTONBARFIRSTPRESSED);
    }
  }

  static void onRequestPermissionsResult(WelcomeBaseActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST__ONBUTTONBARFIRSTPRESSED:
        // For this request code the same handler runs whether or not the permissions were granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target._onButtonBarFirstPressed();
        } else {
          target._onButtonBarFirstPressed();
        }
        break;
      // Results for any other request code are ignored.
      default:
        break;
    }
  }
}
