/*
 * Wraps a native skin-analysis engine behind an asynchronous Android API with two halves. The live
 * half passes camera frames to SkinCareFrameProcessingThread. That thread tracks the face,
 * collects quality and bad-lighting checks, and can estimate head yaw on a side executor; the
 * results go to the registered SylaRexCallback. The still-image half caches one picture given to
 * setImage and analyzes it once. Reports, overlays, masks, scores, skin types and the Fitzpatrick
 * scale are then served from that cache, subscribed on one shared serial scheduler. create must
 * finish before any of this is used: it checks the license and features, then loads the models. In
 * HD mode, setImage also downloads server results and loads them into the engine.
 */
package com.renvivel.perfectlib;

import static com.renvivel.common.concurrent.Threads.assertMainThread;
import static com.renvivel.common.concurrent.Threads.assertWorkerThread;
import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkState;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.text.TextUtils;

import com.torletro.clgpuimage.skincare.CLSkinCareLiveFilter$LiveDynamicRangeMetadata;
import com.torletro.clgpuimage.skincare.CLSkinCareLiveFilter$LiveFrameInformation;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.PfCommonsJni;
import com.renvivel.common.concurrent.NamedThreadFactory;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.io.IO;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.rx.Observables;
import com.renvivel.common.utility.Bitmaps;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.ToastUtils;
import com.renvivel.common.utility.Unchecked;
import com.renvivel.perfectlib.core.FrameProcessingThread;
import com.renvivel.perfectlib.core.ImageBufferBridge;
import com.renvivel.perfectlib.core.LivePreviewHelper;
import com.renvivel.perfectlib.core.VenusModel.Assets;
import com.renvivel.perfectlib.core.VenusModel.Files;
import com.renvivel.perfectlib.developermode.WatermarkBlender;
import com.renvivel.perfectlib.exceptions.InitializationException;
import com.renvivel.perfectlib.exceptions.ModuleLoadFailedException;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.jniproxy.CImageBuffer;
import com.renvivel.perfectlib.jniproxy.CUIHeadPose;
import com.renvivel.perfectlib.jniproxy.CUIShadeFinder;
import com.renvivel.perfectlib.jniproxy.CUISkinCareAI;
import com.renvivel.perfectlib.jniproxy.ShadeFinderMode;
import com.renvivel.perfectlib.jniproxy.SkinCareFaceAlignData;
import com.renvivel.perfectlib.jniproxy.headPose.FacePredictResult;
import com.renvivel.perfectlib.makeupcam.camera.ShadeFinderReport;
import com.renvivel.perfectlib.makeupcam.camera.SkinCare3;
import com.renvivel.perfectlib.makeupcam.utility.CameraUtils;
import com.renvivel.perfectlib.yceApiClient.YceApiClient;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKCreateFunctionalityEvent;
import com.renvivel.perfectlib.ymk.clflurry.MCSDKSkincareDetectCompleteEvent;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3.SkincareFeaturesLoader;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3.SkincareFeaturesResponse;
import com.getkeepsafe.relinker.ReLinker;
import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import network.ConnectionHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

@Keep
@KeepPublicClassMembers
public final class SkinCare implements CameraOperator {
    /**
     * Every still-image task subscribes on this single-thread scheduler: setImage, every get*
     * request, and the bitmap release in onDestroyed. Their synchronous work therefore runs one
     * after another in submission order, which is why cachedBitmap, faceAlignData,
     * analyzedFeatures and the HD flags are plain fields. The scheduler is static, so all
     * instances share one queue.
     */
    private static final Scheduler serialScheduler =
            Schedulers.from(createSerialExecutor());
    /**
     * Upper bound for the polling loop in detectSkinTone. 15000 ms becomes 15,000,000,000 ns, and
     * once it passes, a TimeoutException is thrown.
     */
    private static final long detectTimeoutNanos = TimeUnit.MILLISECONDS.toNanos(15000L);
    /**
     * Head-pose engine. loadModels creates it only when the WHENet model file is found; otherwise
     * it stays null and the frame thread gets null, so it skips yaw estimation.
     */
    private CUIHeadPose headPose;

    /**
     * setFaceDetectPose sends ordinal() to the engine, so FRONTAL, LEFT and RIGHT are sent as 0, 1
     * and 2. Reordering the constants changes what the engine receives.
     */
    @Keep
    @KeepPublicClassMembers
    public enum FaceDetectPose {
        FRONTAL, LEFT, RIGHT
    }

    /**
     * Handles each camera frame in four steps: run the tracker on the YUV data, read the
     * single-face metadata, quality check and bad-lighting report into reused holders, optionally
     * start yaw prediction, then post a quality check. Yaw prediction runs only when a head-pose
     * engine was given; the frame is first turned into an upright ARGB bitmap and handed to a
     * second single-thread executor. The posted quality check carries copies of the holders and
     * the latest yaw.
     */
    public static final class SkinCareFrameProcessingThread extends FrameProcessingThread {
        private final CUISkinCareAI engine;
        private final CUIHeadPose headPoseEngine;
        private final LivePreviewHelper preview;
        /**
         * One-element arrays because the engine fills them in place. Size 1 matches
         * SetMaxDetectedFaceNumber(1) in loadModels, and only index 0 is read.
         */
        private final CLSkinCareLiveFilter$LiveFrameInformation[] frameInfo = new CLSkinCareLiveFilter$LiveFrameInformation[1];
        private CLSkinCareLiveFilter$LiveDynamicRangeMetadata[] dynamicRangeMetadata = new CLSkinCareLiveFilter$LiveDynamicRangeMetadata[1];
        /**
         * These two holders are overwritten by the engine on every frame. processing posts copies
         * of them, not the holders, because the posted task may run after the next frame has
         * refilled them.
         */
        private final SkinCare3.SkinCareCheckResult checkResult = new SkinCare3.SkinCareCheckResult();
        private final SkinCare3.BadLightingReport badLightingReport = new SkinCare3.BadLightingReport();
        /**
         * Runs predictHeadPose away from the frame thread. processPendingFrame calls shutdownNow
         * on it, after which it accepts no new tasks.
         */
        private final ExecutorService executor = Executors.newSingleThreadExecutor();
        /**
         * True while a head-pose prediction is queued or running. It is set by compareAndSet in
         * processing and cleared in predictHeadPose's finally block, or right away when no bitmap
         * was built. At most one prediction is in flight, and frames that arrive meanwhile reuse
         * the last yaw.
         */
        private final AtomicBoolean processingBusy = new AtomicBoolean(false);
        /**
         * Last predicted head yaw in whole degrees. The executor thread writes it and the frame
         * thread reads it, hence volatile. It is reset to 0 whenever no face is tracked.
         */
        private volatile int faceYaw = 0;
        public SkinCareFrameProcessingThread(CUISkinCareAI engine, LivePreviewHelper preview, CUIHeadPose pose) {
            super("SkinCareFrameProcessingThread");
            this.engine = engine;
            this.headPoseEngine = pose;
            this.preview = preview;
            // A single pass over index 0 fills both engine output arrays with fresh holders before
            // the first frame. This way the reads of frameInfo[0] and dynamicRangeMetadata[0] in
            // processing never meet null.
            for (int i = 0; i <= 0; ++i) {
                frameInfo[0] = new CLSkinCareLiveFilter$LiveFrameInformation();
                dynamicRangeMetadata[0] = new CLSkinCareLiveFilter$LiveDynamicRangeMetadata();
            }
        }

        /**
         * Read once per frame into a local in processing. volatile because setAnalysisCallback is
         * called from the main thread while frames are processed on this thread.
         */
        private volatile SylaRexCallback analysisCallback;

        /**
         * Calls shutdownNow on the head-pose executor: a running predictHeadPose is interrupted
         * and queued predictions are dropped. onDestroyed calls this before quit.
         */
        public final void processPendingFrame() {
            executor.shutdownNow();
        }

        /**
         * Processes one frame: tracking, three result reads, optional yaw prediction, then
         * delivery of a quality check. The four engine steps must keep their order, because the
         * reads refer to the frame just tracked.
         */
        @Override
        public final void processing(Frame frame) {
            // The front-camera flag is read once here, so the tracker and the later mirror step
            // use the same value.
            boolean isFrontCamera = preview.isFrontCamera();
            int deviceRotation;
            // A negative frame orientation means none was supplied, and the preview helper's
            // device rotation is used instead. Example: frameOrientation -1 with device rotation
            // 90 gives deviceRotation 90.
            int rotation = frame.frameOrientation;
            if (rotation < 0) {
                rotation = preview.getDeviceRotation();
            }
            deviceRotation = rotation;
            // Tracking must run before the three Get calls below, which read the results of this
            // frame.
            engine.TrackYUV420Biplanar(frame.data, frame.width, frame.height,
                    deviceRotation, isFrontCamera, frame.needToResetTracking);
            engine.GetSkinCareLiveMetadataForMultiFace(frameInfo, dynamicRangeMetadata);
            engine.GetSkinCareCheckResult(checkResult);
            engine.GetBadLightingReport(badLightingReport);
            // No tracked face: yaw is reset to 0, so a stale angle is not reported for an empty
            // frame.
            if(frameInfo[0].face_size <= 0){
                faceYaw = 0;
            }
            // headPoseEngine is null unless loadModels found the WHENet model; with null, no ARGB
            // conversion is done at all.
            if(headPoseEngine != null){
                int w, h;
                // Head pose needs a face, since its landmarks are sent along, and a free slot.
                // compareAndSet flips processingBusy from false to true atomically, so only one
                // frame at a time can start a prediction.
                if(frameInfo[0].face_size > 0 && processingBusy.compareAndSet(false, true)) {
                    // Convert the YUV420 semi-planar frame to ARGB pixels.
                    int[] p0 = new int[frame.width * frame.height];
                    // Semi-planar layout: width*height luma bytes, then interleaved chroma rows at
                    // half vertical resolution, with each byte pair shared by two adjacent pixels.
                    // For 640x480, frameSize is 307200, and luma row 5 uses chroma row 2, which
                    // starts at 307200 + 2*640.
                    int frameSize = frame.width * frame.height;
                    for (int j = 0; j < frame.height; j++) {
                        int yp = j * frame.width;
                        int uvp = frameSize + (j >> 1) * frame.width;
                        for (int i = 0; i < frame.width; i++) {
                            int y = (frame.data[yp + i] & 0xff);
                            // i & ~1 rounds the column down to even, so columns 4 and 5 both read
                            // the chroma pair at uvp+4 and uvp+5.
                            int uv = uvp + (i & ~1);
                            // The byte at the even offset, held in u, is applied to red and green
                            // with weights 409 and 208. The following byte, held in v, is applied
                            // to blue and green with 516 and 100. That is the order of an NV21
                            // chroma pair, V first.
                            int u = (frame.data[uv] & 0xff);
                            int v = (frame.data[uv + 1] & 0xff);
                            // Video-range luma starts at 16, so it is shifted down and clamped at
                            // 0; chroma is centred on 128.
                            y -= 16;
                            if (y < 0) y = 0;
                            v -= 128;
                            u -= 128;
                            // Fixed-point BT.601 conversion with 8 fractional bits, where 298/256
                            // ≈ 1.164. Example: luma 235 with neutral chroma gives y = 219,
                            // 298*219 + 128 = 65390, and 65390 >> 8 = 255, so white. Luma 16 gives
                            // 0, so black.
                            int y1192 = 298 * y;
                            int r = (y1192 + 409 * u + 128) >> 8;
                            int g = (y1192 - 100 * v - 208 * u + 128) >> 8;
                            int b = (y1192 + 516 * v + 128) >> 8;
                            // Saturated colours can push a channel outside 0..255, so each channel
                            // is clamped before packing.
                            if (r < 0) r = 0;
                            else if (r > 255) r = 255;
                            if (g < 0) g = 0;
                            else if (g > 255) g = 255;
                            if (b < 0) b = 0;
                            else if (b > 255) b = 255;
                            // Packed as opaque ARGB_8888 ints, the layout Bitmap.createBitmap
                            // expects below.
                            p0[yp + i] = 0xff000000 | (r << 16) | (g << 8) | b;
                        }
                    }
                    // Rotation is first brought into 0..359, so -90 becomes 270 and 450 becomes
                    // 90. Values other than 90, 180 and 270 leave the pixels untouched.
                    rotation = deviceRotation;
                    rotation %= 360;
                    if (rotation < 0) rotation += 360;
                    int[] p1;
                    int temp;
                    switch (rotation) {
                        // Pixel (i, j) moves to row width-1-i, column j of an image height pixels
                        // wide, a counter-clockwise quarter turn. Example for 4x2: the top-left
                        // pixel goes to index 3*2+0 = 6, the bottom-left of the 2x4 result.
                        case 90:
                            p1 = new int[frame.width * frame.height];
                            for (int j = 0; j < frame.height; j++) {
                                for (int i = 0; i < frame.width; i++) {
                                    int srcIndex = j * frame.width + i;
                                    int dstIndex = (frame.width - 1 - i) * frame.height + j;
                                    p1[dstIndex] = p0[srcIndex];
                                }
                            }
                            // A quarter turn swaps the dimensions. The code after the switch uses
                            // w and h, not the frame's width and height.
                            temp = frame.width;
                            w = frame.height;
                            h = temp;
                            p0 = p1;
                            break;
                        case 180:
                            p1 = new int[frame.width * frame.height];
                            // Reversing the whole array is a half turn: the last pixel becomes the
                            // first.
                            for (int i = 0; i < p0.length; i++) {
                                p1[p0.length - 1 - i] = p0[i];
                            }
                            w = frame.width;
                            h = frame.height;
                            p0 = p1;
                            break;
                        case 270:
                            p1 = new int[frame.width * frame.height];
                            for (int j = 0; j < frame.height; j++) {
                                for (int i = 0; i < frame.width; i++) {
                                    int srcIndex = j * frame.width + i;
                                    // Pixel (i, j) moves to row i, column height-1-j, a clockwise
                                    // quarter turn. Example for 4x2: the top-left pixel goes to
                                    // index 0*2+1 = 1, the top-right of the 2x4 result.
                                    int dstIndex = i * frame.height + (frame.height - 1 - j);
                                    p1[dstIndex] = p0[srcIndex];
                                }
                            }
                            temp = frame.width;
                            w = frame.height;
                            h = temp;
                            p0 = p1;
                            break;
                        default:
                            w = frame.width;
                            h = frame.height;
                            break;
                    }

                    // Front-camera frames are mirrored by swapping pixels from both ends of each
                    // row inward. This runs after rotation, so each row is w pixels long.
                    if (isFrontCamera) {
                        for (int j = 0; j < h; j++) {
                            int left = j * w;
                            int right = left + w - 1;
                            while (left < right) {
                                int tmp = p0[left];
                                p0[left] = p0[right];
                                p0[right] = tmp;
                                left++;
                                right--;
                            }
                        }
                    }

                    // Width is rounded down to a multiple of 4 and height to an even number. For
                    // example, 722x541 becomes 720x540 and the bitmap is rescaled, while 480x640
                    // is already aligned and used as is.
                    int alignedWidth = w & ~0x03;
                    int alignedHeight = h & ~0x01;

                    Bitmap bitmap;
                    if (w == alignedWidth && h == alignedHeight) {
                        bitmap = Bitmap.createBitmap(p0, w, h, Bitmap.Config.ARGB_8888);
                    } else {
                        Bitmap unscaled = Bitmap.createBitmap(p0, w, h, Bitmap.Config.ARGB_8888);
                        bitmap = Bitmap.createScaledBitmap(unscaled, alignedWidth, alignedHeight, true);
                        // The unaligned intermediate bitmap is released once the scaled copy
                        // exists.
                        unscaled.recycle();
                    }
                    if(bitmap != null){
                        // Landmarks are copied because frameInfo[0] is refilled by the next frame
                        // while the prediction may still be running on the executor.
                        ArrayList<PointF> landmarks = new ArrayList<>(frameInfo[0].feature_points);
                        // From here on, the bitmap belongs to predictHeadPose, which recycles it.
                        Bitmap headPoseBitmap = bitmap;
                        executor.submit(() -> predictHeadPose(headPoseBitmap, landmarks));
                    }else{
                        // Nothing was submitted, so the busy flag is released here instead of in
                        // predictHeadPose.
                        processingBusy.set(false);
                    }
                }
            }
            // Snapshots of the volatile yaw and callback, so the posted task uses this frame's
            // values even if the fields change afterwards.
            final int cpy_faceYaw = faceYaw;
            final SylaRexCallback callback = analysisCallback;
            if (callback != null) {
                // Copies of the reused holders are taken now, on the frame thread, because the
                // posted task runs later.
                final SkinCareQualityCheck qualityCheck = new SkinCareQualityCheck(
                        new SkinCare3.SkinCareCheckResult(checkResult),
                        new SkinCare3.BadLightingReport(badLightingReport),
                        preview.isFrontCamera(),
                        cpy_faceYaw);
                // Delivery goes through PfCommons.post, so the callback does not run inside this
                // frame loop.
                PfCommons.post(() -> dispatchQualityCheck(callback, qualityCheck));
            }
        }

