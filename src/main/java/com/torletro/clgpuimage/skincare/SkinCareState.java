/*
 * Holds skin-care settings: a flag per SkinCare3DMode value, mask flags left null, intensity
 * starting at 1, and an enable switch.
 */
package com.torletro.clgpuimage.skincare;

public final class SkinCareState {
    public boolean[] flagsPerRegion;
    public boolean[] maskFlags;
    public int intensity;
    public boolean skinCareEnabled;

    public SkinCareState() {
        this.flagsPerRegion = new boolean[SkinCare3DMode.allValues().length];
        this.intensity = 1;
    }
}
