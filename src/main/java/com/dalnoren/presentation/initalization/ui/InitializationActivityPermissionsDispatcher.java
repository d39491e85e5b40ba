package com.dalnoren.presentation.initalization.ui;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

@SuppressWarnings("ALL")
final class InitializationActivityPermissionsDispatcher {
  /**
   * Identifies the contacts prompt when the result comes back; must differ from any other
   * permission request code used by this activity.
   */
  private static final int REQUEST__TRYCONTACTS = 21;

  private static final String[] PERMISSION__TRYCONTACTS = new String[]{"android.permission.READ_CONTACTS"};

  private InitializationActivityPermissionsDispatcher() {
  }

  static void _tryContactsWithCheck(InitializationActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__TRYCONTACTS)) {
      target._tryContacts();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION__TRYCONTACTS, REQUEST__TRYCONTACTS);
    }
  }

  static void onRequestPermissionsResult(InitializationActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST__TRYCONTACTS:
      // Counts as granted only when every entry in grantResults is granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target._tryContacts();
      } else {
        target.onContactsDenied();
      }
      break;
      // Results for other request codes are ignored here.
      default:
      break;
    }
  }
}
