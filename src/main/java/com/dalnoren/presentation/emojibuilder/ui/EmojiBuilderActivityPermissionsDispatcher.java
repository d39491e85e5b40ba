/*
 * Guards the sound-record action behind the RECORD_AUDIO permission. The checked entry point runs
 * the action at once if the permission is held, and otherwise asks the system for it. The result
 * callback runs the action only when the grants verify; a denial does nothing.
 */
package com.dalnoren.presentation.emojibuilder.ui;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EmojiBuilderActivityPermissionsDispatcher {
  /**
   * Request code that onRequestPermissionsResult matches to link a system result back to the
   * record action.
   */
  private static final int REQUEST__ONSOUNDRECORDBUTTONCLICKED = 24;

  private static final String[] PERMISSION__ONSOUNDRECORDBUTTONCLICKED =
      new String[] {"android.permission.RECORD_AUDIO"};

  private EmojiBuilderActivityPermissionsDispatcher() {
  }

  static void _onSoundRecordButtonClickedWithCheck(EmojiBuilderActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__ONSOUNDRECORDBUTTONCLICKED)) {
      target._onSoundRecordButtonClicked();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION__ONSOUNDRECORDBUTTONCLICKED, REQUEST__ONSOUNDRECORDBUTTONCLICKED);
    }
  }

  static void onRequestPermissionsResult(EmojiBuilderActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST__ONSOUNDRECORDBUTTONCLICKED:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target._onSoundRecordButtonClicked();
      }
      break;
      // Results for any other request code are ignored.
      default:
      break;
    }
  }
}
