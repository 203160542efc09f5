/*
 * Shows camera preview frames in a TextureView placed inside the parent FrameLayout.
 * onSurfaceRequested records the request and its resolution, replaces the parent's children with a
 * new view and keeps only the newest request. provideSurfaceIfReady waits until resolution,
 * surface texture and request are all present before wrapping the texture in a Surface and handing
 * it over through OpTask, whose result a TaskDispatcher handles on the main executor. The
 * pendingRestore flag with detachedTexture lets a kept texture be put back on the view.
 */
package app.camera3;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.core.SurfaceRequest;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;

import app.dispatch6.TaskRunner;


import handlers.PreviewCallback;

import com.getcapacitor.TaskDispatcher;


import listeners.SurfaceTextureListenerImpl;

import previews.PreviewImplementation;

import actions.ActionWrapper;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class TextureViewImpl extends PreviewImplementation {
   public TextureView textureView;
   public SurfaceTexture surfaceTexture;
   /**
    * Set by markPendingRestore and cleared only when restoreDetachedTexture reattaches
    * detachedTexture.
    */
   public boolean pendingRestore;
   public SurfaceTexture detachedTexture;
   public SurfaceRequest surfaceRequest;
   public ListenableFuture surfaceFuture;
   public PreviewCallback callback;
   public AtomicReference surfaceRef = new AtomicReference();

   @Override
   public final View getPreview() {
      return this.textureView;
   }

   @Override
   public final Bitmap getPreviewBitmap() {
      // Returns null when there is no view yet or its texture is not available, instead of reading
      // an unready view.
      return this.textureView != null && this.textureView.isAvailable() ? this.textureView.getBitmap() : null;
   }

   @Override
   public final void restoreDetachedTexture() {
      // Restores only when a restore was requested and a texture is held; if the view already uses
      // that texture nothing changes and both fields keep their values.
      if (this.pendingRestore && this.detachedTexture != null) {
         SurfaceTexture current = this.textureView.getSurfaceTexture();
         SurfaceTexture detached = this.detachedTexture;
         if (current != detached) {
            this.textureView.setSurfaceTexture(detached);
            this.detachedTexture = null;
            this.pendingRestore = false;
         }
      }
   }

   @Override
   public final void markPendingRestore() {
      this.pendingRestore = true;
   }

   @Override
   public final void onSurfaceRequested(SurfaceRequest request, PreviewCallback callback) {
      // The request's resolution also sizes the view's layout.
      Size resolution = request.getResolution();
      this.callback = callback;
      FrameLayout parent = (FrameLayout)this.parent;
      this.resolution = resolution;
      Objects.requireNonNull(this.resolution);
      this.textureView = new TextureView(parent.getContext());
      this.textureView.setLayoutParams(new FrameLayout.LayoutParams(((Size)this.resolution).getWidth(), ((Size)this.resolution).getHeight()));
      this.textureView.setSurfaceTextureListener(new SurfaceTextureListenerImpl(this, 1));
      parent.removeAllViews();
      parent.addView(this.textureView);
      // An older request is told that it gets no surface before it is replaced, so only the newest is kept.
      if (this.surfaceRequest != null) {
         this.surfaceRequest.willNotProvideSurface();
      }

      this.surfaceRequest = request;
      Executor mainExecutor = this.textureView.getContext().getMainExecutor();
      TaskRunner runner = new TaskRunner(this, 27, request);
      // The runner clears this request's state if the request is cancelled.
      request.addRequestCancellationListener(mainExecutor, runner);
      // Provides a surface now only if a surface texture is already stored; otherwise this call
      // does nothing.
      this.provideSurfaceIfReady();
   }

   @Override
   public final ListenableFuture nextFrameFuture() {
      // Uses an ActionWrapper around this view as the resolver, so the returned future completes
      // when that wrapper sets its completer.
      return CallbackToFutureAdapter.getFuture(new ActionWrapper(this, 21));
   }

   public final void provideSurfaceIfReady() {
      // Does nothing until resolution, surface texture and request are all present.
      if (this.resolution != null && this.surfaceTexture != null && this.surfaceRequest != null) {
         SurfaceTexture surfaceTexture = this.surfaceTexture;
         // Sizing the buffer to the requested resolution makes produced frames match the layout
         // size set in onSurfaceRequested.
         surfaceTexture.setDefaultBufferSize(((Size)this.resolution).getWidth(), ((Size)this.resolution).getHeight());
         Surface surface = new Surface(surfaceTexture);
         SurfaceRequest request = this.surfaceRequest;
         // OpTask kind 0 runs attachCompleter, which gives the surface to the request; the future
         // is kept in surfaceFuture, and the listener on the main executor receives the surface,
         // the future and the request it belongs to.
         ListenableFuture surfaceFuture = CallbackToFutureAdapter.getFuture(new OpTask(this, 0, surface));
         this.surfaceFuture = surfaceFuture;
         surfaceFuture.addListener(new TaskDispatcher(this, surface, surfaceFuture, request, 14), this.textureView.getContext().getMainExecutor());
         this.surfaceProvided = true;
         this.onSurfaceProvided();
      }
   }

   /**
    * Passes the parent and callable to the base class; no TextureView exists until a surface is
    * requested, so getPreview returns null before that.
    */
   public TextureViewImpl(FrameLayout parent, InitializeCallable initializeCallable) {
      super(parent, initializeCallable);
   }
}
