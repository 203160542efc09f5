/*
 * Listens for connectivity broadcasts. Whenever one reports that some connection exists, it calls
 * init on the shared network task manager; a broadcast reporting no connectivity only produces a
 * debug log line.
 */
package com.renvivel.perfectlib.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;

@SuppressWarnings("deprecation")
final class ConnectivityReceiverTrigger extends BroadcastReceiver {

    private NetworkChangeTrigger.BroadcastReceiverTrigger listener = null;

    public ConnectivityReceiverTrigger(NetworkChangeTrigger.BroadcastReceiverTrigger listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra is true only when all connectivity is gone, so a broadcast lacking it defaults
        // to false and counts as connected.
        boolean isConnected = !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
        Log.d("BroadcastReceiverTrigger", "isConnected=" + isConnected);
        if (isConnected) {
            NetworkTaskManagerHolder.get().init(); // restart pending network tasks
        }
    }
}
