package com.dalnoren.presentation.shared.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import com.dalnoren.domain.entity.Token;
import com.dalnoren.domain.interactor.DefaultObserver;
import com.dalnoren.domain.interactor.GetToken;
import com.dalnoren.domain.interactor.SendLocation;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.reciever.LocationWakefulReceiver;
import com.dalnoren.presentation.shared.utils.LocationClient;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Started by LocationWakefulReceiver: reports the last known position with the stored token,
 * then releases the receiver's wake lock and stops. Without a position or a token nothing is sent.
 */
public class SendLocationService extends Service {

    @Inject
    LocationClient locationClient;
    @Inject
    SendLocation sendLocation;
    @Inject
    GetToken getToken;

    @Override
    public void onCreate() {
        super.onCreate();
        ((AndroidApplication) getApplication()).getApplicationComponent().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        final Location location = locationClient.getLastLocationWithPermissionCheck();
        if (location == null) {
            Timber.d("LOC No location to send");
            finish(intent, startId);
            return START_NOT_STICKY;
        }
        getToken.execute(new DefaultObserver<Token>() {
            private boolean sending;

            @Override
            public void onNext(Token token) {
                if (sending || token == null || token.getToken() == null) {
                    return;
                }
                sending = true;
                SendLocation.Params params = new SendLocation.Params(location.getLatitude(), location.getLongitude());
                params.setToken(token);
                sendLocation.execute(new DefaultObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean sent) {
                        Timber.d("LOC Location sent: %b", sent);
                    }

                    @Override
                    public void onError(Throwable exception) {
                        Timber.e(exception, "LOC Location not sent");
                        finish(intent, startId);
                    }

                    @Override
                    public void onComplete() {
                        finish(intent, startId);
                    }
                }, params);
            }

            @Override
            public void onError(Throwable exception) {
                Timber.e(exception, "LOC No token");
                finish(intent, startId);
            }

            @Override
            public void onComplete() {
                if (!sending) {
                    finish(intent, startId);
                }
            }
        }, null);
        return START_NOT_STICKY;
    }

    private void finish(Intent intent, int startId) {
        if (intent != null) {
            LocationWakefulReceiver.completeWakefulIntent(intent);
        }
        stopSelf(startId);
    }
}
