// Missing com.renvivel SDK class: the SDK-wide network task manager and the init handler it asks
// for the init future, both made on first use.
package com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager;

import com.renvivel.common.network.NetworkTaskManager;

public final class NetworkTaskManagerHolder {
    private static final InitHandler INIT_HANDLER = new InitHandler();
    private static final NetworkTaskManager MANAGER = new NetworkTaskManager(INIT_HANDLER);

    private NetworkTaskManagerHolder() {
    }

    public static NetworkTaskManager get() {
        return MANAGER;
    }

    public static InitHandler getInitDomainHandler() {
        return INIT_HANDLER;
    }
}
