// Stand-in for the unserved Crashlytics library: crash reporting is a service that is not
// rebuilt here, so a reported exception is only written to the log.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    private static final String TAG = "Crashlytics";

    public static void logException(Throwable throwable) {
        Log.w(TAG, "Reported exception", throwable);
    }
}
