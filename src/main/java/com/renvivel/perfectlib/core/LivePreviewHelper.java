/*
 * Works out how the camera preview must be rotated and flipped for drawing on the GPU canvas. It
 * uses the camera facing and sensor orientation stored by onCameraOpened and the display rotation
 * read in applyOnPreview. A gravity or accelerometer listener, registered in onResume and removed
 * in onPause, writes the shared gravity array under the lock; getDeviceRotation reads it under the
 * same lock to infer how the device is held. Call applyOnPreview after onCameraOpened; until then
 * the getters return stale or default values.
 */
package com.renvivel.perfectlib.core;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.WindowManager;

import com.torletro.clgpuimage.Rotation;
import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;

import java.util.Objects;

public final class LivePreviewHelper {

    /**
     * Guards the gravity array, which OrientationListener writes from sensor callbacks through the
     * static accessors below.
     */
    private final Object lock = new Object();
    /**
     * Gravity vector in display-aligned axes, in m/s². It stays all zeros until the first sensor
     * event, and getDeviceRotation treats that as no reading.
     */
    private final float[] gravity = new float[]{0, 0, 0};
    private final SensorEventListener sensorListener = new OrientationListener(this);
    private final SensorManager sensorManager =
            (SensorManager) PfCommons.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    private final Sensor sensor;
    private final WindowManager windowManager;

    /**
     * Current camera orientation. See Android CameraInfo.orientation.
     */
    private volatile int cameraOrientation;

    /**
     * Current preview width, which is camera width.
     */
    private volatile int previewWidth;

    /**
     * Current preview height, which is camera height.
     */
    private volatile int previewHeight;

    /**
     * Whether the image needs to be flipped horizontally.
     */
    private volatile boolean flipHorizontal;
    /**
     * Whether the image needs to be flipped vertically.
     */
    private volatile boolean flipVertical;

    /**
     * The rotation angle of the GPU canvas.
     */
    private volatile Rotation gpuRotation;

    /**
     * Display rotation in degrees, see Android Display.getRotation().
     */
    private volatile int screenRotation;

    /**
     * The rotation angle of final preview.
     */
    private volatile int cameraRotation;

    /**
     * Whether the current camera is the front camera.
     */
    private volatile boolean frontCamera;

    public LivePreviewHelper() {
        Sensor sensor;
        // Prefers the gravity sensor and falls back to the raw accelerometer. If neither exists,
        // onResume registers nothing and getDeviceRotation always returns 90.
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        this.sensor = sensor;
        if (this.sensor == null) {
            Log.e("LivePreviewHelper", "sensor is null");
        }
        Object _windowManager = PfCommons.getApplicationContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Objects.requireNonNull(_windowManager, "Can't get WINDOW_SERVICE.");
        this.windowManager = (WindowManager) _windowManager;
    }

    public static Object getLock(LivePreviewHelper helper) {
        return helper.lock;
    }

    public static WindowManager getWindowManager(LivePreviewHelper helper) {
        return helper.windowManager;
    }

    public static float[] getGravity(LivePreviewHelper helper) {
        return helper.gravity;
    }

