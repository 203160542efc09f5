// Missing com.renvivel SDK helper (an outlined name): hooks around the SDK's URL connections. It
// tags the thread's network traffic while a connection is open, as Android's StrictMode asks.
package network;

import android.net.TrafficStats;

import java.net.URLConnection;

public final class ConnectionHelper {
    private static final int TAG = 0x5045524c;

    private ConnectionHelper() {}

    public static void onConnectionOpened(URLConnection connection) {
        TrafficStats.setThreadStatsTag(TAG);
    }

    public static void onConnectionClosing(URLConnection connection) {
        TrafficStats.clearThreadStatsTag();
    }
}
