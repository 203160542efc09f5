/*
 * Runs one of three maintenance steps on the CameraRenderer stored in target, which must be set
 * before run. Kind 0 deletes the Y and UV textures, sets the output filter's resolution level from
 * the frame size and rebuilds buffers; kind 1 handles a view-size change; any other kind only
 * rebuilds buffers.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;

public final class ResizeTask implements Runnable {

    public final int kind;
    public CameraRenderer target;

    public ResizeTask(int i) {
        kind = i;
    }

    @Override // java.lang.Runnable
    public void run() {
        switch (kind) {
            case 0:
                CameraRenderer cameraRenderer = target;
                // -1 marks no texture; resetting each id after deleting stops a later run from
                // deleting the same name again.
                int i = cameraRenderer.yTextureId;
                if (i != -1) {
                    GLES20.glDeleteTextures(1, new int[]{i}, 0);
                    cameraRenderer.yTextureId = -1;
                }
                int i2 = cameraRenderer.uvTextureId;
                if (i2 != -1) {
                    GLES20.glDeleteTextures(1, new int[]{i2}, 0);
                    cameraRenderer.uvTextureId = -1;
                }
                ImageFilter imageFilter = cameraRenderer.outputFilter;
                int width = cameraRenderer.frameWidth;
                int height = cameraRenderer.frameHeight;
                // Frames of at least 576x576 switch the output filter to its high-resolution level.
                if (width < 576 || height < 576) {
                    imageFilter.resolutionLevel = 0;
                } else {
                    imageFilter.resolutionLevel = 1;
                }
                cameraRenderer.updateBuffers();
                return;
            case 1:
                CameraRenderer cameraRenderer2 = target;
                // ScaleType has only these three constants, so the else branch runs only when
                // scaleType is null.
                if (cameraRenderer2.scaleType == ScaleType.CENTER_CROP_CAMERA_YUV_BUFFER || cameraRenderer2.scaleType == ScaleType.CENTER_INSIDE_CAMERA_YUV_BUFFER || cameraRenderer2.scaleType == ScaleType.FIT_XY_CAMERA_YUV_BUFFER) {
                    cameraRenderer2.adjustImageScaling();
                } else {
                    // Passes the view size to the filter, then sets the viewport to cover the
                    // whole view.
                    if (cameraRenderer2.filter != null) {
                        cameraRenderer2.filter.onOutputSizeChanged(cameraRenderer2.viewWidth, cameraRenderer2.viewHeight);
                    }
                    GLES20.glViewport(0, 0, cameraRenderer2.viewWidth, cameraRenderer2.viewHeight);
                }
                return;
            default:
                target.updateBuffers();
                return;
        }
    }
}
