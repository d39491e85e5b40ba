/*
 * Runs the fine location check for NewHelpFinderActivity. _checkCreateWithCheck calls the
 * activity's _checkCreate at once if the permission is held, and otherwise requests it.
 * onRequestPermissionsResult makes that call when the answer to this request grants everything.
 */
package com.dalnoren.presentation.helpfinder.newhelpfinder.ui;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NewHelpFinderActivityPermissionsDispatcher {
  /**
   * Request code that pairs the prompt with its answer; any other code is ignored.
   */
  private static final int REQUEST__CHECKCREATE = 18;

  private static final String[] PERMISSION__CHECKCREATE =
      new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private NewHelpFinderActivityPermissionsDispatcher() {
  }

  static void _checkCreateWithCheck(@NonNull NewHelpFinderActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__CHECKCREATE)) {
      target._checkCreate();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION__CHECKCREATE, REQUEST__CHECKCREATE);
    }
  }

  static void onRequestPermissionsResult(@NonNull NewHelpFinderActivity target,
                                         int requestCode, @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST__CHECKCREATE:
        // Every entry in grantResults must be granted for the activity to continue.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target._checkCreate();
        }
        break;
      default: break;
    }
  }
}
