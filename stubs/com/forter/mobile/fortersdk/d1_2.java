// Stand-in for the Forter SDK's description of an app or display: its id, name and owner package.
package com.forter.mobile.fortersdk;

public final class d1_2 {
    public String a;
    public String b;
    public String c;
}
