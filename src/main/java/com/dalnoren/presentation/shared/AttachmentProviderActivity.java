/*
 * Abstract base activity that launches attachment sources (gallery picker, map, contacts, camera
 * photo or video, emoji builder) and routes their results to an InputMessageFieldPresenter. Each
 * public launcher goes through the generated AttachmentProviderActivityPermissionsDispatcher,
 * which calls the matching underscore method once the listed permissions are granted;
 * onRequestPermissionsResult forwards grant results to it. Results come back through
 * onActivityResult, keyed by request code, and camera output URIs are kept in fields that survive
 * recreation through saved state. Subclasses supply the thread for the per-thread Dagger
 * component, and must call initializeMediaRecording before using the recorder controls.
 */
package com.dalnoren.presentation.shared;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;

import com.google.android.gms.maps.model.LatLng;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.location.MapsActivity;
import com.dalnoren.presentation.shared.component.inputmessagefield.presenter.InputMessageFieldPresenter;
import com.dalnoren.presentation.shared.internal.di.components.InThreadComponent;
import com.dalnoren.presentation.shared.internal.di.modules.InThreadModule;
import com.dalnoren.presentation.thread.ui.ContinuousMediaRecorder;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import hugo.weaving.DebugLog;

import java.io.File;
import java.util.Set;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public abstract class AttachmentProviderActivity extends AuthenticatedActivity {




    /**
     * Default limit used by the single-argument showImageVideoPicker overload.
     */
    private static final int MAX_SELECTABLE = 16;

    /**
     * Request codes 0 to 7 must stay distinct, because onActivityResult tells results apart only
     * by this code.
     */
    protected static final int REQUEST_CODE_SELECT_IMAGE_VIDEO = 0;
    private static final int REQUEST_CODE_SELECT_POSITION = 1;
    private static final int REQUEST_CODE_SELECT_CONTACT = 2;
    protected static final int REQUEST_IMAGE_CAPTURE = 3;
    private static final int REQUEST_VIDEO_CAPTURE = 4;
    private static final int REQUEST_CODE_IMAGE_FOR_BUILDER = 5;
    private static final int REQUEST_CODE_IMAGE_FROM_CAMERA_FOR_BUILDER = 6;
    private static final int EMOJI_BUILDER_REQUEST_CODE = 7;

    /**
     * Target of the last camera launch, read back in onActivityResult; the camera result intent is
     * not used for the file location.
     */
    protected Uri photoFileName;
    private Uri videoFileName;

    private InThreadComponent component;

    private ContinuousMediaRecorder mediaRecorder;
    private InputMessageFieldPresenter inputMessageFieldPresenter;
    private static final String KEY_PHOTO_FILE_NAME = "PHOTO_FILE_NAME";
    private static final String KEY_VIDEO_FILE_NAME = "VIDEO_FILE_NAME";

    abstract protected com.dalnoren.domain.entity.Thread getThread();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Requires the authenticated component from the superclass and builds a child component from
     * the thread returned by getThread, so the subclass must be able to return it by the time this
     * runs.
     */
    @Override protected void initializeInjector() {
        if (getAuthenticatedComponent() == null) {
            throw new RuntimeException("Authenticated component is null");
        }
        component = getAuthenticatedComponent()
                .plus(new InThreadModule(getThread()));
    }

    /**
     * Builds the component lazily if it was not built yet, so callers get a non-null component or
     * the RuntimeException above.
     */
    public InThreadComponent getInThreadComponent() {
        if (component == null) {
            this.initializeInjector();
        }
        return component;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // When the emoji keyboard is showing on resume, the presenter's keyboard-button handler is
        // invoked, the same path as a tap on that button.
        if (inputMessageFieldPresenter != null && inputMessageFieldPresenter.isEmojiKeyboardVisible()) {
            inputMessageFieldPresenter.onKeyboardButtonClicked();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFileName != null) {
            outState.putString(KEY_PHOTO_FILE_NAME, photoFileName.toString());
        }
        if (videoFileName != null) {
            outState.putString(KEY_VIDEO_FILE_NAME, videoFileName.toString());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores only the keys that were saved, leaving a field unchanged when its key is
        // absent.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState!= null) {
            String photoState = savedInstanceState.getString(KEY_PHOTO_FILE_NAME);
            if (photoState != null) {
                photoFileName = Uri.parse(photoState);
            }
            String videoState = savedInstanceState.getString(KEY_VIDEO_FILE_NAME);
            if (videoState != null) {
                videoFileName = Uri.parse(videoState);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.inputMessageFieldPresenter = null;
        this.mediaRecorder = null;
        this.photoFileName = null;
        this.videoFileName = null;
    }

    public void showImageVideoPicker(Set<MimeType> mTypes, int maxSelectable) {
        AttachmentProviderActivityPermissionsDispatcher._showImageVideoPickerWithCheck(AttachmentProviderActivity.this, mTypes, maxSelectable);
    }
    public void showImageVideoPicker(Set<MimeType> mTypes) {
        this.showImageVideoPicker(mTypes,MAX_SELECTABLE);
    }

    public void initializeMediaRecording(ContinuousMediaRecorder.Listener listener) {
        this.mediaRecorder = new ContinuousMediaRecorder(this, listener);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void _showImageVideoPicker(Set<MimeType> mTypes, int maxSelectable) {
        // Results arrive under REQUEST_CODE_SELECT_IMAGE_VIDEO and are read with
        // Matisse.obtainResult.
        Matisse.from(this)
                .choose(mTypes)
                .imageEngine(new GlideEngine())
                .maxSelectable(maxSelectable)
                .theme(R.style.MatisseTheme)
                .forResult(REQUEST_CODE_SELECT_IMAGE_VIDEO);
    }

    public void showImageVideoPickerForBuilder(Set<MimeType> mTypes, int maxSelectable) {
        AttachmentProviderActivityPermissionsDispatcher._showImageVideoPickerForBuilderWithCheck(AttachmentProviderActivity.this, mTypes, maxSelectable);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void _showImageVideoPickerForBuilder(Set<MimeType> mTypes, int maxSelectable) {
        // Same picker as above, but its result goes under REQUEST_CODE_IMAGE_FOR_BUILDER and is
        // routed to the builder handler instead.
        Matisse.from(this)
                .choose(mTypes)
                .imageEngine(new GlideEngine())
                .maxSelectable(maxSelectable)
                .theme(R.style.MatisseTheme)
                .forResult(REQUEST_CODE_IMAGE_FOR_BUILDER);
    }

    public void showMap() {
        AttachmentProviderActivityPermissionsDispatcher._showMapWithCheck(AttachmentProviderActivity.this);
    }

    @NeedsPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    void _showMap() {
        // MapsActivity is expected to return a LatLng under the "position" extra, which
        // onActivityResult reads.
        Intent i = new Intent(this, MapsActivity.class);
        startActivityForResult(i, REQUEST_CODE_SELECT_POSITION);

    }
    @OnShowRationale(Manifest.permission.ACCESS_FINE_LOCATION)
    void showRationaleForFineLocation(final PermissionRequest request) {
        // Allow continues the permission request through PermissionRequest.proceed; Deny cancels
        // it.
        new AlertDialog.Builder(this)
                .setMessage("PermissionRationale")
                .setPositiveButton("Allow", (dialog, button) -> request.proceed())
                .setNegativeButton("Deny", (dialog, button) -> request.cancel())
                .show();
    }

    public void showContactsPicker() {
        AttachmentProviderActivityPermissionsDispatcher._showContactsPickerWithCheck(AttachmentProviderActivity.this);
    }

    @NeedsPermission(Manifest.permission.READ_CONTACTS)
    public void _showContactsPicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(ContactsContract.Contacts.CONTENT_TYPE);
        startActivityForResult(intent, REQUEST_CODE_SELECT_CONTACT);
    }

    /**
     * Contacts is the only permission here with a denial callback; other denials produce no
     * presenter call.
     */
    @OnPermissionDenied(Manifest.permission.READ_CONTACTS)
    public void contactsPermissionDenied() {
        if (inputMessageFieldPresenter != null) {
            inputMessageFieldPresenter.contactsPermissionDenied();
        }
    }

    public void showCameraForPhoto(Uri fileUri) {
        AttachmentProviderActivityPermissionsDispatcher._showCameraForPhotoWithCheck(AttachmentProviderActivity.this, fileUri);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    public void _showCameraForPhoto(Uri fileUri) {
        // If no app can handle the capture intent, nothing is launched, the field is left
        // unchanged and no result arrives.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Stored before launch so onActivityResult can pass the same URI on; it is cleared
            // again after any result.
            photoFileName = fileUri;
            // fileUri's path is used to build a File, so it must be a file-path URI; the camera
            // receives a FileProvider content URI under the authority package name plus
            // ".provider".
            Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", new File(fileUri.getPath()));
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    public void showCameraForVideo(Uri uri) {
        AttachmentProviderActivityPermissionsDispatcher._showCameraForVideoWithCheck(AttachmentProviderActivity.this, uri);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    public void _showCameraForVideo(Uri uri) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            videoFileName = uri;
            Uri contentUri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", new File(uri.getPath()));
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);

            startActivityForResult(takePictureIntent, REQUEST_VIDEO_CAPTURE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher run the pending underscore method when the requested permissions
        // were granted.
        AttachmentProviderActivityPermissionsDispatcher.onRequestPermissionsResult(this,requestCode, grantResults);
    }

    @Override
    @DebugLog
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each block checks its own request code and RESULT_OK, so cancelled results and unknown
        // codes do nothing except clear the URIs below. When the presenter is null, the result is
        // dropped.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SELECT_IMAGE_VIDEO && resultCode == RESULT_OK) {
            if (inputMessageFieldPresenter != null) {
                inputMessageFieldPresenter.onPictureVideoAttachmentSelected(Matisse.obtainResult(data));
            }
        }
        if (requestCode == REQUEST_CODE_SELECT_POSITION && resultCode == RESULT_OK) {
            if (inputMessageFieldPresenter != null) {
                // Read only inside the presenter check, so a missing presenter never touches the
                // extras.
                LatLng location = data.getParcelableExtra("position");
                inputMessageFieldPresenter.onLocationAttachmentSelected(location);
            }
        }
        if (requestCode == REQUEST_CODE_SELECT_CONTACT && resultCode == RESULT_OK) {
            if (inputMessageFieldPresenter != null) {
                inputMessageFieldPresenter.onContactAttachmentSelected(data.getData());
            }
        }
        // Example: a RESULT_OK under request code 3 passes photoFileName, set when the camera was
        // launched, to the presenter, and then the field is cleared at the end of this method.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            if (inputMessageFieldPresenter != null) {
                inputMessageFieldPresenter.onCameraPhotoAttachmentSelected(photoFileName);
            }
        }

        if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == RESULT_OK) {
            if (inputMessageFieldPresenter!=null) {
                inputMessageFieldPresenter.onCameraVideoAttachmentSelected(videoFileName);
            }
        }

        if (requestCode == REQUEST_CODE_IMAGE_FOR_BUILDER && resultCode == RESULT_OK) {
            if (inputMessageFieldPresenter!=null) {
                inputMessageFieldPresenter.onImageForBuilderSelected(Matisse.obtainResult(data));
            }
        }

        if (requestCode == REQUEST_CODE_IMAGE_FROM_CAMERA_FOR_BUILDER && resultCode == RESULT_OK) {
            if (inputMessageFieldPresenter!=null) {
                inputMessageFieldPresenter.onCameraPhotoForBuilderSelected(photoFileName);
            }
        }
        if (requestCode == EMOJI_BUILDER_REQUEST_CODE && resultCode == RESULT_OK) {
            if (inputMessageFieldPresenter!=null) {
                inputMessageFieldPresenter.invalidateEmojiSets();
            }
        }
        // Cleared after every result, including cancelled and unrelated ones, so a stale URI
        // cannot be handed to a later capture result.
        videoFileName = null;
        photoFileName=null;
    }

    public void setInputMessageFieldPresenter(InputMessageFieldPresenter mInputMessageFieldPresenter) {
        this.inputMessageFieldPresenter = mInputMessageFieldPresenter;
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void _mediaRecorderPause() {
        // Dereferences mediaRecorder without a check, so initializeMediaRecording must have run
        // first; the same holds for the other recorder methods below.
        mediaRecorder.pause();
    }

    public void mediaRecorderPause() {
        AttachmentProviderActivityPermissionsDispatcher._mediaRecorderPauseWithCheck(this);

    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void _mediaRecorderStart() {
        mediaRecorder.start();
    }

    public void mediaRecorderStart() {
        AttachmentProviderActivityPermissionsDispatcher._mediaRecorderStartWithCheck(this);
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void _mediaRecorderResume() {
        mediaRecorder.resume();
    }

    public void mediaRecorderResume() {
        AttachmentProviderActivityPermissionsDispatcher._mediaRecorderResumeWithCheck(this);
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void _mediaRecorderReset() {
        this.mediaRecorder.reset();
    }

    public void mediaRecorderReset() {
        AttachmentProviderActivityPermissionsDispatcher._mediaRecorderResetWithCheck(this);
    }

    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void _mediaRecorderStop() {
        mediaRecorder.stop();
    }

    public void mediaRecorderStop() {
        AttachmentProviderActivityPermissionsDispatcher._mediaRecorderStopWithCheck(this);
    }

    /**
     * Not behind a permission check, unlike the controls above, and also needs
     * initializeMediaRecording to have run.
     */
    public ContinuousMediaRecorder.State mediaRecorderGetState() {
        return mediaRecorder.getState();
    }

    @Override
    public void onBackPressed() {
        // Back first closes a visible emoji keyboard and only leaves the screen when it is not
        // showing.
        if (inputMessageFieldPresenter != null && inputMessageFieldPresenter.isEmojiKeyboardVisible()) {
            inputMessageFieldPresenter.setEmojiKeyboardVisibility(false);
        } else {
            super.onBackPressed();
        }
    }

    public void showCameraForPhotoForBuilder(Uri imageUri) {
        AttachmentProviderActivityPermissionsDispatcher._showCameraForPhotoForBuilderWithCheck(this, imageUri);
    }
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA})
    public void _showCameraForPhotoForBuilder(Uri imageUri) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Same flow as _showCameraForPhoto, but the result is delivered under
        // REQUEST_CODE_IMAGE_FROM_CAMERA_FOR_BUILDER and goes to the builder handler.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            photoFileName = imageUri;
            Uri uri = FileProvider.getUriForFile(this, this.getPackageName() + ".provider", new File(imageUri.getPath()));
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(takePictureIntent, REQUEST_CODE_IMAGE_FROM_CAMERA_FOR_BUILDER);
        }
    }

    public void onAddEmojiClicked(Uri photo, EmojiSet emojiSet) {
        // Started with EMOJI_BUILDER_REQUEST_CODE; a RESULT_OK from it makes the presenter
        // invalidate its emoji sets.
        navigator.navigateToEmojiBuilder(this, photo, emojiSet, false, EMOJI_BUILDER_REQUEST_CODE);
    }
}
