package com.brivebex.bts.wallpaper;

import android.app.Application;

import com.brivebex.bts.wallpaper.bill.MyBillingManager;
import com.brivebex.bts.wallpaper.config.ConfigManager;
import com.brivebex.bts.wallpaper.util.SharedPreferenceUtil;

/**
 * Sets going the singletons that the screens reach without a Context: the preferences, the
 * config and the billing manager.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferenceUtil.init(this);
        ConfigManager.init(this);
        MyBillingManager.init(this);
    }
}
