package com.selverel.mfemakeupkit;

import android.opengl.EGLContext;
import android.opengl.GLES20;
import android.opengl.GLES30;

import com.selverel.mfecommon.utils.ElapsedTimer;
import com.selverel.mfecommon.utils.GLRenderThread;
import com.selverel.mfecommon.utils.InitStepCallable;
import com.selverel.mfecommon.utils.MFEDebugInfo;
import com.selverel.mfecommon.utils.MFEGLFramebuffer;
import com.selverel.mfecommon.utils.MFEGLUtil;
import com.selverel.mfecommon.utils.MFENativeError;
import com.selverel.mfemakeupkit.data.MFEFacePoints;
import com.selverel.mfemakeupkit.mfea.NativeSurfaceRenderer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Draws framebuffers onto an output surface from its own GL thread. Public methods may be called
 * from any thread, but drawing happens inside runnables on that thread.
 */
public class MFEMakeupSurface {
	/**
	 * Shared across instances so each GL thread gets a distinct name, e.g. MFESurfGL0, then
	 * MFESurfGL1.
	 */
	private static AtomicLong THREAD_COUNTER = new AtomicLong(0);

	private static final String SURFACE_TAG = "MFEMakeupSurface";

	private static final String SURFACE_DEBUG_NAME = "Surface";

	private static String nextThreadName() {
		return "MFESurfGL" + THREAD_COUNTER.getAndIncrement();
	}

	private InitStepCallable glThread;
	private final NativeSurfaceRenderer renderer = new NativeSurfaceRenderer();

	public interface SurfaceListener {
		// Called when rendering is requested.
		void requestToRender(MFEMakeupSurface MFEMakeupSurface);

		// Called when calling setSurface produces an error. errorList will be non-empty.
		void onMFEMakeupSurfaceSetSurfaceError(MFEMakeupSurface MFEMakeupSurface, ArrayList<Throwable> errorList);

		// Called when an error occurs during rendering frames onto the surface (not during setting the surface).
		void onMFEMakeupSurfaceRenderFrameError(MFEMakeupSurface MFEMakeupSurface, Throwable error);
	}

	public interface DebugInfoListener {
		/**
		 * Listener callback notifying the listener that rendering is done.
		 * 
		 * @param info -- The debug info populated during rendering.
		 */
		void onRenderDone(MFEDebugInfo info);

		/**
		 * Listener callback asking the listener for debug info to populate.
		 * 
		 * @return the debug info to populate, or null to have a new one created.
		 */
		MFEDebugInfo getDebugInfoToPopulateOn();
	}

	//
	// data
	//

	private boolean awaitingFence = false;

	/**
	 * Atomic because callers write these values and the GL thread reads them during render.
	 */
	private AtomicBoolean needsRender = new AtomicBoolean(false);
	private Object surface = null;

	private AtomicInteger width = new AtomicInteger(0);
	private AtomicInteger height = new AtomicInteger(0);

	/**
	 * Listeners are held weakly, so the caller must keep its own strong reference or callbacks
	 * silently stop.
	 */
	private WeakReference<SurfaceListener> listener = new WeakReference<SurfaceListener>(null);

	private WeakReference<DebugInfoListener> debugListener = new WeakReference<DebugInfoListener>(null);


	//
	// Constructors
	//

	public MFEMakeupSurface() {
		this(false);
	}

	public MFEMakeupSurface(boolean useContext) {
		glThread = new GLRenderThread(nextThreadName(), useContext);
	}

	/**
	 * Frees the native renderer and quits the GL thread if the owner never called shutdown.
	 */
	@Override
	public void finalize() throws Throwable {
		shutdown();
		super.finalize();
	}

	//
	// public getters and setters
	//

	public void setListener(SurfaceListener listener) {
		this.listener = new WeakReference<SurfaceListener>(listener);
	}

	public void setDebugListener(DebugInfoListener listener) {
		this.debugListener = new WeakReference<DebugInfoListener>(listener);
	}

	//
	// public methods
	//

	/**
	 * Sets the surface to draw on and requests a render. Errors while setting the surface are reported to the listener.
	 * 
	 * @param surface the surface object handed to the GL thread
	 * @param width the surface width
	 * @param height the surface height
	 */
	public void setSurface(final Object surface, int width, int height) {
		SurfaceListener listener = this.listener.get();

		ArrayList<Throwable> errorList = new ArrayList<Throwable>();

		// Errors are reported but do not abort. The surface and size are still stored and a render
		// is still requested.
		boolean usesContext = glThread.setSurface(surface, errorList);
		if (!errorList.isEmpty()) {
			notifySurfaceError(usesContext, errorList);
		}

		this.surface = surface;
		this.width.set(width);
		this.height.set(height);

		if (listener != null) {
			listener.requestToRender(this);
		}
	}