        /**
         * Runs on the head-pose executor. It copies the bitmap's pixels into a direct buffer of
         * width*height*4 bytes, one ARGB_8888 pixel per 4 bytes. It then calls the engine with the
         * landmarks and a single validity flag set to true, and keeps only the yaw. The finally
         * block clears the busy flag and recycles the bitmap even if prediction throws, so one
         * failure does not block later frames.
         */
        private void predictHeadPose(Bitmap bitmap, ArrayList<PointF> landmarks) {
            try {
                FacePredictResult facePredictResult = new FacePredictResult();
                // copyPixelsToBuffer needs at least width*height*4 bytes remaining, which is
                // exactly the size allocated here.
                ByteBuffer buf = ByteBuffer.allocateDirect(bitmap.getWidth() * bitmap.getHeight() * 4);
                bitmap.copyPixelsToBuffer(buf);
                boolean[] valid_flags = new boolean[1];
                valid_flags[0] = true;
                headPoseEngine.predictImage(buf, bitmap.getWidth(), bitmap.getHeight(), landmarks, valid_flags, facePredictResult);
                // The cast truncates toward zero, so a yaw of 12.9 becomes 12 and -12.9 becomes
                // -12.
                faceYaw = (int) facePredictResult.headPose.yaw;
            } finally {
                processingBusy.set(false);
                bitmap.recycle();
            }
        }

        /**
         * Takes effect on the next processed frame, since processing reads the field once per
         * frame; null stops delivery.
         */
        public final void setAnalysisCallback(SylaRexCallback callback) {
            analysisCallback = callback;
        }

        private static void dispatchQualityCheck(SylaRexCallback callback,
                                                 SkinCareQualityCheck qualityCheck) {
            callback.onAnalyze(qualityCheck);
        }

    }

    /**
     * Native engine for both live and still-image analysis. It is created in the constructor after
     * its shared libraries are loaded, and the frame thread uses the same instance.
     */
    private final CUISkinCareAI skinCareEngine;

    /**
     * Face alignment filled by AnalyzeSkinCareImage in setSourceImage and passed to every later
     * report, skin-type and HD call. It is set to null at the start of each setImage.
     */
    private SkinCareFaceAlignData faceAlignData;
    /**
     * This instance's copy of the picture given to setImage; every overlay and mask is drawn on a
     * copy of it. setSourceImage replaces it and recycles the previous one; onDestroyed recycles
     * it.
     */
    private Bitmap cachedBitmap;
    /**
     * Copied from FeatureInfo. It lets moisture and oiliness models load without being requested,
     * and getSkinTypes requires it.
     */
    private boolean skinTypeLicensed = false;
    /**
     * Lets the redness model load without being requested, and is passed to GetSkinTypeReport.
     */
    private boolean skinTypeSensitive = false;
    /**
     * Feature names from the server or the cache, before any model check. Each request must name
     * features present in both this list and supportedFeatures.
     */
    private final List<String> availableFeatures;
    /**
     * Features returned by a successful getReports since the last setImage. Overlays and masks
     * accept only these, and the overall score uses them.
     */
    private final Set<String> analyzedFeatures = new HashSet<>();
    /**
     * Features whose models loaded, plus server-computed ones in HD mode, as returned by
     * loadModels.
     */
    private final List<String> supportedFeatures;
    private final LivePreviewHelper livePreview;
    private final SkinCareFrameProcessingThread frameThread;
    private final SkinSmoothRenderer smoothRenderer;
    /**
     * The developer-mode flag passed from create; it only reaches the smooth renderer.
     */
    private final boolean watermarkEnabled;
    private final boolean fitzpatrickLicensed;
    /**
     * Score overrides read from skin_care_result.ini; empty when the file is absent or unreadable.
     */
    private final Map<String, Integer> overrideScores;
    /**
     * Chooses the HD or standard engine calls for reports and the overall score, and turns on
     * server processing in setImage.
     */
    private final boolean hdMode;
    /**
     * Each of these four flags records that one server result (acne, texture, wrinkle or pore) was
     * loaded into the engine by processHDResult. getPendingFeatures turns the false ones into hd_
     * names, and setSourceImage clears all four.
     */
    private boolean acneDone = false;
    private boolean textureDone = false;
    private boolean wrinkleDone = false;
    private boolean poreDone = false;
    /**
     * Set by loadModels from the presence of the WHENet model and read later in the constructor;
     * its initial false only matters until then.
     */
    private boolean poseDegreeEnabled = false;

    private SkinCare(FeatureInfo featureInfo, boolean watermarkEnabled) {
        Context context = PfCommons.getApplicationContext();
        // The three libraries must be loaded before CUISkinCareAI is constructed. The engine is
        // built from the path of libvenus_skincare.so inside the app's native library directory.
        ReLinker.loadLibrary(context, "PFMNN");
        ReLinker.loadLibrary(context, "venus_tracking");
        ReLinker.loadLibrary(context, "venus_skincare");
        // makeDirPrefix's result is used as a prefix with the library file name appended directly.
        String nativeLibraryPath = IO.makeDirPrefix(PfCommonsJni.getNativeLibraryPath());
        skinCareEngine = new CUISkinCareAI(nativeLibraryPath + "libvenus_skincare.so");

        this.availableFeatures = featureInfo.featureNames;
        this.watermarkEnabled = watermarkEnabled;
        skinTypeLicensed = featureInfo.skinTypeDetection;
        skinTypeSensitive = featureInfo.skinTypeSensitive;
        fitzpatrickLicensed = featureInfo.fitzpatrickDetection;
        hdMode = featureInfo.featureHd;

        // loadModels must run before the frame thread is built below, because it sets
        // poseDegreeEnabled and headPose. Its failures come out as ModuleLoadFailedException.
        supportedFeatures = loadModels(featureInfo.featureNames, featureInfo.featureHd);

        // A size difference means some requested features had no model file; supportedFeatures
        // keeps only the ones that do.
        if (supportedFeatures.size() != featureInfo.featureNames.size()) {
            Log.w("SkinCare", "Some unsupported features are removed. " + "before=" + featureInfo.featureNames + "; after=" + supportedFeatures);
        }

        // poseDegreeEnabled was set inside loadModels just above.
        if(poseDegreeEnabled){
            ReLinker.loadLibrary(context, "HeadPose");
        }
        livePreview = new LivePreviewHelper();
        // The frame thread receives the head-pose engine only when pose estimation was enabled;
        // with null it skips the ARGB conversion entirely.
        frameThread = new SkinCareFrameProcessingThread(
                skinCareEngine,
                livePreview,
                poseDegreeEnabled ? headPose : null);
        // The no-op renderer draws nothing and only shows a periodic developer toast.
        smoothRenderer = new SkinSmoothRenderer.Nop();

        // Each entry of this map is sent to the engine as a feature colour. A rejected entry makes
        // checkState throw and aborts construction.
        applyFeatureColors(
                skinCareEngine,
                featureInfo.properties);

        // Loaded last. If the test file is absent this is an empty map, and real scores are
        // reported.
        overrideScores = loadTestConfig();
    }

    /**
     * Reads optional score overrides from skin_care_result.ini in the app's external files
     * directory, in Java properties format. Each value that parses as an int is kept under its
     * key; other values are logged and skipped. Example: "acne=80" and "overall=x" yield
     * {acne=80}. A failed read returns an empty map, and so does an absent file. Keys are matched
     * against feature names in toSylaRexData and against "overall" and "skin_age" in
     * buildOverallReport.
     */
    private static Map<String, Integer> loadTestConfig() {
        Context context = PfCommons.getApplicationContext();
        File file = new File(context.getExternalFilesDir(null), "skin_care_result.ini");
        if (file.exists()) {
            Properties properties = new Properties();
            try (InputStream inputStream = new FileInputStream(file)) {
                properties.load(inputStream);
            } catch (Throwable error) {
                Log.e("SkinCare", "load test config failed", error);
                return Collections.emptyMap();
            }
            ImmutableMap.Builder<String, Integer> builder = ImmutableMap.builder();
            // stringPropertyNames yields each key once, so the map builder never receives a
            // duplicate key.
            for (String key : properties.stringPropertyNames()) {
                String value = properties.getProperty(key);
                try {
                    builder.put(key, Integer.parseInt(value));
                } catch (NumberFormatException error) {
                    Log.e("SkinCare", "parse the value '" + value + "' failed for property '" + key + "'");
                }
            }
            Map<String, Integer> result = builder.build();
            Log.d("SkinCare", "test config loaded. result=" + result);
            return result;
        } else {
            return Collections.emptyMap();
        }
    }

