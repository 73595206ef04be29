package com.brivebex.bts.wallpaper.config.update;

import org.json.JSONObject;

/**
 * The config's update entry: a notice shows when it is enabled and names a newer versionCode.
 */
public class UpdateModel {

    private final boolean enable;
    private final int versionCode;

    public UpdateModel(JSONObject json) {
        enable = json.optBoolean("enable");
        versionCode = json.optInt("version_code");
    }

    public boolean isEnable() {
        return enable;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
