package com.brivebex.bts.wallpaper.util.menu;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brivebex.bts.wallpaper.config.ConfigManager;

/**
 * Opens the pages behind the menu buttons: this app's store page, the shop and the fanpage from
 * the config.
 */
public class MenuUtil {

    private final Context mContext;

    private MenuUtil(Context context) {
        mContext = context;
    }

    public static MenuUtil getInstance(Context context) {
        return new MenuUtil(context);
    }

    /**
     * Opens the store app on this app's page, or the store's web page when no store app takes it.
     */
    public void rate() {
        String packageName = mContext.getPackageName();
        try {
            open("market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            open("http://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public void shopping() {
        open(ConfigManager.getInstance().getShopModel().getLink());
    }

    public void fb() {
        open(ConfigManager.getInstance().getFanpage().getLink());
    }

    private void open(String url) {
        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
