/*
 * Robolectric tests for the settings screen and the rating prompt shown on leaving the main
 * screen. The helpers drive the real flow: the hamburger button starts settings, and opened()
 * takes the intent a screen just started and builds the target activity from it. A back press on
 * the main screen either finishes it or shows the rating dialog. The order matters: the first
 * launch's back exits, a later launch's back asks, and after a rating or after not now the next
 * launch either exits at once or asks again.
 */
package com.brivebex.bts.wallpaper.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.TestSupport;
import com.brivebex.bts.wallpaper.config.ConfigManager;
import com.brivebex.bts.wallpaper.view.main.MainActivity;
import com.brivebex.bts.wallpaper.view.moreapp.MoreAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsRateTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<MainActivity> main() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * Pops the intent the activity last started, checks that it names cls, and runs that screen
     * through setup with it.
     */
    private static <T extends Activity> ActivityController<T> opened(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }

    private static ActivityController<SettingActivity> settingsFrom(ActivityController<MainActivity> main) {
        main.get().findViewById(R.id.btn_hamburger).performClick();
        // Main is paused and stopped as it would be beneath the settings screen, so it can be
        // restarted later.
        main.pause().stop();
        return opened(main.get(), SettingActivity.class);
    }

    private static int background(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first child of the content root carries the theme's background. The cast assumes it
        // is a plain color.
        return ((ColorDrawable) content.getChildAt(0).getBackground()).getColor();
    }

    private static AlertDialog backShowsDialog(MainActivity activity) {
        activity.onBackPressed();
        idle();
        // Back must not finish main while the dialog is up.
        assertFalse(activity.isFinishing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void rateAndOk(AlertDialog dialog, int stars) {
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void backFinishes(ActivityController<MainActivity> main) {
        // Clears earlier dialogs so the null check sees only what this back press shows.
        ShadowDialog.reset();
        main.get().onBackPressed();
        assertTrue(main.get().isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void themeSwitchRecreatesEveryOpenScreenInTheOtherTheme() {
        ActivityController<MainActivity> main = main();
        MainActivity before = main.get();
        int light = before.getColor(R.color.bg_light), dark = before.getColor(R.color.bg_dark);
        assertEquals(light, background(before));
        ActivityController<SettingActivity> settings = settingsFrom(main);

        settings.get().findViewById(R.id.switch_dark_theme).performClick();
        idle();

        assertEquals(dark, background(settings.get()));
        settings.get().onBackPressed();
        settings.pause().stop().destroy();
        // Bringing main to the front lets it pick up the theme change. The controller then holds a
        // new activity instance in the dark theme.
        main.restart().start().resume();
        assertNotSame(before, main.get());
        assertEquals(dark, background(main.get()));
        assertEquals(R.style.AppTheme_Dark, (int) shadowOf(main.get()).callGetThemeResId());
    }

    @Test
    public void updateSwitchSilencesTheNoticeAndMoreAppsOpensTheList() throws Exception {
        // Config with the update notice enabled makes main add a fragment tagged update.
        ConfigManager.getInstance().load("{\"update\":{\"enable\":true,\"version_code\":2}}");
        ActivityController<MainActivity> main = main();
        assertNotNull(main.get().getSupportFragmentManager().findFragmentByTag("update"));
        ActivityController<SettingActivity> settings = settingsFrom(main);

        settings.get().findViewById(R.id.switch_update_noti).performClick();
        settings.get().findViewById(R.id.btn_more_app).performClick();

        MoreAppActivity moreApps = opened(settings.get(), MoreAppActivity.class).get();
        assertNotNull(moreApps.findViewById(R.id.lv_more_app));
        // A fresh main, built after the switch was flipped, adds no update fragment.
        assertNull(main().get().getSupportFragmentManager().findFragmentByTag("update"));
    }

    @Test
    public void firstBackExitsThenBackAsksAndAHighRatingOpensTheStoreForGood() {
        // On the first launch, back exits without asking.
        backFinishes(main());
        ActivityController<MainActivity> main = main();
        AlertDialog dialog = backShowsDialog(main.get());
        // The dialog cannot be cancelled, so back on it leaves it showing.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        rateAndOk(dialog, 5);

        Intent store = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.brivebex.bts.wallpaper", store.getDataString());
        // After a 5-star rating, a later launch's back finishes without asking.
        backFinishes(main());
    }

    @Test
    public void aRatingAtTheBoundMailsSupportAndStopsThePrompt() {
        backFinishes(main());
        ActivityController<MainActivity> main = main();

        // 4 stars takes the mail branch, where 5 stars in the test above opens the store.
        // Afterwards the prompt stops here too.
        rateAndOk(backShowsDialog(main.get()), 4);

        Intent mail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + main.get().getString(R.string.email), mail.getDataString());
        backFinishes(main());
    }

    @Test
    public void notNowClosesTheScreenAndThePromptComesAgain() {
        backFinishes(main());
        ActivityController<MainActivity> main = main();

        // Not now finishes main without starting anything, and the next launch's back asks again.
        backShowsDialog(main.get()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();

        assertTrue(main.get().isFinishing());
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        backShowsDialog(main().get());
    }
}
