// Missing project class, written from its callers (TextureViewImpl stores it; TaskRunner kind 27 and the surface-release task of
// com.getcapacitor.TaskDispatcher call it): told once that the preview's surface is no longer in use.
package handlers;

public interface PreviewCallback {
    void release();
}
