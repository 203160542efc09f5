// Stand-in for Coil's internal NetworkObserver (Kotlin-internal in coil-base 2.7): is any network online, and stop observing.
package network;

public interface NetworkObserver {
    boolean isOnline();

    void shutdown();
}
