package com.renvivel.perfectlib.internal;

import android.net.ConnectivityManager;
import android.net.Network;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;

/**
 * Callback counterpart of ConnectivityReceiverTrigger. Only onAvailable acts, by re-initialising
 * the shared network task manager; losing a network changes no state here.
 */
final class NetworkCallbackTrigger extends ConnectivityManager.NetworkCallback  {

    private NetworkChangeTrigger.ConnectivityCallbackTrigger listener = null;

    public NetworkCallbackTrigger(NetworkChangeTrigger.ConnectivityCallbackTrigger listener) {
        this.listener = listener;
    }

    @Override
    public void onAvailable(Network network) {
        Log.d("NetworkCallbackTrigger", "onAvailable");
        // A new network has come up.
        NetworkTaskManagerHolder.get().init(); // restart pending network tasks
    }

    @Override
    public void onLost(Network network) {
        Log.d("NetworkCallbackTrigger", "onLost");
        // A network went away; only logged, nothing is done on disconnect.
    }
}
