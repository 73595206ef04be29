/*
 * Drives MainActivity and MoreAppActivity against config JSON loaded into ConfigManager and
 * against purchase callbacks fed straight into MyBillingManager. It covers the update notice, the
 * shop, fanpage and shop GIF buttons, the more-apps list and the remove-ads purchase. Helpers
 * start an activity after an optional config load, click a view and read the data of the activity
 * it started, and find a dialog fragment by its tag. Each test begins with TestSupport.reset, and
 * the main looper is idled after each action so posted work and fragment commits finish before the
 * checks.
 */
package com.brivebex.bts.wallpaper.view.main;

import static com.brivebex.bts.wallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.TestSupport;
import com.brivebex.bts.wallpaper.bill.MyBillingManager;
import com.brivebex.bts.wallpaper.config.ConfigManager;
import com.brivebex.bts.wallpaper.util.SharedPreferenceUtil;
import com.brivebex.bts.wallpaper.view.moreapp.MoreAppActivity;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConfigPurchaseTest {

    /**
     * The shop address expected when no config is loaded, and also the target of the shop GIF.
     */
    private static final String SHOP = "https://www.example.com/shop";
    /**
     * The OK response code that the billing callbacks below are called with.
     */
    private static final BillingResult OK =
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();

    @Before
    public void setUp() {
        // Static singletons outlive a single test in the same JVM, so they are cleared before each
        // one.
        TestSupport.reset();
    }

    private static void idle() {
        // Runs every task queued on the main looper, so work posted by a click and dialog commits
        // finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start(String config) throws Exception {
        // The config is loaded before the activity is built, so onCreate already reads it.
        if (config != null) ConfigManager.getInstance().load(config);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * getNextStartedActivity also removes the intent it returns, so each call sees only what its
     * own click started, or null if nothing started.
     */
    private static String opened(Activity activity, View button) {
        button.performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    private static AlertDialog dialog(MainActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Null when nothing was shown under the tag; the update tests use this to check that no
        // notice appeared.
        return fragment == null ? null : (AlertDialog) fragment.getDialog();
    }

    private static void press(AlertDialog dialog) {
        // The click runs the dialog's positive listener, and idling lets the work it posts run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void updateNowOpensThisAppsStorePage() throws Exception {
        // Version code 2 must be newer than the app's own, or no notice would show.
        MainActivity activity = start("{\"update\":{\"enable\":true,\"version_code\":2}}");
        AlertDialog update = dialog(activity, "update");
        assertTrue(update.isShowing());
        press(update);
        assertEquals("market://details?id=com.brivebex.bts.wallpaper",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void updateNoticeNeedsEnabledNewerVersionAndNotiNotOff() throws Exception {
        // Three cases show no notice: no config, a disabled update, and the update notice
        // preference switched off.
        assertNull(dialog(start(null), "update"));
        assertNull(dialog(start("{\"update\":{\"enable\":false,\"version_code\":2}}"), "update"));
        // Written before start so the activity reads it when it decides on the notice.
        SharedPreferenceUtil.getInstance().putBoolean("update_app_noti", false);
        assertNull(dialog(start("{\"update\":{\"enable\":true,\"version_code\":2}}"), "update"));
    }

    @Test
    public void shopButtonFollowsTheConfigAndOpensTheShop() throws Exception {
        MainActivity activity = start(null);
        // With no config the shop button still shows and opens SHOP.
        assertEquals(SHOP, opened(activity, activity.findViewById(R.id.btn_shopping)));
        // A disabled shop hides its button whatever the link says.
        activity = start("{\"shop\":{\"enable\":false,\"link\":\"x\"}}");
        assertEquals(View.GONE, activity.findViewById(R.id.btn_shopping).getVisibility());
    }

    @Test
    public void fanpageButtonFollowsTheConfigAndOpensTheFanpage() throws Exception {
        MainActivity activity = start(null);
        assertEquals("https://www.example.com/fanpage", opened(activity, activity.findViewById(R.id.btn_fb_like)));
        // An empty config object has no fanpage entry, which hides the button.
        activity = start("{}");
        assertEquals(View.GONE, activity.findViewById(R.id.btn_fb_like).getVisibility());
    }

    @Test
    public void shopGifShowsOnTheFifthResumeOnlyCountingAcrossStarts() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // Setup is resume 1 and each pass adds one, so the check after the loop is at resume 4 and
        // the GIF is still hidden.
        for (int resume = 1; resume < 4; resume++) {
            assertEquals(View.GONE, first.get().mBtnGifShop.getVisibility());
            first.pause().resume();
        }
        assertEquals(View.GONE, first.get().mBtnGifShop.getVisibility());
        first.pause().stop().destroy();

        // A new activity continues the stored count, so its setup is resume 5, the one where the
        // GIF shows.
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        ImageView gif = second.get().mBtnGifShop;
        assertEquals(View.VISIBLE, gif.getVisibility());
        // Glide loads the GIF asynchronously, so the test polls until the animated drawable
        // arrives.
        waitFor(() -> gif.getDrawable() instanceof GifDrawable);
        assertEquals(SHOP, opened(second.get(), gif));
        // Resume 6 hides the GIF again.
        second.pause().resume();
        assertEquals(View.GONE, gif.getVisibility());
    }

    @Test
    public void moreAppsShowsEachEntryAndInstallOpensItsStoreOrWebPage() throws Exception {
        ActivityController<MoreAppActivity> controller = Robolectric.buildActivity(MoreAppActivity.class).setup();
        MoreAppActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.lv_more_app);
        assertEquals(2, list.getAdapter().getItemCount());
        View card = list.getChildAt(0);
        assertEquals("Puzzle", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Slide the tiles back into place.", ((TextView) card.findViewById(R.id.tv_text)).getText().toString());
        assertEquals("1000 users", ((TextView) card.findViewById(R.id.tv_no_of_user)).getText().toString());
        assertEquals("\u2605\u2605\u2605\u2605\u2605", ((TextView) card.findViewById(R.id.rating_bar)).getText().toString());
        assertEquals("Notes", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        // Both images load through Glide asynchronously, so the test waits for them before
        // clicking.
        waitFor(() -> ((ImageView) card.findViewById(R.id.img_icon)).getDrawable() != null
                && ((ImageView) card.findViewById(R.id.img_main)).getDrawable() != null);

        View install = card.findViewById(R.id.btn_install);
        // Without activity checks, any started intent is recorded, so the market URI comes back.
        assertEquals("market://details?id=com.example.puzzle", opened(activity, install));

        // From here an intent starts only if an installed activity resolves it. The market intent
        // then fails, and install falls back to the http store address, which the added browser
        // filter accepts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        assertEquals("http://play.google.com/store/apps/details?id=com.example.puzzle", opened(activity, install));

        // Back finishes the activity rather than starting another one.
        activity.findViewById(R.id.btn_back).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void buyWithoutProductDetailsToastsTheError() throws Exception {
        MainActivity activity = start(null);
        // The premium GIF opens the remove_ads dialog.
        activity.mBtnGifPremium.performClick();
        idle();
        press(dialog(activity, "remove_ads"));
        // No product details were delivered, so buying shows the unexpected_exception toast.
        assertEquals(activity.getString(R.string.unexpected_exception), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedPurchaseGrantsNothingAndAPaidOneRemovesAds() throws Exception {
        MainActivity activity = start(null);
        // Delivering product details first gives the dialog its price, which the message shows as
        // $1.99.
        MyBillingManager.getInstance().onSkuDetailsResponse(OK,
                Collections.singletonList(new SkuDetails("{\"productId\":\"remove_ads\",\"price\":\"$1.99\"}")));
        activity.mBtnGifPremium.performClick();
        idle();
        AlertDialog removeAds = dialog(activity, "remove_ads");
        assertEquals("Remove all ads for $1.99.",
                ((TextView) removeAds.findViewById(android.R.id.message)).getText().toString());
        // Pressing buy only starts the purchase flow; nothing is granted until a purchase arrives.
        press(removeAds);
        View banner = activity.findViewById(R.id.banner);
        assertFalse(SharedPreferenceUtil.getInstance().getBoolean("vip", false));
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());

        // An OK purchase of remove_ads sets the vip flag, hides the banner and shows the
        // purchase_success toast.
        MyBillingManager.getInstance().onPurchasesUpdated(OK,
                Collections.singletonList(new Purchase("{\"productId\":\"remove_ads\"}", "sig")));
        idle();
        assertTrue(SharedPreferenceUtil.getInstance().getBoolean("vip", false));
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(activity.getString(R.string.purchase_success), ShadowToast.getTextOfLatestToast());
    }
}
