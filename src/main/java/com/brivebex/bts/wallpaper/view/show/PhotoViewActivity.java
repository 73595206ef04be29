/*
 * Shows the photos of one album in a pager and acts on the selected photo: set it as wallpaper,
 * share it, save it, crop it for the parallax live wallpaper, or open it full screen. onCreate
 * reads the album from the intent, loads its photos from the database and starts at the photo
 * whose path matches the "click_signature" extra. Page selection updates mPhoto, and every action
 * reads it. Most actions fetch the file with Glide, copy it to a temp file with CopyFileAsynctask,
 * then hand it to a chooser or the cropper, often with a popup ad from AdsManager.
 * onActivityResult finishes the wallpaper and crop flows, and the billing callback hides the
 * banner after a purchase.
 */
package com.brivebex.bts.wallpaper.view.show;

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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.android.billingclient.api.SkuDetails;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.brivebex.bts.wallpaper.view.fullscreen.FullscreenPhotoActivity;
import com.brivebex.bts.wallpaper.view.main.BaseActivity;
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

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PhotoViewActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, MyBillingCallback {

    private final String TAG = getClass().getSimpleName();

    /**
     * Set to this activity in onCreate; the asynchronous callbacks below use it for Glide,
     * intents, FileProvider and toasts.
     */
    private Context mContext;

    /**
     * The photo every action works on; set in onCreate from the start position and on each page
     * selection, and left null when the album has no photos.
     */
    private Photo mPhoto;
    /**
     * Replaced in onCreate by the database list; the pager adapter gets the same list, so pager
     * positions index it directly.
     */
    private ArrayList<Photo> mPhotoList = new ArrayList<>();
    private Album mAlbum;

    // permission code, can be any number
    private final int RC_WRITE_EXTERNAL_STORAGE_PERM = 1;

    /**
     * These view fields are assigned by PhotoViewActivity$$ViewBinder during ButterKnife.bind and
     * nulled on unbind, which is why they are not private.
     */
    Toolbar mToolbar;

    ViewPager mPhotoPager;

    ImageView mImgAvatar;

    TextView mTvParallax;

    LinearLayout mParallaxRow;

    /**
     * Request code for the "set as" chooser, matched in onActivityResult to show the success toast
     * and revoke the read grant on mWallpaperUri.
     */
    private final int CODE_REQUEST_SET_WALLPAPER = 3;

    /**
     * One dialog instance shared by showProgressDialog and hideProgressDialog across all actions.
     */
    private CustomProgressDialog mProgressDialog;
    private SkuDetails mSkuDetails;

    /**
     * Finishes whether the popup ad closes or fails to show, so leaving always waits on the ad
     * attempt first.
     */
    public void back() {
        AdsManager.getInstance().showPopup(new PopupAdsListener() {
            @Override
            public void OnShowFail() {
                finish();
            }

            @Override
            public void OnClose() {
                finish();
            }
        });
    }

    public void onFeatureFavouriteClick() {

    }

    /**
     * Downloads the original file with Glide, copies it to a temp file, and offers it through
     * ACTION_ATTACH_DATA so another app can use the image, for example as wallpaper.
     */
    public void onFeatureWallpaperClick() {
        Glide.with(mContext)
                .downloadOnly()
                .load(mPhoto.getPath())
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(final File resource, Transition<? super File> transition) {
                        // The dialog appears only once the download is ready and is hidden as soon
                        // as the copy succeeds.
                        showProgressDialog();

                        //Copy the downloaded file to a temp file
                        new CopyFileAsynctask(mContext, resource, CopyType.COPY_TEMP_FILE, new CopyFileAsynctask.OnCopyFileListener() {
                            @Override
                            public void OnCopyFileSuccess(String outputPath) {

                                hideProgressDialog();

                                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
                                //FLAG_GRANT_READ_URI_PERMISSION only works for content:// URI
                                // Takes everything after the last dot, e.g. ".../x.jpg" gives
                                // "jpg" and then "image/jpeg". A path without a dot gives
                                // lastIndexOf -1, so the whole path is used and the lookup usually
                                // returns null.
                                String extension = outputPath.substring(outputPath.lastIndexOf(".") + 1);
                                String mimeType = mimeTypeMap.getMimeTypeFromExtension(extension);

                                File file = new File(outputPath);
                                // The authority must match the FileProvider declared for the app,
                                // and the temp file must sit under a path that provider exposes,
                                // or getUriForFile throws.
                                mWallpaperUri = FileProvider.getUriForFile(mContext, "com.brivebex.bts.wallpaper", file);
                                intent.setDataAndType(mWallpaperUri, mimeType);
                                intent.putExtra("mimeType", mimeType);

                                // The chooser's final target is not known in advance, so read
                                // access is granted to every package with an activity that can
                                // handle the intent.
                                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                for (ResolveInfo resolveInfo : resInfoList) {
                                    String packageName = resolveInfo.activityInfo.packageName;
                                    grantUriPermission(packageName, mWallpaperUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }

                                // The result returns to onActivityResult under
                                // CODE_REQUEST_SET_WALLPAPER.
                                startActivityForResult(Intent.createChooser(intent, getString(R.string.set_as)), CODE_REQUEST_SET_WALLPAPER);

                                // The popup ad is requested right after the chooser starts; both
                                // callbacks do nothing.
                                AdsManager.getInstance().showPopup(new PopupAdsListener() {
                                    @Override
                                    public void OnShowFail() {

                                    }

                                    @Override
                                    public void OnClose() {

                                    }
                                });
                            }
                        }).execute();
                    }
                });
    }

    /**
     * Last URI granted to other apps for the wallpaper flow; onActivityResult revokes it only when
     * the chooser returns RESULT_OK.
     */
    private Uri mWallpaperUri;

    public void onFeatureParallaxClick() {
        startParallaxFeature();
    }

    /**
     * Saving goes through the permission check: savePhoto runs at once if storage permission is
     * held, otherwise from onPermissionsGranted.
     */
    public void onFeatureSaveClick() {
        requestStoragePermission();
    }

    public void onFeatureShareClick() {
        sharePhoto();
    }

    /**
     * Both ad outcomes do the same thing: open FullscreenPhotoActivity with the album and the
     * current page's photo path, then finish. With an empty list the lookup throws, the error is
     * logged, and the activity starts without the path extra.
     */
    public void onFeatureFullScreenClick() {
        AdsManager.getInstance().showPopup(new PopupAdsListener() {
            @Override
            public void OnShowFail() {
                Intent intent = new Intent(mContext, FullscreenPhotoActivity.class);
                intent.putExtra("album", mAlbum);
                int currentPosition = mPhotoPager.getCurrentItem();
                try {
                    intent.putExtra("click_signature", mPhotoList.get(currentPosition).getPath());
                } catch (IndexOutOfBoundsException e) {
                    LogDebug.e(TAG, e.getMessage());
                }
                startActivity(intent);
                finish();
            }

            @Override
            public void OnClose() {
                Intent intent = new Intent(mContext, FullscreenPhotoActivity.class);
                intent.putExtra("album", mAlbum);
                int currentPosition = mPhotoPager.getCurrentItem();
                try {
                    intent.putExtra("click_signature", mPhotoList.get(currentPosition).getPath());
                } catch (IndexOutOfBoundsException e) {
                    LogDebug.e(TAG, e.getMessage());
                }
                startActivity(intent);
                finish();
            }
        });
    }

    // The popup ad is skipped on the first page selection
    private boolean showOnPageSelect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogDebug.i(TAG, "onCreate()");
        mContext = this;
        // Full-screen mode is set before setContentView so the layout is created without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_view_photo);
        // Registers for billing results; paired with removeCallback in onDestroy.
        MyBillingManager.getInstance().addCallback(this);

        // Binding must follow setContentView and precede any use of mToolbar, mPhotoPager,
        // mImgAvatar or mParallaxRow.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("");

        mProgressDialog = new CustomProgressDialog();

        // mPhoto follows the pager, but when an ad is shown it changes only after the ad closes or
        // fails, so an action tapped before then still uses the previous photo.
        mPhotoPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                LogDebug.i(TAG, "onPageSelected: " + position);
                // Example: the first swipe from page 0 to 1 finds the flag false and sets mPhoto
                // to element 1 at once; the flag then becomes true, so a swipe to page 2 requests
                // an ad before mPhoto moves.
                if (showOnPageSelect) {
                    AdsManager.getInstance().showPopup(new PopupAdsListener() {
                        @Override
                        public void OnShowFail() {
                            try {
                                mPhoto = mPhotoList.get(position);
                            } catch (IndexOutOfBoundsException e) {
                                LogDebug.i(TAG, e.getMessage());
                            }
                        }

                        @Override
                        public void OnClose() {
                            try {
                                mPhoto = mPhotoList.get(position);
                            } catch (IndexOutOfBoundsException e) {
                                LogDebug.i(TAG, e.getMessage());
                            }
                        }
                    });
                } else {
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

        Intent intent = getIntent();
        // mAlbum is only read inside this check, but it is used again below at the database lookup
        // regardless.
        if (intent != null) {
            mAlbum = intent.getParcelableExtra("album");

            RequestOptions options = new RequestOptions().centerCrop();
            Glide.with(mContext)
                    .load(mAlbum.getFeaturedPhotoUrl())
                    .apply(options)
                    .into(mImgAvatar);
        }

        // Path of the photo that was tapped elsewhere; used only to choose the start page.
        String signature = intent.getStringExtra("click_signature");
        LogDebug.i(TAG, "signature: " + signature);

        // Photos are fetched by album name, so the album extra decides which photos are paged.
        mPhotoList = DBHelper.getInstance(mContext).getAlbumPhotoList(mAlbum.getName());

        // Example: if the signature equals element 3's path, selectedPosition becomes 3; a null or
        // unmatched signature leaves it at 0. An empty list makes get(0) throw, which is logged
        // and leaves mPhoto null.
        int selectedPosition = 0;
        try {
            for (int i = 0; i < mPhotoList.size(); i++) {
                if (signature != null) {
                    if (signature.equals(mPhotoList.get(i).getPath())) {
                        selectedPosition = i;
                        break;
                    }
                }
            }
            mPhoto = mPhotoList.get(selectedPosition);
        } catch (IndexOutOfBoundsException e) {
            LogDebug.i(TAG, e.getMessage());
        }

        PhotoPagerAdapter photoPagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), mPhotoList);
        // The adapter is set before setCurrentItem, since the pager cannot select a page until it
        // has one.
        mPhotoPager.setAdapter(photoPagerAdapter);
        mPhotoPager.setCurrentItem(selectedPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogDebug.i(TAG, "onResume()");
        // Rechecked on every resume so the parallax row matches the device's sensors.
        setupParallaxItemView();
        // The banner is requested on every resume; OnPurchaseSuccess hides it.
        AdsManager.getInstance().showBanner((ViewGroup) findViewById(R.id.banner));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing a dialog fragment after state is saved can throw, so the dialog is closed on
        // pause as well.
        hideProgressDialog();
    }

    @Override
    public void onDestroy() {
        MyBillingManager.getInstance().removeCallback(this);
        super.onDestroy();
    }

    protected void showProgressDialog() {
        mProgressDialog.show(getSupportFragmentManager(), "progress");
    }

    /**
     * Dismiss failures, such as a dialog that was never shown, are logged rather than thrown.
     */
    protected void hideProgressDialog() {
        if (mProgressDialog != null) {
            try {
                mProgressDialog.dismiss();
            } catch (Exception e) {
                LogDebug.e(TAG, e.getMessage());
            }
        }
    }

    private void sharePhoto() {
        showProgressDialog();

        Glide.with(mContext)
                .downloadOnly()
                .load(mPhoto.getPath())
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(final File resource, Transition<? super File> transition) {
                        new CopyFileAsynctask(mContext, resource, CopyType.COPY_TEMP_FILE, new CopyFileAsynctask.OnCopyFileListener() {
                            @Override
                            public void OnCopyFileSuccess(final String outputPath) {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        // The read grant travels with the intent, so unlike the
                                        // wallpaper flow no per-package grant is needed.
                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        File file = new File(outputPath);
                                        Uri imageUri = FileProvider.getUriForFile(mContext, "com.brivebex.bts.wallpaper", file);
                                        shareIntent.setType("image/*");
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                                        mContext.startActivity(Intent.createChooser(shareIntent, ""));
                                        hideProgressDialog();
                                        AdsManager.getInstance().showPopup(new PopupAdsListener() {
                                            @Override
                                            public void OnShowFail() {

                                            }

                                            @Override
                                            public void OnClose() {

                                            }
                                        });
                                    }
                                }, 1000);
                            }
                        }).execute();
                    }
                });
    }

    /**
     * Decodes the photo to a Bitmap with Glide and passes it to MyPhotoSaver with the folder name
     * "BTS-Wallpaper" and a timestamp as the file name.
     */
    private void savePhoto() {
        showProgressDialog();
        Glide.with(mContext)
                .asBitmap()
                .load(mPhoto.getPath())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // hh is the 12-hour field, so a morning and an afternoon time with the
                        // same clock reading give the same name, and two saves in the same second
                        // do too.
                        SimpleDateFormat s = new SimpleDateFormat("dd_MM_yyyy_hh_mm_ss");
                        new MyPhotoSaver(mContext, resource, "BTS-Wallpaper", s.format(new Date()), new MyPhotoSaver.PhotoSaverListener() {
                            @Override
                            public void onSaveSuccess(final String path) {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        hideProgressDialog();
                                        // The saved path is appended to the success message so the
                                        // user sees where the file went.
                                        Toast.makeText(mContext, getString(R.string.save_success) + path, Toast.LENGTH_LONG).show();
                                        AdsManager.getInstance().showPopup(new PopupAdsListener() {
                                            @Override
                                            public void OnShowFail() {

                                            }

                                            @Override
                                            public void OnClose() {

                                            }
                                        });
                                    }
                                }, 1000);

                            }

                            @Override
                            public void onSaveFail(String error, String path) {
                                // On failure the dialog is hidden at once, with no delay and no
                                // ad.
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
        // Both request codes are handled only on RESULT_OK; the crop error check below runs for
        // any request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == CODE_REQUEST_SET_WALLPAPER) {
                Toast.makeText(mContext, getString(R.string.set_wallpaper_success), Toast.LENGTH_SHORT).show();
                // Read access granted to the chooser targets is withdrawn once the wallpaper is
                // set.
                revokeUriPermission(mWallpaperUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            if (requestCode == UCrop.REQUEST_CROP) {
                // The output is the file URI passed to UCrop.of in startCrop, so getPath gives the
                // path of photo_temp.jpg in the files directory.
                final Uri resultUri = UCrop.getOutput(data);

                File resultFile = new File(resultUri.getPath());

                // After the cropped file is copied to the cache, the live wallpaper preview with
                // LiveWallpaperService preselected is opened. If no activity handles that, the
                // generic live wallpaper chooser is tried, and if that also fails a toast is
                // shown.
                new CopyToCacheTask(mContext, new CopyToCacheTask.CopyToCacheListener() {
                    @Override
                    public void OnCopySuccessful() {
                    try {
                        Intent startMain = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                                        new ComponentName(mContext, LiveWallpaperService.class))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);
                    } catch (ActivityNotFoundException e) {
                        try {
                            Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } catch (ActivityNotFoundException e2) {
                            Toast.makeText(mContext,
                                    R.string.toast_failed_launch_wallpaper_chooser, Toast.LENGTH_LONG).show();
                        }
                    }
                    }
                }).execute(resultFile);
            }
        }
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }

    }

    /**
     * Crops the given image into a fixed file name, so each crop overwrites the previous result.
     */
    private void startCrop(@NonNull Uri uri) {
        String destinationFileName = "photo_temp.jpg";
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(mContext.getFilesDir(), destinationFileName)));

        uCrop = advancedConfig(uCrop);

        // One TypedValue is reused: it first holds bgColor for the toolbar, then primaryTextColor
        // for the toolbar widgets and the active widget.
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.attr.bgColor, typedValue, true);
        final UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(typedValue.data);

        getTheme().resolveAttribute(R.attr.primaryTextColor, typedValue, true);
        options.setToolbarWidgetColor(typedValue.data);
        options.setActiveWidgetColor(typedValue.data);
        // These options are applied after the aspect-ratio options set in advancedConfig.
        uCrop.withOptions(options);

        // The result returns to onActivityResult under UCrop.REQUEST_CROP or with
        // UCrop.RESULT_ERROR.
        uCrop.start(PhotoViewActivity.this);
    }

    /**
     * Shows the cropper's error message when it supplies one, otherwise a generic message.
     */
    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            Toast.makeText(this, cropError.getMessage(), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this, getString(R.string.unexpected_exception), Toast.LENGTH_SHORT).show();
        }
    }

    private UCrop advancedConfig(@NonNull UCrop uCrop) {
        UCrop.Options options = new UCrop.Options();

        int deviceWidth = DisplayResolution.getWidth(mContext);
        int deviceHeight = DisplayResolution.getHeight(mContext);

        // Index 2 makes the device-resolution entry the initial choice; for example, a 1080 by
        // 1920 screen gives a 1080:1920 ratio.
        options.setAspectRatioOptions(2, new AspectRatio("1:1", 1, 1),
                new AspectRatio("1:2", 1, 2),
                new AspectRatio(getResources().getString(R.string.ucrop_device_resolution), deviceWidth, deviceHeight),
                new AspectRatio("3:4", 3, 4), new AspectRatio("9:16", 9, 16));

        return uCrop.withOptions(options);
    }

    /**
     * Check external storage permission
     */
    private void requestStoragePermission() {
        String[] perms = {WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(PhotoViewActivity.this, perms)) {
            savePhoto();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(PhotoViewActivity.this, getString(R.string.rationale_storage), RC_WRITE_EXTERNAL_STORAGE_PERM, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The request code is not checked because only storage permission is requested here.
        savePhoto();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    private void setupParallaxItemView(){

        // The parallax row is shown only on devices with a rotation sensor and hidden from the
        // layout otherwise.
        if (SensorUtil.hasRotationSensor(this)) {
            mParallaxRow.setVisibility(View.VISIBLE);
        } else {
            mParallaxRow.setVisibility(View.GONE);
        }
    }

    /**
     * After the popup ad closes or fails to show, the photo is downloaded, copied to a temp file
     * and opened in the cropper. Only the OnClose path shows the progress dialog.
     */
    private void startParallaxFeature() {
        AdsManager.getInstance().showPopup(new PopupAdsListener() {
            @Override
            public void OnShowFail() {
                Glide.with(mContext)
                        .downloadOnly()
                        .load(mPhoto.getPath())
                        .into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(final File resource, final Transition<? super File> transition) {
                                new CopyFileAsynctask(mContext, resource, CopyType.COPY_TEMP_FILE, new CopyFileAsynctask.OnCopyFileListener() {
                                    @Override
                                    public void OnCopyFileSuccess(final String outputPath) {
                                        LogDebug.d(TAG, "OnCopyFileSuccess");
                                        startCrop(Uri.parse("file://" + outputPath));
                                    }
                                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        });
            }

            @Override
            public void OnClose() {
                Glide.with(mContext)
                        .downloadOnly()
                        .load(mPhoto.getPath())
                        .into(new SimpleTarget<File>() {
                            @Override
                            public void onResourceReady(final File resource, final Transition<? super File> transition) {
                                showProgressDialog();
                                new CopyFileAsynctask(mContext, resource, CopyType.COPY_TEMP_FILE, new CopyFileAsynctask.OnCopyFileListener() {
                                    @Override
                                    public void OnCopyFileSuccess(final String outputPath) {
                                        LogDebug.d(TAG, "OnCopyFileSuccess");
                                        startCrop(Uri.parse("file://" + outputPath));
                                        // The dialog is hidden just after the cropper is started.
                                        hideProgressDialog();
                                    }
                                }).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            }
                        });
            }
        });
    }

    @Override
    public void OnPurchaseSuccess(String sku) {
        LogDebug.i(TAG, "onProductPurchased");

        // The "vip" preference records the purchase, and the banner is hidden at once rather than
        // on the next resume.
        SharedPreferenceUtil.getInstance().putBoolean("vip", true);
        Toast.makeText(this, getString(R.string.purchase_success), Toast.LENGTH_SHORT).show();
        View banner = findViewById(R.id.banner);
        banner.setVisibility(View.GONE);
    }

    @Override
    public void OnPurchaseFail() {

    }

    @Override
    public void OnQuerySkuDetail(SkuDetails skuDetails) {
        LogDebug.d(TAG, "OnQuerySkuDetail " + skuDetails.getSku());
        // Keeps the latest product details delivered by the billing manager.
        mSkuDetails = skuDetails;
    }
}
