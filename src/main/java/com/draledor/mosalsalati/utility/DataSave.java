/*
 * Wraps the private SharedPreferences file "data" behind a static instance. init must run before
 * getInstance, which returns null until then, and each init replaces the instance. Every write
 * uses apply, so the value reads back at once while the disk write happens later.
 */
package com.draledor.mosalsalati.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings and counters ("rate", "rrate", "watch", "language"), as strings.
 */
public class DataSave {
    private static DataSave instance;
    private final SharedPreferences preferences;

    private DataSave(Context context) {
        preferences = context.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        // The application context keeps the preferences from holding on to whichever activity
        // called init.
        instance = new DataSave(context.getApplicationContext());
    }

    public static DataSave getInstance() {
        return instance;
    }

    public boolean isKeyExists(String key) {
        return preferences.contains(key);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * A missing key gives "".
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }
}
