// Stand-in for the unserved Fabric library: starting the kits (Crashlytics) is only logged, since
// crash reporting is a service that is not rebuilt here.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    private static final Fabric INSTANCE = new Fabric();

    public static Fabric with(Context context, Object... kits) {
        for (Object kit : kits) {
            Log.i("Fabric", "Kit " + kit.getClass().getSimpleName() + " started (log only)");
        }
        return INSTANCE;
    }
}
