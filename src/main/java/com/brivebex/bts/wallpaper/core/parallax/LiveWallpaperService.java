package com.brivebex.bts.wallpaper.core.parallax;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;

/**
 * The parallax live wallpaper. Its engine draws the image that CopyToCacheTask left in
 * getWallpaperFile, scaled to fill the screen plus a margin on each side, and shifts it within
 * that margin as the device tilts.
 */
public class LiveWallpaperService extends WallpaperService {

    public static File getWallpaperFile(Context context) {
        return new File(context.getFilesDir(), "parallax_wallpaper.jpg");
    }

    @Override
    public Engine onCreateEngine() {
        return new ParallaxEngine();
    }

    class ParallaxEngine extends Engine implements SensorEventListener {

        private final SensorManager mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        private Bitmap mBitmap;
        private int mMargin;
        private float mOffsetX;
        private float mOffsetY;

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The margin is a tenth of the width, so a full tilt moves the image that far.
            mMargin = width / 10;
            Bitmap source = BitmapFactory.decodeFile(getWallpaperFile(LiveWallpaperService.this).getPath());
            mBitmap = source == null ? null
                    : Bitmap.createScaledBitmap(source, width + 2 * mMargin, height + 2 * mMargin, true);
            drawFrame();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                mSensorManager.registerListener(this,
                        mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_GAME);
                drawFrame();
            } else {
                mSensorManager.unregisterListener(this);
            }
        }

        @Override
        public void onDestroy() {
            mSensorManager.unregisterListener(this);
            super.onDestroy();
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] rotation = new float[9];
            float[] orientation = new float[3];
            SensorManager.getRotationMatrixFromVector(rotation, event.values);
            SensorManager.getOrientation(rotation, orientation);
            // Roll moves the image sideways and pitch up and down; a quarter turn reaches the
            // margin's edge.
            mOffsetX = tilt(orientation[2]) * mMargin;
            mOffsetY = tilt(orientation[1]) * mMargin;
            drawFrame();
        }

        private float tilt(float radians) {
            return Math.max(-1f, Math.min(1f, radians / (float) (Math.PI / 2)));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        void draw(Canvas canvas) {
            canvas.drawColor(Color.BLACK);
            if (mBitmap != null) {
                canvas.drawBitmap(mBitmap, mOffsetX - mMargin, mOffsetY - mMargin, null);
            }
        }

        private void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            // No canvas is given while the surface isn't ready.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                try {
                    draw(canvas);
                } finally {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
        }
    }
}
