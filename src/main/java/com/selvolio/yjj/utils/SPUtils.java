/*
 * Reads and writes strings and booleans in the app's default shared preferences, always going
 * through the application context.
 */
package com.selvolio.yjj.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences 读写
 */
public class SPUtils {

    private static SharedPreferences sp(Context context) {
        // Uses the application context so that no Activity is passed into the preferences lookup.
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        // apply saves in the background. Reads made right afterwards already return the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }
}