	public void clearSurface() {
		// A zero size makes every later render return before drawing or presenting.
		setSurface(null, 0, 0);
	}

	/**
	 * Clears the shared context and sets the current surface on the GL thread again.
	 */
	public void reattachSurface() {
		// Reuses the last surface passed to setSurface, after dropping any shared context.
		glThread.setSharedContext((EGLContext) null);

		ArrayList<Throwable> errorList = new ArrayList<Throwable>();

		boolean usesContext = glThread.setSurface(surface, errorList);
		if (!errorList.isEmpty()) {
			notifySurfaceError(usesContext, errorList);
		}
	}

	public void renderEmpty() {
		// With no framebuffers, the surface is cleared to black and presented, provided its size
		// is non-zero.
		render(null, null, null);
	}

	public void releaseRenderer() {
		// Returns without waiting for the release, unlike shutdown.
		glThread.queue(new Runnable() { public void run() {
			getRenderer(MFEMakeupSurface.this).release();
		}});
	}

	public void shutdown() {
		glThread.runAndWait(new Runnable() { public void run() {
			getRenderer(MFEMakeupSurface.this).release();
		}});

		// shutdown & destroy the thread
		glThread.quit();
	}

	/**
	 * False makes render draw the blank framebuffer instead of the given one.
	 */
	public void setNeedsRender(boolean needsRender) {
		this.needsRender.set(needsRender);
		requestRender();
	}

	public void requestRender() {
		SurfaceListener listener = this.listener.get();
		if (listener != null) {
			listener.requestToRender(this);
		}
	}

	/**
	 * Ignores the sizes and always covers the whole viewport. Overrides must return 8 floats (4
	 * x,y pairs in this order), or drawing is skipped.
	 */
	public float[] computeVertices(int widthFramebuffer, int heightFramebuffer, int widthSurface, int heightSurface) {
		float vecs[] = new float[8];
		vecs[0] = -1; vecs[1] = -1;						// left, bottom
		vecs[2] =  1; vecs[3] = -1;						// right, bottom
		vecs[4] = -1; vecs[5] =  1;						// left, top
		vecs[6] =  1; vecs[7] =  1;						// right, top
		return vecs;
	}

	/**
	 * Matched to computeVertices by index, so bottom vertices get v=1 and top vertices get v=0.
	 * The texture is therefore flipped vertically. Overrides must also return 8 floats.
	 */
	public float[] computeTextureCoordinates(int widthFramebuffer, int heightFramebuffer, int widthSurface, int heightSurface, MFEFacePoints faceData) {
		return new float[] {
				0, 1,					// left, top
				1, 1,					// right, top
				0, 0,					// left, bottom
				1, 0					// right, bottom
		};
	}

	/**
	 * Notifies the listener that setting the surface produced errors.
	 * 
	 * @param useContext -- the result returned by the GL thread when setting the surface.
	 * @param errorList -- the errors that occurred.
	 */
	public void notifySurfaceError(boolean useContext, ArrayList<Throwable> errorList) {
		SurfaceListener listener = this.listener.get();
		if (listener != null) {
			listener.onMFEMakeupSurfaceSetSurfaceError(this, errorList);
		}
	}

	/**
	 * Notifies the listener that an error occurred during rendering.
	 * 
	 * @param error -- The error that occurred.
	 */
	public void notifyRenderError(Throwable error) {
		SurfaceListener listener = this.listener.get();
		if (listener != null) {
			listener.onMFEMakeupSurfaceRenderFrameError(this, error);
		}
	}

	/**
	 * Swaps buffers on the GL thread if a previous render left a frame waiting to be presented.
	 */
	public void finishPendingRender() {
		// on gl thread
		glThread.queue(new Runnable() { public void run() {
			// Only a previous non-forced render sets this flag, so calling this twice presents the
			// frame once.
			if (isAwaitingFence(MFEMakeupSurface.this)) {
				getGlThread(MFEMakeupSurface.this).swapBuffers();
				setAwaitingFence(MFEMakeupSurface.this, false);
			}
		}}, true);
	}

