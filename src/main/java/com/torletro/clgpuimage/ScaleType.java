/*
 * Three ways of fitting camera YUV frames; GlFilter defaults to center-crop.
 */
package com.torletro.clgpuimage;

public enum ScaleType {
    CENTER_CROP_CAMERA_YUV_BUFFER,
    CENTER_INSIDE_CAMERA_YUV_BUFFER,
    FIT_XY_CAMERA_YUV_BUFFER
}
