/*
 * Looks up this app's own package info and returns its versionCode, logging a failure instead of
 * throwing it.
 */
package com.brivebex.bts.wallpaper.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    /**
     * The installed versionCode, or 0 when the package can't be read.
     */
    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            // This reads the deprecated int field, hence the suppression. Flags 0 asks for no
            // extra package data.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogDebug.e("AppInfoUtil", e.getMessage());
            return 0;
        }
    }
}
