/*
 * Uploads one int to a uniform location when run; GlFilter.setInteger queues it for the next draw.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;

public final class IntUniformTask implements Runnable {
    public int location;
    public int value;

    public void run() {
        GLES20.glUniform1i(this.location, this.value);
    }
}
