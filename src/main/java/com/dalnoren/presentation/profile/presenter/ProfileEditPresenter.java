/*
 * Drives the profile edit screen: it gathers edits from the view, turns a captured or picked photo
 * into a pending avatar, and saves through two authenticated use cases. Field edits only update
 * the view and enable saving. onSaveClicked reads the values back from the view and sends the
 * profile update. Only when that update succeeds and an avatar is pending does it chain the avatar
 * upload. avatarUri is the shared state that links image selection to saving. setView must be
 * called before any handler, since each handler uses view, and destroy releases the view, the
 * context and the security subscriptions.
 */
package com.dalnoren.presentation.profile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteFullException;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.UpdateAuthenticatedUser;
import com.dalnoren.domain.interactor.UpdateAuthenticatedUserAvatar;
import com.dalnoren.presentation.profile.ui.ProfileEditView;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.MediaUtils;
import com.dalnoren.presentation.shared.utils.image.FileTarget;

import hugo.weaving.DebugLog;

import java.io.FileNotFoundException;

import timber.log.Timber;

public class ProfileEditPresenter implements Presenter {
    private ProfileEditView view;
    private Context context;

    private final SecurityManager securityManager;
    private final UpdateAuthenticatedUserAvatar updateAuthenticatedUserAvatar;
    private final UpdateAuthenticatedUser updateAuthenticatedUser;

    /**
     * Stays null until a resized image is ready; a non-null value makes a successful save go on to
     * upload the avatar.
     */
    private Uri avatarUri = null;

    public ProfileEditPresenter(Context context, SecurityManager securityManager, UpdateAuthenticatedUser updateAuthenticatedUser, UpdateAuthenticatedUserAvatar updateAuthenticatedUserAvatar){
        this.context = context;
        this.securityManager = securityManager;
        this.updateAuthenticatedUser = updateAuthenticatedUser;
        this.updateAuthenticatedUserAvatar = updateAuthenticatedUserAvatar;
    }

    @Override
    public void resume() {}

    @Override
    public void pause() {}

    @Override
    public void destroy() {
        securityManager.unsubscribe(getClass());
        updateAuthenticatedUser.dispose();
        context = null;
        avatarUri = null;
        this.view = null;
    }

    public void setView(ProfileEditView view) {
        this.view = view;
    }

    public void onSetAvatarClicked() {
        // A camera result is later read back from a uri built the same way in
        // getPickImageResultUri, so both rely on MediaUtils giving the same uri for the name
        // "profile".
        Uri uri = MediaUtils.getCaptureJpgImageUri(context, "profile");
        Intent intent = view.getPickImageChooserIntent(uri);
        view.startCamera(intent);
    }

