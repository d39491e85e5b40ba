/*
 * Drives the creation of a help finder location chat. create asks the view to check the location
 * permission, and the view calls permissionGranted once that permission is held. permissionGranted
 * reads the last known location and runs CreateLocationChat through SecurityManager, using the
 * view's title and radius. It then hands the new chat to the view or shows the error. Every step
 * reaches the view through applyView from BasePresenter.
 */
package com.dalnoren.presentation.helpfinder.newhelpfinder.presenter;

import android.location.Location;

import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.interactor.CreateLocationChat;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.helpfinder.newhelpfinder.ui.NewHelpFinderView;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.LocationClient;

import javax.inject.Inject;

import timber.log.Timber;

public class NewHelpFinderPresenter extends BasePresenter<NewHelpFinderView> {

  private final CreateLocationChat createLocationChat;
  private final SecurityManager securityManager;
  private final LocationClient locationClient;

  @Inject
  public NewHelpFinderPresenter(CreateLocationChat createLocationChat,
      SecurityManager securityManager, LocationClient locationClient) {
    super();
    this.securityManager = securityManager;
    this.createLocationChat = createLocationChat;
    this.locationClient = locationClient;
  }

  public void create() {
    applyView(NewHelpFinderView::checkLocation);
  }

  public void permissionGranted() {
    applyView(view -> {
      view.showProgress();
      Location location = locationClient.getLastLocation();
      // A null location stops the flow here and shows error_no_location; no chat request is sent.
      if (location == null) {
        view.hideProgress();
        view.showError(R.string.error_no_location);
      } else {
        // The progress indicator stays up until onNext or onError hides it; onComplete is left
        // empty because onNext already updated the view. The title and radius are read when the
        // permission is granted, which can come after a permission prompt, not when the create
        // action was tapped.
        securityManager.executeWithAuth(
            getClass(),
            createLocationChat,
            new SecurityManager.OnExecuteWithAuth<LocationChat>() {
              @Override
              public void onComplete() {
              }

              @Override
              public void onNext(LocationChat entity) {
                view.hideProgress();
                Timber.d("Created");
                view.navigateToHelpFinder(entity);
              }

              @Override
              public void onError(Throwable throwable) {
                view.hideProgress();
                view.showError(throwable);
              }
            },
            new CreateLocationChat.Params(LocationChat.LocationChatType.HELP_FINDER,
                location.getLatitude(), location.getLongitude(),
                view.getTitleText(), view.getRadius()));
      }
    });
  }
}
