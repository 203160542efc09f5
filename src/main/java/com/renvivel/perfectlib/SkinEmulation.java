/*
 * Wraps a native skin-care engine (CUISkinCareAI) to analyze one still image and redraw it with
 * chosen skin issues reduced, and passes camera frames to a frame-processing thread for live
 * analysis. create() checks the license and face-tracking module, fetches the feature list (from
 * the stored copy when one exists, otherwise from the server), then builds an instance whose
 * constructor loads the live, still-image, bad-lighting and emulation models in that order.
 * setImage() must succeed before getEmulationImage(): it caches a copy of the bitmap and its face
 * alignment data, and each emulation request renders onto a fresh copy of that cache. Removal
 * names such as "wrinkleRemoval" are expanded into per-area keys that both gate requests and fill
 * RemovalParameters. Still-image work runs on one shared scheduler, and results come back on the
 * main thread.
 */
package com.renvivel.perfectlib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepClassMembers;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.PfCommonsJni;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.gson.GsonHelper;
import com.renvivel.common.io.IO;
import com.renvivel.common.network.RequestTask;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.utility.Bitmaps;
import com.renvivel.common.utility.Log;
import com.renvivel.common.utility.MoreCollections;
import com.renvivel.common.utility.Unchecked;
import com.renvivel.perfectlib.core.FrameProcessingThread;
import com.renvivel.perfectlib.core.ImageBufferBridge;
import com.renvivel.perfectlib.core.LivePreviewHelper;
import com.renvivel.perfectlib.core.VenusModel;
import com.renvivel.perfectlib.developermode.WatermarkBlender;
import com.renvivel.perfectlib.exceptions.ModuleLoadFailedException;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.jniproxy.CImageBuffer;
import com.renvivel.perfectlib.jniproxy.CUISkinCareAI;
import com.renvivel.perfectlib.jniproxy.SkinCareFaceAlignData;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3.SkincareFeaturesLoader;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.skincare3.SkincareFeaturesResponse;
import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.reflect.TypeToken;
import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * <code>SkinEmulation</code> loads the skin emulation models and removes skin issues (wrinkles,
 * pores, dark circles, spots, texture, eyebags, redness) from a still image, and forwards camera
 * frames for live skin analysis.
 */
@Keep
@KeepPublicClassMembers
public final class SkinEmulation implements CameraOperator {
  private static final String TAG = "SkinEmulation";
  /**
   * Every task that reads or writes cachedBitmap or faceAlignData (analyzeBitmap,
   * getSkinEmulationResult, recycleCachedBitmap) is subscribed on this scheduler. It is built from
   * SkinCare.createSerialExecutor(), so those fields are touched only from this one executor and
   * never from the main thread.
   */
  private static final Scheduler scheduler = Schedulers.from(SkinCare.createSerialExecutor());

  /**
   * Maps each removal feature name from the feature list to the per-area keys that
   * RemovalParameters reads and supportsFeatures checks. "wrinkleRemoval" fans out to three areas;
   * each other removal name maps to one key.
   */
  private static final Map<String, List<String>> featureDependencies =
      new ImmutableMap.Builder<String, List<String>>()
          .put("wrinkleRemoval",
               ImmutableList.of("wrinkleLowerFace", "wrinkleForehead", "wrinkleAroundEyes"))
          .put("poreRemoval", ImmutableList.of("pore"))
          .put("darkCircleRemoval", ImmutableList.of("darkCircle"))
          .put("spotRemoval", ImmutableList.of("spot"))
          .put("textureRemoval", ImmutableList.of("texture"))
          .put("eyebagRemoval", ImmutableList.of("eyebag"))
          .put("rednessRemoval", ImmutableList.of("redness"))
          .build();

  /**
   * Set from the developer-mode flag in create() and passed to renderSmooth for every camera
   * frame.
   */
  private final boolean trackingEnabled;
  /**
   * True only when the feature list was non-empty at creation. When it is false,
   * getSkinEmulationResult throws UnsupportedOperationException on every call.
   */
  private final boolean emulationEnabled;

  /**
   * Emulation values to be sent to venus engine
   */
  @KeepClassMembers
  public static final class RemovalParameters {
    private final int wrinkle_removal_intensity_around_eyes;
    private final int wrinkle_removal_intensity_forehead;
    private final int wrinkle_removal_intensity_lower_face;
    private final int dark_circle_removal_strength;
    private final int unevenness_removal_strength;
    private final int pore_removal_intensity;
    private final int texture_stream_removal_intensity;
    private final int eyebag_removal_intensity;
    private final int redness_removal_intensity;