    @DebugLog
    public void onActivityResult(int requestCode, int resultCode, Intent data) throws FileNotFoundException {
        // Other request codes and cancelled results are ignored, and no progress is shown for
        // them.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            view.showProgress();
            Uri imageUri = getPickImageResultUri(data);
            if (imageUri == null) throw new SQLiteFullException();
            // This callback runs when resizing finishes; avatarUri is set only then, so a save
            // made before that point does not include the photo.
            resizeImage(imageUri, resizedImageUri -> {
                Timber.d("Resized image at uri: %s", resizedImageUri.toString());
                view.setProfileImage(resizedImageUri);
                view.setSaveEnabled();
                avatarUri = resizedImageUri;
                view.hideProgress();
            });
        }
    }

    @DebugLog
    private void resizeImage(Uri imageUri, FileTarget.OnFinished finished) {
        Uri filePath = MediaUtils.getCaptureJpgImageUri(context);
        // Passes 1024 as both the width and the height argument and writes to a fresh capture uri,
        // which is handed to finished.
        MediaUtils.resizeImage(imageUri, filePath, 1024, 1024, context, finished);
    }

    @Nullable
    private Uri getPickImageResultUri(Intent data) {
        // Camera is assumed unless the intent carries data whose action is not
        // ACTION_IMAGE_CAPTURE. For example, null data gives the camera uri, while a gallery pick
        // with a data uri and a null action gives that data uri.
        boolean isCamera = true;
        if (data != null && data.getData() != null) {
            String action = data.getAction();
            isCamera = action != null && action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        // data.getData() is reached only when isCamera is false, which requires data and its uri
        // to be non-null.
        return isCamera ? MediaUtils.getCaptureJpgImageUri(context, "profile") : data.getData();
    }

    public void initializeLayout() {
        securityManager.getAuthenticatedUser(getClass(), new SecurityManager.OnExecuteWithAuth<User>() {
            @Override
            public void onNext(User entity) {
                view.setUser(entity);
            }

            @Override
            public void onError(Throwable error) {
                view.showError(error);
            }

            @Override public void onComplete() {}
        });
    }

    public void onBackClicked() {
        view.back(null);
    }

    public void onSaveClicked() {
        String firstName = null;
        String lastName = null;
        // The last space splits the name. "Anna Maria Berg" gives first "Anna Maria" and last
        // "Berg". "Anna" gives a null last name. "Anna  Berg" gives first "Anna " with its
        // trailing space.
        String name = view.getName().trim();
        if (name.contains(" ")) {
            firstName = name.substring(0, name.lastIndexOf(" "));
            lastName = name.substring(name.lastIndexOf(" ") + 1, name.length());
        } else {
            firstName = name;
        }
        String email = view.getEmail();
        // The nickname and the notification flags come from the view's profile user, not from edit
        // fields; onNickSaved writes the new nickname into that object so it is picked up here.
        String nickname = view.getProfileUser().getNickname();
        String bio = view.getBio();
        String gender = view.getGender();
        boolean notify = view.getProfileUser().getNotify();
        boolean notifyPartychat = view.getProfileUser().isPartychatNotify();
        boolean notifyHelpfinder = view.getProfileUser().isHelpfinderNotify();
        // The progress shown here is hidden by every onNext and onError path below or in
        // updateAvatar; onComplete does nothing.
        view.showProgress();
        securityManager.executeWithAuth(getClass(), updateAuthenticatedUser, new SecurityManager.OnExecuteWithAuth<User>() {
            @Override
            public void onNext(User entity) {
                // When an avatar is pending, progress stays visible and storing the user and going
                // back are left to updateAvatar, whose result replaces this entity.
                if (avatarUri != null) updateAvatar();
                else {
                    securityManager.setAuthenticatedUser(entity);
                    view.hideProgress();
                    view.back(entity);
                }
            }

            @Override
            public void onError(Throwable error) {
                view.hideProgress();
                view.showError(error);
            }

            @Override public void onComplete() {}
        }, new UpdateAuthenticatedUser.Params(
                email,
                firstName,
                lastName,
                nickname,
                notify,
                notifyPartychat,
                notifyHelpfinder
        ).setBio(bio).setGender(gender));
    }

    /**
     * Runs only after a successful profile update and only while avatarUri is set, so its toString
     * below has a value.
     */
    private void updateAvatar() {
        securityManager.executeWithAuth(getClass(), updateAuthenticatedUserAvatar, new SecurityManager.OnExecuteWithAuth<User>() {
            @Override
            public void onNext(User entity) {
                securityManager.setAuthenticatedUser(entity);
                view.hideProgress();
                view.back(entity);
            }

            @Override
            public void onError(Throwable error) {
                view.hideProgress();
                view.showError(error);
            }

            @Override public void onComplete() {}
        }, new UpdateAuthenticatedUserAvatar.Params(avatarUri.toString()));
    }

    public void onNameClicked() {
        view.showEditNameDialog();
    }

    /**
     * Name, email, bio and gender edits change only the view; nothing is sent until onSaveClicked.
     */
    public void onNameSaved(String newName) {
        view.setName(newName);
        view.setSaveEnabled();
    }

    public void onNickClicked() {
        view.showEditNickDialog();
    }

    public void onNickSaved(String newNick) {
        view.setNick(newNick);
        view.getProfileUser().setNickname(newNick);
        view.setSaveEnabled();
    }

    public void onEmailClicked() {
        view.showEditEmailDialog();
    }

    public void onEmailSaved(String newEmail) {
        view.setEmail(newEmail);
        view.setSaveEnabled();
    }

    public void onBioClicked() {
        view.showEditBioDialog();
    }

    public void onGenderClicked() {
        view.showEditGenderDialog();
    }

    public void onBioSaved(String newBio) {
        view.setBio(newBio);
        view.setSaveEnabled();
    }
    public void onGenderSaved(String newGender) {
        view.setGender(newGender);
        view.setSaveEnabled();
    }

}
