/*
 * Checks the fine-location permission before calling MapsActivity.setMyPosition and asks the user
 * when it is missing. The activity must pass its permission result back to
 * onRequestPermissionsResult, where the request code sends the outcome to setMyPosition or
 * locationDenied.
 */
package com.dalnoren.presentation.location;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MapsActivityPermissionsDispatcher {
    private static final int REQUEST_SETMYPOSITION = 3;

    private static final String[] PERMISSION_SETMYPOSITION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

    private MapsActivityPermissionsDispatcher() {
    }

    static void setMyPositionWithCheck(MapsActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SETMYPOSITION)) {
            target.setMyPosition();
        } else {
            // The answer does not come back here; it arrives later in the activity, tagged with
            // request code 3.
            ActivityCompat.requestPermissions(target, PERMISSION_SETMYPOSITION, REQUEST_SETMYPOSITION);
        }
    }

    static void onRequestPermissionsResult(MapsActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SETMYPOSITION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.setMyPosition();
                } else {
                    target.locationDenied();
                }
                break;
            // Results for other request codes are ignored, so other permission requests in the
            // activity are not affected.
            default:
                break;
        }
    }
}
