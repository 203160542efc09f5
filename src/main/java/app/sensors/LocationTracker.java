/*
 * Receives location updates and forwards acceptable ones as a DispatchRunnable with code 8 on the
 * w0_2.a executor. Only onLocationChanged does anything, since the provider callbacks are empty.
 */
package app.sensors;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import app.dispatch2.DispatchRunnable;

import com.forter.mobile.fortersdk.w0_2;

public final class LocationTracker implements LocationListener {
    @Override
    public final void onLocationChanged(Location location) {
        com.forter.mobile.fortersdk.c_2 core = com.forter.mobile.fortersdk.c_2.r;
        Context context = core.l();
        // A fix is used only when c_2.r.g() is true, a context exists, the accuracy passes
        // isValidAccuracy and both coordinates are finite.
        if (core.g() && (context != null) && (location != null) && this.isValidAccuracy(location.getAccuracy()) && !Double.isInfinite(location.getLatitude()) && !Double.isInfinite(location.getLongitude())) {
            // The range bounds are inclusive: a latitude of 90.0 or a longitude of -180.0 still
            // dispatches, while a latitude of 90.5 is dropped.
            if (location.getLatitude() < -90.0) {
                return;
            }

            if (location.getLatitude() > 90.0) {
                return;
            }

            if (location.getLongitude() < -180.0) {
                return;
            }

            if (!(location.getLongitude() > 180.0)) {
                // Any throwable from scheduling the task is caught and ignored.
                try {
                    w0_2.a.execute(new DispatchRunnable(context, 8, location));
                } catch (Throwable ignored) {

                }
            }
        }
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    /**
     * Accuracy must be a finite, non-negative number, so 0.0 passes while -1.0, NaN and infinity
     * fail.
     */
    private boolean isValidAccuracy(float f) {
        boolean valid = (f < 0.0f) || (Float.isNaN(f)) || (Float.isInfinite(f)) ? false : true;
        return valid;
    }
}
