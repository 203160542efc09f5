// Stand-in for the Forter SDK's track event: category, name and type of a tracked action.
package com.forter.mobile.fortersdk;

public final class p0_2 {
    public String a;
    public String d;
    public String e;
}
