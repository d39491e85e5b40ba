/*
 * Runs each picker, camera, map, contacts or audio-recorder action on AttachmentProviderActivity
 * only after its Android runtime permissions are held. Each *WithCheck method calls the activity's
 * underscore method at once if every listed permission is already granted. Otherwise it asks the
 * system with a request code, and onRequestPermissionsResult later matches that code and runs the
 * action if all permissions were granted. The five actions that take arguments (both image/video
 * pickers and the three camera actions) park those arguments in a static pending request, so they
 * can be replayed once the answer arrives. Only the map action shows a rationale before asking.
 */
package com.dalnoren.presentation.shared;

import android.Manifest;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;

import com.zhihu.matisse.MimeType;

import java.lang.ref.WeakReference;
import java.util.Set;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AttachmentProviderActivityPermissionsDispatcher {

  /**
   * Request codes 5 to 16 are distinct, so the switch in onRequestPermissionsResult can tell which
   * action a system answer belongs to. Changing one means keeping it unique among these constants.
   */
  private static final int REQUEST__SHOWIMAGEVIDEOPICKER = 5;

  private static final int REQUEST__SHOWIMAGEVIDEOPICKERFORBUILDER = 6;

  private static final int REQUEST__SHOWMAP = 7;

  private static final int REQUEST__SHOWCONTACTSPICKER = 8;

  private static final int REQUEST__SHOWCAMERAFORPHOTO = 9;

  private static final int REQUEST__SHOWCAMERAFORVIDEO = 10;

  private static final int REQUEST__MEDIARECORDERPAUSE = 11;

  private static final int REQUEST__MEDIARECORDERSTART = 12;

  private static final int REQUEST__MEDIARECORDERRESUME = 13;

  private static final int REQUEST__MEDIARECORDERRESET = 14;

  private static final int REQUEST__MEDIARECORDERSTOP = 15;

  private static final int REQUEST__SHOWCAMERAFORPHOTOFORBUILDER = 16;

  /**
   * Each action is checked against every permission in its array, not just one. For example, the
   * photo camera needs storage read, storage write and camera all granted before it runs.
   */
  private static final String[] PERMISSION__SHOWIMAGEVIDEOPICKER = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private static final String[] PERMISSION__SHOWIMAGEVIDEOPICKERFORBUILDER = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private static final String[] PERMISSION__SHOWMAP = new String[] {Manifest.permission.ACCESS_FINE_LOCATION};

  private static final String[] PERMISSION__SHOWCONTACTSPICKER = new String[] {Manifest.permission.READ_CONTACTS};

  private static final String[] PERMISSION__SHOWCAMERAFORPHOTO = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

  private static final String[] PERMISSION__SHOWCAMERAFORVIDEO = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

  private static final String[] PERMISSION__MEDIARECORDERPAUSE = new String[] {Manifest.permission.RECORD_AUDIO};

  private static final String[] PERMISSION__MEDIARECORDERSTART = new String[] {Manifest.permission.RECORD_AUDIO};

  private static final String[] PERMISSION__MEDIARECORDERRESUME = new String[] {Manifest.permission.RECORD_AUDIO};

  private static final String[] PERMISSION__MEDIARECORDERRESET = new String[] {Manifest.permission.RECORD_AUDIO};

  private static final String[] PERMISSION__MEDIARECORDERSTOP = new String[] {Manifest.permission.RECORD_AUDIO};

  private static final String[] PERMISSION__SHOWCAMERAFORPHOTOFORBUILDER = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

  /**
   * There is one static slot per argument-carrying action, and it holds only the latest request.
   * If the same action is triggered twice before the first answer comes back, the second call
   * overwrites the slot, so only its arguments are replayed.
   */
  private static GrantableRequest PENDING__SHOWCAMERAFORPHOTO;

  private static GrantableRequest PENDING__SHOWCAMERAFORPHOTOFORBUILDER;

  private static GrantableRequest PENDING__SHOWCAMERAFORVIDEO;

  private static GrantableRequest PENDING__SHOWIMAGEVIDEOPICKER;

  private static GrantableRequest PENDING__SHOWIMAGEVIDEOPICKERFORBUILDER;

  private AttachmentProviderActivityPermissionsDispatcher() {
  }

  /**
   * With permission already held, the picker opens synchronously. Otherwise the picker only opens
   * later, from onRequestPermissionsResult, and only if every requested permission is granted.
   */
  static void _showImageVideoPickerWithCheck(AttachmentProviderActivity target,
      Set<MimeType> mimeType, int maxSelectable) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__SHOWIMAGEVIDEOPICKER)) {
      target._showImageVideoPicker(mimeType, maxSelectable);
    } else {
      // The slot must be filled before requestPermissions is called, because the answer is
      // delivered later and is resolved only through this slot.
      PENDING__SHOWIMAGEVIDEOPICKER = new _showImageVideoPickerPermissionRequest(target, mimeType, maxSelectable);
      ActivityCompat.requestPermissions(target, PERMISSION__SHOWIMAGEVIDEOPICKER, REQUEST__SHOWIMAGEVIDEOPICKER);
    }
  }

  /**
   * This works like _showImageVideoPickerWithCheck but has its own slot and request code, so the
   * two pickers can be pending at the same time without replacing each other.
   */
  static void _showImageVideoPickerForBuilderWithCheck(AttachmentProviderActivity target,
      Set<MimeType> mimeTypes, int maxSelectable) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__SHOWIMAGEVIDEOPICKERFORBUILDER)) {
      target._showImageVideoPickerForBuilder(mimeTypes, maxSelectable);
    } else {
      PENDING__SHOWIMAGEVIDEOPICKERFORBUILDER = new _showImageVideoPickerForBuilderPermissionRequest(target, mimeTypes, maxSelectable);
      ActivityCompat.requestPermissions(target, PERMISSION__SHOWIMAGEVIDEOPICKERFORBUILDER, REQUEST__SHOWIMAGEVIDEOPICKERFORBUILDER);
    }
  }

  /**
   * Of all the actions, only the map consults shouldShowRequestPermissionRationale. When it
   * returns true, the system dialog is not shown here: the activity decides, through the request
   * object it is handed, whether to ask.
   */
  static void _showMapWithCheck(AttachmentProviderActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__SHOWMAP)) {
      target._showMap();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION__SHOWMAP)) {
      // Nothing is requested unless the activity calls proceed() on this object. Its cancel() does
      // nothing, so declining the rationale simply leaves the map closed.
      target.showRationaleForFineLocation(new _showMapPermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION__SHOWMAP, REQUEST__SHOWMAP);
    }
  }

  /**
   * There are no arguments to keep, so no pending slot is used: the result handler calls the
   * activity directly.
   */
  static void _showContactsPickerWithCheck(AttachmentProviderActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__SHOWCONTACTSPICKER)) {
      target._showContactsPicker();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION__SHOWCONTACTSPICKER, REQUEST__SHOWCONTACTSPICKER);
    }
  }

  /**
   * The imageUri is kept in the pending request so that the camera opens with the same target once
   * permission arrives.
   */
  static void _showCameraForPhotoWithCheck(AttachmentProviderActivity target, Uri imageUri) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__SHOWCAMERAFORPHOTO)) {
      target._showCameraForPhoto(imageUri);
    } else {
      PENDING__SHOWCAMERAFORPHOTO = new _showCameraForPhotoPermissionRequest(target, imageUri);
      ActivityCompat.requestPermissions(target, PERMISSION__SHOWCAMERAFORPHOTO, REQUEST__SHOWCAMERAFORPHOTO);
    }
  }

  static void _showCameraForVideoWithCheck(AttachmentProviderActivity target, Uri videoUri) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__SHOWCAMERAFORVIDEO)) {
      target._showCameraForVideo(videoUri);
    } else {
      PENDING__SHOWCAMERAFORVIDEO = new _showCameraForVideoPermissionRequest(target, videoUri);
      ActivityCompat.requestPermissions(target, PERMISSION__SHOWCAMERAFORVIDEO, REQUEST__SHOWCAMERAFORVIDEO);
    }
  }

  /**
   * The five recorder actions all need only RECORD_AUDIO and take no arguments. A denied or
   * pending request means the recorder call is simply not made, with no queueing beyond the system
   * dialog.
   */
  static void _mediaRecorderPauseWithCheck(AttachmentProviderActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__MEDIARECORDERPAUSE)) {
      target._mediaRecorderPause();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION__MEDIARECORDERPAUSE, REQUEST__MEDIARECORDERPAUSE);
    }
  }

  static void _mediaRecorderStartWithCheck(AttachmentProviderActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__MEDIARECORDERSTART)) {
      target._mediaRecorderStart();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION__MEDIARECORDERSTART, REQUEST__MEDIARECORDERSTART);
    }
  }

  static void _mediaRecorderResumeWithCheck(AttachmentProviderActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__MEDIARECORDERRESUME)) {
      target._mediaRecorderResume();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION__MEDIARECORDERRESUME, REQUEST__MEDIARECORDERRESUME);
    }
  }

  static void _mediaRecorderResetWithCheck(AttachmentProviderActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__MEDIARECORDERRESET)) {
      target._mediaRecorderReset();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION__MEDIARECORDERRESET, REQUEST__MEDIARECORDERRESET);
    }
  }

  static void _mediaRecorderStopWithCheck(AttachmentProviderActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__MEDIARECORDERSTOP)) {
      target._mediaRecorderStop();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION__MEDIARECORDERSTOP, REQUEST__MEDIARECORDERSTOP);
    }
  }

  /**
   * This is a separate path from _showCameraForPhotoWithCheck, with its own slot and code 16, so
   * it reaches _showCameraForPhotoForBuilder instead.
   */
  static void _showCameraForPhotoForBuilderWithCheck(AttachmentProviderActivity target,
      Uri imageUri) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION__SHOWCAMERAFORPHOTOFORBUILDER)) {
      target._showCameraForPhotoForBuilder(imageUri);
    } else {
      PENDING__SHOWCAMERAFORPHOTOFORBUILDER = new _showCameraForPhotoForBuilderPermissionRequest(target, imageUri);
      ActivityCompat.requestPermissions(target, PERMISSION__SHOWCAMERAFORPHOTOFORBUILDER, REQUEST__SHOWCAMERAFORPHOTOFORBUILDER);
    }
  }

  /**
   * Every answer to a request made by this class, including those made via proceed(), is turned
   * into an action only here. A request code that is not recognised falls through to default and
   * is ignored.
   */
  static void onRequestPermissionsResult(AttachmentProviderActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST__SHOWIMAGEVIDEOPICKER:
      // verifyPermissions requires every entry of grantResults to be granted. An empty array,
      // which Android delivers when the request is interrupted, counts as not granted.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        // grant() acts on the activity captured when the request was made, not on the target
        // passed here. If that activity has since been collected, nothing happens.
        if (PENDING__SHOWIMAGEVIDEOPICKER != null) {
          PENDING__SHOWIMAGEVIDEOPICKER.grant();
        }
      }
      // The slot is cleared whether or not permission was granted, so a denied request cannot be
      // replayed by a later, unrelated answer.
      PENDING__SHOWIMAGEVIDEOPICKER = null;
      break;

      case REQUEST__SHOWIMAGEVIDEOPICKERFORBUILDER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING__SHOWIMAGEVIDEOPICKERFORBUILDER != null) {
          PENDING__SHOWIMAGEVIDEOPICKERFORBUILDER.grant();
        }
      }
      PENDING__SHOWIMAGEVIDEOPICKERFORBUILDER = null;
      break;

      case REQUEST__SHOWMAP:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        // Without a pending object, the map is opened on whichever activity delivered the result.
        target._showMap();
      }
      break;

      case REQUEST__SHOWCONTACTSPICKER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target._showContactsPicker();
      } else {
        // Contacts is the only action with a denial callback. Every other action does nothing when
        // it is refused.
        target.contactsPermissionDenied();
      }
      break;

      case REQUEST__SHOWCAMERAFORPHOTO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING__SHOWCAMERAFORPHOTO != null) {
          PENDING__SHOWCAMERAFORPHOTO.grant();
        }
      }
      PENDING__SHOWCAMERAFORPHOTO = null;
      break;

      case REQUEST__SHOWCAMERAFORVIDEO:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING__SHOWCAMERAFORVIDEO != null) {
          PENDING__SHOWCAMERAFORVIDEO.grant();
        }
      }
      PENDING__SHOWCAMERAFORVIDEO = null;
      break;

      // The recorder cases simply repeat the call on the delivering activity. A denial leaves the
      // recorder state unchanged.
      case REQUEST__MEDIARECORDERPAUSE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target._mediaRecorderPause();
      }
      break;

      case REQUEST__MEDIARECORDERSTART:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target._mediaRecorderStart();
      }
      break;

      case REQUEST__MEDIARECORDERRESUME:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target._mediaRecorderResume();
      }
      break;

      case REQUEST__MEDIARECORDERRESET:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target._mediaRecorderReset();
      }
      break;

      case REQUEST__MEDIARECORDERSTOP:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target._mediaRecorderStop();
      }
      break;

      case REQUEST__SHOWCAMERAFORPHOTOFORBUILDER:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        if (PENDING__SHOWCAMERAFORPHOTOFORBUILDER != null) {
          PENDING__SHOWCAMERAFORPHOTOFORBUILDER.grant();
        }
      }
      PENDING__SHOWCAMERAFORPHOTOFORBUILDER = null;
      break;

      // Codes from other requests made by the activity end up here and are left alone.
      default:
      break;
    }
  }

  /**
   * Holds the picker's MIME set and maximum count until the permission answer arrives. Both are
   * stored by reference, so a later change to the caller's set would be seen when the picker is
   * finally opened.
   */
  private static final class _showImageVideoPickerPermissionRequest implements GrantableRequest {
    /**
     * A weak reference lets the static pending slot outlive the activity without keeping it in
     * memory. Each method therefore checks for null before use.
     */
    private final WeakReference<AttachmentProviderActivity> weakTarget;

    private final Set<MimeType> mimeType;

    private final int maxSelectable;

    private _showImageVideoPickerPermissionRequest(AttachmentProviderActivity target,
        Set<MimeType> mimeType, int maxSelectable) {
      this.weakTarget = new WeakReference<AttachmentProviderActivity>(target);
      this.mimeType = mimeType;
      this.maxSelectable = maxSelectable;
    }

    /**
     * proceed() re-issues the system request with the same code, so its answer also lands in
     * onRequestPermissionsResult.
     */
    @Override
    public void proceed() {
      AttachmentProviderActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION__SHOWIMAGEVIDEOPICKER, REQUEST__SHOWIMAGEVIDEOPICKER);
    }

    /**
     * grant() is what the result handler calls on success, and it opens the picker with the stored
     * arguments.
     */
    @Override
    public void grant() {
      AttachmentProviderActivity target = weakTarget.get();
      if (target == null) return;
      target._showImageVideoPicker(mimeType, maxSelectable);
    }

    /**
     * cancel() is intentionally a no-op: refusal needs no cleanup here, because the result handler
     * clears the slot.
     */
    @Override
    public void cancel() {
    }
  }

  private static final class _showImageVideoPickerForBuilderPermissionRequest implements GrantableRequest {
    private final WeakReference<AttachmentProviderActivity> weakTarget;

    private final Set<MimeType> mimeTypes;

    private final int maxSelectable;

    private _showImageVideoPickerForBuilderPermissionRequest(AttachmentProviderActivity target,
        Set<MimeType> mimeTypes, int maxSelectable) {
      this.weakTarget = new WeakReference<AttachmentProviderActivity>(target);
      this.mimeTypes = mimeTypes;
      this.maxSelectable = maxSelectable;
    }

    @Override
    public void proceed() {
      AttachmentProviderActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION__SHOWIMAGEVIDEOPICKERFORBUILDER, REQUEST__SHOWIMAGEVIDEOPICKERFORBUILDER);
    }

    @Override
    public void grant() {
      AttachmentProviderActivity target = weakTarget.get();
      if (target == null) return;
      target._showImageVideoPickerForBuilder(mimeTypes, maxSelectable);
    }

    @Override
    public void cancel() {
    }
  }

  /**
   * Implements only PermissionRequest, not GrantableRequest, because the map takes no arguments
   * and success is handled directly by the result switch.
   */
  private static final class _showMapPermissionRequest implements PermissionRequest {
    private final WeakReference<AttachmentProviderActivity> weakTarget;

    private _showMapPermissionRequest(AttachmentProviderActivity target) {
      this.weakTarget = new WeakReference<AttachmentProviderActivity>(target);
    }

    @Override
    public void proceed() {
      AttachmentProviderActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION__SHOWMAP, REQUEST__SHOWMAP);
    }

    @Override
    public void cancel() {
    }
  }

  /**
   * Keeps the photo Uri for a later grant(). proceed() uses the same permission set and code as
   * _showCameraForPhotoWithCheck.
   */
  private static final class _showCameraForPhotoPermissionRequest implements GrantableRequest {
    private final WeakReference<AttachmentProviderActivity> weakTarget;

    private final Uri imageUri;

    private _showCameraForPhotoPermissionRequest(AttachmentProviderActivity target, Uri imageUri) {
      this.weakTarget = new WeakReference<AttachmentProviderActivity>(target);
      this.imageUri = imageUri;
    }

    @Override
    public void proceed() {
      AttachmentProviderActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION__SHOWCAMERAFORPHOTO, REQUEST__SHOWCAMERAFORPHOTO);
    }

    @Override
    public void grant() {
      AttachmentProviderActivity target = weakTarget.get();
      if (target == null) return;
      target._showCameraForPhoto(imageUri);
    }

    @Override
    public void cancel() {
    }
  }

  /**
   * Keeps the video Uri so the camera opens with the same target once storage and camera access
   * are granted.
   */
  private static final class _showCameraForVideoPermissionRequest implements GrantableRequest {
    private final WeakReference<AttachmentProviderActivity> weakTarget;

    private final Uri videoUri;

    private _showCameraForVideoPermissionRequest(AttachmentProviderActivity target, Uri videoUri) {
      this.weakTarget = new WeakReference<AttachmentProviderActivity>(target);
      this.videoUri = videoUri;
    }

    @Override
    public void proceed() {
      AttachmentProviderActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION__SHOWCAMERAFORVIDEO, REQUEST__SHOWCAMERAFORVIDEO);
    }

    @Override
    public void grant() {
      AttachmentProviderActivity target = weakTarget.get();
      if (target == null) return;
      target._showCameraForVideo(videoUri);
    }

    @Override
    public void cancel() {
    }
  }

  /**
   * The same as the photo request above, but grant() leads to the builder variant of the camera,
   * matching code 16.
   */
  private static final class _showCameraForPhotoForBuilderPermissionRequest implements GrantableRequest {
    private final WeakReference<AttachmentProviderActivity> weakTarget;

    private final Uri imageUri;

    private _showCameraForPhotoForBuilderPermissionRequest(AttachmentProviderActivity target,
        Uri imageUri) {
      this.weakTarget = new WeakReference<AttachmentProviderActivity>(target);
      this.imageUri = imageUri;
    }

    @Override
    public void proceed() {
      AttachmentProviderActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION__SHOWCAMERAFORPHOTOFORBUILDER, REQUEST__SHOWCAMERAFORPHOTOFORBUILDER);
    }

    @Override
    public void grant() {
      AttachmentProviderActivity target = weakTarget.get();
      if (target == null) return;
      target._showCameraForPhotoForBuilder(imageUri);
    }

    @Override
    public void cancel() {
    }
  }
}
