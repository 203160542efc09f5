// Stand-in for a Forter SDK tracked event, as the SDK hands it to its core.
package com.forter.mobile.fortersdk;

public final class y0_2 {
    public final long a = System.currentTimeMillis();
}
