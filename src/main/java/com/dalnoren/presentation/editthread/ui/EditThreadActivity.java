/*
 * Hosts the edit-chat screen and implements the view contract the presenter calls back into. It
 * receives the chat as an intent extra, shows its avatar and name, and keeps the pending name and
 * image uri in Icepick state. That state survives recreation and is handed to the presenter on
 * save. The layout is filled only once the user session has started, because the description needs
 * the authenticated user. Picking an avatar passes a runtime permission check before the chooser
 * launches, and the chosen image returns through onActivityResult, while a finished save returns
 * the updated chat under the key that parseResponse reads.
 */
package com.dalnoren.presentation.editthread.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.editthread.injection.EditThreadComponent;
import com.dalnoren.presentation.editthread.injection.EditThreadModule;
import com.dalnoren.presentation.editthread.presenter.EditThreadPresenter;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shared.internal.di.HasComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.observables.ThreadObservable;
import com.dalnoren.presentation.shared.utils.MediaUtils;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class EditThreadActivity extends AuthenticatedActivity implements HasComponent<EditThreadComponent>, EditThreadView {

    private static final String KEY_THREAD = "THREAD";
    /**
     * Request code shared by _startCamera and onActivityResult; a result is handled only when it
     * carries this value.
     */
    private static final int REQ_GET_IMAGE = 291;

    EditThreadComponent mComponent;

    @Inject EditThreadPresenter mPresenter;

    /**
     * Set in initializeLayout from the intent extra, so it is null until the user session has
     * started.
     */
    private Thread mThread;
    /**
     * Holds the pending name and, below, the pending image uri; null means unchanged. Both are
     * restored by Icepick and sent as they are by the save action.
     */
    @State String mName;
    @State String mUriString;
    /**
     * Remembers the last save state, so the menu can apply it if the presenter reported it before
     * the menu existed.
     */
    private boolean mSaveEnabled;
    private MenuItem btSave;

    @BindView(R.id.toolbar)   Toolbar   toolbar;
    @BindView(R.id.ivAvatar)  ImageView ivAvatar;
    @BindView(R.id.liThreadName) ListItem liThreadName;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_thread);
        // State is restored before views are bound or the presenter runs, so mName and mUriString
        // already hold pending edits when initializeLayout reads them.
        Icepick.restoreInstanceState(this, savedInstanceState);
        ButterKnife.bind(this);

        initializeActionBar();
    }

    private void initializeActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setTitle(R.string.edit_chat);
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_thread, menu);
        btSave = menu.findItem(R.id.action_save);
        // The presenter may decide the save state before the menu is built, so the cached flag is
        // applied here.
        btSave.setEnabled(mSaveEnabled);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_save:
                // Passes the pending values, which are null when the user has not changed them.
                mPresenter.onSaveClick(mThread, mName, mUriString);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    private void initializeLayout() {
        mThread = (Thread) getIntent().getSerializableExtra(KEY_THREAD);

        // A pending picked image takes precedence over the chat's stored avatar. With neither
        // available, the placeholder is shown.
        String uriString = mUriString == null ? mThread.getAvatarUrl() : mUriString;
        if (uriString != null) {
            Uri uri = Uri.parse(uriString);
            Glide.with(this).load(uri).into(ivAvatar);
        } else {
            ivAvatar.setImageResource(R.drawable.placeholder);
        }

        liThreadName.setName(this.mName == null ? mThread.getName() : this.mName);
        liThreadName.setDescription(mThread.getNameFromNames(getAuthenticatedComponent().authenticated().getAuthenticatedUser()));

        // Called after the views are filled, so the save button reflects restored edits even
        // though mSaveEnabled itself is not saved across recreation.
        mPresenter.init(mThread, mName, mUriString);
    }

    //region inject
    @Override public EditThreadComponent getComponent() {
        // The component is built once and cached, so repeated calls reuse the same graph.
        if (mComponent == null) {
            mComponent = getAuthenticatedComponent()
                    .plus(
                            new EditThreadModule(),
                            new ActivityModule(this)
                    );
        }
        return mComponent;
    }

    @Override protected void initializeInjector() {
        getComponent().inject(this);
        // Attaching must follow injection, because mPresenter is null until inject runs.
        mPresenter.attach(this);
    }

    @Override protected void onUserSessionStarted() {
        initializeLayout();
    }
    //endregion

    @OnClick(R.id.btSetAvatar) void onSetAvatarClick() {
        mPresenter.onSetAvatarClick(this);
    }

    @OnClick(R.id.liThreadName) void onThreadNameClick() {
        mPresenter.onNameClick();
    }

    @Override public void showThreadNameDialog() {
        // The dialog enforces 1 to 100 characters and starts from the name currently shown, which
        // may be a pending edit. The entered text goes to the presenter.
        new MaterialDialog.Builder(this)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .title(R.string.set_chat_name)
                .inputRangeRes(1, 100, R.color.warning_red)
                .input(getResources().getString(R.string.name_hint), liThreadName.getName(), (dialog, input) -> mPresenter.updateName(input.toString(), mThread)).show();
    }

    @Override public void setChatName(String name) {
        liThreadName.setName(name);
        // Recording the name here makes it part of the saved state and the value sent on save.
        mName = name;
    }

    /**
     * Creates the calling intent
     */
    public static Intent getCallingIntent(Context context, Thread thread) {
        // initializeLayout reads the chat back with getSerializableExtra under KEY_THREAD.
        Intent intent = new Intent(context, EditThreadActivity.class);
        intent.putExtra(KEY_THREAD, thread);
        return intent;
    }

    @Override public Intent getPickImageChooserIntent(Uri outputFileUri) {
        List<Intent> allIntents = new ArrayList<>();
        PackageManager packageManager = getPackageManager();

        // collect all camera intents
        allIntents.addAll(MediaUtils.getCameraIntents(this, packageManager, outputFileUri));

        allIntents.addAll(MediaUtils.getGalleryIntents(packageManager));

        // One intent becomes the chooser's main target and is removed from the list, so it is not
        // offered twice among the initial intents.
        Intent target = MediaUtils.pickIntent(allIntents);
        allIntents.remove(target);

        //create the chooser intent
        Intent chooserIntent = Intent.createChooser(target, "");

        //Add all other intents
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new Parcelable[allIntents.size()]));

        return chooserIntent;
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQ_GET_IMAGE && resultCode == RESULT_OK) {
            Uri uri;
            // without a returned data uri the image was written to the capture uri by the camera
            boolean isCamera = data == null || data.getData() == null || (data.getAction() != null && data.getAction().equals(MediaStore.ACTION_IMAGE_CAPTURE));
            if (isCamera) {
                // The camera case relies on the same "chat" capture uri call that the presenter's
                // onSetAvatarClick passed to the chooser.
                uri = MediaUtils.getCaptureJpgImageUri(this, "chat");
            } else {
                uri = data.getData();
            }

            mPresenter.onImageReceived(this, uri);
        }
        // super runs for every result, including results with other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        EditThreadActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA})
    public void _startCamera(Intent intent) {
        // Reached only through the permission dispatcher, after the camera and storage permissions
        // are held.
        startActivityForResult(intent, REQ_GET_IMAGE);
    }

    @Override public void startCamera(Intent intent) {
        // Routes through the dispatcher, so the chooser launches only once the permissions are
        // held, possibly after a runtime prompt.
        EditThreadActivityPermissionsDispatcher._startCameraWithCheck(this, intent);
    }

    @Override public void setSaveEnabled(boolean hasChanged) {
        this.mSaveEnabled = hasChanged;
        // btSave is null until the options menu is created; the flag is kept so the menu picks it
        // up then.
        if (btSave != null) btSave.setEnabled(hasChanged);
    }

    @Override public void setChatImage(Uri imageUri) {
        Glide.with(this).load(imageUri).into(ivAvatar);
        // Storing the uri makes hasImageUri return true and sends this image on save.
        mUriString = imageUri.toString();
    }

    @Override public boolean hasImageUri() {
        return mUriString != null;
    }

    @Override public void notifyThreadChange(Thread thread, String reason) {
        // Publishes the change on the application-wide observable, tagged with the reason string
        // from the presenter.
        ThreadObservable observable = ((AndroidApplication) getApplication()).getThreadObservable();
        observable.setThread(thread, reason);
    }

    @Override public void finishWithResults(Thread chat) {
        setResult(RESULT_OK, createResponseIntent(chat));
        finish();
    }
    
    private Intent createResponseIntent(Thread chat) {
        Intent intent = new Intent();
        intent.putExtra(KEY_THREAD, chat);
        return intent;
    }

    public static Thread parseResponse(Intent data) {
        // Returns null when the result carries no data intent.
        return data == null ? null : (Thread) data.getSerializableExtra(KEY_THREAD);
    }
}
