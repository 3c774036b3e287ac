/*
 * Saves and loads string settings in the private "ApplicationData" shared preferences; a missing
 * key loads as the empty string.
 */
package com.androidlibproject;

import android.content.Context;

public class ApplicationData {
    public static void Save_pref(Context context, String key, String value) {
        context.getSharedPreferences("ApplicationData", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static String Load_pref(Context context, String key) {
        return context.getSharedPreferences("ApplicationData", Context.MODE_PRIVATE).getString(key, "");
    }
}
