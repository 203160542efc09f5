// Stand-in for a Forter SDK remote-config entry: a name and its value (a URL template or a kind).
package com.forter.mobile.fortersdk;

public final class g_2 {
    public final String a;
    public final String b;

    public g_2(String a, String b) {
        this.a = a;
        this.b = b;
    }
}
