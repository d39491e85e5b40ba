/*
 * Gates launching the image chooser on the read storage, write storage and camera permissions.
 * When all three are held, the activity's _startCamera runs at once. Otherwise the call is parked
 * as a pending request and the permissions are requested. The permission result runs the parked
 * request only when verifyPermissions accepts the grant results.
 */
package com.dalnoren.presentation.editthread.ui;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class EditThreadActivityPermissionsDispatcher {
    private static final String[] PERMISSION__STARTCAMERA = new String[] {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};

    private static final int REQUEST__STARTCAMERA = 4;

    /**
     * A single static slot, so a newer request replaces an older one. It is cleared after every
     * result for this request code.
     */
    private static GrantableRequest PENDING__STARTCAMERA;

    private EditThreadActivityPermissionsDispatcher() {
    }

    static void _startCameraWithCheck(EditThreadActivity target, Intent intent) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION__STARTCAMERA)) {
            target._startCamera(intent);
        } else {
            PENDING__STARTCAMERA = new _startCameraPermissionRequest(target, intent);
            ActivityCompat.requestPermissions(target, PERMISSION__STARTCAMERA, REQUEST__STARTCAMERA);
        }
    }

    static void onRequestPermissionsResult(EditThreadActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST__STARTCAMERA:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                if (PENDING__STARTCAMERA != null) {
                    PENDING__STARTCAMERA.grant();
                }
            }
            // Cleared whether or not the permissions were granted, so a denied request is never
            // replayed.
            PENDING__STARTCAMERA = null;
                break;
            default:
                break;
        }
    }

    private static final class _startCameraPermissionRequest implements GrantableRequest {
        /**
         * The reference is weak so a pending request does not keep a destroyed activity alive. If
         * the activity has been collected, proceed and grant do nothing.
         */
        private final WeakReference<EditThreadActivity> weakTarget;

        private final Intent intent;

        private _startCameraPermissionRequest(EditThreadActivity target, Intent intent) {
            this.weakTarget = new WeakReference<EditThreadActivity>(target);
            this.intent = intent;
        }

        @Override
        public void proceed() {
            EditThreadActivity target = weakTarget.get();
            if (target == null) return;
            // Asks again with the same permissions and request code, so the answer reaches
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION__STARTCAMERA, REQUEST__STARTCAMERA);
        }

        @Override
        public void cancel() {
        }

        @Override
        public void grant() {
            EditThreadActivity target = weakTarget.get();
            if (target == null) return;
            target._startCamera(intent);
        }
    }
}