    /**
     * A missing key gives 0, so {"pore": 40} yields pore_removal_intensity 40 and every other
     * field 0. "spot" fills unevenness_removal_strength. getEmulationImage copies the map with
     * ImmutableMap.copyOf, which rejects null values, so the unboxing here never sees a null from
     * that path.
     */
    public RemovalParameters(Map<String, Integer> emulationValues) {
      wrinkle_removal_intensity_around_eyes = emulationValues.containsKey("wrinkleAroundEyes") ?
          emulationValues.get("wrinkleAroundEyes") : 0;
      wrinkle_removal_intensity_forehead = emulationValues.containsKey("wrinkleForehead") ?
          emulationValues.get("wrinkleForehead") : 0;
      wrinkle_removal_intensity_lower_face = emulationValues.containsKey("wrinkleLowerFace") ?
          emulationValues.get("wrinkleLowerFace") : 0;
      dark_circle_removal_strength = emulationValues.containsKey("darkCircle") ?
          emulationValues.get("darkCircle") : 0;
      unevenness_removal_strength = emulationValues.containsKey("spot") ?
          emulationValues.get("spot") : 0;
      pore_removal_intensity = emulationValues.containsKey("pore") ?
          emulationValues.get("pore") : 0;
      texture_stream_removal_intensity = emulationValues.containsKey("texture") ?
          emulationValues.get("texture") : 0;
      eyebag_removal_intensity = emulationValues.containsKey("eyebag") ?
          emulationValues.get("eyebag") : 0;
      redness_removal_intensity = emulationValues.containsKey("redness") ?
          emulationValues.get("redness") : 0;
    }
  }

  /**
   * Receives the result of create(). Both methods are invoked on the Android main thread through
   * observeOn.
   */
  @Keep
  @KeepPublicClassMembers
  public interface CreateCallback {
    void onSuccess(SkinEmulation emulation);

    void onFailure(Throwable e);
  }

  /**
   * Tracks camera orientation and preview size plus pause/resume state for the live preview. The
   * same instance is shared with frameProcessingThread.
   */
  private final LivePreviewHelper livePreviewHelper;
  /**
   * Owns live-frame analysis and is stopped by onDestroyed(). Live analysis results reach the
   * caller through setSylaRexCallback.
   */
  private final SkinCare.SkinCareFrameProcessingThread frameProcessingThread;
  /**
   * Always the no-op renderer here. sendCameraBuffer still calls it for every frame.
   */
  private final SkinCare.SkinSmoothRenderer smoothRenderer;
  /**
   * Single native engine shared by model loading, still-image analysis, emulation rendering and
   * the frame thread.
   */
  private final CUISkinCareAI skinCareAI;
  /**
   * Result of the last analyzeBitmap call. It is null before any analysis and after a failed one,
   * and it is passed to each GetSkinEmulationResult call.
   */
  private SkinCareFaceAlignData faceAlignData;
  /**
   * ARGB_8888 copy of the last image given to setImage. getSkinEmulationResult only copies it and
   * never draws on it, so repeated emulation requests all start from the same pixels.
   */
  private Bitmap cachedBitmap;

  /**
   * Available skin emulation feature list.
   */
  private final Set<String> availableFeatures;

  /**
   * Supported skin emulation feature list in this session.
   */
  private final Set<String> supportedFeatures;

