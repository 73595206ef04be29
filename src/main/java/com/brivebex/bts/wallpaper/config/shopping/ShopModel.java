package com.brivebex.bts.wallpaper.config.shopping;

import org.json.JSONObject;

/**
 * The config's shop entry, opened by both shop buttons.
 */
public class ShopModel {

    private final boolean enable;
    private final String link;

    public ShopModel(JSONObject json) {
        enable = json.optBoolean("enable");
        link = json.optString("link");
    }

    public boolean isEnable() {
        return enable;
    }

    public String getLink() {
        return link;
    }
}
