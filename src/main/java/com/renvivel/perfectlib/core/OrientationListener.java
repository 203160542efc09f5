/*
 * Receives gravity or accelerometer readings for a LivePreviewHelper and copies them into the
 * helper's gravity array, remapped from device axes to the current display's axes. It holds the
 * helper's lock while writing, so getDeviceRotation never sees a vector with components from
 * different events.
 */
package com.renvivel.perfectlib.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.Surface;

/* package */ final class OrientationListener implements SensorEventListener {

    /**
     * Set once in the constructor; the helper constructs this listener with itself.
     */
    private LivePreviewHelper helper;

    public OrientationListener(LivePreviewHelper helper) {
        this.helper = helper;
    }

    /**
     * Accuracy changes are ignored; only the values matter.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        synchronized (LivePreviewHelper.getLock(helper)) {
            // Map sensor axes to the current display orientation
            switch (LivePreviewHelper.getWindowManager(helper).getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_90:
                    LivePreviewHelper.getGravity(helper)[0] = -event.values[1];
                    LivePreviewHelper.getGravity(helper)[1] = event.values[0];
                    LivePreviewHelper.getGravity(helper)[2] = event.values[2];
                    break;
                case Surface.ROTATION_180:
                    LivePreviewHelper.getGravity(helper)[0] = -event.values[0];
                    LivePreviewHelper.getGravity(helper)[1] = -event.values[1];
                    LivePreviewHelper.getGravity(helper)[2] = event.values[2];
                    break;
                case Surface.ROTATION_270:
                    LivePreviewHelper.getGravity(helper)[0] = event.values[1];
                    LivePreviewHelper.getGravity(helper)[1] = -event.values[0];
                    LivePreviewHelper.getGravity(helper)[2] = event.values[2];
                    break;
                case Surface.ROTATION_0:
                    LivePreviewHelper.getGravity(helper)[0] = event.values[0];
                    LivePreviewHelper.getGravity(helper)[1] = event.values[1];
                    LivePreviewHelper.getGravity(helper)[2] = event.values[2];
                    break;
            }
        }
    }
}
