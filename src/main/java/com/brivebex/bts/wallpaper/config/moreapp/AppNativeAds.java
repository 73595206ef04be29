/*
 * Copies one more_app object into final fields when it is constructed and exposes them only
 * through getters.
 */
package com.brivebex.bts.wallpaper.config.moreapp;

import org.json.JSONObject;

/**
 * One card of the more-apps list.
 */
public class AppNativeAds {

    private final String title;
    private final String text;
    /**
     * This is read with optInt, so a decimal value such as 1500.7 is cut to 1500 and a non-numeric
     * one becomes 0.
     */
    private final int numberOfUser;
    private final String iconUrl;
    private final String mainImageUrl;
    private final double stars;
    private final String packageName;

    /**
     * Absent keys fall back to the opt defaults: empty strings, 0 users and NaN stars. A missing
     * rating therefore reads as NaN, not 0.
     */
    public AppNativeAds(JSONObject json) {
        title = json.optString("title");
        text = json.optString("text");
        numberOfUser = json.optInt("number_of_user");
        iconUrl = json.optString("icon_url");
        mainImageUrl = json.optString("main_image_url");
        stars = json.optDouble("stars");
        packageName = json.optString("package_name");
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getNumberOfUser() {
        return numberOfUser;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public double getStars() {
        return stars;
    }

    public String getPackageName() {
        return packageName;
    }
}
