/*
 * init builds the single instance and passes the whole asset text to load. load turns the update,
 * fanpage and shop objects and the more_app array into model objects, replacing any earlier
 * values. A read or parse failure is only logged, so getInstance still returns an instance whose
 * entries may be null. The open counter is stored in SharedPreferenceUtil, which must be
 * initialised first.
 */
package com.brivebex.bts.wallpaper.config;

import android.content.Context;

import com.brivebex.bts.wallpaper.config.fanpage.Fanpage;
import com.brivebex.bts.wallpaper.config.moreapp.AppNativeAds;
import com.brivebex.bts.wallpaper.config.shopping.ShopModel;
import com.brivebex.bts.wallpaper.config.update.UpdateModel;
import com.brivebex.bts.wallpaper.util.LogDebug;
import com.brivebex.bts.wallpaper.util.SharedPreferenceUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The remote-style config of the main screen, read from assets/config.json at start. An entry
 * missing from the config stays null; the more-app list is never null. The open count is kept in
 * the preferences across starts.
 */
public class ConfigManager {

    private static final String TAG = "ConfigManager";
    private static final String KEY_OPEN_COUNT = "open_count";

    private static ConfigManager instance;

    private UpdateModel mUpdate;
    private Fanpage mFanpage;
    private ShopModel mShopModel;
    private ArrayList<AppNativeAds> mMoreApp = new ArrayList<>();

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * Called by MyApplication at start, before any screen reads the config.
     */
    public static void init(Context context) {
        instance = new ConfigManager();
        try (InputStream in = context.getAssets().open("config.json")) {
            // The \A pattern matches only at the start of the input, so next() returns the whole
            // file as one string.
            instance.load(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            LogDebug.e(TAG, e.getMessage());
        }
    }

    public void load(String json) throws JSONException {
        JSONObject config = new JSONObject(json);
        JSONObject update = config.optJSONObject("update");
        mUpdate = update == null ? null : new UpdateModel(update);
        JSONObject fanpage = config.optJSONObject("fanpage");
        mFanpage = fanpage == null ? null : new Fanpage(fanpage);
        JSONObject shop = config.optJSONObject("shop");
        mShopModel = shop == null ? null : new ShopModel(shop);
        // A fresh list is made on each load, so entries from an earlier call never carry over.
        mMoreApp = new ArrayList<>();
        JSONArray moreApp = config.optJSONArray("more_app");
        // A missing or non-array more_app gives an empty list. An element that is not an object
        // throws JSONException and stops the load.
        for (int i = 0; moreApp != null && i < moreApp.length(); i++) {
            mMoreApp.add(new AppNativeAds(moreApp.getJSONObject(i)));
        }
    }

    public UpdateModel getUpdate() {
        return mUpdate;
    }

    public Fanpage getFanpage() {
        return mFanpage;
    }

    public ShopModel getShopModel() {
        return mShopModel;
    }

    public ArrayList<AppNativeAds> getMoreApp() {
        return mMoreApp;
    }

    public void increaseOpenCount() {
        // The first call stores 1, because getOpenCount defaults to 0.
        SharedPreferenceUtil.getInstance().putInt(KEY_OPEN_COUNT, getOpenCount() + 1);
    }

    public int getOpenCount() {
        return SharedPreferenceUtil.getInstance().getInt(KEY_OPEN_COUNT, 0);
    }
}
