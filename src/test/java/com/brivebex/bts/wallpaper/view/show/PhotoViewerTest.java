/*
 * Robolectric tests for moving between the grid, the photo viewer and the full screen viewer. Each
 * step takes the intent one screen started, checks it targets the expected screen and builds that
 * screen from it. That way the album and click_signature extras travel as they would between
 * screens. The current photo is read from the activity's private mPhoto field, and the shown image
 * from the Glide target tag on the ImageView. Both helpers depend on those field names as they
 * stand.
 */
package com.brivebex.bts.wallpaper.view.show;

import static com.brivebex.bts.wallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.TestSupport;
import com.brivebex.bts.wallpaper.core.model.Album;
import com.brivebex.bts.wallpaper.core.model.Photo;
import com.brivebex.bts.wallpaper.view.fullscreen.FullscreenPhotoActivity;
import com.brivebex.bts.wallpaper.view.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    private static final String PHOTOS = "file:///android_asset/photos/";

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static Intent intent(Class<?> screen, String signature) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("album", new Album("stage", PHOTOS + "stage_1.png"))
                .putExtra("click_signature", signature);
    }

    /**
     * Fails at once if the previous screen started something other than the expected one.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Pops the next started intent, so each call returns a different intent or null.
     */
    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String photo(Activity activity) {
        return ReflectionHelpers.<Photo>getField(activity, "mPhoto").getPath();
    }

    /**
     * Waits for Glide to set a drawable, then reads the model, the string the image was loaded
     * from, off the view's target tag.
     */
    private static Object shown(ImageView view) throws Exception {
        waitFor(() -> view.getDrawable() != null);
        return ReflectionHelpers.getField(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ImageView page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge sits at the pager's scroll position.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void aGridTapOpensTheViewerAtThatPhotoAndASwipeMovesTheCurrentPhoto() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView[] grid = new RecyclerView[1];
        waitFor(() -> (grid[0] = main.findViewById(R.id.lv_photo)) != null && grid[0].getAdapter() != null);
        // Position 1 of the stage grid is stage_2, the photo the viewer should open on.
        View item = grid[0].findViewHolderForAdapterPosition(1).itemView;
        waitFor(() -> item.findViewById(R.id.photo).getVisibility() == View.VISIBLE);
        item.findViewById(R.id.photo).performClick();

        Intent opened = next(main);
        assertEquals("stage", opened.<Album>getParcelableExtra("album").getName());
        assertEquals(PHOTOS + "stage_2.png", opened.getStringExtra("click_signature"));
        PhotoViewActivity viewer = start(PhotoViewActivity.class, opened);
        // The avatar shows the album cover, stage_1, not the tapped photo.
        assertEquals(PHOTOS + "stage_1.png", shown(viewer.mImgAvatar));
        assertEquals(3, viewer.mPhotoPager.getAdapter().getCount());
        assertEquals(1, viewer.mPhotoPager.getCurrentItem());
        assertEquals(PHOTOS + "stage_2.png", photo(viewer));

        // A swipe to page 2 moves mPhoto to stage_3 once the main looper runs.
        viewer.mPhotoPager.setCurrentItem(2);
        idle(0);
        assertEquals(PHOTOS + "stage_3.png", photo(viewer));
    }

    @Test
    public void fullScreenOpensAtTheCurrentPhotoTogglesItsBarAndReturnsAtTheShownPhoto() throws Exception {
        PhotoViewActivity viewer = start(PhotoViewActivity.class, intent(PhotoViewActivity.class, PHOTOS + "stage_2.png"));
        viewer.findViewById(R.id.btn_feature_full_screen).performClick();
        // The viewer finishes itself when full screen opens.
        assertTrue(viewer.isFinishing());
        Intent opened = next(viewer);
        FullscreenPhotoActivity full = start(FullscreenPhotoActivity.class, opened);
        ViewPager pager = full.findViewById(R.id.fullscreen_content);
        View bar = full.findViewById(R.id.feature_layout);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(PHOTOS + "stage_2.png", shown(page(pager)));

        // Each frame a late image load asks for moves the clock on, so every page loads first
        // and the 6 s are checked with a margin.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView loading = (ImageView) pager.getChildAt(i);
            waitFor(() -> loading.getDrawable() != null);
        }
        // The bar starts hidden. The timings below show that a tap shows it for 6 s: it is still
        // up at 5.5 s and gone by 6.1 s.
        assertEquals(View.GONE, bar.getVisibility());
        page(pager).performClick();
        idle(5500);
        assertEquals(View.VISIBLE, bar.getVisibility());
        idle(600);
        assertEquals(View.GONE, bar.getVisibility());
        // A tap while the bar is up hides it at once.
        page(pager).performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        page(pager).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        // The bar is shown again 1 s after a hide. It must still last a full 6 s, so no earlier
        // pending hide may cut it short.
        idle(1000);
        page(pager).performClick();
        idle(5500);
        assertEquals("a reshown bar stays 6 s", View.VISIBLE, bar.getVisibility());
        idle(600);
        assertEquals(View.GONE, bar.getVisibility());

        // Exiting after moving to page 2 reopens the viewer at page 2.
        pager.setCurrentItem(2);
        idle(0);
        full.findViewById(R.id.btn_feature_exit).performClick();
        assertTrue(full.isFinishing());
        assertEquals(2, start(PhotoViewActivity.class, next(full)).mPhotoPager.getCurrentItem());

        // Back, instead of exit, returns the signature it was opened with, stage_2.
        FullscreenPhotoActivity again = start(FullscreenPhotoActivity.class, opened);
        again.onBackPressed();
        assertTrue(again.isFinishing());
        assertEquals(PHOTOS + "stage_2.png", next(again).getStringExtra("click_signature"));
    }

    @Test
    public void theViewersBackButtonClosesIt() {
        PhotoViewActivity viewer = start(PhotoViewActivity.class, intent(PhotoViewActivity.class, PHOTOS + "stage_3.png"));
        viewer.findViewById(R.id.btn_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void aSignatureMatchingNoPhotoOpensPageZero() {
        // No photo has this path, so both screens fall back to page 0 and stage_1.
        String unknown = PHOTOS + "nowhere.png";
        PhotoViewActivity viewer = start(PhotoViewActivity.class, intent(PhotoViewActivity.class, unknown));
        assertEquals(0, viewer.mPhotoPager.getCurrentItem());
        assertEquals(PHOTOS + "stage_1.png", photo(viewer));
        // Setting the page without idling still updates mPhoto right away.
        viewer.mPhotoPager.setCurrentItem(1);
        assertEquals(PHOTOS + "stage_2.png", photo(viewer));

        FullscreenPhotoActivity full = start(FullscreenPhotoActivity.class, intent(FullscreenPhotoActivity.class, unknown));
        assertEquals(0, ((ViewPager) full.findViewById(R.id.fullscreen_content)).getCurrentItem());
        assertEquals(PHOTOS + "stage_1.png", photo(full));
    }
}
