/*
 * Permission gate that lets share and download run only once WRITE_EXTERNAL_STORAGE is held. If
 * the permission is present, the activity method is called at once. Otherwise a request is made
 * with a code that onRequestPermissionsResult uses to resume the right action. The share action
 * needs its MIME type after the request returns, so it is kept in a static pending request that
 * holds the activity weakly. The download action takes no argument, so it is simply called again
 * on the activity that receives the result.
 */
package com.dalnoren.presentation.attachment_detail.ui;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class AttachmentDetailActivityPermissionsDispatcher {
    /**
     * Request codes tell the two actions apart when the permission result comes back.
     */
    private static final int REQUEST_DISPLAYSHAREAPPLICATIONWITHPERMISSION = 22;

    private static final int REQUEST_DOWNLOADWITHPERMISSION = 23;

    private static final String[] PERMISSION_DISPLAYSHAREAPPLICATIONWITHPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_DOWNLOADWITHPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Holds only one pending share. A new request replaces the old one, and every result for the
     * share code clears it, whether granted or denied.
     */
    private static GrantableRequest PENDING_DISPLAYSHAREAPPLICATIONWITHPERMISSION;

    private AttachmentDetailActivityPermissionsDispatcher() {
    }

    static void displayShareApplicationWithPermissionWithCheck(AttachmentDetailActivity target, String type) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DISPLAYSHAREAPPLICATIONWITHPERMISSION)) {
            target.displayShareApplicationWithPermission(type);
        } else {
            PENDING_DISPLAYSHAREAPPLICATIONWITHPERMISSION = new DisplayShareApplicationWithPermissionPermissionRequest(target, type);
            ActivityCompat.requestPermissions(target, PERMISSION_DISPLAYSHAREAPPLICATIONWITHPERMISSION, REQUEST_DISPLAYSHAREAPPLICATIONWITHPERMISSION);
        }
    }

    static void downloadWithPermissionWithCheck(AttachmentDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADWITHPERMISSION)) {
            target.downloadWithPermission();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADWITHPERMISSION, REQUEST_DOWNLOADWITHPERMISSION);
        }
    }

    static void onRequestPermissionsResult(AttachmentDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DISPLAYSHAREAPPLICATIONWITHPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // The null check covers a result that arrives without a stored request.
                    if (PENDING_DISPLAYSHAREAPPLICATIONWITHPERMISSION != null) {
                        PENDING_DISPLAYSHAREAPPLICATIONWITHPERMISSION.grant();
                    }
                }
                PENDING_DISPLAYSHAREAPPLICATIONWITHPERMISSION = null;
                break;
            case REQUEST_DOWNLOADWITHPERMISSION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // Uses the activity passed with the result, not a stored reference.
                    target.downloadWithPermission();
                }
                break;
            default:
                break;
        }
    }

    private static final class DisplayShareApplicationWithPermissionPermissionRequest implements GrantableRequest {
        /**
         * A weak reference keeps the static field from holding a destroyed activity alive. proceed
         * and grant do nothing once it has been collected.
         */
        private final WeakReference<AttachmentDetailActivity> weakTarget;

        private final String type;

        private DisplayShareApplicationWithPermissionPermissionRequest(AttachmentDetailActivity target, String type) {
            this.weakTarget = new WeakReference<>(target);
            this.type = type;
        }

        @Override
        public void proceed() {
            AttachmentDetailActivity target = weakTarget.get();
            if (target == null) return;
            // proceed asks for the permission again, and cancel does nothing.
            ActivityCompat.requestPermissions(target, PERMISSION_DISPLAYSHAREAPPLICATIONWITHPERMISSION, REQUEST_DISPLAYSHAREAPPLICATIONWITHPERMISSION);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            AttachmentDetailActivity target = weakTarget.get();
            if (target == null) return;
            target.displayShareApplicationWithPermission(type);
        }
    }
}