  /**
   * Throws ModuleLoadFailedException if model versions or paths can't be obtained or loaded. The
   * face-quality, bad-lighting and max-face settings that follow sit outside the try, so a failure
   * there surfaces as a plain IllegalStateException. Inside this body, the unqualified
   * availableFeatures is the raw parameter, not the expanded field.
   */
  private SkinEmulation(
      boolean trackingEnabled,
      boolean emulationEnabled,
      Set<String> availableFeatures) {
    this.trackingEnabled = trackingEnabled;
    this.emulationEnabled = emulationEnabled;
    this.availableFeatures = expandFeatures(availableFeatures);

    // The native engine is created from the app's native library directory joined with the library
    // file name.
    skinCareAI = new CUISkinCareAI(IO.makeDirPrefix(PfCommonsJni.getNativeLibraryPath()) +
                                   "libvenus_skincare.so");

    final Context context = PfCommons.getApplicationContext();
    final PerfectLib.ModelPath modelPath = PerfectLib.configuration.modelPath;

    try {
      // The native call fills a two-slot array: index 0 names the Davinci model version and index
      // 1 the Venus model version, for the live pipeline.
      final String[] liveVersions = new String[2];
      Preconditions.checkState(skinCareAI.GetInternalModelVersionLive(liveVersions));
      Log.d(TAG, "internal model versions (live)=" + Arrays.toString(liveVersions));

      // The configured model path selects between two lookups: packaged assets, where the file
      // name is built from prefix, version and extension, or a file directory keyed only by the
      // version.
      final String davinciModelPathLive = modelPath.isAssets ?
          VenusModel.Assets.getPath(
              context, modelPath.path,
              new VenusModel.Assets("YMK_Davinci_", ".mnn",
                                    liveVersions[0])) :
          VenusModel.Files.getPath(
              modelPath.path, new VenusModel.Files(liveVersions[0]));
      final String venusModelPathLive = modelPath.isAssets ?
          VenusModel.Assets.getPath(
              context, modelPath.path,
              new VenusModel.Assets("YMK_Venus_", ".mnn",
                                    liveVersions[1])) :
          VenusModel.Files.getPath(
              modelPath.path, new VenusModel.Files(liveVersions[1]));

      long start = System.nanoTime();
      Preconditions.checkState(skinCareAI.SetInternalModelPathsLive(
          davinciModelPathLive, venusModelPathLive));
      Log.d(TAG, "SetInternalModelPathsLive in " +
                 TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + " ms");

      // Confirms the live models actually loaded. Setting the paths returning true is not relied
      // on alone.
      Preconditions.checkState(skinCareAI.IsModelLoadedLive());

      // A second pair of Davinci/Venus models is loaded for still-image analysis, separate from
      // the live pair above.
      final String[] versions = new String[2];
      Preconditions.checkState(skinCareAI.GetInternalModelVersion(versions));
      Log.d(TAG, "internal model versions=" + Arrays.toString(versions));

      final String davinciModelPath = modelPath.isAssets ?
          VenusModel.Assets.getPath(
              context, modelPath.path,
              new VenusModel.Assets("YMK_Davinci_", ".mnn",
                                    versions[0])) :
          VenusModel.Files.getPath(
              modelPath.path, new VenusModel.Files(versions[0]));
      final String venusModelPath = modelPath.isAssets ?
          VenusModel.Assets.getPath(
              context, modelPath.path,
              new VenusModel.Assets("YMK_Venus_", ".mnn",
                                    versions[1])) :
          VenusModel.Files.getPath(
              modelPath.path, new VenusModel.Files(versions[1]));

      start = System.nanoTime();
      Preconditions.checkState(skinCareAI.SetInternalModelPaths(davinciModelPath, venusModelPath));
      Log.d(TAG, "SetInternalModelPaths in " +
                 TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + " ms");

      Preconditions.checkState(skinCareAI.IsModelLoaded());

      // Three slots are filled in the order backlighting, exposure, uneven lighting, matching the
      // three paths built below and the argument order of SetBadLightingModelPath.
      final String[] badLightingModelVersion = new String[3];
      Preconditions.checkState(skinCareAI.GetBadLightingModelVersion(badLightingModelVersion));
      Log.d(TAG, "bad lighting model versions=" + Arrays.toString(badLightingModelVersion));

      final String backlightingModelPath = modelPath.isAssets ?
          VenusModel.Assets.getPath(
              context, modelPath.path,
              new VenusModel.Assets("backlighting_net_", ".bin",
                                    badLightingModelVersion[0])) :
          VenusModel.Files.getPath(
              modelPath.path, new VenusModel.Files(badLightingModelVersion[0]));
      final String exposureModelPath = modelPath.isAssets ?
          VenusModel.Assets.getPath(
              context, modelPath.path,
              new VenusModel.Assets("exposure_net_", ".bin",
                                    badLightingModelVersion[1])) :
          VenusModel.Files.getPath(
              modelPath.path, new VenusModel.Files(badLightingModelVersion[1]));
      final String unevenLightingModelPath = modelPath.isAssets ?
          VenusModel.Assets.getPath(
              context, modelPath.path,
              new VenusModel.Assets("uneven_lighting_net_", ".bin",
                                    badLightingModelVersion[2])) :
          VenusModel.Files.getPath(
              modelPath.path, new VenusModel.Files(badLightingModelVersion[2]));

      start = System.nanoTime();
      Preconditions.checkState(skinCareAI.SetBadLightingModelPath(backlightingModelPath,
                                                                  exposureModelPath,
                                                                  unevenLightingModelPath));
      Log.d(TAG, "SetBadLightingModelPath in " +
                 TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + " ms");

    } catch (Throwable e) {
      Log.e(TAG, "Module load failed", e);
      throw new ModuleLoadFailedException(e);
    }

    // These switches turn on face-quality checking and bad-lighting detection, which produce the
    // quality array read in analyzeBitmap. The max face count is set to one face.
    Preconditions.checkState(skinCareAI.EnableSkinCareFaceQualityCheck(true));
    Preconditions.checkState(skinCareAI.SetIsBadLightingDetectionEnabled(true));
    Preconditions.checkState(skinCareAI.SetMaxDetectedFaceNumber(1));

    // The raw removal names are passed here because loadEmulationModels tests names like
    // "poreRemoval", which the expanded field no longer contains.
    this.supportedFeatures = loadEmulationModels(availableFeatures);

    livePreviewHelper = new LivePreviewHelper();
    frameProcessingThread = new SkinCare.SkinCareFrameProcessingThread(skinCareAI, livePreviewHelper, null);
    smoothRenderer = new SkinCare.SkinSmoothRenderer.Nop();
  }

  /**
   * Saves the server's color map and check-inventory value to Preferences, then builds FeatureInfo
   * entirely from Preferences. The feature list and the other flags are therefore whatever is
   * already stored, not fields of this response. A missing response body or result throws
   * NullPointerException with the given message.
   */
  private static FeatureInfo parseFeatureInfo(RequestTask.Response response) {
    final SkincareFeaturesResponse result = Objects.requireNonNull(
        (SkincareFeaturesResponse) response.getResult(),
        "No response from server.");
    final SkincareFeaturesResponse.Result skincareResult =
        Objects.requireNonNull(result.result, "No result in response.");

    final Map<String, String> colorMap = skincareResult.featureColor;
    Log.d(TAG, "[queryFeatureInfo] queried color map=" + colorMap);
    Preferences.saveColorMap(colorMap);

    final String checkInventory = skincareResult.CheckInventory;
    Log.d(TAG, "[queryFeatureInfo] queried check inventory =" + checkInventory);
    Preferences.saveCheckInventory(checkInventory);

    return new FeatureInfo(
        Preferences.getFeatureEmulationList(),
        Preferences.getColorMap(),
        Preferences.getCheckInventory(),
        Preferences.getFitzpatrickDetection(),
        Preferences.getSkinTypeDetection(),
        Preferences.getSkinTypeSensitive(),
        Preferences.getFeatureHD()
    );
  }

