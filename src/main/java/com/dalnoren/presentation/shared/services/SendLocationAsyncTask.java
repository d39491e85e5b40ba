package com.dalnoren.presentation.shared.services;

import android.content.Context;
import android.location.Location;
import android.os.AsyncTask;
import android.support.annotation.Nullable;

import com.dalnoren.domain.interactor.SendLocation;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.LocationClient;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Reads the device's last known position off the main thread and reports it to the server. The
 * finish listener runs once the report ends, or at once when there is no position. Like every
 * AsyncTask it runs only once.
 */
public class SendLocationAsyncTask extends AsyncTask<Context, Void, Location> {

    private final SecurityManager securityManager;
    private final LocationClient locationClient;
    private final SendLocation sendLocation;
    private OnFinishListener onFinishListener;

    @Inject
    public SendLocationAsyncTask(SecurityManager securityManager, LocationClient locationClient,
                                 SendLocation sendLocation) {
        this.securityManager = securityManager;
        this.locationClient = locationClient;
        this.sendLocation = sendLocation;
    }

    public void setOnFinishListener(@Nullable OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    protected Location doInBackground(Context... contexts) {
        // Null without the location permission or without a fix.
        return locationClient.getLastLocationWithPermissionCheck();
    }

    @Override
    protected void onPostExecute(@Nullable Location location) {
        if (location == null) {
            Timber.d("LOC No location to send");
            finish();
            return;
        }
        Timber.d("LOC Sending location %f, %f", location.getLatitude(), location.getLongitude());
        // Not registered under this class, so nothing has to unsubscribe the one-off listener.
        securityManager.executeWithAuth(getClass(), sendLocation,
                new SecurityManager.OnExecuteWithAuth<Boolean>() {
                    @Override
                    public void onNext(Boolean sent) {
                        Timber.d("LOC Location sent: %b", sent);
                    }

                    @Override
                    public void onComplete() {
                        finish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Timber.e(throwable, "LOC Location not sent");
                        finish();
                    }
                }, new SendLocation.Params(location.getLatitude(), location.getLongitude()), false);
    }

    private void finish() {
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
