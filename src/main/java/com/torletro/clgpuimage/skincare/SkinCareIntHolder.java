/*
 * Wraps one public int array, exposed directly with no accessors or copying.
 */
package com.torletro.clgpuimage.skincare;

public final class SkinCareIntHolder {
    public int[] values;
}
