// Stand-in for a Forter SDK network request: its method (1 = GET), URL and the callback told its outcome.
package com.forter.mobile.fortersdk;

public final class s_2 {
    public final int a;
    public final String b;
    public final k c;

    public s_2(int method, String url, k callback) {
        this.a = method;
        this.b = url;
        this.c = callback;
    }
}
