// Stand-in for the Forter SDK's network client: holds the configuration the SDK currently runs with.
package com.forter.mobile.fortersdk;

import fraudconf.SdkConfiguration;

public final class o_2 {
    public SdkConfiguration a;
}
