package com.renvivel.perfectlib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.torletro.clgpuimage.GlFilter;
import com.torletro.clgpuimage.CameraRenderer;
import com.torletro.clgpuimage.GpuImageContext;
import com.torletro.clgpuimage.ResizeTask;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;

/**
 * Enables rendering CameraFrame onto screen
 */
@Keep
@KeepPublicClassMembers
public final class CameraView extends GLSurfaceView
{
    /**
     * The ScaleType with which the preview will be displayed.
     *
     * @see CameraView#setScaleType(ScaleType)
     */
    @Keep
    @KeepPublicClassMembers
    public enum ScaleType
    {
        /** Preserves preview aspect ratio and fits the preview entirely inside the view bounds. */
        CENTER_INSIDE(com.torletro.clgpuimage.ScaleType.CENTER_INSIDE_CAMERA_YUV_BUFFER),

        /** Preserves preview aspect ratio and centrally crops a portion of the preview into the view bounds. */
        CENTER_CROP(com.torletro.clgpuimage.ScaleType.CENTER_CROP_CAMERA_YUV_BUFFER),

        /** Does not preserve preview aspect ratio, and stretches the preview to fill the view bounds. */
        FIT_XY(com.torletro.clgpuimage.ScaleType.FIT_XY_CAMERA_YUV_BUFFER);

        final com.torletro.clgpuimage.ScaleType cameraYuvBuffer;

        ScaleType(com.torletro.clgpuimage.ScaleType cameraYuvBuffer)
        {
            this.cameraYuvBuffer = cameraYuvBuffer;
        }
    }

    private GpuImageContext gpuImage;
    /**
     * Volatile, so getScaleType sees a value set on another thread.
     */
    private volatile ScaleType scaleType;

    public CameraView(final Context context)
    {
        super(context);

        setupGpuImage();
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    public CameraView(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);

        setupGpuImage();
        setScaleType(ScaleType.CENTER_INSIDE);
    }

    /**
     * In edit mode no GPU context is created and gpuImage stays null.
     */
    private void setupGpuImage()
    {
        if (isInEditMode())
        {
            return;
        }

        gpuImage = new GpuImageContext(getContext().getApplicationContext());

        // GLSurfaceView requires the client version to be set before setRenderer.
        setEGLContextClientVersion(3);

        setRenderer(gpuImage.filter);
        // In this mode frames are drawn only on requestRender. The hook below is what lets the
        // renderer trigger redraws.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        requestRender();

        // lets the renderer ask this view to redraw
        gpuImage.filter.onRequestRender = this::requestRender;
    }

    /**
     * Gets the GpuImageContext for rendering CameraFrame
     *
     * @return  an instance of GpuImageContext
     */
    public final GpuImageContext getGPUImage()
    {
        return gpuImage;
    }

    public final ScaleType getScaleType()
    {
        return scaleType;
    }

    /**
     * Stores the type and, outside edit mode, pushes its buffer scale type to the renderer. It also reaches the camera
     * filter if one exists yet. A resize task is queued so the new scaling takes effect on the
     * next draw.
     */
    public final void setScaleType(final ScaleType scaleType)
    {
        this.scaleType = scaleType;
        if (gpuImage == null)
        {
            return;
        }
        final CameraRenderer renderer = gpuImage.filter;
        final com.torletro.clgpuimage.ScaleType bufferScaleType = renderer.scaleType = scaleType.cameraYuvBuffer;
        final GlFilter cameraFilter = renderer.filter;
        if (cameraFilter != null)
        {
            cameraFilter.setScaleType(bufferScaleType);
        }

        // queue a resize task unless the renderer has been released
        final ResizeTask resizeTask = new ResizeTask(1);
        resizeTask.target = renderer;
        if (!renderer.released)
        {
            renderer.pendingTasks.add(resizeTask);
        }
        // A redraw is requested even when the renderer has been released.
        requestRender();
    }
}
