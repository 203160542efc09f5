/*
 * Checks that the device reports OpenGL ES 3.0 or newer and, if so, builds a CameraRenderer around
 * a passthrough GlFilter; otherwise construction fails with IllegalStateException.
 */
package com.torletro.clgpuimage;

import android.app.ActivityManager;
import android.content.Context;

public final class GpuImageContext {
    public final CameraRenderer filter;

    public GpuImageContext(Context ctx) {
        boolean supportOpenGLES31;
        // reqGlEsVersion holds the major version in its high 16 bits, so 0x30000 is ES 3.0; a
        // device reporting 0x20000 (ES 2.0) reaches the exception.
        if (((ActivityManager) ctx.getSystemService("activity")).getDeviceConfigurationInfo().reqGlEsVersion >= 0x30000) {
            supportOpenGLES31 = true;
        } else {
            supportOpenGLES31 = false;
        }
        if (supportOpenGLES31) {
            GlFilter outFilter = new GlFilter();
            CameraRenderer renderer = new CameraRenderer(outFilter, false);
            filter = renderer;
            return;
        }
        throw new IllegalStateException("OpenGL ES 3.0 is not supported on this phone.");
    }
}
