/*
 * The first time the database is opened, SQLiteOpenHelper calls onCreate, which creates the album
 * and photo tables and fills them from the asset in one pass. Later opens skip onCreate and read
 * the stored rows. Each photo row points to its album by name, not by id. getInstance hands out
 * one helper per process, built on the application context. Both query methods open the readable
 * database on each call and sort by _id, which is the insertion order.
 */
package com.brivebex.bts.wallpaper.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivebex.bts.wallpaper.core.model.Album;
import com.brivebex.bts.wallpaper.core.model.Photo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The photo catalogue. It is filled from assets/catalogue.json when the database is created.
 * Albums and photos come back in the order they were inserted.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "wallpaper.db";
    /**
     * onUpgrade does nothing, so raising this number keeps the old tables and rows instead of
     * reloading the catalogue.
     */
    private static final int DATABASE_VERSION = 1;

    private static DBHelper instance;

    private final Context mContext;

    private DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Kept only so that onCreate can open the asset.
        mContext = context;
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE album (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, featured_photo_url TEXT)");
        db.execSQL("CREATE TABLE photo (_id INTEGER PRIMARY KEY AUTOINCREMENT, album_name TEXT, name TEXT, "
                + "path TEXT, thumbnail TEXT, created TEXT)");
        // onCreate runs inside the helper's creation transaction. The exception thrown below
        // therefore rolls back the tables, and the next open runs onCreate again from scratch.
        try (InputStream in = mContext.getAssets().open("catalogue.json")) {
            JSONArray albums = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < albums.length(); i++) {
                JSONObject album = albums.getJSONObject(i);
                ContentValues albumValues = new ContentValues();
                // These keys are required: name, featured_photo_url, photos, and each photo's
                // name, path and thumbnail. getString and getJSONArray throw on a missing key,
                // which fails the whole creation.
                albumValues.put("name", album.getString("name"));
                albumValues.put("featured_photo_url", album.getString("featured_photo_url"));
                db.insert("album", null, albumValues);
                JSONArray photos = album.getJSONArray("photos");
                for (int j = 0; j < photos.length(); j++) {
                    JSONObject photo = photos.getJSONObject(j);
                    ContentValues photoValues = new ContentValues();
                    photoValues.put("album_name", album.getString("name"));
                    photoValues.put("name", photo.getString("name"));
                    photoValues.put("path", photo.getString("path"));
                    photoValues.put("thumbnail", photo.getString("thumbnail"));
                    // A missing created key stores SQL NULL, which reaches Photo as null.
                    photoValues.put("created", photo.optString("created", null));
                    db.insert("photo", null, photoValues);
                }
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("The shipped catalogue can't be read", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList<Album> getAllAlbum() {
        ArrayList<Album> albums = new ArrayList<>();
        // Try-with-resources closes the cursor, while the database stays open in the helper for
        // reuse.
        try (Cursor cursor = getReadableDatabase().query("album", new String[]{"name", "featured_photo_url"},
                null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                albums.add(new Album(cursor.getString(0), cursor.getString(1)));
            }
        }
        return albums;
    }

    public ArrayList<Photo> getAlbumPhotoList(String albumName) {
        ArrayList<Photo> photos = new ArrayList<>();
        // album_name must match exactly, so an unknown name or one with different case gives an
        // empty list.
        try (Cursor cursor = getReadableDatabase().query("photo", new String[]{"name", "path", "thumbnail", "created"},
                "album_name = ?", new String[]{albumName}, null, null, "_id")) {
            while (cursor.moveToNext()) {
                photos.add(new Photo(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            }
        }
        return photos;
    }
}
