/*
 * Runs CopyFileAsynctask.copy on a background thread to copy the one File passed to execute into
 * the live wallpaper's file. It then calls the listener on the main thread, but only when the copy
 * succeeded.
 */
package com.brivebex.bts.wallpaper.core.task;

import android.content.Context;
import android.os.AsyncTask;

import com.brivebex.bts.wallpaper.core.parallax.LiveWallpaperService;
import com.brivebex.bts.wallpaper.util.CopyFileAsynctask;
import com.brivebex.bts.wallpaper.util.LogDebug;

import java.io.File;
import java.io.IOException;

/**
 * Copies a cropped image to the file that LiveWallpaperService draws. A failed copy is logged and
 * not reported.
 */
public class CopyToCacheTask extends AsyncTask<File, Void, Boolean> {

    private final String TAG = getClass().getSimpleName();

    private final File mDestination;
    private final CopyToCacheListener mListener;

    public CopyToCacheTask(Context context, CopyToCacheListener listener) {
        // The destination is fixed here, so each run replaces the image the wallpaper engine
        // decodes on its next surface change.
        mDestination = LiveWallpaperService.getWallpaperFile(context);
        mListener = listener;
    }

    @Override
    protected Boolean doInBackground(File... files) {
        try {
            // Only the first file is used, so execute must be given at least one.
            CopyFileAsynctask.copy(files[0], mDestination);
            return true;
        } catch (IOException e) {
            LogDebug.e(TAG, e.getMessage());
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean copied) {
        if (copied) {
            mListener.OnCopySuccessful();
        }
    }

    public interface CopyToCacheListener {
        void OnCopySuccessful();
    }
}
