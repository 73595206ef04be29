package com.brivebex.bts.wallpaper.core.model;

/**
 * A photo of an album. The path is the full image and also the "click_signature" the viewers
 * match; created is "yyyy-MM-dd" or null.
 */
public class Photo {

    private final String name;
    private final String path;
    private final String thumbnail;
    private final String created;

    public Photo(String name, String path, String thumbnail, String created) {
        this.name = name;
        this.path = path;
        this.thumbnail = thumbnail;
        this.created = created;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getCreated() {
        return created;
    }
}
