/*
 * Wraps one private preferences file behind a static instance that init replaces. Each getter
 * reads with the caller's default, and each setter writes one key.
 */
package com.brivebex.bts.wallpaper.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preference file. MyApplication calls init before any screen reads it.
 */
public class SharedPreferenceUtil {

    private static SharedPreferenceUtil instance;

    private final SharedPreferences mPreferences;

    private SharedPreferenceUtil(Context context) {
        mPreferences = context.getSharedPreferences("wallpaper_prefs", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new SharedPreferenceUtil(context.getApplicationContext());
    }

    public static SharedPreferenceUtil getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
