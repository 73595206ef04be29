/*
 * getPhotoList queues a DBHelper query on one background thread. It then posts the result back
 * through a Handler on the main looper, so the listener runs on the main thread.
 */
package com.brivebex.bts.wallpaper.core.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivebex.bts.wallpaper.core.database.DBHelper;
import com.brivebex.bts.wallpaper.core.model.Photo;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads an album's photos off the main thread and delivers them on the main thread.
 */
public class DataSourceManager {

    private static DataSourceManager instance;

    private final Context mContext;
    /**
     * With a single thread, requests run one at a time in the order they were submitted, and their
     * results are posted in that same order.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private DataSourceManager(Context context) {
        // Only the application context is kept, so the singleton holds no activity.
        mContext = context.getApplicationContext();
    }

    public static DataSourceManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataSourceManager(context);
        }
        return instance;
    }

    public void getPhotoList(final String albumName, final OnLoadPhotosListener listener) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // An unknown album gives an empty list rather than an error, and the listener is
                // still called.
                final ArrayList<Photo> photos = DBHelper.getInstance(mContext).getAlbumPhotoList(albumName);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.OnLoadPhotosSuccess(photos);
                    }
                });
            }
        });
    }
}
