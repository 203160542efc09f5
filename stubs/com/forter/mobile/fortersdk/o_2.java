// Stand-in for the Forter SDK's network client: holds the configuration the SDK currently runs with.
package com.forter.mobile.fortersdk;

import fraudconf.SdkConfiguration;

public final class o_2 {
    public SdkConfiguration a;

    /** Starts another attempt of a request: the client takes the SDK's current configuration and the attempt is counted, so the next connect timeout grows (see the retry state {@link r_2}). */
    public static void b(o_2 client, r_2 retry) {
        client.a = c_2.r.h();
        retry.a.incrementAndGet();
    }
}
