// Missing project class, written from its one subclass (app.camera3.TextureViewImpl): the base of a camera preview implementation,
// holding the parent view, the requested resolution and whether a surface has been provided, with the members the subclass overrides.
package previews;

import android.graphics.Bitmap;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.core.SurfaceRequest;

import app.camera3.InitializeCallable;

import com.google.common.util.concurrent.ListenableFuture;

import handlers.PreviewCallback;

public abstract class PreviewImplementation {
    public final FrameLayout parent;
    public final InitializeCallable transformation;
    public Size resolution;
    public boolean surfaceProvided;

    public PreviewImplementation(FrameLayout parent, InitializeCallable transformation) {
        this.parent = parent;
        this.transformation = transformation;
    }

    public abstract View getPreview();

    public abstract Bitmap getPreviewBitmap();

    public abstract void restoreDetachedTexture();

    public abstract void markPendingRestore();

    public abstract void onSurfaceRequested(SurfaceRequest request, PreviewCallback callback);

    public abstract ListenableFuture nextFrameFuture();

    /** Once a surface has been provided, the preview view is laid out again at its new size. */
    public void onSurfaceProvided() {
        View preview = getPreview();
        if (preview != null && surfaceProvided) {
            preview.requestLayout();
        }
    }
}