	/**
	 * Renders the given framebuffer onto the surface (or the blank framebuffer when rendering is not needed) and presents it.
	 * 
	 * @param mfeFramebuffer
	 * @param blankFramebuffer
	 * @param facePoints
	 * @return OpenGL sync for that framebuffer, or 0 if none was created
	 */
	public long render(final MFEGLFramebuffer mfeFramebuffer, final MFEGLFramebuffer blankFramebuffer, final MFEFacePoints facePoints) {
		// Always forces a swap and passes no sync, so the result is always 0.
		return renderInternal(mfeFramebuffer, blankFramebuffer, null, facePoints, true, 0);
	}

	/**
	 * Renders the given framebuffer onto the surface on the GL thread and waits for it to finish.
	 * 
	 * @param mfeFramebufferToRender
	 * @param blankMfeFramebuffer
	 * @param eglFence
	 * @param facePoints
	 * @param force -- true to present immediately, false to leave the frame for finishPendingRender
	 * @param makeupSync -- sync to wait on before rendering, or 0
	 * @return OpenGL sync created when not forced and makeupSync is not 0, otherwise 0
	 */
	public long renderInternal(final MFEGLFramebuffer mfeFramebufferToRender, final MFEGLFramebuffer blankMfeFramebuffer, final Long eglFence, final MFEFacePoints facePoints, final boolean force, final long makeupSync) {
		// on gl thread
		final AtomicLong newSync = new AtomicLong(0);
		// Blocks the caller until the frame is done; newSync carries the result back out.
		glThread.runAndWait(new Runnable() { public void run() {
			ElapsedTimer util = new ElapsedTimer();

			boolean needsRender = getNeedsRender(MFEMakeupSurface.this).get();
			MFEGLFramebuffer mfeFramebuffer = needsRender ? mfeFramebufferToRender : blankMfeFramebuffer;

			DebugInfoListener debugListener = getDebugListener(MFEMakeupSurface.this).get();

			MFEDebugInfo maybeInfo = null;
			if (debugListener != null) {
				maybeInfo = debugListener.getDebugInfoToPopulateOn();
			}
			MFEDebugInfo info = maybeInfo != null ? maybeInfo : new MFEDebugInfo(SURFACE_DEBUG_NAME);

			info.addSimpleDebugInfo("render before", needsRender);

			int widthSurface = getWidth(MFEMakeupSurface.this).get();
			int heightSurface = getHeight(MFEMakeupSurface.this).get();
			info.addDetailedDebugInfo("surface width", widthSurface);
			info.addDetailedDebugInfo("surface height", heightSurface);

			// For a zero or negative size, nothing is drawn or presented, no error is reported,
			// and onRenderDone is not called.
			if (widthSurface <= 0 || heightSurface <= 0)
				return;

			// Fence sync must be waited for before we can continue
			if (makeupSync != 0)
				GLES30.glWaitSync(makeupSync, 0, GLES30.GL_TIMEOUT_IGNORED);

			// Render to the default framebuffer
			GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

			// Set the viewport to the full screen surface
			GLES20.glViewport(0, 0, widthSurface, heightSurface);
			{
				// A GL error aborts the frame before presenting. The later early returns behave
				// the same way.
				Throwable error = MFEGLUtil.getGLError();
				if (error != null) {
					notifyRenderError(error);
					return;
				}
			}

			// Clear the color buffer
			GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
			GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			{
				Throwable error = MFEGLUtil.getGLError();
				if (error != null) {
					notifyRenderError(error);
					return;
				}
			}

			// A missing or invalid framebuffer still yields a black frame that is presented.
			if (mfeFramebuffer != null && mfeFramebuffer.isValid()) {
				int widthFramebuffer = mfeFramebuffer.getWidth();
				int heightFramebuffer = mfeFramebuffer.getHeight();
				int textureFramebuffer = mfeFramebuffer.getTextureId();
				info.addDetailedDebugInfo("framebuffer width", widthFramebuffer);
				info.addDetailedDebugInfo("framebuffer height", heightFramebuffer);
				float[] vertices = computeVertices(widthFramebuffer, heightFramebuffer, widthSurface, heightSurface);
				float[] textureCoordinates = computeTextureCoordinates(widthFramebuffer, heightFramebuffer, widthSurface, heightSurface, facePoints);
				// Wrong-sized arrays from an override skip drawing silently, and the frame stays
				// black.
				if (vertices != null && vertices.length == 8 && textureCoordinates != null && textureCoordinates.length == 8) {
					info.addDetailedDebugInfo("vertices", Arrays.toString(vertices));
					info.addDetailedDebugInfo("texture coordinates", Arrays.toString(textureCoordinates));

					// Initialized lazily on the GL thread at the first drawable frame. If it still
					// reports uninitialized, this frame stays black.
					if (!renderer.isInitialized()) {
						long nativeInitializationStartTimeInMs = util.getElapsedTimeMs();
						renderer.initialize();
						info.addDetailedDebugInfo("native initialization", true);
						info.addDetailedDebugInfo("native initialization time (ms)", util.getElapsedTimeMs() - nativeInitializationStartTimeInMs);
					}
					if (renderer.isInitialized()) {
						// Despite its name, this times the native render call.
						long nativeInitializationStartTimeInMs = util.getElapsedTimeMs();
						MFENativeError nativeError = new MFENativeError();
						renderer.render(textureFramebuffer, vertices, textureCoordinates, info, nativeError.getNativeState());
						Throwable error = nativeError.getNativeError();
						if (error != null) {
							notifyRenderError(error);
							return;
						}
						info.addDetailedDebugInfo("native render surface time (ms)", util.getElapsedTimeMs() - nativeInitializationStartTimeInMs);
					}
				}
			}

			long nativeSwitchGlContextStartTimeInMs = util.getElapsedTimeMs();
			// Waits on the caller's EGL fence after drawing and before presenting.
			if (eglFence != null) {
				getGlThread(MFEMakeupSurface.this).waitForEglFence(eglFence.longValue());

				Throwable error = MFEGLUtil.getEGLError();
				if (error != null) {
					notifyRenderError(error);
					return;
				}
			}

			// sync or fence, can be expensive
			if (force) {
				getGlThread(MFEMakeupSurface.this).swapBuffers();
				setAwaitingFence(MFEMakeupSurface.this, false);
			} else {
				// Set a fence sync for the other side
				if (makeupSync != 0) {
					// A fence is created only when the caller passed makeupSync; otherwise
					// glFinish blocks until the GPU is done. The awaitingFence flag lets
					// finishPendingRender present the frame later.
					newSync.set(GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0));
				}
				// Fall back to finish
				if (newSync.get() == 0)
					GLES20.glFinish();
				setAwaitingFence(MFEMakeupSurface.this, true);
			}

			Throwable error = MFEGLUtil.getEGLError();
			if (error != null) {
				notifyRenderError(error);
				return;
			}

			long nativeSwitchGlContextEndTimeInMs = util.getElapsedTimeMs();
			info.addDetailedDebugInfo("native render surface to display time (ms)", nativeSwitchGlContextEndTimeInMs - nativeSwitchGlContextStartTimeInMs);

			long needsRenderEndTimeInMs = util.getElapsedTimeMs();
			// Records the time since the timer was created at the start of this runnable, not a
			// difference.
			info.addSimpleDebugInfo("total render surface time (ms)", needsRenderEndTimeInMs);

			if (debugListener != null) {
				debugListener.onRenderDone(info);
			}
		}});

