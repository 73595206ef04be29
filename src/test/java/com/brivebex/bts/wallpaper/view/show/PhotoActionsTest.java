/*
 * Robolectric tests for the actions on a shown photo: set as wallpaper, save, share and the
 * parallax crop. launch() opens PhotoViewActivity or FullscreenPhotoActivity on the stage album at
 * stage_2 and taps one action button. The actions finish asynchronously, so await() polls until a
 * started activity or a toast appears. Started intents are checked for their action, type and
 * data. Results are fed back with receiveResult to drive the second half of each flow, such as the
 * toast after a wallpaper is set or the live wallpaper preview after a crop. Each test grants or
 * withholds storage permission through the shadow application.
 */
package com.brivebex.bts.wallpaper.view.show;

import static com.brivebex.bts.wallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.TestSupport;
import com.brivebex.bts.wallpaper.core.model.Album;
import com.brivebex.bts.wallpaper.core.parallax.LiveWallpaperService;
import com.brivebex.bts.wallpaper.view.fullscreen.FullscreenPhotoActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class PhotoActionsTest {

    private static final String STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved photos land in this subfolder of the public Pictures folder, and the tests check its
     * file count.
     */
    private final File savedDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BTS-Wallpaper");

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * A clickId of 0 only opens the screen, which the sensor test needs.
     */
    private <T extends Activity> T launch(Class<T> type, int clickId) {
        Intent intent = new Intent(app, type)
                .putExtra("album", new Album("stage", "file:///android_asset/photos/stage_1.png"))
                .putExtra("click_signature", "file:///android_asset/photos/stage_2.png");
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        if (clickId != 0) activity.findViewById(clickId).performClick();
        return activity;
    }

    /**
     * Keeps the first non-null value, because getters such as getNextStartedActivity pop their
     * value and a second call would return null.
     */
    private static <T> T await(Supplier<T> get) throws InterruptedException {
        Object[] result = new Object[1];
        waitFor(() -> result[0] != null || (result[0] = get.get()) != null);
        return (T) result[0];
    }

    private byte[] photo() throws Exception {
        // These are the bytes of the tapped asset, stage_2, which every copy must match.
        return app.getAssets().open("photos/stage_2.png").readAllBytes();
    }

    private void assertIsPhotoCopy(Uri uri) throws Exception {
        // The copy must be served by the app's own content provider and hold the tapped photo's
        // bytes.
        assertEquals("com.brivebex.bts.wallpaper", uri.getAuthority());
        assertArrayEquals(photo(), app.getContentResolver().openInputStream(uri).readAllBytes());
    }

    /** The fixed presets are portrait, as labelled: "1:2" is 1 wide by 2 high. */
    private static void assertRatiosAsLabelled(Intent crop) {
        ArrayList<AspectRatio> ratios = crop.getParcelableArrayListExtra(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS);
        // Index 2 is skipped because it holds the screen's own pixel size, checked in the parallax
        // test, so its title is not a small ratio.
        for (int i : new int[]{0, 1, 3, 4}) {
            AspectRatio ratio = ratios.get(i);
            assertEquals(ratio.getAspectRatioTitle(), (int) ratio.getAspectRatioX() + ":" + (int) ratio.getAspectRatioY());
        }
    }

    private void addRotationSensor() {
        // A rotation vector sensor is what makes the parallax action appear.
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR));
    }

    @Test
    public void setAsWallpaperOffersTheCopiedPhotoAndToastsOnSuccess() throws Exception {
        ShadowActivity shadow = shadowOf(launch(PhotoViewActivity.class, R.id.btn_feature_wallpaper));

        IntentForResult chooser = await(shadow::getNextStartedActivityForResult);
        // The chooser wraps the actual ATTACH_DATA intent in EXTRA_INTENT.
        Intent attach = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/jpeg", attach.getType());
        assertIsPhotoCopy(attach.getData());

        // Returning OK from the chooser is what triggers the success toast.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(app.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithPermissionWritesAJpegUnderPicturesAndToastsItsPath() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        launch(PhotoViewActivity.class, R.id.btn_feature_save);

        // The toast follows the background write, so waiting for it also waits for the file.
        String toast = await(ShadowToast::getTextOfLatestToast);
        File[] saved = savedDir.listFiles();
        assertEquals(1, saved.length);
        // The name is six digit groups of 2, 2, 4, 2, 2 and 2 digits joined by underscores, ending
        // in .jpg.
        assertTrue(saved[0].getName().matches("\\d\\d_\\d\\d_\\d{4}_\\d\\d_\\d\\d_\\d\\d\\.jpg"));
        // The toast shows the success text followed directly by the file's absolute path.
        assertEquals(app.getString(R.string.save_success) + saved[0].getAbsolutePath(), toast);
    }

    @Test
    public void saveWithoutPermissionAsksWithRationaleThenDenialSavesNothingAndGrantSaves() throws Exception {
        // When a rationale is required, the screen shows its explanation dialog before asking for
        // the permission.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        PhotoViewActivity activity = launch(PhotoViewActivity.class, R.id.btn_feature_save);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rationale_storage), ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // The positive button leads on to the permission request.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String[] perms = {STORAGE};
        var request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(perms, request.requestedPermissions);
        // The denial is delivered directly to the activity's result callback with the request's
        // own code.
        activity.onRequestPermissionsResult(request.requestCode, perms, new int[]{PackageManager.PERMISSION_DENIED});
        // Five seconds of idling lets any delayed save run, so a missing or empty folder and no
        // toast mean nothing was written.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(!savedDir.exists() || savedDir.list().length == 0);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        shadowOf(app).grantPermissions(perms);
        // Granting with the same request code saves exactly one file.
        activity.onRequestPermissionsResult(request.requestCode, perms, new int[]{PackageManager.PERMISSION_GRANTED});
        await(ShadowToast::getTextOfLatestToast);
        assertEquals(1, savedDir.list().length);
    }

    @Test
    public void aFailedSaveHidesTheProgressAndToastsTheFailure() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        savedDir.getParentFile().mkdirs();
        Files.write(savedDir.toPath(), new byte[0]); // a file where the folder goes: the write fails
        // Both screens must toast save_fail and leave no progress dialog showing.
        for (Class<? extends Activity> type : List.of(PhotoViewActivity.class, FullscreenPhotoActivity.class)) {
            // The toasts are cleared for each screen, so the awaited toast comes from this launch.
            ShadowToast.reset();
            launch(type, R.id.btn_feature_save);
            assertEquals(app.getString(R.string.save_fail), await(ShadowToast::getTextOfLatestToast));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void shareOffersTheCopiedPhotoAfterASecond() throws Exception {
        // await keeps polling through the delay before the chooser is started.
        Intent chooser = await(shadowOf(launch(PhotoViewActivity.class, R.id.btn_feature_share))::getNextStartedActivity);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The photo goes as EXTRA_STREAM, a provider URI pointing at the copy.
        assertIsPhotoCopy(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void parallaxCropsTheCopyThenPreviewsTheCropAsLiveWallpaper() throws Exception {
        addRotationSensor();
        ShadowActivity shadow = shadowOf(launch(PhotoViewActivity.class, R.id.btn_feature_parallax));

        IntentForResult crop = await(shadow::getNextStartedActivityForResult);
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri input = crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // The crop input is a file holding an exact copy of the photo.
        assertArrayEquals(photo(), Files.readAllBytes(new File(input.getPath()).toPath()));
        ArrayList<AspectRatio> ratios = crop.intent.getParcelableArrayListExtra(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS);
        var screen = app.getResources().getDisplayMetrics();
        // There are five presets, and index 2 is the screen's width and height in pixels.
        assertEquals(5, ratios.size());
        assertEquals(screen.widthPixels, ratios.get(2).getAspectRatioX(), 0);
        assertEquals(screen.heightPixels, ratios.get(2).getAspectRatioY(), 0);
        assertRatiosAsLabelled(crop.intent);

        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        byte[] cropped = {1, 2, 3, 4};
        // Writes the result file the crop screen would leave at the output URI; the four bytes are
        // only compared later.
        Files.write(new File(output.getPath()).toPath(), cropped);
        // Clears the crop launch so await returns the next activity started after the result.
        shadow.clearNextStartedActivities();
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        Intent preview = await(shadow::getNextStartedActivity);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, preview.getAction());
        assertEquals(new ComponentName(app, LiveWallpaperService.class), preview.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The cropped bytes are copied unchanged into the live wallpaper's file.
        assertArrayEquals(cropped, Files.readAllBytes(LiveWallpaperService.getWallpaperFile(app).toPath()));
    }

    @Test
    public void fullscreenCropOffersTheLabelledRatiosAndToastsACropError() throws Exception {
        ShadowActivity shadow = shadowOf(launch(FullscreenPhotoActivity.class, R.id.btn_feature_parallax));

        IntentForResult crop = await(shadow::getNextStartedActivityForResult);
        assertRatiosAsLabelled(crop.intent);
        // The toast shows the message of the crop error's throwable.
        shadow.receiveResult(crop.intent, UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, new IllegalStateException("crop failed")));
        assertEquals("crop failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theParallaxRowShowsOnlyWithARotationSensor() {
        // Without a rotation sensor the parallax button is gone; adding one before launch shows
        // it.
        assertEquals(View.GONE, launch(PhotoViewActivity.class, 0).findViewById(R.id.btn_feature_parallax).getVisibility());
        addRotationSensor();
        assertEquals(View.VISIBLE, launch(PhotoViewActivity.class, 0).findViewById(R.id.btn_feature_parallax).getVisibility());
    }
}
