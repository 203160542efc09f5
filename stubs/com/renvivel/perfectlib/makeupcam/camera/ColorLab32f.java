// Missing com.renvivel SDK value class: a colour in CIE L*a*b*, as floats.
package com.renvivel.perfectlib.makeupcam.camera;

public final class ColorLab32f {
    public final float l;
    public final float a;
    public final float b;

    public ColorLab32f(float l, float a, float b) {
        this.l = l;
        this.a = a;
        this.b = b;
    }
}
