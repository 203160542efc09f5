// Stand-in for the Forter SDK's core: holds the configuration the SDK was started with (none until it is started).
package com.forter.mobile.fortersdk;

import fraudconf.SdkConfiguration;

public final class c_2 {
    public static final c_2 r = new c_2();

    private volatile SdkConfiguration configuration;

    public SdkConfiguration h() {
        return configuration;
    }
}
