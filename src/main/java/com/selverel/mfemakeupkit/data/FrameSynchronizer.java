package com.selverel.mfemakeupkit.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.selverel.mfecommon.camera.CameraConfig;
import com.selverel.mfecommon.camera.FramebufferDirtyListener;
import com.selverel.mfecommon.utils.BooleanAction;
import com.selverel.mfecommon.utils.FrameTimer;
import com.selverel.mfecommon.utils.MFEDebugInfo;
import com.selverel.mfecommon.utils.MFEImage;
import com.selverel.mfemakeupkit.MFEMakeupEngine;
import com.selverel.mfemakeupkit.facetracking.FaceTrackingEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/*
The purpose of this class is to broadcast the camera output to multiple MFEMakeupEngine's renderers
 */
public class FrameSynchronizer implements FramebufferDirtyListener.FrameListener {
    public enum EngineSlot {
        ENGINE_1,
        ENGINE_2
    }

    // explaining the RenderState:
    // we only allow rendering one camera frame when the previous camera frame has been
    // rendered for ALL renderers.
    // so we usually expect "onRenderDone" from all renderers to be called for every frame.
    // onRenderDone is a callback from the renderer to FrameSynchronizer to signal it has
    // finished rendering the camera frame
    public enum RenderState {
        NONE, // engine not registered to this synchronizer yet
        READY_FOR_FRAME, // engine registered, ready to be given a tracked camera frame
        RENDERING_FRAME, // engine is busy rendering an offered camera frame
        RENDER_DONE_SUCCESS, // engine last render is fine. we're ready to display it when
        // ALL renderers, if registered, are in this state
        RENDER_DONE_FAILED // engine last render failed.
        // we're NOT ready to display the engine's last render because it failed
    }

    /**
     * Guards the engine states, pendingData, cameraRequested and closed. Camera, tracking and
     * render callbacks can arrive on different threads.
     */
    private final Object lock = new Object();
    private boolean cameraRequested = false;

    private final FramebufferDirtyListener.CameraProvider cameraProvider;
    // measure camera fps
    private final FrameTimer fpsTimer = new FrameTimer();
    private double cameraFps = 0;
    private final MFEDebugInfo debugInfo = new MFEDebugInfo("FrameSynchronizer");

    private final FaceTrackingEngine.FaceTrackerHolder faceTracker;
    public interface RenderCallback {
        void onFaceTrackedOnCameraFrame(MFETrackingData trackingData);
        void onProcessCameraFrameErrors(ArrayList<Throwable> errors);
        void displayRender();
    }

    private boolean closed = false;

    /**
     * Weak references, so this synchronizer does not keep an engine alive. A collected engine is
     * skipped when frames, errors or display requests are delivered.
     */
    WeakReference<RenderCallback> engine1Callback = new WeakReference<>(null);
    WeakReference<RenderCallback> engine2Callback = new WeakReference<>(null);
    volatile RenderState engine1State = RenderState.NONE;
    volatile RenderState engine2State = RenderState.NONE;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService trackingExecutor = Executors.newSingleThreadExecutor();

    // offered tracking data waiting to be rendered
    MFETrackingData pendingData = null;

    /**
     * Both arguments are required. The camera provider and the face tracker are created here and
     * released only by close().
     */
    public FrameSynchronizer(Context context, MFEMakeupEngine.Region region) {
        if (context == null) {
            throw new IllegalArgumentException(
                    "context cannot be null when in constructor of FrameSynchronizer");
        }
        if (region == null) {
            throw new IllegalArgumentException(
                    "region cannot be null when in constructor of FrameSynchronizer");
        }

        cameraProvider = new FramebufferDirtyListener.CameraProvider(context, CameraConfig.DEFAULT);
        FramebufferDirtyListener camera = cameraProvider.getCamera();
        if (camera != null) {
            this.debugInfo.addSubDebugInfo(camera.getDebugInfo());
        }

        faceTracker = new FaceTrackingEngine.FaceTrackerHolder(context, region);
    }

    /**
     * Registered engines go back to READY_FOR_FRAME whatever they were doing, and any frame still
     * waiting is dropped with its image closed.
     */
    public void resetForNextFrame() {
        synchronized (lock) {
            if (engine1State != RenderState.NONE) {
                engine1State = RenderState.READY_FOR_FRAME;
            }
            if (engine2State != RenderState.NONE) {
                engine2State = RenderState.READY_FOR_FRAME;
            }
            closeTrackingImage(pendingData);
            pendingData = null;
        }
    }

