/*
 * Robolectric tests for the main screen and its data. They check that the pager shows one tab and
 * one page for each of the three albums, that a page's grid grows in pages of 20 as it nears its
 * end, and that tabs and pages follow each other. They also check that the photo adapter marks
 * recent photos as new, and that the database helper returns albums and photos in order. The grid
 * helper polls because the first page's list and adapter appear only after the activity has been
 * set up.
 */
package com.brivebex.bts.wallpaper.view.main;

import static com.brivebex.bts.wallpaper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivebex.bts.wallpaper.R;
import com.brivebex.bts.wallpaper.TestSupport;
import com.brivebex.bts.wallpaper.core.database.DBHelper;
import com.brivebex.bts.wallpaper.core.model.Album;
import com.brivebex.bts.wallpaper.core.model.Photo;
import com.brivebex.bts.wallpaper.view.photolist.PhotoListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Every count asserted below, such as three stage photos, assumes the fresh start this gives
     * each test.
     */
    @Before
    public void setUp() {
        TestSupport.reset();
    }

    private static RecyclerView grid(MainActivity activity) throws InterruptedException {
        // A one-element array lets the lambda hand the found list back. waitFor retries until the
        // pager has built the first page's RecyclerView and given it an adapter.
        RecyclerView[] grid = new RecyclerView[1];
        waitFor(() -> (grid[0] = activity.mPager.findViewById(R.id.lv_photo)) != null && grid[0].getAdapter() != null);
        return grid[0];
    }

    private static TextView tab(MainActivity activity, int position) {
        // The tab bar's first child holds one view per tab, so position counts tabs from the left.
        // The cast fails if a tab is not a TextView.
        return (TextView) ((ViewGroup) activity.mTabBar.getChildAt(0)).getChildAt(position);
    }

    @Test
    public void startShowsOneTabPerAlbumAndTheFirstAlbumsThumbnails() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(3, activity.mPager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) activity.mTabBar.getChildAt(0)).getChildCount());
        assertEquals("STAGE", tab(activity, 0).getText().toString());
        assertEquals("BACKSTAGE", tab(activity, 2).getText().toString());
        assertTrue(tab(activity, 0).isSelected());

        // Three stage photos fill the grid. The initial spinner is gone, and once the first
        // thumbnail loads its photo_nonce view is hidden.
        RecyclerView grid = grid(activity);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, ((View) grid.getParent()).findViewById(R.id.load_init).getVisibility());
        View item = grid.getChildAt(0);
        waitFor(() -> item.findViewById(R.id.photo).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, item.findViewById(R.id.photo_nonce).getVisibility());
    }

    @Test
    public void scrollingNearTheEndAppendsTwentyMoreAfterTwoSeconds() throws Exception {
        ContentValues values = new ContentValues();
        values.put("album_name", "stage");
        for (int i = 0; i < 42; i++) {
            // The ?i suffix keeps each path distinct while every row reuses one asset.
            values.put("path", "file:///android_asset/photos/stage_1.png?" + i);
            values.put("thumbnail", "file:///android_asset/photos/stage_1.png");
            DBHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("photo", null, values);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = grid(activity);
        View loadMore = ((View) grid.getParent()).findViewById(R.id.load_more_progress);
        // There are 3 seeded plus 42 inserted stage photos, 45 in all, yet only the first page of
        // 20 is shown.
        assertEquals(20, grid.getAdapter().getItemCount());

        // Each pass scrolls to the last item, sees the load-more spinner and, after 2 s, expects
        // up to 20 more, capped by what is left: 20 becomes 40, then 40 becomes 45.
        for (int expected : new int[]{40, 45}) {
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, loadMore.getVisibility());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
            assertEquals(expected, grid.getAdapter().getItemCount());
        }
        // Near the end the next, empty page is asked for; appending nothing ends the loading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Leaving the last item, index 44, and coming back gives a fresh scroll near the end. With
        // nothing left, the count stays 45 and the spinner is hidden.
        grid.scrollToPosition(0);
        grid.scrollToPosition(44);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(45, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, loadMore.getVisibility());
    }

    @Test
    public void aTabTapShowsItsAlbumAndASwipeMovesTheTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        tab(activity, 2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.mPager.getCurrentItem());
        assertTrue(tab(activity, 2).isSelected());

        activity.mPager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab(activity, 1).isSelected());
        assertTrue(!tab(activity, 2).isSelected());
    }

    @Test
    public void onlyPhotosCreatedTodayOrYesterdayCarryTheNewLabel() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // One day is 86,400,000 ms, so the loop below builds dates for today, yesterday and two
        // days ago in yyyy-MM-dd.
        long day = 24 * 60 * 60 * 1000L;
        long now = System.currentTimeMillis();
        ArrayList<Photo> photos = new ArrayList<>();
        for (long daysBack = 0; daysBack < 3; daysBack++) {
            photos.add(new Photo("p", "path", "thumb", format.format(new Date(now - daysBack * day))));
        }
        // An unparsable date must not break binding, and it gets no label.
        photos.add(new Photo("p", "path", "thumb", "not a date"));
        PhotoListAdapter adapter = new PhotoListAdapter(photos, null);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        // Only today and yesterday show the label; two days back and the bad date do not.
        int[] expected = {View.VISIBLE, View.VISIBLE, View.GONE, View.GONE};
        for (int i = 0; i < photos.size(); i++) {
            // Each row gets a fresh holder, so no visibility carries over from an earlier bind.
            PhotoListAdapter.ViewHolder holder = adapter.createViewHolder(parent, 0);
            adapter.bindViewHolder(holder, i);
            assertEquals("photo " + i, expected[i], holder.itemView.findViewById(R.id.tv_label_new).getVisibility());
        }
    }

    @Test
    public void dbHelperKeepsEachAlbumsPhotosInOrder() {
        DBHelper db = DBHelper.getInstance(RuntimeEnvironment.getApplication());

        ArrayList<String> albums = new ArrayList<>();
        for (Album album : db.getAllAlbum()) {
            albums.add(album.getName());
        }
        assertEquals(Arrays.asList("stage", "concert", "backstage"), albums);

        // One album's photos come back in order, concert_1 to concert_3.
        ArrayList<Photo> concert = db.getAlbumPhotoList("concert");
        assertEquals(3, concert.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("concert_" + (i + 1), concert.get(i).getName());
        }
        // A name with quotes and an always-true condition matches no album, which shows the name
        // is matched as a value and not spliced into the SQL.
        assertEquals(0, db.getAlbumPhotoList("stage' OR '1'='1").size());
    }
}