  /**
   * Throws, in this order, if emulation is disabled, if any key is not a supported per-area key,
   * or if no valid cached bitmap exists. On success, native code renders into a copy of the cache,
   * which is then watermarked and returned. Runs on the shared scheduler from getEmulationImage.
   */
  private Bitmap getSkinEmulationResult(Map<String, Integer> emulationValues) {
    if (!emulationEnabled) {
      throw new UnsupportedOperationException("Skin emulation is NOT enabled!");
    }

    if (!supportsFeatures(emulationValues)) {
      throw new UnsupportedOperationException("emulationValues contains unsupported type!");
    }

    if (!Bitmaps.isValid(cachedBitmap)) {
      throw new IllegalStateException(
          "Cached bitmap is invalid. SkinCare is already released or never set a valid image.");
    }
    // Working on a copy keeps cachedBitmap unchanged. For example, a call with {"pore": 80} after
    // one with {"spot": 50} does not start from the already edited spot result.
    final Bitmap bitmapCopy = Bitmaps.copyBitmap(cachedBitmap);

    // The bitmap's pixels stay locked while native code writes into them. The unlock sits in
    // finally so a failed render still releases them before the IllegalStateException propagates.
    final CImageBuffer cImageBuffer = ImageBufferBridge.lockAndSwap(bitmapCopy);
    try {
      Preconditions.checkState(skinCareAI.GetSkinEmulationResult(
          cImageBuffer, faceAlignData, new RemovalParameters(emulationValues)),
                               "get analyzed image failed");
    } finally {
      ImageBufferBridge.unlockAndSwap(cImageBuffer);
    }

    WatermarkBlender.blendDeveloperMode(bitmapCopy);
    return bitmapCopy;
  }

  /**
   * Must run on a worker thread. The new orientation and preview size are stored in
   * livePreviewHelper and applied right away.
   */
  @Override
  public final void onCameraOpened(boolean isFrontCamera, int cameraOrientation, int previewWidth,
                                   int previewHeight) {
    Threads.assertWorkerThread();

    livePreviewHelper.onCameraOpened(isFrontCamera, cameraOrientation, previewWidth, previewHeight);
    livePreviewHelper.applyOnPreview();
  }

  public final void onCreated() {
    Threads.assertMainThread();
  }

  /**
   * The frame thread is stopped on the main thread right away. The cached bitmap is recycled later
   * as a task on the shared scheduler, so it stays on the same executor that uses the bitmap.
   * Recycle failures are only logged.
   */
  public final void onDestroyed() {
    Threads.assertMainThread();

    frameProcessingThread.quit();

    Completable.fromAction(this::recycleCachedBitmap).subscribeOn(scheduler)
        .subscribe(
            new CallbackCompletableObserver(
                SkinEmulation::logReleaseFailure,
                Functions.EMPTY_ACTION
            ));
  }

  public final void onPaused() {
    Threads.assertMainThread();
    livePreviewHelper.onPause();
  }

  public final void onResumed() {
    Threads.assertMainThread();
    livePreviewHelper.onResume();
  }

  public final void onStarted() {
    Threads.assertMainThread();
  }

  public final void onStopped() {
    Threads.assertMainThread();
  }

  /**
   * Must run on a worker thread. Each camera frame is wrapped and queued for analysis, then given
   * to the smooth renderer. The byte array is passed by reference, not copied, and the timestamp
   * is always set to -1.
   */
  @Override
  public final void sendCameraBuffer(CameraFrame frame) {
    Threads.assertWorkerThread();

    final FrameProcessingThread.Frame f = new FrameProcessingThread.Frame();
    f.data = frame.data;
    f.width = frame.width;
    f.height = frame.height;
    f.timestamp = -1;
    f.needToResetTracking = frame.needToResetTracking;
    frameProcessingThread.sendNewFrame(f);

    smoothRenderer.renderSmooth(f, trackingEnabled);
  }

  /**
   * Analyzes the given image and caches it for later emulation.
   *
   * @param bitmap the <tt>Bitmap</tt> to be processed.
   * @param callback runs on main thread.
   */
  public final void setImage(
      Bitmap bitmap, SkinCare.SetImageCallback callback) {
    // Null arguments throw at once on the caller's thread. All other failures, including a
    // poor-quality face, reach callback.onFailure on the main thread.
    Objects.requireNonNull(bitmap, "image can't be null");
    Objects.requireNonNull(callback, "callback can't be null");
    final SkinCare.SetImageCallback proxyCallback =
        Proxies.dispatchUncaughtException(SkinCare.SetImageCallback.class, callback);

    Log.d(TAG, "[setImage] start");

    final Disposable task = Completable.fromAction(
        () -> analyzeBitmap(bitmap)
    ).subscribeOn(scheduler)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(() -> logSetImageSuccess(proxyCallback), error -> logSetImageFailure(proxyCallback, error));
    // The subscription is stored in PerfectLib.taskDisposables, which holds all pending tasks
    // started here.
    PerfectLib.taskDisposables.add(task);
  }

