// Stand-in for the com.torletro GPU image renderer's output filter (part of a renderer that can't be
// had): a pass-through GlFilter that holds the resolution level ResizeTask picks from the frame size.
package com.torletro.clgpuimage;

public class ImageFilter extends GlFilter {
    /** 0 below 576x576 frames, 1 from there up. */
    public volatile int resolutionLevel;
}
