/*
 * Acts as both a GlFilter and a GLImageBlender.Renderer, forwarding draw, init, destroy and resize
 * events to a developer-mode label object. onInit builds the filter's program through super before
 * initializing the label; the static noOpRenderer is one shared instance whose overrides do
 * nothing.
 */
package com.torletro.clgpuimage;

import com.renvivel.perfectlib.gpuimage.GLImageBlender;

public class BlenderRendererFilter extends GlFilter implements GLImageBlender.Renderer {
    public static final NoOpBlenderRenderer noOpRenderer = new NoOpBlenderRenderer();
    public final GLImageBlender.DeveloperModeLabel developerModeLabel = new GLImageBlender.DeveloperModeLabel();

    public void draw() {
        this.developerModeLabel.onDraw(this);
    }

    @Override
    public void onDestroy() {
        this.developerModeLabel.onDestroy();
    }

    @Override
    public void onInit() {
        super.onInit();
        this.developerModeLabel.onInit();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        this.developerModeLabel.onOutputSizeChanged(width, height);
    }
}
