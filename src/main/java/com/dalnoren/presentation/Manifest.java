/*
 * Holds the app's C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.dalnoren.presentation;

public final class Manifest {

    @SuppressWarnings("all") // Quiets build warnings
    public static final class permission {

        public static final String C2D_MESSAGE = "com.dalnoren.Dalnoren.permission.C2D_MESSAGE";
    }
}
