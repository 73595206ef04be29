/*
 * Checks the parallax wallpaper engine against a written test image: 200 by 400 pixels, red on the
 * left half and blue on the right, saved where the service reads its wallpaper. A rotation-vector
 * sensor is registered and the engine is sized to a 100 by 200 surface. Pixel samples on either
 * side of the red-blue edge then show how far tilt shifts the drawing. The test also checks that
 * the engine listens only while visible and stops after destroy.
 */
package com.brivebex.bts.wallpaper.core.parallax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.brivebex.bts.wallpaper.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LiveWallpaperServiceTest {

    @Test
    public void theEngineDrawsTheCropShiftedByTiltAndListensOnlyWhileVisible() throws Exception {
        TestSupport.reset();
        var app = RuntimeEnvironment.getApplication();
        Bitmap image = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        Canvas left = new Canvas(image);
        left.clipRect(0, 0, 100, 400);
        left.drawColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(LiveWallpaperService.getWallpaperFile(app))) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        sensors.addSensor(sensor);

        LiveWallpaperService.ParallaxEngine engine =
                (LiveWallpaperService.ParallaxEngine) Robolectric.setupService(LiveWallpaperService.class).onCreateEngine();
        // 100 x 200 screen: margin 10, image scaled to 120 x 220, red|blue edge at x = 50 + offset.
        engine.onSurfaceChanged(null, 0, 100, 200);
        // Sizing the surface alone must not register a listener; only becoming visible does.
        assertFalse(sensors.hasListener(engine));
        engine.onVisibilityChanged(true);
        assertTrue(sensors.hasListener(engine, sensor));

        Bitmap screen = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        // The identity quaternion means no tilt, so the offset is 0 and the edge sits at x = 50;
        // pixel 53 lies just past it in the blue.
        engine.onSensorChanged(SensorEventBuilder.newBuilder(sensor, new float[]{0, 0, 0, 1}).build());
        engine.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(0, 0));
        assertEquals(Color.BLUE, screen.getPixel(53, 100));

        // Roll of 60 degrees: offset 2/3 of the margin, edge at x = 56.7.
        float half = (float) Math.toRadians(30);
        // A half-angle of 30 degrees about y gives 60 degrees. Two thirds of margin 10 moves the
        // edge about 6.7 pixels right, so pixel 53 turns red and pixel 60 stays blue.
        engine.onSensorChanged(SensorEventBuilder.newBuilder(sensor, new float[]{0, (float) Math.sin(half), 0, (float) Math.cos(half)}).build());
        engine.draw(new Canvas(screen));
        assertEquals(Color.RED, screen.getPixel(53, 100));
        assertEquals(Color.BLUE, screen.getPixel(60, 100));

        engine.onVisibilityChanged(false);
        assertFalse(sensors.hasListener(engine));
        // Made visible again so the test can see destroy remove a live listener.
        engine.onVisibilityChanged(true);
        engine.onDestroy();
        assertFalse(sensors.hasListener(engine));
    }
}
