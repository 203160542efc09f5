// Missing project class, written from its one caller (TextureViewImpl.onSurfaceRequested, kind 1) and the fields of TextureViewImpl it
// serves: the TextureView's texture listener. A new texture is handed to the preview, which provides it once the request is there; a
// destroyed texture is kept until the camera is done with the surface; each drawn frame completes the pending next-frame future.
package listeners;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.camera3.TextureViewImpl;

import com.google.common.util.concurrent.ListenableFuture;

public final class SurfaceTextureListenerImpl implements TextureView.SurfaceTextureListener {
    public final TextureViewImpl impl;
    public final int kind;

    public SurfaceTextureListenerImpl(TextureViewImpl impl, int kind) {
        this.impl = impl;
        this.kind = kind;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        impl.surfaceTexture = surfaceTexture;
        impl.provideSurfaceIfReady();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        impl.surfaceTexture = null;
        ListenableFuture surfaceFuture = impl.surfaceFuture;
        // While the camera may still draw into the surface, the texture is kept (detached) and released when the surface is done.
        if (surfaceFuture != null) {
            impl.detachedTexture = surfaceTexture;
            surfaceFuture.addListener(surfaceTexture::release, impl.textureView.getContext().getMainExecutor());
            return false;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) impl.surfaceRef.getAndSet(null);
        if (completer != null) {
            completer.set(null);
        }
    }
}
