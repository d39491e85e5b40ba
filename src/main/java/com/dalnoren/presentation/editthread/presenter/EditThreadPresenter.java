/*
 * Drives the edit-chat screen. It reacts to the name dialog, the avatar picker and the save
 * action, keeps the save button state in step with pending changes, and runs the update use cases
 * through SecurityManager. A save that changes the name runs the detail update first and, once
 * that completes, chains the avatar update when an image is pending. An image-only save runs just
 * the avatar update. Each step publishes the returned thread through notifyThreadChange, and the
 * last step hides progress and finishes the view with that thread.
 */
package com.dalnoren.presentation.editthread.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.interactor.UpdateThreadAvatar;
import com.dalnoren.domain.interactor.UpdateThreadDetail;
import com.dalnoren.presentation.editthread.ui.EditThreadView;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.BaseView;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.security.SecurityManager.OnExecuteWithAuth;
import com.dalnoren.presentation.shared.utils.MediaUtils;
import com.dalnoren.presentation.shared.utils.image.FileTarget;

import hugo.weaving.DebugLog;

import timber.log.Timber;

public class EditThreadPresenter extends BasePresenter<EditThreadView> {

    private final UpdateThreadDetail mUpdateThreadDetail;
    private final UpdateThreadAvatar mUpdateThreadAvatar;
    private final SecurityManager mSecurityManager;

    public EditThreadPresenter(
            UpdateThreadDetail updateThreadDetail,
            UpdateThreadAvatar updateThreadAvatar,
            SecurityManager securityManager
    ) {
        mUpdateThreadDetail = updateThreadDetail;
        mUpdateThreadAvatar = updateThreadAvatar;
        mSecurityManager = securityManager;
    }

    /**
     * Updates the name field after the user inputs a value in the dialog and marks the save button as enabled
     * if a change is detected.
     *
     * @param name      the input by the user in the dialog
     * @param chat current chat object
     */
    public void updateName(final String name, final Thread chat) {
        // Blank or whitespace-only input is ignored, which leaves both the shown name and the save
        // state unchanged.
        if (name != null && !name.trim().isEmpty()) {
            applyView(view -> {
                view.setChatName(name);
                // Save stays enabled while a new image is pending, even if the name is set back to
                // its original. With no image, renaming "Crew" to "Crew" disables save, while
                // renaming "Crew" to "Team" enables it.
                view.setSaveEnabled(view.hasImageUri() || !chat.getName().equals(name));
            });
        }
    }

    public void onNameClick() {
        applyView(EditThreadView::showThreadNameDialog);
    }

    public void onSetAvatarClick(final Context context) {
        applyView(view -> {
            //allow for camera
            Uri outputFileUri = MediaUtils.getCaptureJpgImageUri(context, "chat");
            // The capture uri goes into the chooser so a camera app can write the photo there.
            // When the result carries no data uri, the activity asks for the same "chat" capture
            // uri.
            Intent intent = view.getPickImageChooserIntent(outputFileUri);
            view.startCamera(intent);
        });
    }

    public void onImageReceived(final Context context, final Uri uri) {
        // Progress stays visible until the resize callback runs. The callback then replaces the
        // avatar preview with the resized uri and enables save.
        applyView(BaseView::showProgress);
        resizeImage(context, uri, tempResizedImageUri -> {
            Timber.d("Resized image at uri: %s", tempResizedImageUri.toString());
            applyView(view -> {
                view.hideProgress();
                view.setChatImage(tempResizedImageUri);
                view.setSaveEnabled(true);
            });
        });
    }

    @DebugLog
    private void resizeImage(Context context, Uri uri, FileTarget.OnFinished callback) {
        // The resized copy goes to a separate capture uri, obtained without the "chat" argument.
        // The image is resized within 1024 by 1024 before the callback receives its uri.
        Uri tempResizedImageUri = MediaUtils.getCaptureJpgImageUri(context);
        MediaUtils.resizeImage(uri, tempResizedImageUri, 1024, 1024, context, callback);
    }

