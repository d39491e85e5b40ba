/*
 * Gates sendLocation on fine-location permission: sendLocationWithCheck calls it at once if the
 * permission is already held, otherwise it requests it under REQUEST_SENDLOCATION.
 * onRequestPermissionsResult calls it only when that code's results verify as granted.
 */
package com.dalnoren.presentation.threads.ui;

import permissions.dispatcher.PermissionUtils;

final class ThreadListFragmentPermissionsDispatcher {

    private static final int REQUEST_SENDLOCATION = 20;

    private static final String[] PERMISSION_SENDLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION"};

    private ThreadListFragmentPermissionsDispatcher() {
    }

    static void sendLocationWithCheck(ThreadListFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SENDLOCATION)) {
            target.sendLocation();
        } else {
            target.requestPermissions(PERMISSION_SENDLOCATION, REQUEST_SENDLOCATION);
        }
    }

    static void onRequestPermissionsResult(ThreadListFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SENDLOCATION:
                // On denial nothing more happens here.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.sendLocation();
                }
                break;
            default:
                break;
        }
    }
}