  /**
   * Main thread only. The callback is handed to the frame thread, which receives the results of
   * live analysis.
   */
  public final void setSylaRexCallback(SkinCare.SylaRexCallback cb) {
    Threads.assertMainThread();
    frameProcessingThread.setAnalysisCallback(cb);
  }

  /**
   * Receive analyzed image in a proxy callback with main thread.
   *
   * @param emulationValues emulation intensities keyed by feature name.
   * @param callback a callback to receive analyzed image and runs on main thread.
   */
  public final void getEmulationImage(
      Map<String, Integer> emulationValues,
      SkinCare.GetAnalyzedImageCallback callback) {
    // Keys must be per-area keys such as "pore" or "wrinkleForehead" (see featureDependencies),
    // not removal names like "poreRemoval". An empty map passes the feature check and renders with
    // every intensity at 0.
    Objects.requireNonNull(emulationValues, "emulationValues can't be null");
    Objects.requireNonNull(callback, "callback can't be null");
    // The immutable snapshot keeps later changes to the caller's map from affecting the background
    // task.
    final Map<String, Integer> copiedEmulationValues = ImmutableMap.copyOf(emulationValues);

    Log.d(TAG, "[getSkinEmulationResult] succeeded. copiedEmulationValues=" + copiedEmulationValues);
    final SkinCare.GetAnalyzedImageCallback proxyCallback =
        Proxies.dispatchUncaughtException(SkinCare.GetAnalyzedImageCallback.class, callback);

    final Disposable task = Single.fromCallable(
        () -> getSkinEmulationResult(copiedEmulationValues)
    ).subscribeOn(scheduler)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(image -> logEmulationSuccess(proxyCallback, image),
                   error -> logEmulationFailure(proxyCallback, error));
    PerfectLib.taskDisposables.add(task);
  }

  /**
   * Returns the expanded per-area keys, such as "wrinkleForehead", in an immutable set. These are
   * the same keys getEmulationImage accepts.
   */
  public final Set<String> getAvailableFeatures() {
    return availableFeatures;
  }

  /**
   * Main thread only, and PerfectLib.init() must have completed. Callback misuse throws right
   * away. License, module, network and model-loading failures reach createCallback.onFailure on
   * the main thread.
   */
  public static void create(CreateCallback createCallback) {
    Threads.assertMainThread();

    if (!PerfectLib.isSdkInitialized()) {
      throw new IllegalStateException("PerfectLib.init() must be called first.");
    }
    Objects.requireNonNull(createCallback, "createCallback can't be null");

    // The query is deferred so that Preferences are read only when the chain reaches it. It runs
    // on the io scheduler, after checkEmulationSupport has passed.
    final Single<FeatureInfo> queryFeature = Single.defer(SkinEmulation::queryFeatureInfo)
        .subscribeOn(Schedulers.io())
        .doOnSuccess(featureInfo -> logFeatureInfoSuccess(featureInfo))
        .doOnError(error -> logQueryFailure(error));

    final boolean isDeveloperMode = PerfectLib.configuration.isDeveloperMode;

    final CreateCallback proxyCallback = Proxies.dispatchUncaughtException(
        CreateCallback.class, createCallback);

    // checkEmulationSupport runs on the subscribing (main) thread, so a missing license fails
    // before any network work. createInstance then loads all models downstream of the io-scheduled
    // query, away from the main thread.
    Completable.fromAction(SkinEmulation::checkEmulationSupport)
        .andThen(queryFeature)
        .map(featureInfo -> createInstance(isDeveloperMode, featureInfo))
        .doOnSuccess(instance -> logCreateInstanceSuccess(instance))
        .doOnError(error -> logCreateInstanceFailure(error))
        .onErrorResumeNext(error -> Single.error(error))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(proxyCallback::onSuccess, proxyCallback::onFailure);
  }