    public void applyOnPreview() {
        int screenRotation;
        // Turns the Surface rotation constant into degrees; any unlisted value counts as 0.
        switch (windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                screenRotation = 90;
                break;
            case Surface.ROTATION_180:
                screenRotation = 180;
                break;
            case Surface.ROTATION_270:
                screenRotation = 270;
                break;
            default:
                screenRotation = 0;
                break;
        }

        this.screenRotation = screenRotation;

        // The front camera is mirrored, so its combined angle is negated; the outer % 360 maps a
        // sum of 0 back to 0. Example: front, orientation 270, screen 0 gives (360 - 270) % 360 =
        // 90. Back, orientation 90, screen 270 gives (90 - 270 + 360) % 360 = 180.
        if (frontCamera) {
            cameraRotation = (360 - ((cameraOrientation + screenRotation) % 360)) % 360;
        } else {
            cameraRotation = (cameraOrientation - screenRotation + 360) % 360;
        }

        // Only exact multiples of 90 get a matching Rotation; anything else draws as NORMAL.
        switch (cameraRotation) {
            case 90:
                gpuRotation = Rotation.ROTATION_90;
                break;
            case 180:
                gpuRotation = Rotation.ROTATION_180;
                break;
            case 270:
                gpuRotation = Rotation.ROTATION_270;
                break;
            case 0:
            default:
                gpuRotation = Rotation.NORMAL;
                break;
        }

        boolean isLandscape =
                PfCommons.getApplicationContext().getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE;
        // With multiples of 90 this is 0 when the summed angle is a multiple of 180, else 90. The
        // checks below ask whether the landscape flag agrees with that. The front camera always
        // gets exactly one flip, and the back camera gets both or neither. Example: back camera,
        // orientation 90, screen 0, portrait gives a sum of 90, so the condition holds and both
        // flips are set.
        int rotationSum = (cameraOrientation + screenRotation) % 180;
        if (frontCamera) {
            if ((isLandscape && rotationSum == 0) || (!isLandscape && rotationSum != 0)) {
                if (isLandscape) {
                    flipHorizontal = true;
                    flipVertical = false;
                } else {
                    flipHorizontal = false;
                    flipVertical = true;
                }
            } else {
                if (isLandscape) {
                    flipHorizontal = false;
                    flipVertical = true;
                } else {
                    flipHorizontal = true;
                    flipVertical = false;
                }
            }
        } else {
            if ((isLandscape && rotationSum == 0) || (!isLandscape && rotationSum != 0)) {
                if (isLandscape) {
                    flipHorizontal = false;
                    flipVertical = false;
                } else {
                    flipHorizontal = true;
                    flipVertical = true;
                }
            } else {
                if (isLandscape) {
                    flipHorizontal = true;
                    flipVertical = true;
                } else {
                    flipHorizontal = false;
                    flipVertical = false;
                }
            }
        }
    }

    public boolean flipHorizontal() {
        return flipHorizontal;
    }

    public boolean flipVertical() {
        return flipVertical;
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    /**
     * Camera preview rotation angle
     */
    public int getCameraRotation() {
        return cameraRotation;
    }

    /**
     * Returns 90 when there is no sensor, no reading yet, or the device lies nearly flat (|z| >
     * 9.2, close to full gravity on z). If |x| exceeds |y| by more than 3, the device is on its
     * side and the result is offset from cameraRotation by 270 or 90, chosen by the sign of x.
     * Otherwise the sign of y picks 0 or 180. Example: cameraRotation 90 and gravity (8, 2, 1)
     * give 8 > 5 and x > 0, so (90 + 270) % 360 = 0.
     */
    public int getDeviceRotation() {
        int deviceRot;
        // Holding the lock keeps all three components from the same sensor event.
        synchronized (lock) {
            float[] _gravity = gravity;
            if (sensor == null
                    || Math.abs(_gravity[0]) < 0.01 && Math.abs(_gravity[1]) < 0.01 &&
                    Math.abs(_gravity[2]) < 0.01
                    || Math.abs(_gravity[2]) > 9.2) {
                deviceRot = 90;
            } else if (Math.abs(_gravity[0]) > Math.abs(_gravity[1]) + 3) {
                deviceRot = _gravity[0] > 0 ? (cameraRotation + 270) % 360 : (cameraRotation + 90) % 360;
            } else {
                deviceRot = _gravity[1] > 0 ? cameraRotation : (cameraRotation + 180) % 360;
            }
        }

        return deviceRot;
    }

    public Rotation getGpuRotation() {
        return gpuRotation;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    /**
     * Display rotation angle in degrees
     */
    public int getScreenRotation() {
        return screenRotation;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public void onCameraOpened(boolean isFrontCamera,
                               int orientation,
                               int width,
                               int height) {
        // Only stores the values; rotation and flips change on the next applyOnPreview.
        this.frontCamera = isFrontCamera;
        this.cameraOrientation = orientation;
        this.previewWidth = width;
        this.previewHeight = height;
    }

    public void onPause() {
        try {
            // Failures are logged, not rethrown, so pause always completes.
            sensorManager.unregisterListener(sensorListener);
        } catch (Exception exc) {
            Log.e("LivePreviewHelper", "onPause", exc);
        }
    }

    public void onResume() {
        try {
            // Registers at the UI delivery rate; with no sensor this is skipped silently.
            if (sensor != null) {
                sensorManager.registerListener(
                        sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        } catch (Exception exc) {
            Log.e("LivePreviewHelper", "onResume", exc);
        }
    }
}
