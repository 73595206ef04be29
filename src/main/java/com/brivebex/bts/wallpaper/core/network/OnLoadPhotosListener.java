/*
 * Receives an album's photo list from DataSourceManager on the main thread.
 */
package com.brivebex.bts.wallpaper.core.network;

import com.brivebex.bts.wallpaper.core.model.Photo;

import java.util.ArrayList;

public interface OnLoadPhotosListener {
    void OnLoadPhotosSuccess(ArrayList<Photo> photoList);
}
