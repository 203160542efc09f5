// Stand-in for the Forter SDK's configuration keys (only those the app sets or reads).
package com.forter.mobile.fortersdk;

public enum d_2 {
    LOG_LEVEL,
    NETWORK_TIMEOUT_BACKOFF_MULTIPLIER,
    NETWORK_INITIAL_SOCKET_TIMEOUT,
    NETWORK_MAX_RETRIES
}
