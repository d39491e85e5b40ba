/*
 * Guards NewPartyChatActivity._checkCreate with the fine location permission.
 * _checkCreateWithCheck calls it directly when the permission is already held, and otherwise
 * requests it with code 2. onRequestPermissionsResult calls it only for code 2 with all results
 * granted, so a denial ends with no action.
 */
package com.dalnoren.presentation.partychat.newpartychat.ui;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class NewPartyChatActivityPermissionsDispatcher {
  private static final int REQUEST__CHECKCREATE = 2;

  private static final String[] PERMISSION__CHECKCREATE = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private NewPartyChatActivityPermissionsDispatcher() {
  }

  static void _checkCreateWithCheck(@NonNull NewPartyChatActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__CHECKCREATE)) {
      target._checkCreate();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION__CHECKCREATE, REQUEST__CHECKCREATE);
    }
  }

  static void onRequestPermissionsResult(@NonNull NewPartyChatActivity target, int requestCode,
      @NonNull int[] grantResults) {
    switch (requestCode) {
      case REQUEST__CHECKCREATE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target._checkCreate();
      }
      break;
      // Results for other request codes are ignored.
      default:
      break;
    }
  }
}
