/*
 * Finds the device's maximum OpenGL texture size once, when the class is loaded.
 * MaxTextureSizeQuery starts a thread that builds an EglHelper, which sets up an offscreen EGL
 * display, config, context and surface and makes them current. The thread then reads
 * GL_MAX_TEXTURE_SIZE and releases the helper, and MAX_TEXTURE_SIZE copies the value it left
 * behind.
 */
package com.renvivel.common.opengl;

import android.opengl.GLES20;

import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.Unchecked;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class GLInfo {

	private GLInfo() {
	}

	public static final class EglHelper {

		private EGL10 egl;
		private EGLDisplay display;
		private EGLSurface surface;
		private EGLContext context;

		/**
		 * Each step throws a bare RuntimeException on failure, so a helper that finishes
		 * construction has its context current on the calling thread.
		 */
		public EglHelper() {
			egl = (EGL10) EGLContext.getEGL();
			display = EGL10.EGL_NO_DISPLAY;
			surface = EGL10.EGL_NO_SURFACE;
			context = EGL10.EGL_NO_CONTEXT;

			display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
			if (display == EGL10.EGL_NO_DISPLAY) {
				throw new RuntimeException();
			}

			// The array receives the EGL major and minor version, which are not used.
			if (!egl.eglInitialize(display, new int[2])) {
				throw new RuntimeException();
			}

			int[] attribs = { EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_STENCIL_SIZE, 0, EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8, EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_NONE, /* the end */};
			int[] result_n_configs = new int[1];
			// The first pass gives no array and only counts matching configs; the second fills an
			// array of that size, and the first match is used.
			if (!egl.eglChooseConfig(display, attribs, null, 0, result_n_configs)) {
				throw new RuntimeException();
			}
			int n_configs = result_n_configs[0];
			EGLConfig[] configs = new EGLConfig[n_configs];
			if (!egl.eglChooseConfig(display, attribs, configs, n_configs, result_n_configs)) {
				throw new RuntimeException();
			}
			EGLConfig config = configs[0];

			int[] contextAttribs = { 0x3098, 2, EGL10.EGL_NONE };
			context = egl.eglCreateContext(display, config, EGL10.EGL_NO_CONTEXT, contextAttribs);
			if (context == EGL10.EGL_NO_CONTEXT) {
				throw new RuntimeException();
			}

			// A 1x1 pbuffer gives eglMakeCurrent a surface without needing any window.
			int[] surfaceAttribs = { EGL10.EGL_WIDTH, 1, EGL10.EGL_HEIGHT, 1, EGL10.EGL_NONE, /* the end */};
			surface = egl.eglCreatePbufferSurface(display, config, surfaceAttribs);
			if (surface == EGL10.EGL_NO_SURFACE) {
				throw new RuntimeException();
			}

			if (!egl.eglMakeCurrent(display, surface, surface, context)) {
				throw new RuntimeException();
			}
		}

		/**
		 * Handles still holding their EGL_NO_ values are skipped, and the display is unbound and
		 * terminated last.
		 */
		public final void release() {
			if (surface != EGL10.EGL_NO_SURFACE) {
				egl.eglDestroySurface(display, surface);
			}
			if (context != EGL10.EGL_NO_CONTEXT) {
				egl.eglDestroyContext(display, context);
			}
			if (display != EGL10.EGL_NO_DISPLAY) {
				egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				egl.eglTerminate(display);
			}
		}
	}

	public static final class MaxTextureSizeQuery implements Runnable {
		int[] result = new int[1];

		/**
		 * EGL binds a context to the thread that makes it current, so the query runs on its own
		 * thread; join waits until run has written result[0] and makes that write visible here.
		 */
		public MaxTextureSizeQuery() {
			Thread thread = new Thread(this);
			thread.start();
			try {
				thread.join();
			} catch (Exception ex) {
				throw Unchecked.of(ex);
			}
		}

		@Override
		public final void run() {
			EglHelper helper = null;
			try {
				helper = new EglHelper();
				GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, result, 0);
			} catch (final Throwable ex) {
				Log.w("GLInfo", "", ex);
			} finally {
				if (helper != null) {
					helper.release();
				}
			}
		}
	}

	/**
	 * The blocking query runs during class initialization, so the first use of GLInfo waits for
	 * it; a value of 0 means the query failed.
	 */
	public static final int MAX_TEXTURE_SIZE = new MaxTextureSizeQuery().result[0];
}
