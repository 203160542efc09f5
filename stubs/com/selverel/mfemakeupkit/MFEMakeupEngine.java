// Stand-in for the selverel makeup kit's native engine (can't be had): keeps the settings it is given and hands back a plain captured image.
package com.selverel.mfemakeupkit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.selverel.mfecommon.camera.MFEAndroidCameraParameters;
import com.selverel.mfemakeupkit.data.MFEMakeupRenderingParameters;
import com.selverel.mfemakeupkit.effects.MFEMakeupLook;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

public class MFEMakeupEngine {
    public enum Region { Europe, NorthAmerica, Asia }

    public enum ErrorSeverity { FATAL, RECOVERABLE, WARNING }

    public enum ErrorType { CAPTURE_OUTPUT, RENDER_IN_BACKGROUND, CAMERA_FRAME_PROCESSING, RENDERING, SURFACE_SETUP, SURFACE_RENDERING }

    public interface MFEMakeupEngineErrorCallback {
        void onMakeupEngineError(ErrorSeverity errorSeverity, ErrorType errorType, ArrayList<Throwable> throwables);
    }

    /** Told once the engine's resources are loaded. */
    public interface ResourcesLoadedCallback {
        void onResourcesLoaded();
    }

    /** Gets the captured image (null when the engine is closed). */
    public interface CaptureOutputCompletionHandler {
        void onCaptureOutput(Bitmap output);
    }

    public final Region region;
    public MFEMakeupRenderingParameters renderingParameters;
    public MFEAndroidCameraParameters cameraParameters;
    public MFEMakeupEngineErrorCallback errorCallback;
    public MFEMakeupLook makeupLook;
    public boolean resourcesLoaded;
    public boolean running;
    public boolean closed;
    /** The last frame from a custom input source; a capture hands back a copy of it. */
    public volatile Bitmap inputFrame;

    public MFEMakeupEngine(Context context, Region region) {
        this.region = region;
    }

    public void setMakeupRenderingParameters(MFEMakeupRenderingParameters parameters) {
        this.renderingParameters = parameters;
    }

    /** No native resources to load: reports them loaded at once. */
    public void loadResources(Context context, ResourcesLoadedCallback callback) {
        resourcesLoaded = true;
        callback.onResourcesLoaded();
    }

    public void setCameraParameters(Context context, MFEAndroidCameraParameters parameters) {
        this.cameraParameters = parameters;
    }

    public void setErrorCallback(MFEMakeupEngineErrorCallback callback) {
        this.errorCallback = callback;
    }

    public void setMakeupLook(MFEMakeupLook look) {
        this.makeupLook = look;
    }

    public void clearMakeupLook() {
        this.makeupLook = null;
    }

    public void startRunningWithCamera(Context context) {
        running = !closed;
    }

    public void onResume(Context context) {
        running = !closed;
    }

    /** The native engine re-reads the display on a configuration change; this stand-in has nothing to redo. */
    public void onConfigurationChanged(Context context) {
    }

    public void onPause() {
        running = false;
    }

    public void close() {
        running = false;
        closed = true;
    }

    /**
     * The plain result: a copy of the last custom-input frame when there is one, else one solid frame,
     * tinted by the look's intensity when a look is set.
     */
    public void captureOutputWithCompletionHandler(CaptureOutputCompletionHandler handler) {
        if (closed) {
            handler.onCaptureOutput(null);
            return;
        }
        Bitmap frame = inputFrame;
        if (frame != null) {
            handler.onCaptureOutput(frame.copy(Bitmap.Config.ARGB_8888, false));
            return;
        }
        Bitmap output = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
        int alpha = makeupLook == null ? 0 : Math.round(255 * makeupLook.intensity);
        output.eraseColor(Color.argb(255, 200 + alpha * 55 / 255, 160, 150));
        handler.onCaptureOutput(output);
    }

    /**
     * A frame from a custom input source (EngineFrameListener), handled on the source's executor:
     * this stand-in keeps it as the image the next capture hands back.
     */
    public static void onCustomInputFrame(MFEMakeupEngine engine, ExecutorService executor, Bitmap frame, int frameTimestamp) {
        executor.execute(() -> {
            if (!engine.closed) {
                engine.inputFrame = frame;
            }
        });
    }

    /**
     * The engine's face-tracking task for one image (com.getcapacitor.TaskDispatcher kind 2, which nothing creates). This stand-in has no
     * tracker, so it refuses. (tracker, image and parameters: facetracking.a_2, MFEImage, MFEFaceTrackingParameters.)
     */
    public static void a(MFEMakeupEngine engine, Object tracker, Object image, Object parameters) {
        throw new UnsupportedOperationException("face tracking: the makeup engine stand-in has no tracker");
    }
}
