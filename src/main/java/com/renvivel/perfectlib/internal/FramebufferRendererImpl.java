/*
 * Adapts a CameraRenderer so that a host can draw it into a framebuffer of its own on the host's
 * GL thread. onEGLContextCreated must come first. It checks that the current context is OpenGL ES
 * 2 or 3 and that the config has 8-bit red, green and blue, then records the thread, version and
 * context and calls the renderer's onSurfaceCreated. Each onDraw checks that it runs on the same
 * thread and context, binds the given framebuffer, validates its colour attachment, runs the tasks
 * queued by runOnDraw, draws one frame and then restores the previous binding. release is a
 * one-time teardown that drains the renderer's queues, drops its buffers, destroys its filters and
 * deletes its Y and UV textures.
 */
package com.renvivel.perfectlib.internal;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.GLES20;
import android.opengl.GLES30;

import com.torletro.clgpuimage.CameraRenderer;
import com.torletro.clgpuimage.GlFilter;
import com.torletro.clgpuimage.ResizeTask;
import com.torletro.clgpuimage.ScaleType;
import com.renvivel.common.opengl.GLMoreUtils;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.FramebufferRenderer;

import java.util.Objects;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class FramebufferRendererImpl implements FramebufferRenderer {

    public final CameraRenderer renderer;

    private int glesVersion;
    private EGLContext eglContext;
    private volatile boolean contextCreated;

    private volatile Thread renderThread;

    /**
     * Starts as OnDirtyListener.NOP, and setOnDirtyListener rejects null, so notifyDirty never has
     * to check for null.
     */
    private volatile OnDirtyListener dirtyListener = OnDirtyListener.NOP;

    public void notifyDirty() {
        this.dirtyListener.onDirty(this);
    }

    public void runOnDraw(Runnable task) {
        // The queue is concurrent, so tasks can be added from any thread. They run on the render
        // thread at the next onDraw, after the target framebuffer is bound and before the frame is
        // drawn.
        this.pendingTasks.add(task);
    }

    /**
     * Scratch array shared by every GL and EGL query in this class. Each query overwrites it, so a
     * result must be read before the next query runs.
     */
    private final int[] queryResult = new int[1];
    private final Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();

    public FramebufferRendererImpl() {
        final GlFilter filter = new GlFilter();
        this.renderer = new CameraRenderer(filter, true);

        // The same scale type is set on both the renderer and its filter, if one exists, so that
        // the two agree.
        final ScaleType scaleType = ScaleType.FIT_XY_CAMERA_YUV_BUFFER;
        this.renderer.scaleType = scaleType;
        final GlFilter rendererFilter = this.renderer.filter;
        if (rendererFilter != null) {
            rendererFilter.setScaleType(scaleType);
        }

        // Queue a resize task unless the renderer has been released
        final ResizeTask resizeTask = new ResizeTask(1);
        resizeTask.target = this.renderer;
        if (!this.renderer.released) {
            this.renderer.pendingTasks.add(resizeTask);
        }
    }

    @Override
    public void setOnDirtyListener(OnDirtyListener listener) {
        Objects.requireNonNull(listener);
        this.dirtyListener = listener;
    }

    private int getConfigAttrib(EGLConfig config, int attrib) {
        // Uses the EGL10 API because the config arrives as a javax.microedition EGLConfig, which
        // the EGL14 calls do not accept.
        final EGL10 egl10 = (EGL10) javax.microedition.khronos.egl.EGLContext.getEGL();
        final javax.microedition.khronos.egl.EGLDisplay eglDisplay = egl10.eglGetCurrentDisplay();
        final int[] result = this.queryResult;
        if (!egl10.eglGetConfigAttrib(eglDisplay, config, attrib, result)) {
            GLMoreUtils.checkErrors("[eglGetConfigAttrib] false");
            throw new IllegalStateException("Can not get EGL config attribute " + Integer.toHexString(attrib));
        }
        GLMoreUtils.checkErrors("[eglGetConfigAttrib] true");
        return result[0];
    }

    @Override
    public void onDraw(GL10 gl, final int fbo) {
        Log.d(TAG, "[onDraw] start");
        GLMoreUtils.reportErrors("[onDraw] start");

        // Calls are accepted only after release has not run and onEGLContextCreated has completed,
        // and only from the thread that made that call.
        this.checkNotReleased();

        if (!this.contextCreated) {
            throw new IllegalStateException("Doesn't ever call #onEGLContextCreated()");
        }

        if (Thread.currentThread() != this.renderThread) {
            throw new IllegalStateException("Calling thread is different from the one that called #onEGLContextCreated()");
        }

        final EGLContext context = EGL14.eglGetCurrentContext();
        if (context == EGL14.EGL_NO_CONTEXT) {
            GLMoreUtils.reportErrors("[eglGetCurrentContext]");
            throw new IllegalStateException("EGL_NO_CONTEXT");
        }
        GLMoreUtils.checkErrors("[eglGetCurrentContext]");

        // Comparing native handles rather than object references catches a context that was
        // replaced without a new onEGLContextCreated call.
        if (context.getNativeHandle() != this.eglContext.getNativeHandle()) {
            throw new IllegalStateException("EGL context changed without calling #onEGLContextCreated()");
        }

        final int[] queryResult = this.queryResult;
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, queryResult, 0);
        GLMoreUtils.checkErrors("[glGetIntegerv] GL_FRAMEBUFFER_BINDING");

        // The host's previous binding is saved so it can be rebound after drawing, leaving the
        // host's framebuffer state as it was.
        final int prevFbo = queryResult[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
        GLMoreUtils.checkErrors("[glBindFramebuffer]");

        // Framebuffer 0 is the default one, so the attachment checks are skipped for it.
        if (fbo != GLES20.GL_NONE) {
            final int attachment = GLES20.GL_COLOR_ATTACHMENT0;
            GLES30.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, attachment, GLES30.GL_FRAMEBUFFER_ATTACHMENT_OBJECT_TYPE, queryResult, 0);
            GLMoreUtils.checkErrors("[glGetFramebufferAttachmentParameteriv] OBJECT_TYPE");
            if (queryResult[0] != GLES30.GL_TEXTURE) {
                throw new IllegalArgumentException("Framebuffer isn't bound with a texture");
            }
            // Per-channel sizes are checked only on an ES 3 context. On ES 2 only the attachment
            // type is checked.
            if (this.glesVersion == 3) {
                GLES30.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, attachment, GLES30.GL_FRAMEBUFFER_ATTACHMENT_RED_SIZE, queryResult, 0);
                GLMoreUtils.checkErrors("[glGetFramebufferAttachmentParameteriv] RED_SIZE");
                if (queryResult[0] != 8) {
                    throw new IllegalArgumentException("Framebuffer's red size is not 8.");
                }

                GLES30.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, attachment, GLES30.GL_FRAMEBUFFER_ATTACHMENT_GREEN_SIZE, queryResult, 0);
                GLMoreUtils.checkErrors("[glGetFramebufferAttachmentParameteriv] GREEN_SIZE");
                if (queryResult[0] != 8) {
                    throw new IllegalArgumentException("Framebuffer's green size is not 8.");
                }

                GLES30.glGetFramebufferAttachmentParameteriv(GLES20.GL_FRAMEBUFFER, attachment, GLES30.GL_FRAMEBUFFER_ATTACHMENT_BLUE_SIZE, queryResult, 0);
                GLMoreUtils.checkErrors("[glGetFramebufferAttachmentParameteriv] BLUE_SIZE");
                if (queryResult[0] != 8) {
                    throw new IllegalArgumentException("Framebuffer's blue size is not 8.");
                }
            }
        }

        Runnable task;
        // poll runs until the queue is empty, so a task that queues another task during this loop
        // also runs before the frame.
        while ((task = this.pendingTasks.poll()) != null) {
            task.run();
        }

        this.renderer.onDrawFrame(gl);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, prevFbo);

        GLMoreUtils.reportErrors("[onDraw] end");
        Log.d(TAG, "[onDraw] end");
    }

    // Must in GL thread
    @Override
    public void onEGLContextCreated(GL10 gl, EGLConfig config) {
        Log.d(TAG, "[onEGLContextCreated] start");

        GLMoreUtils.reportErrors("[onEGLContextCreated] start");

        this.checkNotReleased();

        // A repeated call is allowed and only logs a warning. The thread, version and context are
        // recorded again below.
        if (this.contextCreated) {
            Log.w(TAG, "EGL context lost?");
        }

        // The first call sets the render thread, and any later call must come from that same
        // thread.
        if (this.renderThread != null && Thread.currentThread() != this.renderThread) {
            throw new IllegalStateException("Calling thread is different from the last call");
        }

        EGLDisplay display = EGL14.eglGetCurrentDisplay();
        if (display == EGL14.EGL_NO_DISPLAY) {
            GLMoreUtils.reportErrors("[eglGetCurrentDisplay]");
            throw new IllegalStateException("EGL_NO_DISPLAY");
        }
        GLMoreUtils.checkErrors("[eglGetCurrentDisplay]");

        EGLContext context = EGL14.eglGetCurrentContext();
        if (context == EGL14.EGL_NO_CONTEXT) {
            GLMoreUtils.reportErrors("[eglGetCurrentContext]");
            throw new IllegalStateException("EGL_NO_CONTEXT");
        }
        GLMoreUtils.checkErrors("[eglGetCurrentContext]");

        final int[] queryResult = this.queryResult;
        if (!EGL14.eglQueryContext(display, context, EGL14.EGL_CONTEXT_CLIENT_VERSION, queryResult, 0)) {
            GLMoreUtils.checkErrors("[eglQueryContext] false");
            throw new IllegalStateException("Can not get EGL context client version.");
        }
        GLMoreUtils.checkErrors("[eglQueryContext] true");
        final int glesVersion = queryResult[0];
        // Only client versions 2 and 3 are accepted; for example, a version 1 context throws here.
        if (glesVersion != 2 && glesVersion != 3) {
            throw new IllegalArgumentException("Unsupported EGL context client version " + glesVersion);
        }

        // Each colour channel must be 8 bits; for example, an RGB565 config reports a red size of
        // 5 and throws.
        int eglValue = getConfigAttrib(config, EGL10.EGL_RED_SIZE);
        if (eglValue != 8) {
            throw new IllegalArgumentException("Unsupported EGL red size " + eglValue);
        }

        eglValue = getConfigAttrib(config, EGL10.EGL_GREEN_SIZE);
        if (eglValue != 8) {
            throw new IllegalArgumentException("Unsupported EGL green size " + eglValue);
        }

        eglValue = getConfigAttrib(config, EGL10.EGL_BLUE_SIZE);
        if (eglValue != 8) {
            throw new IllegalArgumentException("Unsupported EGL blue size " + eglValue);
        }

        eglValue = getConfigAttrib(config, EGL10.EGL_RENDERABLE_TYPE);
        // The bitmask test passes if either the ES 2 bit or the ES 3 bit is set.
        if ((eglValue & (EGL14.EGL_OPENGL_ES2_BIT | EGLExt.EGL_OPENGL_ES3_BIT_KHR)) == 0) {
            throw new IllegalArgumentException("Unsupported EGL renderable type " + Integer.toHexString(eglValue));
        }

        // State is recorded only after every check has passed, so a call that fails leaves the
        // earlier values in place.
        this.renderThread = Thread.currentThread();
        this.glesVersion = glesVersion;
        this.eglContext = EGL14.eglGetCurrentContext();
        this.renderer.onSurfaceCreated(gl, config);

        GLMoreUtils.reportErrors("[onEGLContextCreated] end");

        // Set last, so if onSurfaceCreated throws, onDraw keeps refusing to run.
        this.contextCreated = true;
        Log.d(TAG, "[onEGLContextCreated] end");
    }

    private volatile boolean released;

    private void checkNotReleased() {
        if (this.released) {
            throw new IllegalArgumentException("Renderer had been released.");
        }
    }

    @Override
    public void release(GL10 gl) {
        // Later calls return immediately, so the textures and filters are torn down only once.
        if (this.released) {
            return;
        }

        this.released = true;

        final CameraRenderer renderer = this.renderer;
        renderer.released = true;

        Queue<Runnable> queue = renderer.pendingTasks;
        Runnable task;
        // Pending and post-draw tasks are run, not thrown away, so that work already queued still
        // finishes before teardown.
        while ((task = queue.poll()) != null) {
            task.run();
        }

        queue = renderer.postDrawQueue;
        while ((task = queue.poll()) != null) {
            task.run();
        }

        // The buffers are cleared while holding the renderer's frameLock, so the clearing cannot
        // interleave with other code that holds that lock.
        synchronized (renderer.frameLock) {
            renderer.yBuffer = null;
            renderer.uvBuffer = null;
        }

        renderer.outputFilter.destroy();
        renderer.filter.destroy();

        int texId = renderer.yTextureId;
        // -1 means no texture. Each id is reset to -1 after it is deleted, so the same name is
        // never deleted twice.
        if (texId != -1) {
            GLES20.glDeleteTextures(1, new int[]{texId}, 0);
            renderer.yTextureId = -1;
        }

        texId = renderer.uvTextureId;
        if (texId != -1) {
            GLES20.glDeleteTextures(1, new int[]{texId}, 0);
            renderer.uvTextureId = -1;
        }
    }

    private static final String TAG = "FramebufferRendererImpl";
}
