package com.brivebex.bts.wallpaper.util;

import android.content.Context;

/**
 * The screen size in pixels, used as the crop screen's device-resolution ratio.
 */
public class DisplayResolution {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