    public void onSaveClick(final Thread chat, final String newName, final String newImageUri) {
        applyView(BaseView::showProgress);
        // The name before saving is captured for the image-only branch, whose avatar observer
        // writes it onto the returned thread.
        final String tempThreadName = chat.getName();

        if (newName != null && !newName.trim().isEmpty()) {
            //there is a new name, with or without a new image uri
            UpdateThreadDetail.Params params = new UpdateThreadDetail.Params(chat.getUuid());
            params.setName(newName);

            // Only the name is sent here. The observer carries the pending image uri and starts
            // the avatar update after this call completes.
            mSecurityManager.executeWithAuth(getClass(), mUpdateThreadDetail, getThreadNameObserver(newImageUri), params);
        } else if (newImageUri != null) {
            //there is a new image uri and no new name
            updateAvatar(chat.getUuid(), newImageUri, tempThreadName);
        } else {
            //should NOT be here. both are null
            applyView(BaseView::hideProgress);
            // Neither a name nor an image was given, so the unchanged chat is returned as the
            // result.
            applyView(view -> view.finishWithResults(chat));
        }
    }

    public void init(Thread chat, String tempName, String tempUri) {
        // Recomputes the save state after the view is rebuilt from saved values. For example,
        // tempName "Team" against chat name "Crew" gives true, as does any non-null tempUri, while
        // both null gives false.
        final boolean saveEnabled = (tempName != null && !chat.getName().equals(tempName)) || tempUri != null;
        applyView(view -> view.setSaveEnabled(saveEnabled));
    }

    private OnExecuteWithAuth<Thread> getThreadNameObserver(final String imageUri) {
        return new OnExecuteWithAuth<Thread>() {
            // Holds the thread delivered by onNext so onComplete can finish with it or take its
            // uuid for the avatar update.
            Thread thread;

            @Override
            public void onNext(Thread thread) {
                applyView(view -> view.notifyThreadChange(thread, "name_changed"));
                this.thread = thread;
            }

            @Override
            public void onError(Throwable e) {
                // A failure hides progress but keeps the screen open, so the user can retry the
                // save.
                applyView(view -> view.showError(e));
                applyView(BaseView::hideProgress);
            }

            @Override
            public void onComplete() {
                applyView(view -> {
                    //now check for an updated image
                    if (imageUri != null) {
                        // Progress stays up here because the avatar observer hides it when the
                        // chained update finishes. Passing a null originalName keeps the name
                        // returned by the detail update.
                        updateAvatar(thread.getUuid(), imageUri, null);
                    } else {
                        view.hideProgress();
                        view.finishWithResults(thread);
                    }
                });
            }
        };
    }

    private void updateAvatar(String threadUUID, String imageUri, @Nullable String originalName) {
        // The avatar params take the image uri first and the thread uuid second.
        mSecurityManager.executeWithAuth(getClass(), mUpdateThreadAvatar, getThreadAvatarObserver(originalName), new UpdateThreadAvatar.Params(imageUri, threadUUID));
    }

    private OnExecuteWithAuth<Thread> getThreadAvatarObserver(final @Nullable String originalName) {
        return new OnExecuteWithAuth<Thread>() {
            Thread thread;

            @Override
            public void onNext(Thread thread) {
                this.thread = thread;
                if (originalName != null) {
                    // In the image-only path, this restores the pre-save name on the returned
                    // thread before the thread is published and returned.
                    thread.setName(originalName);
                }
                applyView(view -> view.notifyThreadChange(thread, "name_avatar"));
            }

            @Override
            public void onError(Throwable e) {
                applyView(view -> view.showError(e));
                applyView(BaseView::hideProgress);
            }

            @Override
            public void onComplete() {
                applyView(view -> {
                    view.hideProgress();
                    view.finishWithResults(thread);
                });
            }
        };
    }
}
