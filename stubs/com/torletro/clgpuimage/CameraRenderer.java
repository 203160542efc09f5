// Stand-in for the com.torletro GPU image renderer that the com.renvivel SDK draws the camera preview
// with (a renderer that can't be had): a plain GLSurfaceView renderer that draws nothing. It keeps the
// state its callers read and write (filters, scale type, frame and view sizes, texture ids, the debug
// switch the SDK's init sets) and runs the queued tasks on each frame.
package com.torletro.clgpuimage;

import android.opengl.GLSurfaceView;

import java.nio.ByteBuffer;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class CameraRenderer implements GLSurfaceView.Renderer {
    public static volatile boolean sDebug;
    /** The full-view quad in clip space, as GLImageBlender draws it by default. */
    public static final float[] QUAD_VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    /** The caller's filter, told the output size on each rescale; a new one can be set. */
    public GlFilter filter;
    /** The filter the frames leave through; ResizeTask sets its resolution level. */
    public final ImageFilter outputFilter = new ImageFilter();
    /** Tasks queued from any thread; each runs once on the next frame. */
    public final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();
    /** Tasks queued from any thread; each runs once after the next frame. */
    public final Queue<Runnable> postDrawQueue = new ConcurrentLinkedQueue<>();
    /** Guards the camera frame's planes, which the frame producer writes. */
    public final Object frameLock = new Object();
    public ByteBuffer yBuffer;
    public ByteBuffer uvBuffer;
    public volatile ScaleType scaleType;
    /** The rotation of the camera frames; 90 and 270 swap the frame's width and height. */
    public volatile Rotation rotation = Rotation.NORMAL;
    public volatile boolean released;
    /** Asks the host view for another frame. */
    public Runnable onRequestRender;
    public int yTextureId = -1;
    public int uvTextureId = -1;
    public int frameWidth;
    public int frameHeight;
    public int viewWidth;
    public int viewHeight;

    /** offscreen: true when rendering into a caller's framebuffer; nothing is drawn either way. */
    public CameraRenderer(GlFilter filter, boolean offscreen) {
        this.filter = filter;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        yTextureId = -1;
        uvTextureId = -1;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        adjustImageScaling();
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        Runnable task;
        while ((task = pendingTasks.poll()) != null) {
            task.run();
        }
        while ((task = postDrawQueue.poll()) != null) {
            task.run();
        }
    }

    /** The output filter takes the new frame size. */
    public void updateBuffers() {
        outputFilter.onOutputSizeChanged(frameWidth, frameHeight);
    }

    /** The caller's filter takes the view size. */
    public void adjustImageScaling() {
        if (filter != null) {
            filter.onOutputSizeChanged(viewWidth, viewHeight);
        }
    }
}