    /**
     * Slot 1 is filled first, then slot 2, and a third registration throws. No method shown here
     * returns a slot to NONE.
     */
    public EngineSlot registerEngine(RenderCallback callback) {
        synchronized (lock) {
            // if no one has registered, store as engine 1
            if (engine1State == RenderState.NONE) {
                engine1Callback = new WeakReference<>(callback);
                engine1State = RenderState.READY_FOR_FRAME;
                return EngineSlot.ENGINE_1;
            }
            // otherwise store as engine 2, if that slot is still free
            if (engine2State == RenderState.NONE) {
                engine2Callback = new WeakReference<>(callback);
                engine2State = RenderState.READY_FOR_FRAME;
                return EngineSlot.ENGINE_2;
            }
            throw new IllegalStateException("Only register up to 2 engines!");
        }
    }
    /**
     * Must run on the UI thread and throws after close(). The cameraRequested flag makes repeated
     * calls add the listener and request a frame only once.
     */
    public void requestCameraFrames(Context context) {
        if (!BooleanAction.isMainThread()) {
            throw new IllegalStateException(
                    "must call requestCameraFrames() of FrameSynchronizer in UI thread");
        }
        synchronized (lock) {
            FramebufferDirtyListener camera = cameraProvider.getCamera();
            if (closed || camera == null) {
                throw new IllegalStateException("FrameSynchronizer.close() has been called. " +
                        "This method cannot be called after close() is called");
            }
            if (!cameraRequested) {
                camera.addFrameListener(context, this);
                camera.requestFrame();
                cameraRequested = true;
            }
        }
    }

    /**
     * Unlike requestCameraFrames(), this returns quietly after close().
     */
    public void stopCameraFrames() {
        if (!BooleanAction.isMainThread()) {
            throw new IllegalStateException(
                    "must call stopCameraFrames() of FrameSynchronizer in UI thread");
        }
        synchronized (lock) {
            FramebufferDirtyListener camera = cameraProvider.getCamera();
            if (closed || camera == null) { return; }
            if (cameraRequested) {
                camera.removeFrameListener(this);
                cameraRequested = false;
            }
        }
    }

    public MFEDebugInfo getDebugInfo() {
        return debugInfo;
    }

    @Override
    public void finalize() throws Throwable {
        this.close();
        super.finalize();
    }

    /**
     * Returns false on any later call, so the call from finalize() after an explicit close() does
     * nothing. shutdown() lets queued tracking tasks run, but they return early because
     * cameraRequested is now false.
     */
    public boolean close() {
        synchronized (lock) {
            if (closed) {
                return false;
            }
            cameraProvider.close();
            faceTracker.close();
            closeTrackingImage(pendingData);
            pendingData = null;

            closed = true;
            cameraRequested = false;
            trackingExecutor.shutdown();
            return true;
        }
    }

    /**
     * An empty list notifies no one. Errors go to the engines on the calling thread, not through
     * the main handler.
     */
    @Override
    public void onProcessCameraFrameErrors(ArrayList<Throwable> errors) {
        if (!errors.isEmpty()) {
            notifyFrameErrors(errors, engine1Callback);
            notifyFrameErrors(errors, engine2Callback);
        }
    }

    @Override
    public void onCameraFrame(MFEImage image) {
        // Read without the lock. A frame that arrives just after stopCameraFrames() is still
        // caught later in processTrackingFuture.
        if (!cameraRequested) return;

        // Smoothed average that gives the newest reading a weight of 0.1. For example, a running
        // 30 fps and a new reading of 20 gives 29.
        cameraFps = cameraFps*0.9 + 0.1 * fpsTimer.getFps();
        fpsTimer.reset();
        debugInfo.addSimpleDebugInfo("camera fps", cameraFps);
        MFEFaceTrackingParameters trackingParams = new
        MFEFaceTrackingParameters(320, false);
        FaceTrackingEngine faceTrackingEngine = faceTracker.getEngine();
        if (faceTrackingEngine != null) {
            Future<MFETrackingData> futureTrackingData = faceTrackingEngine.trackAsync(image, trackingParams);
            // The single-thread executor waits on each tracking result in submission order, so the
            // camera thread is never blocked by tracking.
            trackingExecutor.submit(() -> processTrackingFuture(futureTrackingData));
        }
    }

    /**
     * Waits for the tracking result before taking the lock, so a slow track does not hold up other
     * callers.
     */
    private void processTrackingFuture(Future future) {
        MFETrackingData data = (MFETrackingData) BooleanAction.getResult(future);
        synchronized (lock) {
            // ignore frame if camera stopped
            if (!cameraRequested) {
                closeTrackingImage(data);
                return;
            }

            // A null result skips this frame, but the next frame is still requested below.
            if (data != null) {
                offerTrackingData(data);
            }

            // request another camera frame
            FramebufferDirtyListener camera = cameraProvider.getCamera();
            if (camera != null) {
                camera.requestFrame();
            }
        }
    }

