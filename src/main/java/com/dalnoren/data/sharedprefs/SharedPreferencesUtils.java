package com.dalnoren.data.sharedprefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Static access to the app's default shared preferences.
 */
public final class SharedPreferencesUtils {

    private SharedPreferencesUtils() {
    }

    private static SharedPreferences preferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void savePreference(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void savePreference(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static void savePreference(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static void savePreference(Context context, String key, float value) {
        preferences(context).edit().putFloat(key, value).apply();
    }

    public static boolean getBooleanFromPreferences(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static String getStringFromPreferences(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static long getLongFromPreferences(Context context, String key, long defaultValue) {
        return preferences(context).getLong(key, defaultValue);
    }

    public static float getFloatFromPreferences(Context context, String key, float defaultValue) {
        return preferences(context).getFloat(key, defaultValue);
    }

    public static void removePreference(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
