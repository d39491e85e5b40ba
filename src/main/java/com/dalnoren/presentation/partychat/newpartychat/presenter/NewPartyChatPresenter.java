/*
 * Drives the new party chat screen between the view and the chat-creation use case. Photo
 * selection runs from setPhoto to the view's camera-or-gallery dialog, then onGallerySelected or
 * onCameraSelected, and back through onPhotoSelected once the view has a result. Creation runs
 * from createClicked to the view's location permission check, then create. create reads the last
 * known location and runs CreateLocationChat through SecurityManager. detach must run when the
 * view goes away so the security subscription and the use case are released.
 */
package com.dalnoren.presentation.partychat.newpartychat.presenter;

import android.content.Context;
import android.location.Location;
import android.net.Uri;

import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.interactor.CreateLocationChat;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.partychat.newpartychat.ui.NewPartyChatView;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.LocationClient;
import com.dalnoren.presentation.shared.utils.MediaUtils;

import javax.inject.Inject;

public class NewPartyChatPresenter extends BasePresenter<NewPartyChatView> {

    private final SecurityManager securityManager;
    private Context context;
    private final CreateLocationChat createLocationChat;
    private Uri photoUri;
    private final LocationClient locationClient;

    @Inject
    NewPartyChatPresenter(Context context,
                          CreateLocationChat createLocationChat,
                          SecurityManager securityManager,
                          LocationClient locationClient) {

        this.context = context;
        this.securityManager = securityManager;
        this.createLocationChat = createLocationChat;
        this.locationClient = locationClient;
    }

    @Override
    public void detach() {
        super.detach();
        // Uses the same key, getClass(), that create passes to executeWithAuth.
        securityManager.unsubscribe(getClass());
        createLocationChat.dispose();
    }

    public void setPhoto() {
        applyView(NewPartyChatView::selectCameraOrGallery);
    }

    public void onGallerySelected() {
        applyView(NewPartyChatView::getImageFromGallery);
    }

    public void onCameraSelected() {
        // The capture target URI is made here and handed to the view, which remembers it until the
        // camera result arrives.
        final Uri imageUri = MediaUtils.getCaptureJpgImageUri(context);
        applyView(v -> v.getImageFromCamera(imageUri));
    }

    public void onPhotoSelected(final Uri photoUri) {
        this.photoUri = photoUri;
        applyView(v -> v.setPhoto(photoUri));
    }

    public void createClicked() {
        applyView(NewPartyChatView::checkLocation);
    }

    public void create() {
        applyView((view) -> {
            // Progress is shown before any check, so the missing-location return, onNext and
            // onError each hide it again.
            view.showProgress();

            final Location loc = locationClient.getLastLocation();

            // Without a last known location there are no coordinates, so creation stops with an
            // error message.
            if (loc == null) {
                view.hideProgress();
                view.showError(R.string.error_no_location);
                return;
            }

            securityManager.executeWithAuth(
                    getClass(),
                    createLocationChat,
                    new SecurityManager.OnExecuteWithAuth<LocationChat>() {
                        @Override
                        public void onNext(final LocationChat locationChat) {
                            view.hideProgress();
                            view.navigateToThread(locationChat);
                        }

                        @Override
                        public void onError(final Throwable e) {
                            view.hideProgress();
                            view.showError(e);
                        }

                        @Override
                        public void onComplete() {

                        }
                    },
                    new CreateLocationChat.Params(
                            LocationChat.LocationChatType.PARTY_CHAT,
                            loc.getLatitude(),
                            loc.getLongitude(),
                            view.getTitleText(),
                            view.getRadius()
                    )
            );
        });
    }
}
