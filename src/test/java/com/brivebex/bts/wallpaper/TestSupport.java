package com.brivebex.bts.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.brivebex.bts.wallpaper.core.database.DBHelper;
import com.brivebex.bts.wallpaper.core.network.DataSourceManager;
import com.brivebex.bts.wallpaper.view.observables.ThemeChangeObservable;
import com.bumptech.glide.Glide;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: each test gets its own database and Glide, and waits on background work.
 */
public final class TestSupport {

    /** Drops what an earlier test's application left in static fields. Call from @Before. */
    public static void reset() {
        Glide.tearDown();
        ReflectionHelpers.setStaticField(DBHelper.class, "instance", null);
        ReflectionHelpers.setStaticField(DataSourceManager.class, "instance", null);
        ThemeChangeObservable.getInstance().deleteObservers();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // A debounced click that an earlier test left unidled would swallow the next one.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper, 10 ms of its delays at a time, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