    /**
     * Configures every model group in the engine in a fixed order: live tracking, still-image
     * internal models, bad lighting, the optional WHENet head-pose model, then the standard or the
     * HD skin-care set. Each model file is located from a version string the engine reports,
     * either in the packaged assets or in a plain directory. Any failure inside the try is logged
     * and rethrown as ModuleLoadFailedException; that includes checkState, checkArgument and an
     * index error on a short version string. The returned list holds the feature names that will
     * work.
     */
    private List<String> loadModels(Collection<String> enabledFeatures,
                                    boolean useHdModels) {
        Context context = PfCommons.getApplicationContext();
        PerfectLib.ModelPath modelPath = PerfectLib.configuration.modelPath;
        String modelDirPath =
                (modelPath.isAssets) ? Assets.getExternalFolder(context) : modelPath.path;
        ImmutableList.Builder<String> usedFeatures = ImmutableList.builder();
        try {
            // The engine fills two version strings: index 0 locates the Davinci file and index 1
            // the Venus file.
            String[] internalModelVersions = new String[2];
            checkState(skinCareEngine.GetInternalModelVersionLive(internalModelVersions));
            Log.d("SkinCare", "internal model versions (live)=" + Arrays.toString(internalModelVersions));
            String davinciPath = modelPath.isAssets
                    ? Assets.getPath(context, modelPath.path, new Assets("YMK_Davinci_", ".mnn", internalModelVersions[0]))
                    : Files.getPath(modelPath.path, new Files(internalModelVersions[0]));
            String venusPath = modelPath.isAssets
                    ? Assets.getPath(context, modelPath.path, new Assets("YMK_Venus_", ".mnn", internalModelVersions[1]))
                    : Files.getPath(modelPath.path, new Files(internalModelVersions[1]));
            {
                // Each Set call is timed, so the load cost of each model group appears in the
                // debug log.
                long startTimeNanos = System.nanoTime();
                checkState(skinCareEngine.SetInternalModelPathsLive(davinciPath, venusPath));
                Log.d("SkinCare", "SetInternalModelPathsLive in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNanos) + " ms");
            }
            // The live model set must report itself loaded before the still-image set is
            // configured.
            checkState(skinCareEngine.IsModelLoadedLive());

            // A fresh two-slot array for the still-image versions, so no value from the live query
            // can remain in it.
            internalModelVersions = new String[2];
            checkState(skinCareEngine.GetInternalModelVersion(internalModelVersions));
            Log.d("SkinCare", "internal model versions=" + Arrays.toString(internalModelVersions));
            davinciPath = modelPath.isAssets
                    ? Assets.getPath(context, modelPath.path, new Assets("YMK_Davinci_", ".mnn", internalModelVersions[0]))
                    : Files.getPath(modelPath.path, new Files(internalModelVersions[0]));
            venusPath = modelPath.isAssets
                    ? Assets.getPath(context, modelPath.path, new Assets("YMK_Venus_", ".mnn", internalModelVersions[1]))
                    : Files.getPath(modelPath.path, new Files(internalModelVersions[1]));
            {
                long startTimeNanos = System.nanoTime();
                checkState(skinCareEngine.SetInternalModelPaths(davinciPath, venusPath));
                Log.d("SkinCare", "SetInternalModelPaths in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNanos) + " ms");
            }
            checkState(skinCareEngine.IsModelLoaded());

            // Three versions, for the backlighting, exposure and uneven-lighting networks at
            // indices 0, 1 and 2.
            internalModelVersions = new String[3];
            checkState(skinCareEngine.GetBadLightingModelVersion(internalModelVersions));
            Log.d("SkinCare", "bad lighting model versions=" + Arrays.toString(internalModelVersions));
            String backPath = modelPath.isAssets
                    ? Assets.getPath(context, modelPath.path, new Assets("backlighting_net_", ".bin", internalModelVersions[0]))
                    : Files.getPath(modelPath.path, new Files(internalModelVersions[0]));
            String expPath = modelPath.isAssets
                    ? Assets.getPath(context, modelPath.path, new Assets("exposure_net_", ".bin", internalModelVersions[1]))
                    : Files.getPath(modelPath.path, new Files(internalModelVersions[1]));
            String unPath = modelPath.isAssets
                    ? Assets.getPath(context, modelPath.path, new Assets("uneven_lighting_net_", ".bin", internalModelVersions[2]))
                    : Files.getPath(modelPath.path, new Files(internalModelVersions[2]));
            {
                long startTimeNanos = System.nanoTime();
                checkState(skinCareEngine.SetBadLightingModelPath(backPath, expPath, unPath));
                Log.d("SkinCare", "SetBadLightingModelPath in "
                        + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNanos) + " ms");
            }
            // The WHENet model is optional. An empty path disables head-pose estimation instead of
            // failing. When the model is present, CUIHeadPose is built from libHeadPose.so and the
            // model directory.
            if (TextUtils.isEmpty(
                    modelPath.isAssets
                            ? Assets.getPathIfExist(context, modelPath.path, new Assets("WHENet_20250808.mnn"))
                            : Files.getPathIfExist(modelPath.path, new Files("WHENet_20250808.mnn"))
            )) {
                Log.d("SkinCare", "WHENet MNN model not found, disable pose degree.");
                poseDegreeEnabled = false;
            } else {
                Log.d("SkinCare", "WHENet MNN model is available, enable pose degree.");
                headPose = new CUIHeadPose(
                        IO.makeDirPrefix(PfCommonsJni.getNativeLibraryPath()) + "libHeadPose.so",
                        modelDirPath
                );
                poseDegreeEnabled = true;
            }
            String[] versions;
            // This branch decides both which models load and which naming, plain or hd_-prefixed,
            // the supported list uses.
            if(!useHdModels){
                // Standard mode reads 18 versions; index 9 is itself a '|'-separated group of four
                // acne sub-versions.
                versions = new String[18];
                checkState(skinCareEngine.GetSkinCareModelVersions(versions));
                Log.d("SkinCare", "skin care model versions=" + Arrays.toString(versions));
                // Map and age models use getPath and are checked as required below. The other
                // models use getPathIfExist, and an empty result is treated as an absent file.
                String skinMapModelPath = modelPath.isAssets
                        ? Assets.getPath(context, modelPath.path, new Assets("skin_map_model_", ".mnn", versions[0]))
                        : Files.getPath(modelPath.path, new Files(versions[0]));
                String skinAgeModelPath = modelPath.isAssets
                        ? Assets.getPath(context, modelPath.path, new Assets("skin_age_model_", ".mnn", versions[1]))
                        : Files.getPath(modelPath.path, new Files(versions[1]));
                String skinDarkCircleModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_dark_circle_model_", ".mnn", versions[2]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[2]));
                String skinMoistureModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_moisture_model_", ".mnn", versions[3]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[3]));
                String skinOilinessModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_oiliness_model_", ".mnn", versions[4]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[4]));
                String skinRednessModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_redness_model_", ".mnn", versions[5]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[5]));
                String skinLineTextureModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_texture_model_", ".mnn", versions[6]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[6]));
                String skinNasolabialModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_wrinkle_model_", ".mnn", versions[7]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[7]));
                String skinAgeSpotModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_age_spot_model_", ".mnn", versions[8]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[8]));

                // Split on a literal '|'. Four parts are read, for the blackhead, whitehead,
                // inflammatory and hair-exclusion models. Fewer parts throw an index error, which
                // ends as ModuleLoadFailedException.
                String[] acneSubVersions = versions[9].split("\\|");
                String skinAcneBlackheadsModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_acne_blackhead_model_", ".mnn", acneSubVersions[0]))
                        : Files.getPathIfExist(modelPath.path, new Files(acneSubVersions[0]));
                String skinAcneWhiteHeadsModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_acne_whitehead_model_", ".mnn", acneSubVersions[1]))
                        : Files.getPathIfExist(modelPath.path, new Files(acneSubVersions[1]));
                String skinAcneInflammatoryModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_acne_inflammatory_model_", ".mnn", acneSubVersions[2]))
                        : Files.getPathIfExist(modelPath.path, new Files(acneSubVersions[2]));
                String acneExcludeHairModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("acne_exclude_hair_", ".mnn", acneSubVersions[3]))
                        : Files.getPathIfExist(modelPath.path, new Files(acneSubVersions[3]));
                // The four acne paths are joined into one '|'-separated string, or "" if any is
                // empty, so acne loads only when all four files exist.
                String skinAcneModelPath = joinModelPaths(
                        "acne",
                        skinAcneBlackheadsModelPath,
                        skinAcneWhiteHeadsModelPath,
                        skinAcneInflammatoryModelPath,
                        acneExcludeHairModelPath
                );
                String skinEyeBagModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_eye_bag_model_", ".mnn", versions[10]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[10]));
                String skinDarkCircleV2ModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_dark_circle_v2_model_", ".mnn", versions[11]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[11]));
                String skinNewPoreModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_pore_model_", ".mnn", versions[12]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[12]));
                String skinLuminanceModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_radiance_model_", ".mnn", versions[13]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[13]));
                String skinSagContourModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_sag_contour_model_", ".mnn", versions[14]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[14]));
                String skinSagUpperEyeLineModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_sag_eye_model_", ".mnn", versions[15]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[15]));
                // The upper and lower eyelid models share one file-name prefix and differ only by
                // version index, 15 versus 16.
                String skinSagUnderEyeLineModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_sag_eye_model_", ".mnn", versions[16]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[16]));
                // In assets mode the tear-trough model is located by a fixed file name; in
                // directory mode versions[17] is used.
                String skinTearTroughModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("20240617_teartrough_fp16.mnn"))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[17]));
                // The map and age models are mandatory. An absent one throws
                // IllegalArgumentException, which the catch turns into ModuleLoadFailedException.
                checkArgument(!TextUtils.isEmpty(skinMapModelPath), "skin map model doesn't exist");
                checkArgument(!TextUtils.isEmpty(skinAgeModelPath), "skin age model doesn't exist");
                // Each call records the feature in usedFeatures when it is requested and present.
                // It also decides whether its model path is passed to the engine below.
                boolean hasDarkCircle = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "dark_circle", skinDarkCircleModelPath);
                // The moisture and oiliness models are also loaded, without being listed, when
                // they are not requested but skinTypeLicensed is true.
                boolean hasMoisture = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "moisture", skinMoistureModelPath,
                        skinTypeLicensed);
                boolean hasOiliness = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "oiliness", skinOilinessModelPath, skinTypeLicensed);
                // Redness is likewise loaded without being listed when it is not requested and
                // skinTypeSensitive is true.
                boolean hasRedness = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "redness", skinRednessModelPath,
                        skinTypeSensitive);
                boolean hasTexture = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "texture", skinLineTextureModelPath);
                boolean hasWrinkle = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "wrinkle", skinNasolabialModelPath);
                boolean hasAgeSpot = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "age_spot",
                        skinAgeSpotModelPath);
                boolean hasAcne = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "acne", skinAcneModelPath);
                boolean hasEyeBag = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "eye_bag",
                        skinEyeBagModelPath);
                boolean hasDarkCircleV2 = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "dark_circle_v2", skinDarkCircleV2ModelPath);
                boolean hasPore = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "pore",
                        skinNewPoreModelPath);
                boolean hasRadiance = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "radiance", skinLuminanceModelPath);
                boolean hasFirmness = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "firmness",
                        skinSagContourModelPath);
                boolean hasDroopyUpperEyelid = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "droopy_upper_eyelid",
                        skinSagUpperEyeLineModelPath);
                boolean hasDroopyLowerEyelid = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "droopy_lower_eyelid",
                        skinSagUnderEyeLineModelPath);
                boolean hasTearTrough = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "teartrough",
                        skinTearTroughModelPath);
                long startTimeNanos = System.nanoTime();
                // Features not selected get null, so the engine gets no model for them. The 18
                // arguments follow the same order as the versions array, with acne taking the slot
                // of index 9.
                checkState(skinCareEngine.SetSkinCareModelPaths(skinMapModelPath,
                        skinAgeModelPath,
                        hasDarkCircle ? skinDarkCircleModelPath : null,
                        hasMoisture ? skinMoistureModelPath : null,
                        hasOiliness ? skinOilinessModelPath : null,
                        hasRedness ? skinRednessModelPath : null,
                        hasTexture ? skinLineTextureModelPath : null,
                        hasWrinkle ? skinNasolabialModelPath : null,
                        hasAgeSpot ? skinAgeSpotModelPath : null,
                        hasAcne ? skinAcneModelPath : null,
                        hasEyeBag ? skinEyeBagModelPath : null,
                        hasDarkCircleV2 ? skinDarkCircleV2ModelPath : null,
                        hasPore ? skinNewPoreModelPath : null,
                        hasRadiance ? skinLuminanceModelPath : null,
                        hasFirmness ? skinSagContourModelPath : null,
                        hasDroopyUpperEyelid ? skinSagUpperEyeLineModelPath : null,
                        hasDroopyLowerEyelid ? skinSagUnderEyeLineModelPath : null,
                        hasTearTrough ? skinTearTroughModelPath : null
                ), "skin care model set failed");
                Log.d("SkinCare", "SetSkinCareModelPaths in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNanos) + " ms");
            } else {
                // HD mode configures the contour, pose and faceart models first, then the task
                // list, then the HD feature models.
                versions = new String[1];
                checkState(skinCareEngine.GetContourSecondStepModelVersion(versions));
                Log.d("SkinCare", "internal contour model versions=" + Arrays.toString(versions));
                // In assets mode the contour model is found by a fixed file name with
                // getPathIfExist; in directory mode versions[0] is used with getPath.
                String skinContourMatchModelPath =
                        modelPath.isAssets ? Assets.getPathIfExist(context, modelPath.path, new Assets("contour_second_step_49pts_20230713_fp16.mnn"))
                                : Files.getPath(modelPath.path, new Files(versions[0]));
                {
                    long startTimeNanos = System.nanoTime();
                    checkState(skinCareEngine.SetContourSecondStepModelPath(skinContourMatchModelPath));
                    Log.d("SkinCare", "SetContourSecondStepModelPath in "
                            + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNanos) + " ms");
                }

                versions = new String[1];
                checkState(skinCareEngine.GetFace3DPoseModelVersion(versions));
                String poseModelPath = modelPath.isAssets ? Assets.getPath(context, modelPath.path, new Assets("pose_", ".model", versions[0]))
                        : Files.getPath(modelPath.path, new Files(versions[0]));

                {
                    long startTimeNanos = System.nanoTime();
                    checkState(skinCareEngine.SetFace3DPoseModelPath(poseModelPath));
                    Log.d("SkinCare", "SetFace3DPoseModelPath in "
                            + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNanos) + " ms");
                }

                versions = new String[1];
                checkState(skinCareEngine.Get3DFaceartModelVersion(versions));
                String skinFaceartModelPath =
                        modelPath.isAssets ? Assets.getPath(context, modelPath.path, new Assets("faceart_", ".model", versions[0]))
                                : Files.getPath(modelPath.path, new Files(versions[0]));

                {
                    long startTimeNanos = System.nanoTime();
                    checkState(skinCareEngine.Set3DFaceartModelPath(skinFaceartModelPath));
                    Log.d("SkinCare", "Set3DFaceartModelPath in "
                            + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNanos) + " ms");
                }

                // All requested names, including ones without a local model, are passed as HD
                // tasks before the HD model versions are queried.
                String[] taskNames = enabledFeatures.toArray(new String[0]);
                checkState(skinCareEngine.SetSkinHDFeatureTaskNameLists(taskNames));

                // The engine fills 17 slots, but only indices 0 to 12 are read below.
                versions = new String[17];
                checkState(skinCareEngine.GetSkinCareHDModelVersions(versions));
                Log.d("SkinCare", "skin care hd model versions=" + Arrays.toString(versions));
                String skinMapModelPath = modelPath.isAssets
                        ? Assets.getPath(context, modelPath.path, new Assets("skin_map_model_", ".mnn", versions[0]))
                        : Files.getPath(modelPath.path, new Files(versions[0]));
                String skinAgeModelPath = modelPath.isAssets
                        ? Assets.getPath(context, modelPath.path, new Assets("skin_age_model_", ".mnn", versions[1]))
                        : Files.getPath(modelPath.path, new Files(versions[1]));
                String skinDarkCircleModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_dark_circle_model_", ".mnn", versions[2]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[2]));
                String skinMoistureModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_moisture_model_", ".mnn", versions[3]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[3]));
                String skinOilinessModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_oiliness_model_", ".mnn", versions[4]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[4]));
                String skinRednessModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_redness_model_", ".mnn", versions[5]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[5]));
                String skinAgeSpotModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_age_spot_model_", ".mnn", versions[6]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[6]));
                String skinEyeBagModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_eye_bag_model_", ".mnn", versions[7]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[7]));
                String skinLuminanceModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_radiance_model_", ".mnn", versions[8]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[8]));
                String skinSagContourModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_sag_contour_model_", ".mnn", versions[9]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[9]));
                String skinSagUpperEyeLineModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_sag_eye_model_", ".mnn", versions[10]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[10]));
                String skinSagUnderEyeLineModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("skin_sag_eye_model_", ".mnn", versions[11]))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[11]));
                String skinTearTroughModelPath = modelPath.isAssets
                        ? Assets.getPathIfExist(context, modelPath.path, new Assets("20240617_teartrough_fp16.mnn"))
                        : Files.getPathIfExist(modelPath.path, new Files(versions[12]));


                checkArgument(!TextUtils.isEmpty(skinMapModelPath), "skin map model doesn't exist");
                checkArgument(!TextUtils.isEmpty(skinAgeModelPath), "skin age model doesn't exist");
                // HD features use hd_-prefixed names, so the requested list must use them too for
                // these checks to match.
                boolean hasDarkCircle = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "hd_dark_circle", skinDarkCircleModelPath);
                boolean hasMoisture = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "hd_moisture", skinMoistureModelPath,
                        skinTypeLicensed);
                boolean hasOiliness = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "hd_oiliness", skinOilinessModelPath, skinTypeLicensed);
                boolean hasRedness = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "hd_redness", skinRednessModelPath,
                        skinTypeSensitive);
                boolean hasSpot = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "hd_spot",
                        skinAgeSpotModelPath);
                boolean hasEyeBag = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "hd_eye_bag",
                        skinEyeBagModelPath);
                boolean hasRadiance = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "hd_radiance", skinLuminanceModelPath);
                boolean hasFirmness = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "hd_firmness",
                        skinSagContourModelPath);
                boolean hasDroopyUpperEyelid = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "hd_droopy_upper_eyelid",
                        skinSagUpperEyeLineModelPath);
                boolean hasDroopyLowerEyelid = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "hd_droopy_lower_eyelid",
                        skinSagUnderEyeLineModelPath);
                boolean hasTearTrough = addModelIfEnabled(usedFeatures, enabledFeatures,
                        "hd_teartrough",
                        skinTearTroughModelPath);
                int[] numFeatures = new int[1];
                // Requested features that the engine lists as server-side are added to the result
                // without a local model. If either query returns false, this step is skipped.
                if (skinCareEngine.GetSkinHDFeatureServerFeatureAmount(numFeatures)) {
                    String[] serverFeatures = new String[numFeatures[0]];
                    if (skinCareEngine.GetSkinHDFeatureServerFeatureNameList(serverFeatures)) {
                        List<String> validServerFeatures = Arrays.asList(serverFeatures);
                        for (String feature : new ArrayList<>(validServerFeatures)) {
                            if (enabledFeatures.contains(feature)) {
                                usedFeatures.add(feature);
                            }
                        }
                    }
                }
                long startTimeNanos = System.nanoTime();
                // Same null-for-unselected rule as the standard call, with 13 arguments.
                checkState(skinCareEngine.SetSkinCareHDModelPaths(skinMapModelPath,
                        skinAgeModelPath,
                        hasDarkCircle ? skinDarkCircleModelPath : null,
                        hasMoisture ? skinMoistureModelPath : null,
                        hasOiliness ? skinOilinessModelPath : null,
                        hasRedness ? skinRednessModelPath : null,
                        hasSpot ? skinAgeSpotModelPath : null,
                        hasEyeBag ? skinEyeBagModelPath : null,
                        hasRadiance ? skinLuminanceModelPath : null,
                        hasFirmness ? skinSagContourModelPath : null,
                        hasDroopyUpperEyelid ? skinSagUpperEyeLineModelPath : null,
                        hasDroopyLowerEyelid ? skinSagUnderEyeLineModelPath : null,
                        hasTearTrough ? skinTearTroughModelPath : null
                ), "skin care model set failed");
                Log.d("SkinCare", "SetSkinCareModelPaths in " + TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startTimeNanos) + " ms");
            }
        } catch (Throwable error) {
            Log.e("SkinCare", "Module load failed", error);
            throw new ModuleLoadFailedException(error);
        }

        // These three settings come after the catch. A failure here is therefore an
        // IllegalStateException, not ModuleLoadFailedException, and create reports it as
        // InitializationException. A limit of one tracked face matches the one-element arrays in
        // the frame thread.
        checkState(skinCareEngine.EnableSkinCareFaceQualityCheck(true));
        checkState(skinCareEngine.SetIsBadLightingDetectionEnabled(true));
        checkState(skinCareEngine.SetMaxDetectedFaceNumber(1));
        return usedFeatures.build();
    }

    /**
     * Joins exactly the first four paths with '|': "a", "b", "c", "d" gives "a|b|c|d". It returns
     * "" when the array is empty or any of the four is empty, and addModelIfEnabled then treats
     * that as an absent model.
     */
    private static String joinModelPaths(String featureName, String... modelPaths) {
        if (MoreCollections.isEmpty(modelPaths)) {
            Log.i("SkinCare", featureName + " modelPaths is empty");
            return "";
        } else {
            StringBuilder builder = new StringBuilder();
            // Index 3 must exist; the one caller passes four paths.
            for (int i = 0; i < 4; ++i) {
                String modelPath = modelPaths[i];
                if (TextUtils.isEmpty(modelPath)) {
                    Log.w("SkinCare", "one of the " + featureName + " model file doesn't exist");
                    return "";
                }
                builder.append(modelPath).append('|');
            }
            // Removes the '|' appended after the fourth path.
            builder.setLength(builder.length() - 1);
            return builder.toString();
        }
    }

    /**
     * Decides whether one feature's model is used. Requested and present: the name is added to
     * usedFeatures and true is returned. Requested but absent: a warning is logged and false
     * returned. Not requested: false, unless flags were given, every flag is true and the model
     * exists. In that case true is returned without adding the name, so the model loads but the
     * feature is not offered. Example: "moisture" not requested, skinTypeLicensed true and the
     * file present gives true and no list entry.
     */
    private static boolean addModelIfEnabled(ImmutableList.Builder<String> usedFeatures,
                                             Collection<String> enabledFeatures,
                                             String featureName,
                                             CharSequence modelPaths,
                                             boolean... flags) {
        String tag;
        if (enabledFeatures.contains(featureName)) {
            if (!TextUtils.isEmpty(modelPaths)) {
                usedFeatures.add(featureName);
                return true;
            }
            tag = featureName + " is enabled but the model file doesn't exist";
        } else if (flags.length <= 0) {
            return false;
        } else {
            for (boolean flag : flags) {
                if (!flag) {
                    return false;
                }
            }
            if (!TextUtils.isEmpty(modelPaths)) {
                return true;
            }
            tag = "flags are true but the model file doesn't exist";
        }
        Log.w("SkinCare", tag);
        return false;
    }

    /**
     * Entry point; it must be called on the main thread after PerfectLib.init. The license check
     * runs when subscribed, on this thread, and the feature query is subscribed on the io
     * scheduler. The instance is then constructed, which loads native libraries and models, and
     * the outcome is delivered on the main thread. ModuleLoadFailedException reaches onFailure
     * unchanged; every other error, including a license failure, is wrapped in
     * InitializationException. The analytics event is sent only after a successful creation.
     */
    public static void create(final CreateCallback createCallback) {
        assertMainThread();

        if (!PerfectLib.isSdkInitialized()) {
            throw new IllegalStateException("PerfectLib.init() must be called first.");
        }

        Objects.requireNonNull(createCallback, "createCallback can't be null");
        final boolean developerMode = PerfectLib.configuration.isDeveloperMode;

        Single<FeatureInfo> queryFeatureInfoSingle =
                Single.defer(SkinCare::queryFeatureInfo)
                        .subscribeOn(Schedulers.io())
                        .doOnSuccess(SkinCare::logFeatureInfoSuccess)
                        .doOnError(SkinCare::logFeatureInfoFailure);

        // Both outcomes are delivered through this proxy built by
        // Proxies.dispatchUncaughtException around the caller's callback.
        final CreateCallback safeCallback =
                Proxies.dispatchUncaughtException(CreateCallback.class, createCallback);
        Completable.fromAction(SkinCare::checkLicense)
                .andThen(queryFeatureInfoSingle)
                .map(featureInfo -> createInstanceWithView(null, developerMode, featureInfo))
                .doOnSuccess(SkinCare::logCreateSuccess)
                .doOnError(SkinCare::logCreateFailure)
                .onErrorResumeNext(error ->
                        (error instanceof ModuleLoadFailedException) ?
                                Single.error(error)
                                : Single.error(new InitializationException(error)))
                .doOnSuccess(SkinCare::sendCreateEvent)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        skinCareInstance -> safeCallback.onSuccess(skinCareInstance),
                        safeCallback::onFailure);
    }

    /**
     * Builds the instance from the queried FeatureInfo. developerMode becomes the watermark flag
     * that sendCameraBuffer passes to the smooth renderer.
     */
    private static SkinCare createInstanceWithView(CameraView view,
                                                   boolean developerMode,
                                                   FeatureInfo featureInfo) {
        return new SkinCare(featureInfo, developerMode);
    }

    private static void logCreateSuccess(SkinCare result) {
        Log.d("SkinCare", "[createInstance] succeeded");
    }

    private static void logCreateFailure(Throwable error) {
        Log.e("SkinCare", "[createInstance] failed", error);
    }

    private static void sendCreateEvent(SkinCare result) {
        new MCSDKCreateFunctionalityEvent(MCSDKCreateFunctionalityEvent.Functionality.SKINCARE).send();
    }


    /**
     * Must run on a worker thread. The preview helper records the camera facing and size, and the
     * frame thread later reads the facing and device rotation from it.
     */
    @Override
    public final void onCameraOpened(boolean front, int width, int height, int camOrientation) {
        assertWorkerThread();
        livePreview.onCameraOpened(front, width, height, camOrientation);
        livePreview.applyOnPreview();
    }

    /**
     * Called on a worker thread for each camera buffer. The frame is queued for the frame thread,
     * and the renderer receives the same Frame object. The timestamp is fixed at -1, and
     * frameOrientation is not set here.
     */
    @Override
    public final void sendCameraBuffer(CameraFrame frame) {
        assertWorkerThread();
        FrameProcessingThread.Frame input = new FrameProcessingThread.Frame();
        input.data = frame.data;
        input.width = frame.width;
        input.height = frame.height;
        input.timestamp = -1;
        input.needToResetTracking = frame.needToResetTracking;
        frameThread.sendNewFrame(input);
        // With the no-op renderer, this only shows the developer toast when watermarkEnabled is
        // true.
        smoothRenderer.renderSmooth(input, watermarkEnabled);
    }

    /**
     * onStarted, onStopped and onCreated only assert the main thread; onResumed and onPaused
     * forward to the preview helper.
     */
    public final void onStarted() {
        assertMainThread();
    }

    public final void onResumed() {
        assertMainThread();
        livePreview.onResume();
    }

    public final void onPaused() {
        assertMainThread();
        livePreview.onPause();
    }

    public final void onStopped() {
        assertMainThread();
    }

    /**
     * Stops the head-pose executor and the frame thread, then queues the bitmap release on the
     * serial scheduler. Requests queued before the release still see the bitmap, and later ones
     * fail in checkBitmapValid. Release errors are only logged.
     */
    public final void onDestroyed() {
        assertMainThread();
        frameThread.processPendingFrame();
        frameThread.quit();
        Completable.fromAction(this::recycleCachedBitmap)
                .subscribeOn(serialScheduler)
                .subscribe(new CallbackCompletableObserver(
                        SkinCare::logReleaseError, Functions.EMPTY_ACTION));
    }

    public final void onCreated() {
        assertMainThread();
    }

    /**
     * Can be called any time after create; the frame thread picks the callback up on its next
     * frame.
     */
    public final void setSylaRexCallback(SylaRexCallback analysisCallback) {
        assertMainThread();
        frameThread.setAnalysisCallback(analysisCallback);
    }

    /**
     * Front-camera previews are mirrored, so LEFT and RIGHT are swapped before being sent. With
     * the back camera, or with FRONTAL, the pose passes through. Example: LEFT on the front camera
     * sends RIGHT's ordinal, 2.
     */
    public final void setFaceDetectPose(SkinCare.FaceDetectPose facePose) {
        Objects.requireNonNull(facePose, "pose can't be null");
        if (livePreview.isFrontCamera()) {
            if (facePose == SkinCare.FaceDetectPose.LEFT) {
                facePose = SkinCare.FaceDetectPose.RIGHT;
            } else if (facePose == SkinCare.FaceDetectPose.RIGHT) {
                facePose = SkinCare.FaceDetectPose.LEFT;
            }
        }
        skinCareEngine.SetPoseModeAndThreshold(facePose.ordinal());
    }

    /**
     * Returns the server or cached feature list, which can include features whose models did not
     * load; requests naming those fail.
     */
    public final List<String> getAvailableFeatures() {
        return availableFeatures;
    }

    /**
     * Handles a successful features response. It requires a non-null entity and result and stores
     * the colour map and check-inventory value in Preferences. It then builds FeatureInfo entirely
     * from Preferences, so the returned values are whatever is stored after this save. The feature
     * list is read from Preferences, not taken from this response.
     */
    private static FeatureInfo parseFeatureResponse(RequestTask.Response response) {
        SkincareFeaturesResponse entity =
                (SkincareFeaturesResponse) response.getResult();
        Objects.requireNonNull(entity, "No response from server.");
        SkincareFeaturesResponse.Result result = entity.result;
        Objects.requireNonNull(result, "No result in response.");
        Map<String, String> colorMap = result.featureColor;
        Log.d("SkinCare", "[queryFeatureInfo] queried color map=" + colorMap);
        Preferences.saveColorMap(colorMap);

        String checkInventory = result.CheckInventory;
        Log.d("SkinCare", "[queryFeatureInfo] queried check inventory =" + checkInventory);
        Preferences.saveCheckInventory(checkInventory);

        return new FeatureInfo(
                Preferences.getFeatureList(),
                Preferences.getColorMap(),
                Preferences.getCheckInventory(),
                Preferences.getFitzpatrickDetection(),
                Preferences.getSkinTypeDetection(),
                Preferences.getSkinTypeSensitive(),
                Preferences.getFeatureHD());
    }

    /**
     * Chooses between the cache and the network. The service list from
     * PerfectLib.getSkinCareFeatureList is parsed, and the first service whose name contains
     * "skincare" is logged; this affects only the log. When a feature list is already cached, the
     * request still starts to refresh Preferences, but the cached FeatureInfo is returned at once.
     * On the first run the caller waits for the request.
     */
    private static SingleSource<FeatureInfo> queryFeatureInfo() {
        Log.d("SkinCare", "[queryFeatureInfo] start");
        boolean firstRequest = Preferences.getFeatureList().isEmpty();

        String result = PerfectLib.getSkinCareFeatureList();
        List<ServiceList.Service> services = GsonHelper.GSON.fromJson(
                result,
                new TypeToken<List<ServiceList.Service>>() {
                }.getType()
        );
        for(ServiceList.Service service : services){
            if(service.serviceName.contains("skincare")){
                SkincareService.SkincareServiceConfig config = SkincareService.getInstance().parseConfig(service);
                Log.d("SkinCare",
                        "[queryFeatureInfo] Skincare"
                                + (config.serviceType.isHd() ? " HD" : "")
                                + " enabled");
                Log.d("SkinCare",
                        "[queryFeatureInfo] Available features= "
                                + config.skinFeature.values);
                break;
            }
        }

        Single<FeatureInfo> requestSingle =
                SkincareFeaturesLoader.load()
                        .map(SkinCare::parseFeatureResponse);

        if (!firstRequest) {
            // A refresh whose result only updates Preferences and the log; this creation keeps the
            // cached values.
            requestSingle.subscribe(new ConsumerSingleObserver<>(SkinCare::logFeatureUpdated, SkinCare::logFeatureUpdateFailure));
            Log.d("SkinCare", "[queryFeatureInfo] use the cache");
            // Built from the same Preferences getters as parseFeatureResponse, so the cached and
            // fresh paths produce FeatureInfo the same way.
            return Single.just(
                    new FeatureInfo(
                            Preferences.getFeatureList(), Preferences.getColorMap(),
                            Preferences.getCheckInventory(),
                            Preferences.getFitzpatrickDetection(),
                            Preferences.getSkinTypeDetection(),
                            Preferences.getSkinTypeSensitive(),
                            Preferences.getFeatureHD()));
        } else {
            Log.d("SkinCare", "[queryFeatureInfo] wait for request");
            return requestSingle;
        }
    }

    private static void logFeatureInfoSuccess(FeatureInfo featureInfo) {
        Log.d("SkinCare", "[queryFeatureInfo] succeeded. featureMode=" + featureInfo);
    }

    /**
     * Sends every map entry to the engine as a per-feature colour. The first rejected entry throws
     * IllegalStateException naming its key and value, and later entries are not sent.
     */
    private static void applyFeatureColors(
            CUISkinCareAI engine,
            Map<String, String> colorMap) {
        for (Map.Entry<String, String> entry : colorMap.entrySet()) {
            checkState(
                    engine.SetIndividualSkinCareAIFeatureColor(entry.getKey(), entry.getValue()),
                    "Set feature color failed. key=" + entry.getKey() + ", value=" + entry.getValue());
        }
    }


    private static void logFeatureInfoFailure(Throwable error) {
        Log.e("SkinCare", "[queryFeatureInfo] failed", error);
    }

    private static void logFeatureUpdated(FeatureInfo featureInfo) {
        Log.d("SkinCare", "[queryFeatureInfo] New skin care features updated.");
    }

    private static void logFeatureUpdateFailure(Throwable error) {
        Log.e("SkinCare", "[queryFeatureInfo] Update skin care features failed.", error);
    }

    /**
     * Runs on the serial scheduler. It rejects any name not in both availableFeatures and
     * supportedFeatures and requires a valid cached bitmap. It then removes duplicates keeping
     * first-seen order, caps the list at 50 and drops HD features whose server result is still
     * pending. The engine fills one report per remaining name from the cached image and face
     * alignment. The names join analyzedFeatures only after conversion to SylaRexData succeeds.
     */
    private SingleSource<List<SylaRexData>> prepareFeatureReports(List<String> featureNames) {
        Set<String> availableFeatures = new HashSet<>(this.availableFeatures);
        Set<String> enabledFeatures = new HashSet<>(this.supportedFeatures);
        if (!availableFeatures.containsAll(featureNames)
                || !enabledFeatures.containsAll(featureNames)) {
            throw new IllegalArgumentException("Contains unsupported features.");
        }
        // The bitmap check comes after the name checks, so unsupported names are reported even
        // when no image was set.
        checkBitmapValid();
        // Example: ["hd_acne", "hd_pore", "hd_acne"] becomes ["hd_acne", "hd_pore"]. If
        // processHDResult loaded only the pore result, hd_acne is dropped and one report is
        // produced. Standard names never appear in the pending list, so they always pass this
        // filter.
        List<String> referencedFeatures =
                Observable.fromIterable(new LinkedHashSet<>(featureNames))
                        .take(50L)
                        .filter(s -> isFeatureUnavailable(s))
                        .to(Observables.list());
        // Reports are preallocated with only the feature name set; the engine fills in the scores.
        int featureCount = referencedFeatures.size();
        SkinCare3.SkinFeatureReport[] featureReports = new SkinCare3.SkinFeatureReport[featureCount];
        for (int i = 0; i < featureCount; i++) {
            SkinCare3.SkinFeatureReport report = new SkinCare3.SkinFeatureReport();
            report.engineFeature = referencedFeatures.get(i);
            featureReports[i] = report;
        }

        // The cached bitmap is locked into a native buffer for the engine call and always unlocked
        // in finally, even when the call fails.
        CImageBuffer srcBuffer = ImageBufferBridge.lockAndSwap(this.cachedBitmap);
        try {
            // hdMode picks the report call. faceAlignData is the alignment set by the last
            // setImage.
            if (hdMode) {
                checkState(skinCareEngine.GetSkinHDFeatureReport(srcBuffer, faceAlignData, featureReports),
                        "get skin analysis hd report failed");
            } else {
                checkState(skinCareEngine.GetSylaRexAIReport(srcBuffer, faceAlignData, featureReports),
                        "get skin analysis report failed");
            }
        } finally {
            ImageBufferBridge.unlockAndSwap(srcBuffer);
        }
        // The analytics event is sent once the engine call succeeded, before the reports are
        // converted.
        new MCSDKSkincareDetectCompleteEvent(referencedFeatures).send();
        return Observable.fromArray(featureReports)
                .map(this::toSylaRexData)
                .toList()
                .doOnSuccess(analysisReports ->
                        this.analyzedFeatures.addAll(referencedFeatures));
    }

    /**
     * An override from skin_care_result.ini replaces both scores with the same integer. Otherwise
     * the UI score is used as is and the raw score is rounded, so 72.5 becomes 73 and 72.4 becomes
     * 72.
     */
    private SylaRexData toSylaRexData(
            SkinCare3.SkinFeatureReport report) {
        String feature = report.engineFeature;
        int uiScore;
        int rawScore;
        // ImmutableMap holds no null values, so requireNonNull cannot fail once containsKey is
        // true.
        if (this.overrideScores.containsKey(feature)) {
            uiScore = Objects.requireNonNull(
                    this.overrideScores.get(feature));
            rawScore = Objects.requireNonNull(
                    this.overrideScores.get(feature));
        } else {
            uiScore = report.uiScore;
            rawScore = Math.round(report.rawScore);
        }
        return new SylaRexData(feature, uiScore, rawScore);
    }

    /**
     * Either the standard or the HD skin-care functionality must be enabled, and the face-tracking
     * module must be present. These exceptions surface in create's onFailure.
     */
    private static void checkLicense() {
        if (!PerfectLib.enabledFunctionalities.contains(Functionality.SKIN_CARE)
                && !PerfectLib.enabledFunctionalities.contains(Functionality.SKIN_CARE_HD)) {
            throw new UnsupportedOperationException("Doesn't have a valid license.");
        }
        if (!ModuleConfig.SUPPORT_FACE_TRACKING) {
            throw new ModuleLoadFailedException("Module 'PerfectLibFaceTracking' is missing.");
        }
    }

    /**
     * The pattern shared by the public get* methods: check arguments on the calling thread, run
     * the work on the serial scheduler, deliver on the main thread, and register the disposable in
     * PerfectLib.taskDisposables. Errors from the work, such as unsupported features, arrive
     * through onFailure, not as exceptions from this call.
     */
    public final void getReports(List<String> features,
                                 final GetReportsCallback getReportsCallback) {
        Objects.requireNonNull(features, "features can't be null");
        Objects.requireNonNull(getReportsCallback, "callback can't be null");
        final GetReportsCallback safeCallback =
                Proxies.dispatchUncaughtException(GetReportsCallback.class, getReportsCallback);
        Log.d("SkinCare", "[getReports] start");
        Disposable disposable =
                Single.defer(() -> prepareFeatureReports(features))
                        .subscribeOn(serialScheduler)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                reports -> notifyReportsSuccess(safeCallback, reports),
                                error -> notifyReportsFailure(safeCallback, error)
                        );
        PerfectLib.taskDisposables.add(disposable);
    }

    /**
     * Accepts only features returned by getReports since the last setImage; the result is a new
     * bitmap, not the cached one.
     */
    public final void getAnalyzedImage(List<String> features,
                                       final GetAnalyzedImageCallback callback) {
        Objects.requireNonNull(features, "features can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        final GetAnalyzedImageCallback safeCallback =
                Proxies.dispatchUncaughtException(GetAnalyzedImageCallback.class, callback);
        Log.d("SkinCare", "[getAnalyzedImage] start");

        // fromCallable runs renderAnalyzedImages on the serial thread, and any exception it throws
        // goes to onFailure.
        Disposable disposable = Single.fromCallable(
                        () -> renderAnalyzedImages(features)
                ).subscribeOn(serialScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        analyzedImage -> notifyImageSuccess(safeCallback, analyzedImage),
                        error -> notifyImageFailure(safeCallback, error)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    /**
     * Returns one bitmap per requested feature that produced a mask; a feature whose mask fails is
     * left out of the map instead of causing a failure.
     */
    public final void getAnalyzedImageMasks(List<String> features,
                                            final GetAnalyzedImageMasksCallback callback) {
        Objects.requireNonNull(features, "features can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        final GetAnalyzedImageMasksCallback safeCallback =
                Proxies.dispatchUncaughtException(GetAnalyzedImageMasksCallback.class, callback);
        Log.d("SkinCare", "[getAnalyzedImageMasks] start");

        Disposable disposable = Single.fromCallable(
                        () -> buildMasks(features))
                .subscribeOn(serialScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        maps -> notifyMasksSuccess(safeCallback, maps),
                        error -> notifyMasksFailure(safeCallback, error)
                );
        PerfectLib.taskDisposables.add(disposable);
    }


    /**
     * Takes one feature name, which must be supported and already analyzed.
     */
    public final void getAnalyzedHDImage(String feature,
                                         final GetAnalyzedHDImageCallback callback) {
        Objects.requireNonNull(feature, "features can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        final GetAnalyzedHDImageCallback safeCallback =
                Proxies.dispatchUncaughtException(GetAnalyzedHDImageCallback.class, callback);
        Log.d("SkinCare", "[getAnalyzedHDImage] start");
        Disposable disposable = Single.fromCallable(() -> renderFeatureImage(feature))
                .subscribeOn(serialScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        analyzedImage -> notifyHDImageSuccess(safeCallback, analyzedImage),
                        error -> notifyHDImageFailure(safeCallback, error)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    /**
     * HD variant of getAnalyzedImageMasks, using the HD mask call and the same partial-result
     * behaviour.
     */
    public final void getAnalyzedHDImageMasks(List<String> features,
                                              final GetAnalyzedHDImageMasksCallback callback) {
        Objects.requireNonNull(features, "features can't be null");
        Objects.requireNonNull(callback, "callback can't be null");
        final GetAnalyzedHDImageMasksCallback safeCallback =
                Proxies.dispatchUncaughtException(GetAnalyzedHDImageMasksCallback.class, callback);
        Log.d("SkinCare", "[getAnalyzedHDImageMasks] start");
        Disposable disposable = Single.fromCallable(
                        () -> buildHDMasks(features))
                .subscribeOn(serialScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        maps -> notifyHDMasksSuccess(safeCallback, maps),
                        error -> notifyHDMasksFailure(safeCallback, error)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    /**
     * Detection errors, including timeout, are reported as success with UNKNOWN; only an invalid
     * bitmap or a missing license reaches onFailure.
     */
    public final void getFitzpatrickScaleType(final GetFitzpatrickScaleTypeCallback callback) {
        Objects.requireNonNull(callback, "callback can't be null");

        final GetFitzpatrickScaleTypeCallback safeCallback =
                Proxies.dispatchUncaughtException(GetFitzpatrickScaleTypeCallback.class, callback);
        Log.d("SkinCare", "[getFitzpatrickScaleType] start");
        Disposable disposable = Single.fromCallable(
                        this::detectFitzpatrickScale)
                .subscribeOn(serialScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        fpScale -> notifyFitzpatrickSuccess(safeCallback, fpScale),
                        error -> notifyFitzpatrickFailure(safeCallback, error)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    /**
     * With no analyzed feature, the callback receives -1 for both values unless the test config
     * overrides them.
     */
    public final void getOverallScore(final GetOverallScoreCallback callback) {
        Objects.requireNonNull(callback, "callback can't be null");
        final GetOverallScoreCallback safeCallback =
                Proxies.dispatchUncaughtException(GetOverallScoreCallback.class, callback);
        Log.d("SkinCare", "[getOverallScore] start");

        Disposable disposable = Single.fromCallable(
                        this::buildOverallReport)
                .subscribeOn(serialScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        overallReport -> notifyOverallScoreSuccess(safeCallback, overallReport),
                        error -> notifyOverallFailure(safeCallback, error)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    /**
     * Draws the skin-type overlay on a copy of the cached image.
     */
    public final void getSkinTypeAnalyzedImage(final GetSkinTypeAnalyzedImageCallback callback) {
        Objects.requireNonNull(callback, "callback can't be null");
        final GetSkinTypeAnalyzedImageCallback safeCallback =
                Proxies.dispatchUncaughtException(GetSkinTypeAnalyzedImageCallback.class, callback);
        Log.d("SkinCare", "[getSkinTypeAnalyzedImage] start");
        Disposable disposable = Single.fromCallable(
                        this::renderSkinTypeImage)
                .subscribeOn(serialScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        skinTypeImage -> notifySkinTypeImageSuccess(safeCallback, skinTypeImage),
                        error -> notifySkinTypeImageFailure(safeCallback, error)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    /**
     * Requires the skin-type license; delivers three zone results.
     */
    public final void getSkinTypes(final GetSkinTypesCallback callback) {
        Objects.requireNonNull(callback, "callback can't be null");
        final GetSkinTypesCallback safeCallback =
                Proxies.dispatchUncaughtException(GetSkinTypesCallback.class, callback);
        Log.d("SkinCare", "[getSkinTypes] start");
        Disposable disposable = Single.defer(
                        this::collectSkinType)
                .subscribeOn(serialScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        skinTypes -> notifySkinTypesSuccess(safeCallback, skinTypes),
                        error -> notifySkinTypesFailure(safeCallback, error)
                );
        PerfectLib.taskDisposables.add(disposable);
    }

    /**
     * In HD mode, the server key list is read from the engine on the calling thread right now,
     * while the image work is queued. The source image is analyzed first, and the HD step runs
     * only after that succeeds, using the new alignment and bitmap. If either key query fails, the
     * HD step is skipped and setImage still succeeds, leaving all four HD features pending.
     */
    public final void setImage(Bitmap originalPicture,
                               final SetImageCallback setImageCallback) {
        Objects.requireNonNull(originalPicture, "image can't be null");
        Objects.requireNonNull(setImageCallback, "callback can't be null");
        final SetImageCallback safeCallback =
                Proxies.dispatchUncaughtException(SetImageCallback.class, setImageCallback);

        Log.d("SkinCare", "[setImage] start");
        Completable setSourceImageCompletable = Completable.fromAction(() -> setSourceImage(originalPicture));
        Completable setHdImageCompletable;
        if(hdMode){
            int[] numFeatures = new int[1];
            if(skinCareEngine.GetSkinHDFeatureServerKeyAmount(numFeatures)) {
                String[] names = new String[numFeatures[0]];
                if(skinCareEngine.GetSkinHDFeatureServerKeyList(names)) {
                    // defer makes runHDCompletable run after setSourceImage, so it sees the new
                    // faceAlignData and cachedBitmap instead of the previous ones.
                    setHdImageCompletable = Completable.defer(() -> runHDCompletable(new ArrayList<>(Arrays.asList(names))));
                }else{
                    Log.d("SkinCare", "[runSkinCareHD] GetSkinHDFeatureServerFeatureNameList failed");
                    setHdImageCompletable = Completable.complete();
                }

            }else{
                Log.d("SkinCare", "[runSkinCareHD] GetSkinHDFeatureServerKeyAmount failed");
                setHdImageCompletable = Completable.complete();
            }
        }else {
            setHdImageCompletable = Completable.complete();
        }

        // andThen subscribes the HD step only after setSourceImage completed without error; a
        // failed analysis goes straight to onFailure.
        Disposable disposable = setSourceImageCompletable
                .andThen(setHdImageCompletable)
                .subscribeOn(serialScheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        () -> notifySetImageSuccess(safeCallback),
                        error -> notifySetImageFailure(safeCallback, error));
        PerfectLib.taskDisposables.add(disposable);
    }

    /**
     * Gets the face feature points for the current alignment. The list is handed to the engine
     * inside a one-element holder array. The task names, cached bitmap and points then go to
     * YceApiClient.runSkinCareHD. If the point query fails, nothing is sent to the server and the
     * four HD features stay pending.
     */
    private CompletableSource runHDCompletable(List<String> tasks){

        Object[] pointHolder = new Object[1];
        ArrayList<PointF> list = new ArrayList<>();
        pointHolder[0] = list;
        if (!skinCareEngine.GetFeaturePoints(faceAlignData, pointHolder)) {
            Log.d("SkinCare", "[runSkinCareHD] GetFeaturePoints failed");
            return Completable.complete();
        } else {
            // Errors from this server call propagate to setImage's onFailure. Errors inside
            // processHDResult do not, because it catches them.
            return YceApiClient.runSkinCareHD(tasks, cachedBitmap, list)
                    .flatMapCompletable(result -> buildHDCompletable(result));
        }
    }

    /**
     * A result without a URL completes with nothing loaded; otherwise the download and engine
     * updates run as a Completable action.
     */
    private CompletableSource buildHDCompletable(YceApiClient.RunSkinCareHDResult result) {
        if (result.resultURL != null) {
            Log.d("SkinCare", "[runSkinCareHD] Result URL: " + result.resultURL);
            return Completable.fromAction(() -> processHDResult(result));
        } else {
            return Completable.complete();
        }
    }

    /**
     * Downloads the server's result archive and loads each part into the engine. Only HTTP 200 is
     * handled. The archive is saved as result.zip in a fresh cache folder and unpacked into
     * another fresh folder. Wrinkle, pore, acne and texture outputs are then read in that order; a
     * part whose files are absent is skipped while the others still load. Each engine success sets
     * the matching *Done flag. Every exception is caught and logged, which stops the remaining
     * parts and leaves their flags false.
     */
    public final void processHDResult(YceApiClient.RunSkinCareHDResult result) {
        java.net.HttpURLConnection conn = null;
        try {
            Log.d("SkinCare", "processHDResult: Starting processing for URL: " + result.resultURL);
            java.net.URL url = new java.net.URL(result.resultURL);

            java.net.URLConnection connection = url.openConnection();
            ConnectionHelper.onConnectionOpened(connection);
            conn = (java.net.HttpURLConnection) connection;
            conn.setRequestMethod("GET");
            // 15-second connect and read timeouts bound how long the download can block.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);

            // getResponseCode sends the request. Any code other than 200 is logged, and nothing is
            // loaded.
            int responseCode = conn.getResponseCode();
            if (responseCode == java.net.HttpURLConnection.HTTP_OK) {
                java.io.File cacheDir = com.renvivel.common.PfCommons.getApplicationContext().getCacheDir();
                java.io.File downloadDir = new java.io.File(cacheDir, "sylarexResult_download");
                //如果存在，则删除
                if (downloadDir.exists()) {
                    com.renvivel.common.utility.FileUtils.deleteRecursive(downloadDir);
                }
                // Recreated empty, so an archive from a previous image cannot be mixed in.
                downloadDir.mkdirs();
                java.io.File zipFile = new java.io.File(downloadDir, "result.zip");
                try (java.io.InputStream in = conn.getInputStream();
                     java.io.FileOutputStream out = new java.io.FileOutputStream(zipFile)) {

                    // Copies the response in 4096-byte chunks until read returns -1 at end of
                    // stream. Try-with-resources closes both streams before unzipping.
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = in.read(buffer)) != -1) {
                        out.write(buffer, 0, bytesRead);
                    }
                }

                Log.d("SkinCare", "processHDResult: Download completed, file saved at: " + zipFile.getAbsolutePath());

                java.io.File unzipBaseDir = new java.io.File(cacheDir, "sylarexResult");
                // Previously extracted results are removed first, so a file absent from this
                // archive is not read from an earlier run.
                if (unzipBaseDir.exists()) {
                    com.renvivel.common.utility.FileUtils.deleteRecursive(unzipBaseDir);
                }
                com.renvivel.common.downloader.UnzipHelper.unzip(zipFile, unzipBaseDir);
                // The archive is expected to contain a top-level sylarexResult folder.
                java.io.File extractDir = new java.io.File(unzipBaseDir, "sylarexResult");
                Log.d("SkinCare", "processHDResult: Unzip succeeded");

                java.io.File jsonFile = new java.io.File(extractDir, "wrinkle_info.json");
                java.util.Map<String, Object> wrinkleJson = YceApiClient.parseJSON(jsonFile.getAbsolutePath());
                // Wrinkle loading needs the JSON. Each of the seven mask images is optional, and
                // an absent or undecodable one is passed as null.
                if (wrinkleJson != null) {
                    String[] imagePaths = new String[7];
                    imagePaths[0] = new java.io.File(extractDir, "wrinkle_output0.png").getAbsolutePath();
                    imagePaths[1] = new java.io.File(extractDir, "wrinkle_output1.png").getAbsolutePath();
                    imagePaths[2] = new java.io.File(extractDir, "wrinkle_output2.png").getAbsolutePath();
                    imagePaths[3] = new java.io.File(extractDir, "wrinkle_output3.png").getAbsolutePath();
                    imagePaths[4] = new java.io.File(extractDir, "wrinkle_output4.png").getAbsolutePath();
                    imagePaths[5] = new java.io.File(extractDir, "wrinkle_output5.png").getAbsolutePath();
                    imagePaths[6] = new java.io.File(extractDir, "wrinkle_output6.png").getAbsolutePath();

                    Bitmap wrinkle0 = BitmapFactory.decodeFile(imagePaths[0]);
                    Bitmap wrinkle1 = BitmapFactory.decodeFile(imagePaths[1]);
                    Bitmap wrinkle2 = BitmapFactory.decodeFile(imagePaths[2]);
                    Bitmap wrinkle3 = BitmapFactory.decodeFile(imagePaths[3]);
                    Bitmap wrinkle4 = BitmapFactory.decodeFile(imagePaths[4]);
                    Bitmap wrinkle5 = BitmapFactory.decodeFile(imagePaths[5]);
                    Bitmap wrinkle6 = BitmapFactory.decodeFile(imagePaths[6]);

                    // The source bitmap and every decoded mask are locked into native buffers for
                    // the call and unlocked in finally; null masks are skipped.
                    CImageBuffer srcBuffer = com.renvivel.perfectlib.core.ImageBufferBridge.lockAndSwap(cachedBitmap);
                    CImageBuffer mask0Buffer = (wrinkle0 != null) ? com.renvivel.perfectlib.core.ImageBufferBridge.lockAndSwap(wrinkle0) : null;
                    CImageBuffer mask1Buffer = (wrinkle1 != null) ? com.renvivel.perfectlib.core.ImageBufferBridge.lockAndSwap(wrinkle1) : null;
                    CImageBuffer mask2Buffer = (wrinkle2 != null) ? com.renvivel.perfectlib.core.ImageBufferBridge.lockAndSwap(wrinkle2) : null;
                    CImageBuffer mask3Buffer = (wrinkle3 != null) ? com.renvivel.perfectlib.core.ImageBufferBridge.lockAndSwap(wrinkle3) : null;
                    CImageBuffer mask4Buffer = (wrinkle4 != null) ? com.renvivel.perfectlib.core.ImageBufferBridge.lockAndSwap(wrinkle4) : null;
                    CImageBuffer mask5Buffer = (wrinkle5 != null) ? com.renvivel.perfectlib.core.ImageBufferBridge.lockAndSwap(wrinkle5) : null;
                    CImageBuffer mask6Buffer = (wrinkle6 != null) ? com.renvivel.perfectlib.core.ImageBufferBridge.lockAndSwap(wrinkle6) : null;

                    try {
                        // wrinkleDone is set only when the engine accepts the data; a false return
                        // leaves hd_wrinkle pending.
                        if (skinCareEngine.SetHDWrinkleImageToEngineFromServerResult(
                                srcBuffer,
                                mask0Buffer,mask1Buffer,mask2Buffer,mask3Buffer,
                                mask4Buffer,mask5Buffer,mask6Buffer,
                                wrinkleJson,
                                faceAlignData,
                                cachedBitmap.getWidth(),
                                cachedBitmap.getHeight()
                        )) {
                            wrinkleDone = true;
                        }
                        Log.d("SkinCare", "processHDResult: Wrinkle info processed");
                    } finally {
                        com.renvivel.perfectlib.core.ImageBufferBridge.unlockAndSwap(srcBuffer);
                        if (mask0Buffer != null) com.renvivel.perfectlib.core.ImageBufferBridge.unlockAndSwap(mask0Buffer);
                        if (mask1Buffer != null) com.renvivel.perfectlib.core.ImageBufferBridge.unlockAndSwap(mask1Buffer);
                        if (mask2Buffer != null) com.renvivel.perfectlib.core.ImageBufferBridge.unlockAndSwap(mask2Buffer);
                        if (mask3Buffer != null) com.renvivel.perfectlib.core.ImageBufferBridge.unlockAndSwap(mask3Buffer);
                        if (mask4Buffer != null) com.renvivel.perfectlib.core.ImageBufferBridge.unlockAndSwap(mask4Buffer);
                        if (mask5Buffer != null) com.renvivel.perfectlib.core.ImageBufferBridge.unlockAndSwap(mask5Buffer);
                        if (mask6Buffer != null) com.renvivel.perfectlib.core.ImageBufferBridge.unlockAndSwap(mask6Buffer);
                    }
                }

                java.io.File poreFile = new java.io.File(extractDir, "pore_output.png");
                Bitmap bmPore = BitmapFactory.decodeFile(poreFile.getAbsolutePath());
                // Pore needs only its PNG; an absent or undecodable file skips this part.
                if (bmPore != null) {
                    CImageBuffer PoreBuffer = com.renvivel.perfectlib.core.ImageBufferBridge.lockAndSwap(bmPore);
                    try {
                        if(skinCareEngine.SetHDPoreImageToEngineFromServerResult(
                                PoreBuffer,
                                faceAlignData,
                                cachedBitmap.getWidth(),
                                cachedBitmap.getHeight()
                        )){
                            poreDone = true;
                        }
                        Log.d("SkinCare", "processHDResult: Pore result processed");
                    } finally {
                        com.renvivel.perfectlib.core.ImageBufferBridge.unlockAndSwap(PoreBuffer);
                    }
                }

                java.io.File acneFile = new java.io.File(extractDir, "acne_output.png");
                java.io.File acneInfectedFile = new java.io.File(extractDir, "acne_infected_output.png");
                Bitmap bmAcne = BitmapFactory.decodeFile(acneFile.getAbsolutePath());
                Bitmap bmAcneInfected = BitmapFactory.decodeFile(acneInfectedFile.getAbsolutePath());

                // Acne needs both the general image and the infected-acne image; if either is
                // absent, nothing is sent.
                if (bmAcne != null && bmAcneInfected != null) {
                    CImageBuffer AcneBuffer = com.renvivel.perfectlib.core.ImageBufferBridge.lockAndSwap(bmAcne);
                    CImageBuffer AcneInfectedBuffer = com.renvivel.perfectlib.core.ImageBufferBridge.lockAndSwap(bmAcneInfected);
                    try {
                        if(skinCareEngine.SetHDAcneImageToEngineFromServerResult(
                                AcneBuffer,
                                AcneInfectedBuffer,
                                faceAlignData,
                                cachedBitmap.getWidth(),
                                cachedBitmap.getHeight()
                        )){
                            acneDone = true;
                        }
                        Log.d("SkinCare", "processHDResult: Acne result processed");
                    } finally {
                        com.renvivel.perfectlib.core.ImageBufferBridge.unlockAndSwap(AcneBuffer);
                        com.renvivel.perfectlib.core.ImageBufferBridge.unlockAndSwap(AcneInfectedBuffer);
                    }
                }

                java.io.File textureFile = new java.io.File(extractDir, "texture_output.png");
                java.io.File textureJsonFile = new java.io.File(extractDir, "texture_info.json");
                Bitmap bmTexture = BitmapFactory.decodeFile(textureFile.getAbsolutePath());
                java.util.Map<String, Object> textureJson = YceApiClient.parseJSON(textureJsonFile.getAbsolutePath());
                // Texture needs both the PNG and its JSON. The score is the numeric "scores"
                // value, or 0.0 when that key is absent or not a number.
                if (bmTexture != null && textureJson != null) {
                    Object scoresObj = textureJson.get("scores");
                    float score = scoresObj instanceof Number ? ((Number) scoresObj).floatValue() : 0.0f;
                    CImageBuffer TextureBuffer = com.renvivel.perfectlib.core.ImageBufferBridge.lockAndSwap(bmTexture);
                    try {
                        if(skinCareEngine.SetHDTextureImageToEngineFromServerResult(
                                TextureBuffer,
                                faceAlignData,
                                cachedBitmap.getWidth(),
                                cachedBitmap.getHeight(),
                                score
                        )){
                            textureDone = true;
                        }
                        Log.d("SkinCare", "processHDResult: Texture result processed");
                    } finally {
                        com.renvivel.perfectlib.core.ImageBufferBridge.unlockAndSwap(TextureBuffer);
                    }
                }
                Log.d("SkinCare", "processHDResult: All results processed successfully");
            } else {
                Log.e("SkinCare", "processHDResult: Download failed, code: " + responseCode);
            }
        } catch (Exception e) {
            Log.e("SkinCare", "processHDResult: Exception during processing", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Lists the hd_ names of server results not yet loaded since the last setImage. Right after
     * setImage, all four are listed. Example: if only the pore and texture parts loaded, it
     * returns [hd_acne, hd_wrinkle].
     */
    private List<String> getPendingFeatures() {
        ArrayList<String> pendingFeatures = new ArrayList<>();
        if(!acneDone){
            pendingFeatures.add("hd_acne");
        }
        if(!textureDone){
            pendingFeatures.add("hd_texture");
        }
        if(!wrinkleDone){
            pendingFeatures.add("hd_wrinkle");
        }
        if(!poreDone){
            pendingFeatures.add("hd_pore");
        }
        return pendingFeatures;
    }

    /**
     * Replaces the cached image and resets all per-image state before analysis. The old bitmap is
     * recycled, and the picture is redrawn into a new ARGB_8888 bitmap whose copy becomes
     * cachedBitmap. analyzedFeatures and the four HD flags are cleared, and the engine is reset.
     * AnalyzeSkinCareImage then fills faceAlignData and three quality codes. On failure the new
     * image stays cached, and an IllegalStateException names each failed check.
     */
    private void setSourceImage(Bitmap originalPicture) {
        if (this.cachedBitmap != null && !this.cachedBitmap.isRecycled()) {
            this.cachedBitmap.recycle();
        }
        Bitmap sourceImage = null;
        if (originalPicture != null) {
            // Drawing onto a fresh ARGB_8888 canvas converts the input to that config, whatever
            // config it came in.
            sourceImage = Bitmap.createBitmap(
                    originalPicture.getWidth(),
                    originalPicture.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(sourceImage);
            canvas.drawBitmap(originalPicture, 0, 0, null);
        }
        this.cachedBitmap = Bitmaps.copyBitmap(sourceImage);
        this.analyzedFeatures.clear();
        this.acneDone = false;
        this.textureDone = false;
        this.wrinkleDone = false;
        this.poreDone = false;
        this.faceAlignData = null;
        // The engine reset comes before analysis, so no engine state from the previous image
        // remains.
        checkState(
                this.skinCareEngine.ResetSylaRex(),
                "reset skin analysis failed");
        CImageBuffer originalPictureBuffer =
                ImageBufferBridge.lockAndSwap(this.cachedBitmap);
        try {
            this.faceAlignData = new SkinCareFaceAlignData();
            int[] faceQuality = new int[3];
            // Returns true when the face passes. The early return still unlocks the buffer through
            // finally.
            if (this.skinCareEngine.AnalyzeSkinCareImage(
                    originalPictureBuffer,
                    this.faceAlignData,
                    faceQuality,
                    true)) {
                return;
            }
            List<String> qualities = new ArrayList<>();
            // The quality codes are checked independently: area must be 3, frontal 2, and lighting
            // 2 or 3. Example: area 1, frontal 2, lighting 0 gives "Analyze image failed. Bad face
            // area, lighting quality".
            int areaQuality = faceQuality[0];
            if (areaQuality != 3) {
                Log.e("SkinCare", "bad face area quality=" + areaQuality);
                qualities.add(" face area");
            }
            int frontalQuality = faceQuality[1];
            if (frontalQuality != 2) {
                Log.e("SkinCare", "bad face frontal quality=" + frontalQuality);
                qualities.add(" face frontal");
            }
            int lightingQuality = faceQuality[2];
            if (lightingQuality != 2 && lightingQuality != 3) {
                Log.e("SkinCare", "bad lighting quality=" + lightingQuality);
                qualities.add(" lighting");
            }
            String reason = "Bad" + Joiner.on(',').join(qualities) + " quality";
            throw new IllegalStateException("Analyze image failed. " + reason);
        } finally {
            ImageBufferBridge.unlockAndSwap(originalPictureBuffer);
        }
    }

    /**
     * Draws one HD feature on a copy of the cached image. The feature must be supported and
     * already analyzed. If its server result is still pending, the filter empties the array and
     * null is passed to the engine as the feature.
     */
    private Bitmap renderFeatureImage(String feature) {
        Set<String> availableFeatures = new HashSet<>(this.availableFeatures);
        Set<String> enabledFeatures = new HashSet<>(this.supportedFeatures);
        if (!availableFeatures.contains(feature)
                || !enabledFeatures.contains(feature)) {
            throw new IllegalArgumentException("Contains unsupported feature.");
        }
        if (!this.analyzedFeatures.contains(feature)) {
            throw new IllegalArgumentException("Contains feature that didn't be analyzed yet.");
        }
        String[] engineFeatures =
                Observable.fromIterable(Collections.singletonList(feature))
                        .take(50L)
                        .filter(s -> isHdFeatureUnavailable(s))
                        .to(Observables.array(String[].class));
        checkBitmapValid();
        // The overlay is drawn on a copy, so cachedBitmap stays unchanged for later requests.
        Bitmap result = Bitmaps.copyBitmap(this.cachedBitmap);
        CImageBuffer imageBuffer = ImageBufferBridge.lockAndSwap(result);
        try {
            String feature2 = engineFeatures.length > 0 ? engineFeatures[0] : null;
            checkState(this.skinCareEngine.ShowHDSylaRexAIResult(
                    imageBuffer,
                    feature2),
                    "get analyzed image failed");
        } finally {
            ImageBufferBridge.unlockAndSwap(imageBuffer);
        }
        // Developer-mode blending is applied after the native buffer is unlocked.
        WatermarkBlender.blendDeveloperMode(result);
        return result;
    }

    /**
     * Draws all requested standard features in one engine call on a copy of the cached image,
     * after the same support and analyzed checks.
     */
    private Bitmap renderAnalyzedImages(List<String> features) {
        Set<String> availableFeatures = new HashSet<>(this.availableFeatures);
        Set<String> enabledFeatures = new HashSet<>(this.supportedFeatures);
        if (!availableFeatures.containsAll(features) || !enabledFeatures.containsAll(features)) {
            throw new IllegalArgumentException("Contains unsupported features.");
        }
        if (!this.analyzedFeatures.containsAll(features)) {
            throw new IllegalArgumentException("Contains feature that didn't be analyzed yet.");
        }
        // Duplicates are removed, first-seen order is kept and the list is capped at 50; unlike
        // reports, no pending filter applies here.
        String[] engineFeatures =
                Observable.fromIterable(new LinkedHashSet<>(features))
                        .take(50L)
                        .to(Observables.array(String[].class));
        checkBitmapValid();
        Bitmap result = Bitmaps.copyBitmap(this.cachedBitmap);
        CImageBuffer imageBuffer = ImageBufferBridge.lockAndSwap(result);
        try {
            checkState(this.skinCareEngine.ShowSylaRexAIResult(
                    imageBuffer,
                    engineFeatures),
                    "get analyzed image failed");
        } finally {
            ImageBufferBridge.unlockAndSwap(imageBuffer);
        }
        WatermarkBlender.blendDeveloperMode(result);
        return result;
    }

    /**
     * Each unique feature gets its own copy of the cached image, which the engine turns into that
     * feature's mask. A false return logs a warning and leaves the feature out, so the map can be
     * smaller than the request or empty. Iteration order of the returned HashMap is unspecified.
     */
    private Map<String, Bitmap> buildMasks(List<String> features) {
        Set<String> availableFeatures = new HashSet<>(this.availableFeatures);
        Set<String> enabledFeatures = new HashSet<>(this.supportedFeatures);
        if (!availableFeatures.containsAll(features)
                || !enabledFeatures.containsAll(features)) {
            throw new IllegalArgumentException("Contains unsupported features.");
        }
        if (!this.analyzedFeatures.containsAll(features)) {
            throw new IllegalArgumentException("Contains feature that didn't be analyzed yet.");
        }
        String[] uniqueFeatures = Observable.fromIterable(new LinkedHashSet<>(features))
                .take(50L)
                .to(Observables.array(String[].class));
        checkBitmapValid();
        Map<String, Bitmap> featureMaskMap = new HashMap<>();
        for (String uniqueFeature : uniqueFeatures) {
            Bitmap result = Bitmaps.copyBitmap(this.cachedBitmap);
            CImageBuffer imageBuffer = ImageBufferBridge.lockAndSwap(result);
            try {
                if (this.skinCareEngine.GetSkinCareAIMaskResult(imageBuffer, uniqueFeature)) {
                    WatermarkBlender.blendDeveloperMode(result);
                    featureMaskMap.put(uniqueFeature, result);
                } else {
                    Log.w("SkinCare", "[getAnalyzedImageMasks] failed to get mask for feature: " + uniqueFeature);
                }
            } finally {
                ImageBufferBridge.unlockAndSwap(imageBuffer);
            }
        }
        return featureMaskMap;
    }

    /**
     * Same steps as buildMasks, but through GetSkinCareHDAIMaskResult.
     */
    private Map<String, Bitmap> buildHDMasks(List<String> features) {
        Set<String> availableFeatures = new HashSet<>(this.availableFeatures);
        Set<String> enabledFeatures = new HashSet<>(this.supportedFeatures);
        if (!availableFeatures.containsAll(features)
                || !enabledFeatures.containsAll(features)) {
            throw new IllegalArgumentException("Contains unsupported features.");
        }
        if (!this.analyzedFeatures.containsAll(features)) {
            throw new IllegalArgumentException("Contains feature that didn't be analyzed yet.");
        }
        String[] uniqueFeatures = Observable.fromIterable(new LinkedHashSet<>(features))
                .take(50L)
                .to(Observables.array(String[].class));
        checkBitmapValid();
        Map<String, Bitmap> featureMaskMap = new HashMap<>();
        for (String uniqueFeature : uniqueFeatures) {
            Bitmap result = Bitmaps.copyBitmap(this.cachedBitmap);
            CImageBuffer imageBuffer = ImageBufferBridge.lockAndSwap(result);
            try {
                if (this.skinCareEngine.GetSkinCareHDAIMaskResult(imageBuffer, uniqueFeature)) {
                    WatermarkBlender.blendDeveloperMode(result);
                    featureMaskMap.put(uniqueFeature, result);
                } else {
                    Log.w("SkinCare", "[getAnalyzedHDImageMasks] failed to get mask for feature: " + uniqueFeature);
                }
            } finally {
                ImageBufferBridge.unlockAndSwap(imageBuffer);
            }
        }
        return featureMaskMap;
    }

    /**
     * Checks the bitmap and the Fitzpatrick license first, outside the try, so those failures
     * reach onFailure. It then loads the shade-finder libraries and creates a new CUIShadeFinder.
     * The finder is initialised through the static ShadeFinder.initShadeFinder, found by
     * reflection. detectSkinTone runs on the cached bitmap, and the finder is deleted in finally.
     * Any exception in these steps, timeout included, is logged and becomes the ordinal of
     * FitzpatrickScale.UNKNOWN.
     */
    private Integer detectFitzpatrickScale() {
        checkBitmapValid();
        if (!fitzpatrickLicensed) {
            throw new UnsupportedOperationException("Doesn't have a valid license.");
        }
        try {
            Context context = PfCommons.getApplicationContext();
            ReLinker.loadLibrary(context, "PFMNN");
            ReLinker.loadLibrary(context, "venus_tracking");
            ReLinker.loadLibrary(context, "venus_shadefinder");
            // ShadeFinder is looked up by name at run time; if it cannot be loaded, the catch
            // below returns UNKNOWN.
            Class<?> clazz = Class.forName("com.renvivel.perfectlib.ShadeFinder");
            Method initMethod =
                    clazz.getMethod(
                            "initShadeFinder",
                            CUIShadeFinder.class,
                            ShadeFinderMode.class);
            CUIShadeFinder shadeFinder =
                    new CUIShadeFinder(
                            IO.makeDirPrefix(PfCommonsJni.getNativeLibraryPath())
                                    + "libvenus_shadefinder.so");
            initMethod.invoke(null,
                    shadeFinder,
                    ShadeFinderMode.SHADE_FINDER_WITHOUT_CALIBRATION_V4_FACE_ATTRIBUTE);
            int scale;
            try {
                scale = detectSkinTone(shadeFinder, this.cachedBitmap);
            } finally {
                // delete frees the native shade finder whether detection returned or threw.
                shadeFinder.delete();
            }
            return scale;
        } catch (Exception e) {
            Log.e("SkinCare", "[getFitzpatrickScaleType] Unexpected error in fitzpatrick detection", e);
            return FitzpatrickScale.UNKNOWN.ordinal();
        }
    }

    /**
     * Converts the still image to NV21 once and feeds the same frame to the tracker repeatedly,
     * unrotated and unmirrored, until a report meets the id check. Between attempts it sleeps 66
     * ms, so the 15-second limit allows about 227 attempts if processing time is ignored. Past the
     * limit a TimeoutException is thrown unchecked. An interrupted sleep is ignored and the loop
     * continues.
     */
    private static int detectSkinTone(CUIShadeFinder engine, Bitmap face) {
        byte[] frame = CameraUtils.PictureTaken.getNV21(face, false);
        checkState(engine.ResetShadeFinder(), "ResetShadeFinder failed.");
        ShadeFinderReport report = new ShadeFinderReport();
        long startNs = System.nanoTime();
        while (System.nanoTime() - startNs < detectTimeoutNanos) {
            engine.TrackYUV420Biplanar(
                    frame,
                    face.getWidth(),
                    face.getHeight(),
                    0,
                    false,
                    false);
            checkState(
                    engine.GetShadeFinderData(report, false),
                    "GetShadeFinderData failed. detectionMode=SkinCare Fitzpatrick");
            // The loop ends as soon as report_id is at least 5 and returns that report's scale; a
            // lower id means another pass.
            if (report.report_id >= 5) {
                return report.fitzpatrick_scale;
            }
            try {
                Thread.sleep(66);
            } catch (Exception unused) {
            }
        }
        throw Unchecked.of(new TimeoutException("Can't detect skin tone"));
    }

    /**
     * With nothing analyzed, the engine is not called and both values are -1. Otherwise all
     * analyzed names, up to 50 in HashSet order, go to the HD or standard overall call. Overrides
     * for "overall" and "skin_age" apply in either case. Example: overall=90 in the test file with
     * nothing analyzed gives 90 and -1.
     */
    private SkinCare3.OverallReport buildOverallReport() {
        SkinCare3.OverallReport skinCareOverallReport = new SkinCare3.OverallReport();
        if (this.analyzedFeatures.isEmpty()) {
            Log.e("SkinCare", "[getOverallScore] doesn't get a valid report yet");
            skinCareOverallReport.overallScore = -1;
            skinCareOverallReport.skinAge = -1;
        } else {
            String[] allFeatures = Observable.fromIterable(this.analyzedFeatures)
                    .take(50L)
                    .to(Observables.array(String[].class));
            checkState(
                    this.hdMode ? this.skinCareEngine.GetOverallScoreForHD(allFeatures, skinCareOverallReport) :
                            this.skinCareEngine.GetOverallScore(allFeatures, skinCareOverallReport),
                    "get overall score failed");
        }
        if (this.overrideScores.containsKey("overall")) {
            Integer overallScore = this.overrideScores.get("overall");
            Objects.requireNonNull(overallScore);
            skinCareOverallReport.overallScore = overallScore;
        }
        if (this.overrideScores.containsKey("skin_age")) {
            Integer skinAge = this.overrideScores.get("skin_age");
            Objects.requireNonNull(skinAge);
            skinCareOverallReport.skinAge = skinAge;
        }
        return skinCareOverallReport;
    }

    private static void logReleaseError(Throwable error) {
        Log.e("SkinCare", "release originalPicture failed");
    }

    /**
     * Requires skinTypeLicensed and a valid bitmap. The engine fills three codes, and
     * skinTypeSensitive is passed through to it.
     */
    private SingleSource<ImmutableList<SkinTypeAnalysisData>> collectSkinType() {
        if (!this.skinTypeLicensed) {
            throw new UnsupportedOperationException("Doesn't have a valid license.");
        }
        checkBitmapValid();
        CImageBuffer srcBuffer = ImageBufferBridge.lockAndSwap(this.cachedBitmap);
        int[] skinData = new int[3];
        try {
            checkState(
                    this.skinCareEngine.GetSkinTypeReport(srcBuffer, this.faceAlignData, this.skinTypeSensitive, skinData),
                    "get skin type analysis report failed");
        } finally {
            ImageBufferBridge.unlockAndSwap(srcBuffer);
        }
        // Entries follow the engine's array order: index 0 is the full face, 1 the T-zone, 2 the
        // U-zone, each converted with SkinType.fromInt.
        return Single.just(
                ImmutableList.of(
                        new SkinTypeAnalysisData("FullFace", SkinType.fromInt(skinData[0])),
                        new SkinTypeAnalysisData("T-Zone", SkinType.fromInt(skinData[1])),
                        new SkinTypeAnalysisData("U-Zone", SkinType.fromInt(skinData[2]))
                ));
    }

    /**
     * Uses the same overlay call as renderAnalyzedImages with the single name "skin_type". It
     * checks only the bitmap, not the license or analyzedFeatures.
     */
    private Bitmap renderSkinTypeImage() {
        String[] engineFeatures = new String[]{"skin_type"};
        checkBitmapValid();
        Bitmap result = Bitmaps.copyBitmap(this.cachedBitmap);
        CImageBuffer imageBuffer = ImageBufferBridge.lockAndSwap(result);
        try {
            checkState(
                    this.skinCareEngine.ShowSylaRexAIResult(
                            imageBuffer,
                            engineFeatures),
                    "get analyzed image failed");
        } finally {
            ImageBufferBridge.unlockAndSwap(imageBuffer);
        }
        WatermarkBlender.blendDeveloperMode(result);
        return result;
    }

    /**
     * Runs on the serial scheduler from onDestroyed. Setting the field to null after recycling
     * makes later requests fail in checkBitmapValid instead of using a recycled bitmap.
     */
    private void recycleCachedBitmap() {
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    /**
     * Every still-image request calls this; the message covers both the released state and the
     * never-set state.
     */
    private void checkBitmapValid() {
        if (!Bitmaps.isValid(this.cachedBitmap)) {
            throw new IllegalStateException("Cached bitmap is invalid. "
                    + "SkinCare is already released or never set a valid image.");
        }
    }

    // Returns true when no HD server result is still pending for the feature.
    private boolean isFeatureUnavailable(String feature) {
        // Used as the keep predicate in prepareFeatureReports, so a name stays in the request only
        // when this returns true.
        return !getPendingFeatures().contains(feature);
    }

    // Returns true when no HD server result is still pending for the feature.
    private boolean isHdFeatureUnavailable(String feature) {
        // Used as the keep predicate in renderFeatureImage; a pending name leaves an empty array
        // and a null feature.
        return !getPendingFeatures().contains(feature);
    }

    /**
     * Called once per camera buffer from sendCameraBuffer, after the frame is queued for the frame
     * thread, with the watermark flag as developerMode.
     */
    public interface SkinSmoothRenderer {
        void renderSmooth(FrameProcessingThread.Frame frame, boolean developerMode);

        /**
         * Draws nothing. In developer mode it shows a centred toast at most once per 10 seconds; a
         * tracking reset zeroes the timestamp before the interval check.
         */
        final class Nop implements SkinSmoothRenderer {
            private static final long toastIntervalNanos = TimeUnit.SECONDS.toNanos(10L);
            private volatile long lastToastNanos;

            @Override
            public final void renderSmooth(FrameProcessingThread.Frame frame, boolean developerMode) {
                if (developerMode) {
                    if (frame.needToResetTracking) {
                        this.lastToastNanos = 0L;
                    }
                    // Example: after a toast at time 0, buffers at 4 s and 11 s show a new toast
                    // only at 11 s, since only 11 s exceeds the 10 s interval.
                    if (System.nanoTime() - this.lastToastNanos > toastIntervalNanos) {
                        ToastUtils.showCenterToast("DEVELOPER MODE");
                        this.lastToastNanos = System.nanoTime();
                    }
                }
            }
        }

    }

    /**
     * These notify helpers run on the main thread through observeOn; each logs the outcome before
     * calling the proxied callback.
     */
    private static void notifySetImageFailure(SetImageCallback callback,
                                              Throwable e) {
        Log.e("SkinCare", "[setImage] failed", e);
        callback.onFailure(e);
    }

    private static void notifySetImageSuccess(SetImageCallback callback) {
        Log.d("SkinCare", "[setImage] succeeded");
        callback.onSuccess();
    }

    private static void notifySkinTypesFailure(GetSkinTypesCallback callback,
                                               Throwable e) {
        Log.e("SkinCare", "[getSkinTypes] failed", e);
        callback.onFailure(e);
    }

    private static void notifySkinTypesSuccess(GetSkinTypesCallback callback,
                                               ImmutableList<SkinTypeAnalysisData> analysisDataList) {
        Log.d("SkinCare", "[getSkinTypes] succeeded");
        callback.onSuccess(analysisDataList);
    }

    private static void notifySkinTypeImageFailure(GetSkinTypeAnalyzedImageCallback callback,
                                                   Throwable e) {
        Log.e("SkinCare", "[getSkinTypeAnalyzedImage] failed", e);
        callback.onFailure(e);
    }

    private static void notifySkinTypeImageSuccess(GetSkinTypeAnalyzedImageCallback callback,
                                                   Bitmap skinTypeImage) {
        Log.d("SkinCare", "[getSkinTypeAnalyzedImage] succeeded");
        callback.onSuccess(skinTypeImage);
    }

    private static void notifyReportsSuccess(GetReportsCallback callback,
                                             List<SylaRexData> reports) throws Exception {
        Log.d("SkinCare", "[getReports] succeeded");
        callback.onSuccess(reports);
    }

    private static void notifyReportsFailure(GetReportsCallback callback, Throwable e) {
        Log.e("SkinCare", "[getReports] failed", e);
        callback.onFailure(e);
    }

    private static void notifyOverallFailure(GetOverallScoreCallback callback,
                                             Throwable e) {
        Log.e("SkinCare", "[getOverallScore] failed", e);
        callback.onFailure(e);
    }

    private static void notifyOverallScoreSuccess(GetOverallScoreCallback callback,
                                                  SkinCare3.OverallReport overallReport) {
        Log.d("SkinCare", "[getOverallScore] succeeded");
        callback.onSuccess(overallReport.overallScore, overallReport.skinAge);
    }

    private static void notifyFitzpatrickFailure(GetFitzpatrickScaleTypeCallback callback,
                                                 Throwable e) {
        Log.e("SkinCare", "[getFitzpatrickScaleType] failed", e);
        callback.onFailure(e);
    }

    private static void notifyFitzpatrickSuccess(GetFitzpatrickScaleTypeCallback callback,
                                                 Integer request) {
        Log.d("SkinCare", "[getFitzpatrickScaleType] succeeded");
        // The engine's integer is mapped back with FitzpatrickScale.fromInt, which also receives
        // the UNKNOWN ordinal used as the fallback in detectFitzpatrickScale.
        callback.onSuccess(FitzpatrickScale.fromInt(request));
    }

    private static void notifyMasksSuccess(GetAnalyzedImageMasksCallback callback,
                                           Map<String, Bitmap> maskMap) {
        Log.d("SkinCare", "[getAnalyzedImageMasks] succeeded");
        callback.onSuccess(maskMap);
    }

    private static void notifyMasksFailure(GetAnalyzedImageMasksCallback callback,
                                           Throwable e) {
        Log.e("SkinCare", "[getAnalyzedImageMasks] failed", e);
        callback.onFailure(e);
    }

    private static void notifyImageFailure(GetAnalyzedImageCallback callback, Throwable e) {
        Log.e("SkinCare", "[getAnalyzedImage] failed", e);
        callback.onFailure(e);
    }

    private static void notifyImageSuccess(GetAnalyzedImageCallback callback,
                                           Bitmap analyzedImage) {
        Log.d("SkinCare", "[getAnalyzedImage] succeeded");
        callback.onSuccess(analyzedImage);
    }

    private static void notifyHDImageFailure(GetAnalyzedHDImageCallback callback, Throwable e) {
        Log.e("SkinCare", "[getAnalyzedHDImage] failed", e);
        callback.onFailure(e);
    }

    private static void notifyHDImageSuccess(GetAnalyzedHDImageCallback callback,
                                             Bitmap analyzedImage) {
        Log.d("SkinCare", "[getAnalyzedHDImage] succeeded");
        callback.onSuccess(analyzedImage);
    }

    private static void notifyHDMasksFailure(GetAnalyzedHDImageMasksCallback callback,
                                             Throwable e) {
        Log.e("SkinCare", "[getAnalyzedHDImageMasks] failed", e);
        callback.onFailure(e);
    }

    private static void notifyHDMasksSuccess(GetAnalyzedHDImageMasksCallback callback,
                                             Map<String, Bitmap> maskMap) {
        Log.d("SkinCare", "[getAnalyzedHDImageMasks] succeeded");
        callback.onSuccess(maskMap);
    }

    /**
     * One core thread that can time out after 5 seconds idle, so no thread is kept while nothing
     * is queued. Tasks still run one at a time in submission order, which the serial scheduler
     * depends on.
     */
    public static ExecutorService createSerialExecutor() {
        ThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1,
                NamedThreadFactory.withName("SkinCareSerialExecutor"));
        executor.setKeepAliveTime(5L, TimeUnit.SECONDS);
        executor.setMaximumPoolSize(1);
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * onFailure receives ModuleLoadFailedException for model or module problems and
     * InitializationException for everything else.
     */
    @KeepPublicClassMembers
    @Keep
    public interface CreateCallback {
        void onSuccess(SkinCare result);

        void onFailure(Throwable error);
    }

    /**
     * Invoked once per processed frame with copies of that frame's quality and lighting checks
     * plus the latest yaw.
     */
    @KeepPublicClassMembers
    @Keep
    @FunctionalInterface
    public interface SylaRexCallback {
        void onAnalyze(SkinCareQualityCheck qualityCheck);
    }

    @KeepPublicClassMembers
    @Keep
    public interface GetReportsCallback {
        void onSuccess(List<SylaRexData> reports) throws Exception;

        void onFailure(Throwable error);
    }

    /**
     * Both values are -1 when no feature has been analyzed since the last setImage, unless
     * overridden by the test config.
     */
    @KeepPublicClassMembers
    @Keep
    public interface GetOverallScoreCallback {
        void onSuccess(int overallScore, int skinAge);

        void onFailure(Throwable error);
    }

    /**
     * Detection errors and timeouts arrive through onSuccess as UNKNOWN, not through onFailure.
     */
    @KeepPublicClassMembers
    @Keep
    public interface GetFitzpatrickScaleTypeCallback {
        void onSuccess(FitzpatrickScale scaleType);

        void onFailure(Throwable error);
    }

    @KeepPublicClassMembers
    @Keep
    public interface GetAnalyzedHDImageCallback {
        void onSuccess(Bitmap analyzedHDImage);

        void onFailure(Throwable error);
    }

    @KeepPublicClassMembers
    @Keep
    public interface GetAnalyzedHDImageMasksCallback {
        void onSuccess(Map<String, Bitmap> masks);

        void onFailure(Throwable error);
    }

    /**
     * The map may leave out features whose mask could not be built.
     */
    @KeepPublicClassMembers
    @Keep
    public interface GetAnalyzedImageMasksCallback {
        void onSuccess(Map<String, Bitmap> masks);

        void onFailure(Throwable error);
    }

    @KeepPublicClassMembers
    @Keep
    public interface GetAnalyzedImageCallback {
        void onSuccess(Bitmap analyzedImage);

        void onFailure(Throwable error);
    }

    /**
     * Receives three entries, in order: FullFace, T-Zone and U-Zone.
     */
    @KeepPublicClassMembers
    @Keep
    public interface GetSkinTypesCallback {
        void onSuccess(List<SkinTypeAnalysisData> reports);

        void onFailure(Throwable error);
    }

    @KeepPublicClassMembers
    @Keep
    public interface GetSkinTypeAnalyzedImageCallback {
        void onSuccess(Bitmap skinTypeAnalyzedImage);

        void onFailure(Throwable error);
    }

    /**
     * onSuccess means the image was analyzed. In HD mode, server results may still have failed to
     * load, which shows only as HD features absent from later reports.
     */
    @KeepPublicClassMembers
    @Keep
    public interface SetImageCallback {
        void onSuccess();

        void onFailure(Throwable error);
    }
}