  /**
   * Gets the skin emulation feature info.
   *
   * @return the cached {@link FeatureInfo} when a feature list is already stored, while the
   * server request refreshes it in the background; otherwise the server request itself.
   */
  private static SingleSource<FeatureInfo> queryFeatureInfo() {
    // When a stored feature list exists, the server request is still fired, but only to refresh
    // Preferences for a later create(). This call returns the stored values at once.
    Log.d(TAG, "[queryFeatureInfo] start");

    boolean isFeatureListEmpty = Preferences.getFeatureEmulationList().isEmpty();
    final String authInfos = PerfectLib.getSkinCareFeatureList();
    List<ServiceList.Service> skinCareServiceList = GsonHelper.GSON.fromJson(
        authInfos, new TypeToken<List<ServiceList.Service>>() {
        }.getType());
    // Only the first service whose name contains "skincare" is parsed. Its config is used just for
    // the log lines below.
    for (ServiceList.Service service : skinCareServiceList) {
      if (service.serviceName.contains("skincare")) {
        SkincareService.SkincareServiceConfig config = SkincareService.getInstance().parseConfig(service);
        Log.d(TAG, "[queryFeatureInfo] SkinEmulation enabled");
        Log.d(TAG, "[queryFeatureInfo] Available skin emulation features= " +
            config.skinEmulation.values);
        break;
      }
    }

    final Single<RequestTask.Response<SkincareFeaturesResponse>> request = SkincareFeaturesLoader.load();

    final Single<FeatureInfo> updateFeatures =
        request.map(SkinEmulation::parseFeatureInfo);

    // if local data exists, use cached result
    if (!isFeatureListEmpty) {
      // This subscription is not kept or disposed. Its result only updates Preferences through
      // parseFeatureInfo, and the instance being created keeps the stored list.
      updateFeatures.subscribe(featureInfo -> logFeatureUpdated(featureInfo),
                               error -> logFeatureUpdateFailure(error));
      Log.d(TAG, "[queryFeatureInfo] use the cache");
      return Single.just(
          new FeatureInfo(
              Preferences.getFeatureEmulationList(),
              Preferences.getColorMap(),
              Preferences.getCheckInventory(),
              Preferences.getFitzpatrickDetection(),
              Preferences.getSkinTypeDetection(),
              Preferences.getSkinTypeSensitive(),
              Preferences.getFeatureHD()
          ));
    }
    Log.d(TAG, "[queryFeatureInfo] wait for request");
    return updateFeatures;
  }

  /**
   * Checks the license and that the face tracking module is present.
   */
  private static void checkEmulationSupport() {
    // A missing SKIN_CARE license gives UnsupportedOperationException. A build without the
    // face-tracking module gives ModuleLoadFailedException.
    if (!PerfectLib.enabledFunctionalities.contains(Functionality.SKIN_CARE)) {
      throw new UnsupportedOperationException("Doesn't have a valid license.");
    }

    if (!ModuleConfig.SUPPORT_FACE_TRACKING) {
      throw new ModuleLoadFailedException("Module 'PerfectLibFaceTracking' is missing.");
    }
  }

