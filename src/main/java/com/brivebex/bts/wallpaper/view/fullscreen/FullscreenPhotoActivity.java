/*
 * Shows an album's photos full screen in a swipeable pager, with actions on the current photo: set
 * as wallpaper, save, share, crop for a parallax live wallpaper, and return to the grid. mPhoto
 * holds the current photo; page changes update it and every action reads it. Most actions fetch
 * the file through Glide, copy it to a temp file with CopyFileAsynctask, then hand a URI to
 * another activity. Results come back in onActivityResult, told apart by request code. The
 * activity registers for billing callbacks in onCreate and unregisters in onDestroy.
 */
package com.brivebex.bts.wallpaper.view.fullscreen;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.bill.MyBillingCallback;
import com.brivebex.bts.wallpaper.bill.MyBillingManager;
import com.brivebex.bts.wallpaper.core.database.DBHelper;
import com.brivebex.bts.wallpaper.core.model.Album;
import com.brivebex.bts.wallpaper.core.model.Photo;
import com.brivebex.bts.wallpaper.core.parallax.LiveWallpaperService;
import com.brivebex.bts.wallpaper.core.task.CopyToCacheTask;
import com.brivebex.bts.wallpaper.util.CopyFileAsynctask;
import com.brivebex.bts.wallpaper.util.CopyType;
import com.brivebex.bts.wallpaper.util.DisplayResolution;
import com.brivebex.bts.wallpaper.util.LogDebug;
import com.brivebex.bts.wallpaper.util.MyPhotoSaver;
import com.brivebex.bts.wallpaper.util.SensorUtil;
import com.brivebex.bts.wallpaper.util.SharedPreferenceUtil;
import com.brivebex.bts.wallpaper.view.dialog.CustomProgressDialog;
import com.brivebex.bts.wallpaper.view.main.BaseActivity;
import com.brivebex.bts.wallpaper.view.show.PhotoViewActivity;
import com.brivebex.bts.wallpaper.view.support.MyViewPager;
import com.otaku.ad.waterfall.AdsManager;
import com.otaku.ad.waterfall.listener.PopupAdsListener;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class FullscreenPhotoActivity extends BaseActivity implements
        EasyPermissions.PermissionCallbacks,
        MyBillingCallback {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    /**
     * These four views are filled by ButterKnife.bind in onCreate, so nothing may touch them
     * before that call.
     */
    MyViewPager mContentView;
    LinearLayout mFeatureBar;
    LinearLayout mParallaxRow;
    TextView mTvParallax;

    /**
     * Replaced in onCreate by the database query; pager positions index directly into this list.
     */
    private ArrayList<Photo> mPhotoList = new ArrayList<>();
    private Album mAlbum;
    /**
     * Current photo read by every action. It stays unset if the list is empty, because the lookups
     * below throw and are caught.
     */
    private Photo mPhoto;

    private final int CODE_REQUEST_SET_WALLPAPER = 111;
    private final int RC_WRITE_EXTERNAL_STORAGE_PERM = 1;

    /**
     * Kept so onActivityResult can revoke the read grants given to the apps that can set a
     * wallpaper.
     */
    private Uri mWallpaperUri;

    /**
     * False until the first page selection, so the selection made while opening shows no popup ad;
     * after that, every page change does.
     */
    private boolean showOnPageSelect = false;

    private CustomProgressDialog mProgressDialog;

    private SkuDetails mSkuDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mContext = this;

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_fullscreen_photo);

        // Registered before anything else can fail, and removed in onDestroy so the billing
        // manager stops calling back into this activity.
        MyBillingManager.getInstance().addCallback(this);

        // Must run after setContentView and before any use of the bound views.
        ButterKnife.bind(this);

        mProgressDialog = new CustomProgressDialog();

        Intent intent = getIntent();
        // getName is called on this album below with no null check, so the caller must supply the
        // "album" extra.
        mAlbum = intent.getParcelableExtra("album");

        // Path of the photo to open at; if it is null or matches nothing, the pager starts at
        // index 0.
        final String signature = intent.getStringExtra("click_signature");
        LogDebug.i(TAG, "signature: " + signature);

        mContentView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                LogDebug.i(TAG, "onPageSelected: " + position);

                if (showOnPageSelect) {
                    // mPhoto changes only once the ad closes or fails to show. Until then, any
                    // action still works on the previously selected photo.
                    AdsManager.getInstance().showPopup(new PopupAdsListener() {
                        @Override
                        public void OnClose() {
                            try {
                                // A position past the list end throws here; the exception is
                                // logged and mPhoto keeps its old value.
                                mPhoto = mPhotoList.get(position);
                            } catch (IndexOutOfBoundsException e) {
                                LogDebug.i(TAG, e.getMessage());
                            }
                        }

                        @Override
                        public void OnShowFail() {
                            try {
                                mPhoto = mPhotoList.get(position);
                            } catch (IndexOutOfBoundsException e) {
                                LogDebug.i(TAG, e.getMessage());
                            }
                        }
                    });
                } else {
                    // No popup on the first selection, but the current photo still follows the page
                    try {
                        mPhoto = mPhotoList.get(position);
                    } catch (IndexOutOfBoundsException e) {
                        LogDebug.i(TAG, e.getMessage());
                    }
                }

                showOnPageSelect = true;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Album photos are looked up by album name; the adapter receives this same list instance.
        mPhotoList = DBHelper.getInstance(mContext).getAlbumPhotoList(mAlbum.getName());

        mContentView.setAdapter(new PhotoFullscreenAdapter(
                mContext, mPhotoList,
                new PhotoFullscreenAdapter.OnPhotoViewClickListener() {
                    @Override
                    public void OnPhotoViewClick() {
                        // Tapping the photo shows or hides the feature bar.
                        toggle();
                    }
                }));

        int currentItemIndex = 0;

        try {
            // Linear search for the photo whose path equals the signature. For example, if it
            // matches the third photo, the index is 2.
            for (int i = 0; i < mPhotoList.size(); i++) {
                if (signature != null &&
                        signature.equals(mPhotoList.get(i).getPath())) {
                    currentItemIndex = i;
                    break;
                }
            }
            // On an empty list get(0) throws and is caught, so the pager is still set to item 0
            // with mPhoto unset.
            mPhoto = mPhotoList.get(currentItemIndex);
        } catch (IndexOutOfBoundsException e) {
            LogDebug.i(TAG, e.getMessage());
        }

        mContentView.setCurrentItem(currentItemIndex);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the parallax row follows the device's sensor availability.
        setupParallaxItemView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no billing callback reaches a destroyed activity.
        MyBillingManager.getInstance().removeCallback(this);
        super.onDestroy();
    }

    protected void showProgressDialog() {
        mProgressDialog.show(getSupportFragmentManager(), "progress");
    }

    protected void hideProgressDialog() {
        // Any exception thrown by dismiss is logged rather than propagated, so callers can hide
        // the dialog unconditionally.
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                LogDebug.e(TAG, e.getMessage());
            }
        }
    }

    public void onFeatureParallaxClick() {
        startParallaxFeature();
    }

    public void onFeatureWallpaperClick() {
        // Flow: Glide fetches the current photo's file, the progress dialog shows, and the file is
        // copied to a temp file. An ACTION_ATTACH_DATA chooser then opens with a FileProvider URI.
        // The result returns with CODE_REQUEST_SET_WALLPAPER.
        Glide.with(mContext)
                .downloadOnly()
                .load(mPhoto.getPath())
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {

                        // The dialog appears only once the download is ready, so a slow download
                        // shows no progress.
                        showProgressDialog();

                        new CopyFileAsynctask(mContext, resource, CopyType.COPY_TEMP_FILE,
                                new CopyFileAsynctask.OnCopyFileListener() {
                                    @Override
                                    public void OnCopyFileSuccess(String path) {
                                        hideProgressDialog();

                                        Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                                        // Takes the text after the last dot, for example
                                        // "/dir/a.png" gives "png", which MimeTypeMap maps to
                                        // "image/png".
                                        String ext = path.substring(path.lastIndexOf('.') + 1);
                                        String type = mime.getMimeTypeFromExtension(ext);

                                        // The authority must match the FileProvider authority the
                                        // app declares, or getUriForFile throws.
                                        mWallpaperUri = FileProvider.getUriForFile(mContext,
                                                "com.brivebex.bts.wallpaper", new File(path));

                                        intent.setDataAndType(mWallpaperUri, type);
                                        intent.putExtra("mimeType", type);

                                        // Read access is granted to each app that can handle the
                                        // intent because the chooser wraps it. onActivityResult
                                        // revokes these grants on success.
                                        List<ResolveInfo> resInfoList = getPackageManager()
                                                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

                                        for (ResolveInfo resolveInfo : resInfoList) {
                                            String packageName = resolveInfo.activityInfo.packageName;
                                            grantUriPermission(packageName, mWallpaperUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        }

                                        startActivityForResult(Intent.createChooser(intent
                                                , getString(R.string.set_as)), CODE_REQUEST_SET_WALLPAPER);
                                    }
                                }).execute();
                    }
                });
    }

    public void onFeatureSaveClick() {
        // Saving always goes through the storage permission check first.
        requestStoragePermission();
    }

    public void onFeatureShareClick() {
        sharePhoto();
    }

    public void onFeatureExitClick() {
        backToPhotoViewActivity();
    }

    private void sharePhoto() {

        // Unlike the wallpaper flow, the dialog shows before the download starts, and the run
        // method below hides it.
        showProgressDialog();

        Glide.with(mContext)
                .downloadOnly()
                .load(mPhoto.getPath())
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        new CopyFileAsynctask(mContext, resource, CopyType.COPY_TEMP_FILE,
                                new CopyFileAsynctask.OnCopyFileListener() {
                                    @Override
                                    public void OnCopyFileSuccess(final String outputPath) {
                                        // Waits 1000 ms after the copy before sending ACTION_SEND
                                        // with the FileProvider URI as EXTRA_STREAM.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent = new Intent(Intent.ACTION_SEND);
                                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                                Uri uri = FileProvider.getUriForFile(mContext,
                                                        "com.brivebex.bts.wallpaper", new File(outputPath));

                                                intent.setType("image/*");
                                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                                mContext.startActivity(Intent.createChooser(intent, ""));

                                                hideProgressDialog();
                                            }
                                        }, 1000);
                                    }
                                }).execute();
                    }
                });
    }

    private void savePhoto() {
        showProgressDialog();

        // Save decodes the photo to a Bitmap rather than downloading the raw file, and
        // MyPhotoSaver writes it using a timestamp string as the name.
        Glide.with(mContext)
                .asBitmap()
                .load(mPhoto.getPath())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Produces a name such as "03_02_2023_04_05_06": day, month, year, then
                        // hour, minute and second.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd_MM_yyyy_hh_mm_ss");
                        String currentDateTime = sdf.format(new Date());
                        new MyPhotoSaver(mContext, resource, "BTS-Wallpaper", currentDateTime,
                                new MyPhotoSaver.PhotoSaverListener() {
                                    @Override
                                    public void onSaveSuccess(final String path) {
                                        // Success is reported 1000 ms later: the dialog hides, the
                                        // toast shows the saved path, then a popup ad is shown.
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                hideProgressDialog();
                                                Toast.makeText(mContext,
                                                        getString(R.string.save_success) + path,
                                                        Toast.LENGTH_LONG).show();

                                                // Both ad callbacks are empty, so nothing follows
                                                // the ad whichever way it ends.
                                                AdsManager.getInstance().showPopup(new PopupAdsListener() {
                                                    @Override
                                                    public void OnClose() {

                                                    }

                                                    @Override
                                                    public void OnShowFail() {

                                                    }
                                                });
                                            }
                                        }, 1000);
                                    }

                                    @Override
                                    public void onSaveFail(String error, String path) {
                                        // On failure the dialog hides at once, with no delay and
                                        // no ad.
                                        hideProgressDialog();
                                        Toast.makeText(mContext, R.string.save_fail, Toast.LENGTH_LONG).show();
                                    }
                                }).execute();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogDebug.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
        // Cancelled results for either request are ignored; a crop error is toasted below.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_REQUEST_SET_WALLPAPER) {
                Toast.makeText(mContext,
                        getString(R.string.set_wallpaper_success),
                        Toast.LENGTH_SHORT).show();

                // Revokes the grants handed out in the wallpaper flow, using the URI stored in
                // mWallpaperUri.
                revokeUriPermission(mWallpaperUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            if (requestCode == UCrop.REQUEST_CROP) {
                // The cropped image is the photo_temp.jpg destination that startCrop passed to
                // UCrop.
                final Uri resultUri = UCrop.getOutput(data);
                File resultFile = new File(resultUri.getPath());

                // After the crop result is copied, the live wallpaper preview opens for
                // LiveWallpaperService. If it is missing, the generic live wallpaper chooser opens
                // instead. If both are missing, a toast reports the failure.
                new CopyToCacheTask(mContext, new CopyToCacheTask.CopyToCacheListener() {
                    @Override
                    public void OnCopySuccessful() {
                        try {
                            Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                                    .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                            new ComponentName(mContext, LiveWallpaperService.class))
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            try {
                                Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } catch (ActivityNotFoundException e1) {
                                Toast.makeText(mContext,
                                        R.string.toast_failed_launch_wallpaper_chooser,
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }).execute(resultFile);
            }

        }
        // Checked separately from RESULT_OK so a crop error is reported whatever request code came
        // back.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    private void startCrop(@NonNull Uri uri) {
        // Every crop reuses this one destination path in the app's files directory.
        String destinationFileName = "photo_temp.jpg";

        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(mContext.getFilesDir(), destinationFileName)));
        // advancedConfig applies the aspect ratio choices first; a second Options object then sets
        // the toolbar colors.
        uCrop = advancedConfig(uCrop);

        TypedValue tv = new TypedValue();
        // The same TypedValue is reused, and each resolved color is read from tv.data before the
        // next resolveAttribute overwrites it.
        getTheme().resolveAttribute(R.attr.bgColor, tv, true);
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(tv.data);

        getTheme().resolveAttribute(R.attr.primaryTextColor, tv, true);
        options.setToolbarWidgetColor(tv.data);
        options.setActiveWidgetColor(tv.data);
        uCrop.withOptions(options);

        // The crop result returns to onActivityResult with UCrop.REQUEST_CROP.
        uCrop.start(FullscreenPhotoActivity.this);
    }

    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);

        // A null error still produces a generic message, so every crop failure shows a toast.
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();

        } else {
            Toast.makeText(this, getString(R.string.unexpected_exception), Toast.LENGTH_SHORT).show();
        }
    }

    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();

        int displayWidth = DisplayResolution.getWidth(mContext);
        int displayHeight = DisplayResolution.getHeight(mContext);

        // The first argument is the zero-based index of the preselected entry, so 2 selects the
        // device resolution ratio. For example, a 1080x1920 display gives a 1080:1920 ratio.
        options.setAspectRatioOptions(2,
                new AspectRatio("1:1", 1, 1),
                new AspectRatio("1:2", 1, 2),
                new AspectRatio(getResources().getString(R.string.ucrop_device_resolution), displayWidth, displayHeight),
                new AspectRatio("3:4", 3, 4),
                new AspectRatio("9:16", 9, 16));

        uCrop.withOptions(options);
        return uCrop;
    }

    private void requestStoragePermission() {
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // With permission already held, the photo saves immediately. Otherwise the grant arrives
        // later through onRequestPermissionsResult and onPermissionsGranted, which also calls
        // savePhoto.
        if (EasyPermissions.hasPermissions(this, perm)) {
            savePhoto();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage),
                    RC_WRITE_EXTERNAL_STORAGE_PERM, perm);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so EasyPermissions can dispatch to onPermissionsGranted or onPermissionsDenied
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        savePhoto();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private void backToPhotoViewActivity() {
        // Both ad outcomes do the same thing: they reopen the photo grid at the photo on the
        // current page, then finish this activity.
        AdsManager.getInstance().showPopup(new PopupAdsListener() {
            @Override
            public void OnClose() {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("album", mAlbum);
                // Reads the pager's current item rather than mPhoto, so it is correct even while
                // mPhoto awaits an ad callback.
                intent.putExtra("click_signature", mPhotoList.get(mContentView.getCurrentItem()).getPath());
                startActivity(intent);

                FullscreenPhotoActivity.this.finish();
            }

            @Override
            public void OnShowFail() {
                Intent intent = new Intent(mContext, PhotoViewActivity.class);
                intent.putExtra("album", mAlbum);
                intent.putExtra("click_signature", mPhotoList.get(mContentView.getCurrentItem()).getPath());
                startActivity(intent);

                FullscreenPhotoActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the activity only closes once the ad closes or fails to show.
        backToPhotoViewActivity();
    }

    /**
     * A single handler is used so removeCallbacksAndMessages(null) can cancel a pending hide.
     */
    private final Handler mHideHandler = new Handler();

    /**
     * A shown bar hides itself after 6000 ms. An earlier delayed hide is cancelled, so a bar
     * reshown within that time still stays the full 6000 ms.
     */
    private void toggle() {
        if (mFeatureBar.getVisibility() == View.VISIBLE) {
            mFeatureBar.setVisibility(View.GONE);
        } else {
            mFeatureBar.setVisibility(View.VISIBLE);

            mHideHandler.removeCallbacksAndMessages(null);
            mHideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mFeatureBar.setVisibility(View.GONE);
                }
            }, 6000);

        }
    }

    @Override
    public void OnPurchaseSuccess(String sku) {
        LogDebug.i(TAG, "onProductPurchased");

        // The "vip" flag is persisted in shared preferences.
        SharedPreferenceUtil.getInstance().putBoolean("vip", true);

        Toast.makeText(this, getString(R.string.purchase_success), Toast.LENGTH_SHORT).show();

        // Looks up the banner view by id in this activity's layout.
        findViewById(R.id.banner).setVisibility(View.GONE);
    }

    @Override
    public void OnPurchaseFail() {

    }

    @Override
    public void OnQuerySkuDetail(SkuDetails skuDetails) {
        LogDebug.d(TAG, "OnQuerySkuDetail " + skuDetails.getSku());
        mSkuDetails = skuDetails;
    }

    private void setupParallaxItemView() {
        // The parallax row is shown only when the device has a rotation sensor.
        if (SensorUtil.hasRotationSensor(this)) {
            mParallaxRow.setVisibility(View.VISIBLE);
        } else {
            mParallaxRow.setVisibility(View.GONE);
        }
    }

    /**
     * Flow: download the current photo, copy it to a temp file on the thread pool executor, then
     * open it in the crop screen. The crop result is handled under UCrop.REQUEST_CROP.
     */
    private void startParallaxFeature() {
        Glide.with(mContext)
                .downloadOnly()
                .load(mPhoto.getPath())
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {

                        new CopyFileAsynctask(mContext, resource, CopyType.COPY_TEMP_FILE,
                                new CopyFileAsynctask.OnCopyFileListener() {
                                    @Override
                                    public void OnCopyFileSuccess(final String path) {
                                        LogDebug.d(TAG, "OnCopyFileSuccess");
                                        startCrop(Uri.parse("file://" + path));
                                    }
                                } )
                                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                });
    }
}
