package com.brivebex.bts.wallpaper.config.fanpage;

import org.json.JSONObject;

/**
 * The config's fanpage entry, opened by the like button.
 */
public class Fanpage {

    private final boolean enable;
    private final String link;

    public Fanpage(JSONObject json) {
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
