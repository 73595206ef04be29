/*
 * The constructor works out the target file at once. doInBackground creates the folder, writes the
 * JPEG and starts a media scan. onPostExecute then turns the returned exception, or its absence,
 * into one listener call on the main thread. The exception is returned rather than thrown so that
 * it crosses from the worker thread into onPostExecute.
 */
package com.brivebex.bts.wallpaper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap as "<name>.jpg" into a folder under the public Pictures directory, makes it
 * known to the media scanner, and reports the result on the main thread.
 */
public class MyPhotoSaver extends AsyncTask<Void, Void, Exception> {

    private final Context mContext;
    private final Bitmap mBitmap;
    private final File mFile;
    private final PhotoSaverListener mListener;

    public MyPhotoSaver(Context context, Bitmap bitmap, String folder, String name, PhotoSaverListener listener) {
        mContext = context.getApplicationContext();
        mBitmap = bitmap;
        mListener = listener;
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        // The FileOutputStream overwrites a file that already has this name.
        mFile = new File(dir, name + ".jpg");
    }

    @Override
    protected Exception doInBackground(Void... voids) {
        mFile.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(mFile)) {
            // Quality 100 is the least lossy JPEG setting.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return e;
        }
        // The scan starts only after try-with-resources has closed the stream, so the scanner sees
        // the finished file. Its completion is not awaited.
        MediaScannerConnection.scanFile(mContext, new String[]{mFile.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
        return null;
    }

    @Override
    protected void onPostExecute(Exception exception) {
        if (exception == null) {
            mListener.onSaveSuccess(mFile.getAbsolutePath());
        } else {
            mListener.onSaveFail(exception.getMessage(), mFile.getAbsolutePath());
        }
    }

    public interface PhotoSaverListener {
        void onSaveSuccess(String path);

        void onSaveFail(String error, String path);
    }
}
