// Stand-in for the Forter SDK's request retry state: attempts made so far and the last connect timeout in milliseconds.
package com.forter.mobile.fortersdk;

import java.util.concurrent.atomic.AtomicInteger;

public final class r_2 {
    public final AtomicInteger a = new AtomicInteger();
    public float b;
}
