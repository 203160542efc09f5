// Stand-in for Play services' GmsClient: the connected service and the features it reports.
package gq;

import android.os.IBinder;

import com.google.android.gms.common.Feature;

public abstract class f_2 {
    /** The service binder once connected, else null. */
    protected IBinder binder;
    /** The features the connected service reported, or null before it connected. */
    protected Feature[] features;

    public void onConnected(IBinder binder, Feature[] features) {
        this.binder = binder;
        this.features = features;
    }

    public Feature[] j() {
        return features;
    }

    /** The service interface over the connected binder; throws when not connected. */
    public Object q() {
        if (binder == null) {
            throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
        }
        return createService(binder);
    }

    protected abstract Object createService(IBinder binder);
}
