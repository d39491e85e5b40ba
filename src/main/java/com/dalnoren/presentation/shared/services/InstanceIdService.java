/*
 * Reacts to Firebase instance ID token refreshes by reading the new token and, once
 * SecurityManager reports a logged-in state, sending it with the device's Android ID through the
 * SendDeviceToken use case. Dependencies are injected in onCreate from the application component,
 * and this must happen before onTokenRefresh uses securityManager. The token is kept in a field so
 * the later, deferred send reads it.
 */
package com.dalnoren.presentation.shared.services;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dalnoren.domain.interactor.SendDeviceToken;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.Utils;

import javax.inject.Inject;

import timber.log.Timber;

public class InstanceIdService extends FirebaseInstanceIdService {

    @Inject
    SendDeviceToken sendDeviceToken;

    @Inject
    SecurityManager securityManager;

    /**
     * Written in onTokenRefresh and read when the logged-in callback fires. A second refresh
     * before that callback overwrites it, so the newest token is the one sent.
     */
    private String refreshedToken;

    @Override
    public void onCreate() {
        super.onCreate();

        ((AndroidApplication) getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    public void onTokenRefresh() {
        super.onTokenRefresh();

        // Get updated InstanceID token.
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Timber.d("Refreshed token: %s", refreshedToken);

        // The send is deferred to this listener instead of being made here. Only a true logged-in
        // value triggers it.
        securityManager.setOnLoggedInListener(loggedIn -> {
            if (loggedIn) {
                sendDeviceToken();
            }
        });
    }

    private void sendDeviceToken() {
        // executeWithAuth receives the calling class, the use case, a result callback and the
        // params. The params pair the refreshed token with the Android ID of this device.
        securityManager.executeWithAuth(getClass(), sendDeviceToken, new SecurityManager.OnExecuteWithAuth() {
            @Override
            public void onNext(Object entity) {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        }, new SendDeviceToken.Params(refreshedToken, Utils.getAndroidId(getApplicationContext())));
    }
}