  /**
   * Load emulation models for releasing emulation results.
   *
   * @param availableFeatures available skin emulation features in this session
   * @return the supported skin emulation features which has been actually loaded into memory.
   */
  private Set<String> loadEmulationModels(Set<String> availableFeatures) {
    final Context context = PfCommons.getApplicationContext();
    final PerfectLib.ModelPath modelPath = PerfectLib.configuration.modelPath;

    try {
      final String[] versions = new String[6];
      Preconditions.checkState(skinCareAI.GetEmulationModelVersion(versions));

      // The skin map model uses getPath, while the feature models below use getPathIfExist, so the
      // skin map is the one model looked up unconditionally.
      final String skinMapModelPath = modelPath.isAssets ?
          VenusModel.Assets.getPath(
              context, modelPath.path,
              new VenusModel.Assets("skin_map_model_", ".mnn", versions[0])) :
          VenusModel.Files.getPath(
              modelPath.path,
              new VenusModel.Files(versions[0]));
      final String wrinkleModelPath = modelPath.isAssets ?
          VenusModel.Assets.getPathIfExist(
              context, modelPath.path,
              new VenusModel.Assets("skin_wrinkle_model_", ".mnn", versions[1])) :
          VenusModel.Files.getPathIfExist(
              modelPath.path,
              new VenusModel.Files(versions[1]));
      final String wrinkleRemovalModelPath = modelPath.isAssets ?
          VenusModel.Assets.getPathIfExist(
              context, modelPath.path,
              new VenusModel.Assets("skin_wrinkle_removal_model_", ".mnn",
                                    versions[2])) :
          VenusModel.Files.getPathIfExist(
              modelPath.path,
              new VenusModel.Files(versions[2]));
      final String poreModelPath = modelPath.isAssets ?
          VenusModel.Assets.getPathIfExist(
              context, modelPath.path,
              new VenusModel.Assets("skin_pore_model_", ".mnn", versions[3])) :
          VenusModel.Files.getPathIfExist(
              modelPath.path,
              new VenusModel.Files(versions[3]));
      final String textureModelPath = modelPath.isAssets ?
          VenusModel.Assets.getPathIfExist(
              context, modelPath.path,
              new VenusModel.Assets("skin_texture_stream_model_", ".mnn",
                                    versions[4])) :
          VenusModel.Files.getPathIfExist(
              modelPath.path,
              new VenusModel.Files(versions[4]));
      final String rednessModelPath = modelPath.isAssets ?
          VenusModel.Assets.getPathIfExist(
              context, modelPath.path,
              new VenusModel.Assets("skin_redness_model_", ".mnn", versions[5])) :
          VenusModel.Files.getPathIfExist(
              modelPath.path,
              new VenusModel.Files(versions[5]));

      final long start = System.nanoTime();

      final boolean isSupportDarkCircleRemoval =
          availableFeatures.contains("darkCircleRemoval");
      final boolean isSupportWrinkleRemoval =
          availableFeatures.contains("wrinkleRemoval");
      final boolean isSupportPoreRemoval =
          availableFeatures.contains("poreRemoval");
      final boolean isSupportSpotRemoval =
          availableFeatures.contains("spotRemoval");
      final boolean isSupportTextureRemoval =
          availableFeatures.contains("textureRemoval");
      final boolean isSupportEyebagRemoval =
          availableFeatures.contains("eyebagRemoval");
      final boolean isSupportRednessRemoval =
          availableFeatures.contains("rednessRemoval");

      Log.d(TAG, "isSupportDarkCircleRemoval=" + isSupportDarkCircleRemoval +
                 ", isSupportWrinkleRemoval=" + isSupportWrinkleRemoval +
                 ", isSupportPoreRemoval=" + isSupportPoreRemoval +
                 ", isSupportSpotRemoval=" + isSupportSpotRemoval +
                 ", isSupportTextureRemoval=" + isSupportTextureRemoval +
                 ", isSupportEyebagRemoval=" + isSupportEyebagRemoval +
                 ", isSupportRednessRemoval=" + isSupportRednessRemoval
      );

      // A model for a feature outside availableFeatures is passed as null. Wrinkle removal needs
      // two models, the wrinkle model and the wrinkle-removal model.
      Preconditions.checkState(skinCareAI.SetEmulationModelPaths(
          skinMapModelPath,
          isSupportWrinkleRemoval ? wrinkleModelPath : null,
          isSupportWrinkleRemoval ? wrinkleRemovalModelPath : null,
          isSupportPoreRemoval ? poreModelPath : null,
          isSupportTextureRemoval ? textureModelPath : null,
          isSupportRednessRemoval ? rednessModelPath : null));

      Log.d(TAG,
            "SetEmulationModelPaths in " +
            TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) + " ms");

      // Spot and dark-circle removal need the 3D faceart and face-pose models as well. These are
      // loaded only when one of the two is requested, which saves load time otherwise.
      if (isSupportSpotRemoval || isSupportDarkCircleRemoval) {
        final String[] faceartVersions = new String[1];
        Preconditions.checkState(skinCareAI.Get3DFaceartModelVersion(faceartVersions));

        final String faceartModelPath = modelPath.isAssets ?
            VenusModel.Assets.getPath(
                context, modelPath.path,
                new VenusModel.Assets("faceart_", ".model",
                                      faceartVersions[0])) :
            VenusModel.Files.getPath(
                modelPath.path, new VenusModel.Files(faceartVersions[0]));

        long start2 = System.nanoTime();
        Preconditions.checkState(skinCareAI.Set3DFaceartModelPath(faceartModelPath));
        Log.d(TAG, "Set3DFaceartModelPath in " +
                   TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start2) + " ms");

        final String[] poseVersions = new String[1];
        Preconditions.checkState(skinCareAI.GetFace3DPoseModelVersion(poseVersions));

        final String poseModelPath = modelPath.isAssets ?
            VenusModel.Assets.getPath(
                context, modelPath.path,
                new VenusModel.Assets("pose_", ".model",
                                      poseVersions[0])) :
            VenusModel.Files.getPath(
                modelPath.path, new VenusModel.Files(poseVersions[0]));

        start2 = System.nanoTime();
        Preconditions.checkState(skinCareAI.SetFace3DPoseModelPath(poseModelPath));
        Log.d(TAG, "SetFace3DPoseModelPath in " +
                   TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start2) + " ms");
      }

      // The returned set is the expansion of the requested removal names, the same set the
      // constructor stores as availableFeatures.
      return expandFeatures(availableFeatures);

    } catch (Throwable e) {
      Log.e(TAG, "Module load failed", e);
      throw new ModuleLoadFailedException(e);
    }
  }

  /**
   * The feature set is copied into a new HashSet before construction. An empty feature list still
   * builds an instance, but with emulation disabled.
   */
  private static SkinEmulation createInstance(
      boolean faceTrackingEnabled,
      FeatureInfo emulationFeatures) {
    return new SkinEmulation(
        faceTrackingEnabled,
        !emulationFeatures.featureNames.isEmpty(),
        new HashSet<>(emulationFeatures.featureNames));
  }

  /**
   * Returns true only if every key is a supported per-area key, so an empty map returns true.
   */
  private boolean supportsFeatures(Map<String, Integer> emulationValues) {
    for (String feature : emulationValues.keySet()) {
      if (!supportedFeatures.contains(feature)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Nulls the field after recycling, so a second call does nothing.
   */
  private void recycleCachedBitmap() {
    if (this.cachedBitmap != null) {
      this.cachedBitmap.recycle();
      this.cachedBitmap = null;
    }
  }

  /**
   * Replaces the cached image and re-runs native analysis. faceAlignData is cleared first, so a
   * failed analysis always leaves it null. Runs on the shared scheduler from setImage.
   */
  private void analyzeBitmap(Bitmap bitmap) {
    if (this.cachedBitmap != null && !this.cachedBitmap.isRecycled()) {
      this.cachedBitmap.recycle();
    }

    Bitmap tmp = null;
    if (bitmap != null) {
      // The input is redrawn into a new ARGB_8888 bitmap, so images in any other pixel config
      // reach native code in one format. The caller's bitmap is never modified.
      tmp = Bitmap.createBitmap(
          bitmap.getWidth(),
          bitmap.getHeight(),
          Bitmap.Config.ARGB_8888);
      new Canvas(tmp).drawBitmap(bitmap, 0f, 0f, null);
    }
    this.cachedBitmap = Bitmaps.copyBitmap(tmp);
    this.faceAlignData = null;

    // Native analysis state is reset before each new image, so results from a previous setImage
    // are not reused.
    Preconditions.checkState(skinCareAI.ResetSylaRex(), "reset skin analysis failed");

    final CImageBuffer cImageBuffer = ImageBufferBridge.lockAndSwap(this.cachedBitmap);
    try {
      faceAlignData = new SkinCareFaceAlignData();
      final int[] quality = new int[3];
      final boolean succeeded = skinCareAI.AnalyzeSkinCareImage(
          cImageBuffer, faceAlignData, quality, false);
      // Quality slots are checked against the accepted values: face area must be 3, frontal 2,
      // lighting 2 or 3. For example, {3, 1, 4} gives "Bad face frontal, lighting quality".
      if (!succeeded) {
        final List<String> poorFeatures = new ArrayList<>();
        if (quality[0] != 3) {
          Log.e(TAG, "bad face area quality=" + quality[0]);
          poorFeatures.add(" face area");
        }
        if (quality[1] != 2) {
          Log.e(TAG, "bad face frontal quality=" + quality[1]);
          poorFeatures.add(" face frontal");
        }
        if (quality[2] != 2 && quality[2] != 3) {
          Log.e(TAG, "bad lighting quality=" + quality[2]);
          poorFeatures.add(" lighting");
        }
        final String reason = "Bad" + Joiner.on(',').join(poorFeatures) + " quality";
        throw new IllegalStateException("Analyze image failed. " + reason);
      }

    } catch (Throwable e) {
      faceAlignData = null;
      throw Unchecked.of(e);
    } finally {
      ImageBufferBridge.unlockAndSwap(cImageBuffer);
    }
  }

  /**
   * Looks up each removal name in featureDependencies and collects the listed per-area keys. For
   * example, {"wrinkleRemoval", "spotRemoval"} becomes {"wrinkleLowerFace", "wrinkleForehead",
   * "wrinkleAroundEyes", "spot"}. The ImmutableSet builder drops duplicates and keeps first-seen
   * order.
   */
  private static Set<String> expandFeatures(Set<String> original) {
    ImmutableSet.Builder<String> expanded = new ImmutableSet.Builder<>();
    for (String k : original) {
      final List<String> featureList = featureDependencies.get(k);
      if (!MoreCollections.isEmpty(featureList)) {
        for (String f : featureList) {
          expanded.add(f);
        }
      }
    }
    return expanded.build();
  }

  private static void logReleaseFailure(Throwable e) {
    Log.e(TAG, "release originalPicture failed");
  }

  private static void logFeatureInfoSuccess(FeatureInfo featureInfo) {
    Log.d(TAG, "[queryFeatureInfo] succeeded. featureMode=" + featureInfo);
  }

  private static void logQueryFailure(Throwable error) {
    Log.e(TAG, "[queryFeatureInfo] failed", error);
  }

  private static void logFeatureUpdateFailure(Throwable error) {
    Log.e(TAG, "[queryFeatureInfo] Update skin emulation features failed.", error);
  }

  private static void logFeatureUpdated(FeatureInfo featureInfo) {
    Log.d(TAG, "[queryFeatureInfo] New skin emulation features updated.");
  }

  private static void logCreateInstanceFailure(Throwable error) {
    Log.e(TAG, "[createInstance] failed", error);
  }

  @SuppressWarnings("unused")
  private static void logCreateInstanceSuccess(SkinEmulation instance) {
    Log.d(TAG, "[createInstance] succeeded");
  }

  /**
   * Besides logging, this and the three helpers below deliver the result to the proxied callback.
   * They run on the main thread through observeOn.
   */
  private static void logSetImageSuccess(SkinCare.SetImageCallback proxyCallback) {
    Log.d(TAG, "[setImage] succeeded");
    proxyCallback.onSuccess();
  }

  private static void logSetImageFailure(
      SkinCare.SetImageCallback proxyCallback,
      Throwable error) {
    Log.e(TAG, "[setImage] failed", error);
    proxyCallback.onFailure(error);
  }

  /**
   * The bitmap passed on is the freshly rendered copy, so the caller owns it separately from the
   * cached image.
   */
  private static void logEmulationSuccess(SkinCare.GetAnalyzedImageCallback proxyCallback, Bitmap image) {
    Log.d(TAG, "[getSkinEmulationResult] succeeded");
    proxyCallback.onSuccess(image);
  }

  private static void logEmulationFailure(SkinCare.GetAnalyzedImageCallback proxyCallback, Throwable error) {
    Log.e(TAG, "[getSkinEmulationResult] failed", error);
    proxyCallback.onFailure(error);
  }
}