		// Non-zero only when force was false, makeupSync was non-zero, and glFenceSync succeeded.
		return newSync.get();
	}

	private AtomicBoolean getNeedsRender(MFEMakeupSurface MFEMakeupSurface) {
		return MFEMakeupSurface.needsRender;
	}

	private AtomicInteger getWidth(MFEMakeupSurface MFEMakeupSurface) {
		return MFEMakeupSurface.width;
	}

	private AtomicInteger getHeight(MFEMakeupSurface MFEMakeupSurface) {
		return MFEMakeupSurface.height;
	}

	private InitStepCallable getGlThread(MFEMakeupSurface MFEMakeupSurface) {
		return MFEMakeupSurface.glThread;
	}
	private WeakReference<DebugInfoListener> getDebugListener(MFEMakeupSurface MFEMakeupSurface) {
		return MFEMakeupSurface.debugListener;
	}
	private NativeSurfaceRenderer getRenderer(MFEMakeupSurface MFEMakeupSurface) {
		return MFEMakeupSurface.renderer;
	}

	private boolean isAwaitingFence(MFEMakeupSurface MFEMakeupSurface) {
		return MFEMakeupSurface.awaitingFence;
	}

	private void setAwaitingFence(MFEMakeupSurface MFEMakeupSurface, boolean set) {
		MFEMakeupSurface.awaitingFence = set;
	}
}