    /**
     * Only the newest frame is kept. A frame that replaces an unrendered one closes the older
     * image. Nothing is sent until every registered engine is READY_FOR_FRAME. With no engines
     * registered, the data is taken and simply closed.
     */
    public void offerTrackingData(MFETrackingData data) {
        MFETrackingData dataToSend;
        synchronized (lock) {
            // onRenderDone offers the same pendingData again, and this check keeps that image from
            // being closed before it is sent.
            if (this.pendingData != data) {
                // close old image we are no longer going to render
                closeTrackingImage(this.pendingData);

                this.pendingData = data;
            }

            // bail if we aren't ready for a new frame (based on status of renderers)
            if (!((engine1State == RenderState.NONE ||
                           engine1State == RenderState.READY_FOR_FRAME) &&
                          (engine2State == RenderState.NONE ||
                                   engine2State == RenderState.READY_FOR_FRAME))) {
                return;
            }

            if (engine1State != RenderState.NONE) {
                engine1State = RenderState.RENDERING_FRAME;
            }
            if (engine2State != RenderState.NONE) {
                engine2State = RenderState.RENDERING_FRAME;
            }

            // take the pending data while holding the lock, deliver it after releasing it
            dataToSend = this.pendingData;
            this.pendingData = null;
        }

        // Each engine gets its own copy, so the original image is closed once both copies are
        // made. When called from onRenderDone, this part still runs under the reentrant lock.
        postTrackingCopy(dataToSend, engine1Callback);
        postTrackingCopy(dataToSend, engine2Callback);
        closeTrackingImage(dataToSend);
    }

    /**
     * Stale or repeated calls for an engine that is not RENDERING_FRAME change nothing. The
     * display is triggered only when every registered engine succeeded. A failed render still
     * frees the engines for the next frame, but nothing is displayed.
     */
    public void onRenderDone(boolean success, EngineSlot slot) {
        synchronized (lock) {
            switch (slot) {
                case ENGINE_1:
                    // can only be done if we're rendering a frame for this engine
                    if (engine1State == RenderState.RENDERING_FRAME) {
                        engine1State = success ? RenderState.RENDER_DONE_SUCCESS :
                                               RenderState.RENDER_DONE_FAILED;
                    }
                    break;

                case ENGINE_2:
                    // can only be done if we're rendering a frame for this engine
                    if (engine2State == RenderState.RENDERING_FRAME) {
                        engine2State = success ? RenderState.RENDER_DONE_SUCCESS :
                                       RenderState.RENDER_DONE_FAILED;
                    }
                    break;
            }

            // if possible, we'll render the display.
            // Otherwise we wait for other engines to finish their rendering
            if ((engine1State == RenderState.NONE ||
                         engine1State == RenderState.RENDER_DONE_SUCCESS) &&
                        (engine2State == RenderState.NONE ||
                                 engine2State == RenderState.RENDER_DONE_SUCCESS)) {
                // displayRender runs on the calling thread while the lock is held.
                RenderCallback callback1 = engine1Callback.get();
                RenderCallback callback2 = engine2Callback.get();

                if (callback1 != null) {
                    callback1.displayRender();
                }
                if (callback2 != null) {
                    callback2.displayRender();
                }
            }

            // wait until no engine is still rendering a frame
            if (engine1State == RenderState.RENDERING_FRAME ||
                        engine2State == RenderState.RENDERING_FRAME) {
                return;
            }

            if (engine1State != RenderState.NONE) {
                engine1State = RenderState.READY_FOR_FRAME;
            }
            if (engine2State != RenderState.NONE) {
                engine2State = RenderState.READY_FOR_FRAME;
            }

            // Sends the frame that arrived while the engines were busy, so it is not lost until
            // the next camera frame.
            if (pendingData != null) {
                offerTrackingData(pendingData);
            }
        }
    }

    private void closeTrackingImage(MFETrackingData trackingData) {
        if (trackingData == null) return;
        trackingData.getImage().close();
    }

    /**
     * The copy is made on the calling thread, and only when the engine is still alive. The posted
     * task keeps a strong reference to the callback until it runs on the UI thread.
     */
    private void postTrackingCopy(MFETrackingData trackingData, WeakReference<RenderCallback> callbackRef) {
        RenderCallback callback = callbackRef.get();
        if (callback == null) return;

        FrameTimer timer = new FrameTimer();
        MFETrackingData trackingDataCopy = new MFETrackingData(
                trackingData.getImage().createCopy());
        trackingDataCopy.copyFacePointsFrom(trackingData);
        debugInfo.addDetailedDebugInfo("tracking data copy time (ms)",
                timer.getElapsedMillis());

        // deliver the copy on the UI thread
        mainHandler.post(() -> notifyFaceTracked(callback, trackingDataCopy));
    }

    private static void notifyFaceTracked(RenderCallback callback, MFETrackingData trackingData) {
        callback.onFaceTrackedOnCameraFrame(trackingData);
    }

    private void notifyFrameErrors(ArrayList<Throwable> errors,
                                   WeakReference<RenderCallback> callbackRef) {
        RenderCallback callback = callbackRef.get();
        if (callback == null) { return; }

        callback.onProcessCameraFrameErrors(errors);
    }
}
