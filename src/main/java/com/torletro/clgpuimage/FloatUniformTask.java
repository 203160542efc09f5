/*
 * Uploads one float to a uniform location when run; GlFilter.setFloat queues it for the next draw.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;

public final class FloatUniformTask implements Runnable {
    public int location;
    public float value;

    public void run() {
        GLES20.glUniform1f(this.location, this.value);
    }
}
