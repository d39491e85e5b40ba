package com.dalnoren.data.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Base of the REST API implementations: keeps the context and tells whether a network is there.
 */
public abstract class RestApiImpl {

    protected final Context context;

    public RestApiImpl(Context context) {
        this.context = context;
    }

    /**
     * Checks if the device has any active network connection.
     *
     * @return true when a network is connected or connecting, false otherwise.
     */
    protected boolean isThereInternetConnection() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
