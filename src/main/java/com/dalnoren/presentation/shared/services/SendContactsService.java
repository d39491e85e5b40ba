/*
 * Uploads contacts through the SendContacts use case, wrapped by SecurityManager.executeWithAuth,
 * each time the service is started. Injection happens in onCreate, which Android runs before the
 * first onStartCommand, so both dependencies are ready. The service stops itself when the call
 * completes or fails, and it supports no binding because onBind returns null.
 */
package com.dalnoren.presentation.shared.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalnoren.domain.interactor.SendContacts;
import com.dalnoren.domain.shared.SecurityParams;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.security.SecurityManager;

import javax.inject.Inject;

import timber.log.Timber;

public class SendContactsService extends Service {

    @Inject
    SendContacts sendContacts;
    @Inject
    SecurityManager securityManager;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("Creating service");

        initializeInjector();
    }

    /**
     * Initializes the dependency injection component.
     */
    private void initializeInjector() {
        AndroidApplication androidApplication = ((AndroidApplication) getApplication());
        androidApplication.getApplicationComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("Sending contacts");
        // Every start command launches a new send, and a later start does not cancel an earlier
        // one. The params are a SecurityParams built with no arguments.
        securityManager.executeWithAuth(getClass(), sendContacts, new SecurityManager.OnExecuteWithAuth<Boolean>() {
            @Override
            public void onNext(Boolean entity) {

            }

            @Override
            public void onError(Throwable throwable) {
                Timber.d("Error");
                stopSelf();
            }

            @Override
            public void onComplete() {
                Timber.d("Complete");
                stopSelf();
            }
        }, new SecurityParams());
        // START_STICKY asks the system to recreate the service after it is killed and to call
        // onStartCommand again, possibly with a null intent; the intent is unused here.
        return START_STICKY;
    }
}
