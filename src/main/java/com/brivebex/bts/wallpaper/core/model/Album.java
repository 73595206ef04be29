/*
 * Holds an album's name and featured photo URL and flattens them into a Parcel so they can pass
 * between screens.
 */
package com.brivebex.bts.wallpaper.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An album of the catalogue. It travels as the "album" extra and fragment argument.
 */
public class Album implements Parcelable {

    private final String name;
    private final String featuredPhotoUrl;

    public Album(String name, String featuredPhotoUrl) {
        this.name = name;
        this.featuredPhotoUrl = featuredPhotoUrl;
    }

    public String getName() {
        return name;
    }

    public String getFeaturedPhotoUrl() {
        return featuredPhotoUrl;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no contents flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads the strings back in this same order, so both methods must change
        // together.
        dest.writeString(name);
        dest.writeString(featuredPhotoUrl);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            // Java evaluates arguments from left to right, so the first string read becomes the
            // name.
            return new Album(in.readString(), in.readString());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}
