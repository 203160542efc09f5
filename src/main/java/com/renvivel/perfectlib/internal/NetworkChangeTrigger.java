/*
 * Starts and stops a network-change listener through one abstract register/unregister pair. The
 * private constructor limits subclasses to the nested classes. create returns a
 * ConnectivityCallbackTrigger wrapped in SafeTrigger, so callers see no exceptions from
 * registration. BroadcastReceiverTrigger offers the same pair through the connectivity broadcast
 * instead.
 */
package com.renvivel.perfectlib.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.renvivel.common.PfCommons;
import com.renvivel.common.utility.Log;

import java.util.Objects;

public abstract class NetworkChangeTrigger {
    public abstract void register();
    public abstract void unregister();
    private NetworkChangeTrigger() {
    }
    public static NetworkChangeTrigger create() {
        return new SafeTrigger(new ConnectivityCallbackTrigger());
    }
    public static final class BroadcastReceiverTrigger extends NetworkChangeTrigger {
        private final IntentFilter filter;
        private final BroadcastReceiver receiver;
        public BroadcastReceiverTrigger() {
            Log.d("BroadcastReceiverTrigger", "BroadcastReceiverTrigger");
            filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // The receiver is built once and reused, so unregister removes the same object that
            // register added. Android throws IllegalArgumentException when asked to unregister a
            // receiver that is not registered.
            receiver = new ConnectivityReceiverTrigger(this);
        }
        @Override
        public final void register() {
            PfCommons.getApplicationContext().registerReceiver(receiver, filter);
        }
        @Override
        public final void unregister() {
            PfCommons.getApplicationContext().unregisterReceiver(receiver);
        }
    }
    public static final class ConnectivityCallbackTrigger extends NetworkChangeTrigger {
        private final ConnectivityManager.NetworkCallback callback;
        private ConnectivityCallbackTrigger() {
            Log.d("NetworkCallbackTrigger", "NetworkCallbackTrigger");
            callback = new NetworkCallbackTrigger(this);
        }
        /**
         * requireNonNull throws NullPointerException if no ConnectivityManager is returned; inside
         * SafeTrigger this becomes a logged failure.
         */
        @Override
        public final void register() {
            Objects.requireNonNull((ConnectivityManager) PfCommons
                .getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)
            ).registerDefaultNetworkCallback(callback);
        }
        /**
         * Must follow a successful register with the same callback object, because the platform
         * throws IllegalArgumentException for a callback that is not registered.
         */
        @Override
        public final void unregister() {
            Objects.requireNonNull((ConnectivityManager) PfCommons
                .getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)
            ).unregisterNetworkCallback(callback);
        }
    }
    /**
     * Catches Throwable, so errors as well as exceptions from the delegate are logged and dropped.
     * The success line is logged only when the delegate returns normally.
     */
    public static final class SafeTrigger extends NetworkChangeTrigger {
        private final NetworkChangeTrigger delegate;
        private SafeTrigger(NetworkChangeTrigger delegate) {
            this.delegate = delegate;
        }
        @Override
        public final void register() {
            try {
                delegate.register();
                Log.d("SafeTrigger", "register success");
            } catch (final Throwable t) {
                Log.e("SafeTrigger", "register failed", t);
            }
        }
        @Override
        public final void unregister() {
            try {
                delegate.unregister();
                Log.d("SafeTrigger", "unregister success");
            } catch (final Throwable t) {
                Log.e("SafeTrigger", "unregister failed", t);
            }
        }
    }
}
