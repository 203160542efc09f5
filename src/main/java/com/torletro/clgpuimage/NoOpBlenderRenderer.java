/*
 * Replaces the hooks it overrides with empty bodies: onInit skips super, so no program is built,
 * and onBlenderDraw and draw render nothing.
 */
package com.torletro.clgpuimage;

import java.nio.FloatBuffer;

public final class NoOpBlenderRenderer extends BlenderRendererFilter {
    @Override
    public void draw() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onInit() {
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
    }

    @Override
    public void onBlenderDraw(int i, FloatBuffer floatBuffer, FloatBuffer floatBuffer2) {
    }
}
