package com.brivebex.bts.wallpaper.util;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies a downloaded file off the main thread and reports the copy's absolute path on the main
 * thread. A failed copy is logged and not reported.
 */
public class CopyFileAsynctask extends AsyncTask<Void, Void, String> {

    private final String TAG = getClass().getSimpleName();

    private final File mSource;
    private final File mDestination;
    private final OnCopyFileListener mListener;

    public CopyFileAsynctask(Context context, File source, CopyType type, OnCopyFileListener listener) {
        mSource = source;
        mListener = listener;
        // The FileProvider shares the cache's "temp" folder. The .jpg name gives the callers a
        // mime type.
        mDestination = new File(new File(context.getCacheDir(), "temp"), "temp_photo.jpg");
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            copy(mSource, mDestination);
            return mDestination.getAbsolutePath();
        } catch (IOException e) {
            LogDebug.e(TAG, e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            mListener.OnCopyFileSuccess(path);
        }
    }

    /**
     * Replaces the destination, creating its folder first.
     */
    public static void copy(File source, File destination) throws IOException {
        destination.getParentFile().mkdirs();
        Files.copy(source.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    public interface OnCopyFileListener {
        void OnCopyFileSuccess(String path);
    }
}
