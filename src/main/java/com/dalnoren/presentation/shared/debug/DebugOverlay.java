/*
 * Holds a static application Context behind a private constructor, with a synchronized static
 * initialize method and a static getter that returns that field.
 */
package com.dalnoren.presentation.shared.debug;

import android.content.Context;

public class DebugOverlay {


    private static Context applicationContext;

    private static DebugOverlay instance = null;

    private DebugOverlay() {
    }

    public static synchronized void initialize(Context applicationContext) {
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

}
