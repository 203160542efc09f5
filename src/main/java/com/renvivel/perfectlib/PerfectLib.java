/*
 * Static entry point that drives the SDK lifecycle through a four-value State and three Guava
 * futures. init and release run on the main thread, and each waits on the other's future (through
 * PerfectLib$1 and PerfectLib$3), so an init chain never overlaps a release chain; callers are
 * notified through callbacks attached to those futures. The init chain is an RxJava sequence that
 * loads configuration, contacts the server, reads stored flags, clears or preloads content and
 * then derives the licensed functionality set; completeInit or failInitWithError then publishes
 * the outcome. The release chain tears the handlers down, and both release endings reset the
 * shared static fields to their defaults.
 */
package com.renvivel.perfectlib;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torletro.clgpuimage.CameraRenderer;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.PfCommons;
import com.renvivel.common.concurrent.CallingThread;
import com.renvivel.common.concurrent.Threads;
import com.renvivel.common.guava.FluentFuture;
import com.renvivel.common.guava.MoreFutures;
import com.renvivel.common.io.IO;
import com.renvivel.common.logger.LogController;
import com.renvivel.common.opengl.GLInfo;
import com.renvivel.common.reflect.Proxies;
import com.renvivel.common.rx.Singles;
import com.renvivel.common.rx.UnhandledErrorConsumer;
import com.renvivel.common.utility.Log;
import com.renvivel.perfectlib.core.ApplyEffectParams;
import com.renvivel.perfectlib.developermode.WatermarkBlender;
import com.renvivel.perfectlib.exceptions.AuthorizationFailedException;
import com.renvivel.perfectlib.exceptions.HttpCacheNotInstalledException;
import com.renvivel.perfectlib.internal.DebugConfig;
import com.renvivel.perfectlib.internal.DebugDataDumper;
import com.renvivel.perfectlib.internal.InternalErrorRetriever;
import com.renvivel.perfectlib.internal.ModuleConfig;
import com.renvivel.perfectlib.internal.NetworkChangeTrigger;
import com.renvivel.perfectlib.ymk.Globals;
import com.renvivel.perfectlib.ymk.SdkConfigLoader;
import com.renvivel.perfectlib.ymk.clflurry.ClFlurryConfigProvider;
import com.renvivel.perfectlib.ymk.clflurry.InitEvent;
import com.renvivel.perfectlib.ymk.kernelctrl.TestConfigHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.InitHandler;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.NetworkTaskManagerHolder;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.QuickLaunchPreferenceHelper;
import com.renvivel.perfectlib.ymk.kernelctrl.preference.SdkPreferences;
import com.renvivel.perfectlib.ymk.utility.SettingHelper;
import com.google.common.base.MoreObjects;
import com.google.common.collect.ImmutableSet;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import com.renvivel.uma.countly.CountlyClient;


import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Pattern;

/**
 * The entry class of all SDK functionalities.
 */
@Keep
@KeepPublicClassMembers
public final class PerfectLib
{
    private static final String TAG = "PerfectLib";

    /**
     * Effect switches for the live-preview path. loadEffectParamsFromPreferences fills them and
     * computeFunctionalities then narrows them, clearing any flag whose license check fails. Both
     * edit this object in place, and either release ending replaces it with a fresh instance.
     */
    static volatile ApplyEffectParams effectParams = new ApplyEffectParams();
    /**
     * Plays the same role as effectParams for the photo path. For most features,
     * computeFunctionalities checks a license when either object asks for it and clears the flag
     * in both objects when the license is not granted.
     */
    static volatile ApplyEffectParams photoMakeupParams = new ApplyEffectParams();
    static volatile HandFunctionalities handFunctionalities = new HandFunctionalities();
    public static volatile AccessoryFunctionalities accessoryFunctionalities = new AccessoryFunctionalities();
    static volatile boolean isSkinEmulationEnabled;
    /**
     * Functionalities granted by the last successful init. completeInit replaces the whole set,
     * and either release ending resets it to the empty set.
     */
    static volatile Set<Functionality> enabledFunctionalities = Collections.emptySet();
    static volatile Set<String> enabledAiFaceConditions = Collections.emptySet();
    static volatile Set<String> skinEmulationEnabledFunctions = Collections.emptySet();
    static volatile Configuration configuration = Configuration.DEFAULT;
    static volatile File watermarkOnPreviewOnlyImagePath;
    /**
     * Read and written without any init check, so the strategy can be chosen in any state; neither
     * release ending resets it.
     */
    static volatile DownloadCacheStrategy downloadCacheStrategy = DownloadCacheStrategy.CACHE_FIRST;
    /**
     * Holds work tied to one initialized session. The release chain disposes it, and completeInit
     * swaps in a new instance, because a disposed CompositeDisposable disposes anything added to
     * it afterwards.
     */
    static volatile CompositeDisposable taskDisposables = new CompositeDisposable();

    private PerfectLib() {}

    /**
     * Guards the one-time Globals setup and RxJava error-handler install in init. It is touched
     * only from init, which asserts the main thread. Release never resets it, so later inits reuse
     * the same globals.
     */
    private static boolean globalsInitialized;

    /**
     * Derives the granted functionality set and, as a side effect, switches off effect flags that
     * the license does not cover. It depends on earlier init steps: the license periods are read
     * from SdkPreferences, where initNetwork saves the init response, and the switches come from
     * loadEffectParamsFromPreferences. With no stored periods it falls back to module flags and
     * switches alone, granting at most shade finder, the two skin care entries, makeup and hair
     * color. The returned set is an immutable copy.
     */
    private static Set computeFunctionalities(Configuration configuration)
    {
        InitResponse.PeriodSetting period = SdkPreferences.getInstance().getPeriod();
        if (period != null)
        {
            final boolean isDevMode = configuration.isDeveloperMode;
            Set<Functionality> result = EnumSet.noneOf(Functionality.class);

            if (ModuleConfig.SUPPORT_SHADE_FINDER)
                checkLicense(period.shadeFinder, result, Functionality.SHADE_FINDER, isDevMode);

            if (ModuleConfig.SUPPORT_SKIN_CARE_3)
            {
                checkLicense(period.skincare, result, Functionality.SKIN_CARE, isDevMode);
                checkLicense(period.skincareHD, result, Functionality.SKIN_CARE_HD, isDevMode);
            }

            if (ModuleConfig.SUPPORT_MAKEUP)
            {
                // Makeup is checked only when one of the two param sets asks for it. Otherwise
                // MAKEUP stays out of the result, and the block below clears every face-related
                // flag in both sets.
                if (effectParams.enableMakeup || photoMakeupParams.enableMakeup)
                    checkLicense(period.makeup, result, Functionality.MAKEUP, isDevMode);

                if (!result.contains(Functionality.MAKEUP))
                {
                    effectParams.enableFaceShaper = false;
                    effectParams.enableEyeEnlarger = false;
                    effectParams.enableTeethWhitening = false;
                    effectParams.enableMakeup = false;
                    photoMakeupParams.enableFaceShaper = false;
                    photoMakeupParams.enableEyeEnlarger = false;
                    photoMakeupParams.enableTeethWhitening = false;
                    photoMakeupParams.enableMakeup = false;

                    // Shade finder can still use foundation alone. Example: the shade finder
                    // license is valid and the makeup license has expired, so all makeup flags are
                    // cleared; addFoundationMakeup then adds MAKEUP back and sets
                    // enableFoundationOnly in both param sets.
                    if (result.contains(Functionality.SHADE_FINDER))
                        addFoundationMakeup(result);
                }

                // Hair color follows the same pattern: it is checked when either set enables it,
                // and when it is not granted both hairDye flags are cleared. An expired hair-color
                // license therefore turns hair dye off even if preferences had enabled it.
                if ((effectParams.enableHairDye || photoMakeupParams.enableHairDye))
                    checkLicense(period.hairColor, result, Functionality.HAIR_COLOR, isDevMode);

                if (!result.contains(Functionality.HAIR_COLOR))
                {
                    effectParams.enableHairDye = false;
                    photoMakeupParams.enableHairDye = false;
                }

                if (effectParams.enableFunSticker)
                    checkLicense(period.funSticker, result, Functionality.FUN_STICKER, isDevMode);

                if (!result.contains(Functionality.FUN_STICKER))
                    effectParams.enableFunSticker = false;

                if (effectParams.enableDetailedReshape)
                    checkLicense(period.reshape, result, Functionality.RESHAPE, isDevMode);

                if (!result.contains(Functionality.RESHAPE))
                {
                    effectParams.enableDetailedReshape = false;
                    photoMakeupParams.enableDetailedReshape = false;
                }

                if (effectParams.enableCubeEyewear)
                    checkLicense(period.eyewear, result, Functionality.EYEWEAR, isDevMode);

                if (!result.contains(Functionality.EYEWEAR))
                {
                    effectParams.enableCubeEyewear = false;
                    photoMakeupParams.enableCubeEyewear = false;
                }

                if (effectParams.enableReal3DEyewear)
                    checkLicense(period.eyewear3D, result, Functionality.EYEWEAR_3D, isDevMode);

                if (!result.contains(Functionality.EYEWEAR_3D))
                {
                    effectParams.enableReal3DEyewear = false;
                    photoMakeupParams.enableReal3DEyewear = false;
                }

                if (effectParams.enableEarrings)
                    checkLicense(period.earring, result, Functionality.EARRINGS, isDevMode);

                if (!result.contains(Functionality.EARRINGS))
                {
                    effectParams.enableEarrings = false;
                    photoMakeupParams.enableEarrings = false;
                }

                if (effectParams.enableBackground)
                    checkLicense(period.background, result, Functionality.BACKGROUND, isDevMode);

                if (!result.contains(Functionality.BACKGROUND))
                {
                    effectParams.enableBackground = false;
                    photoMakeupParams.enableBackground = false;
                }
            }

            // Each module below is checked whenever its ModuleConfig flag is set, without
            // consulting any effect switch.
            if (ModuleConfig.SUPPORT_ACCESSORY)
                checkLicense(period.necklace, result, Functionality.NECKLACE, isDevMode);

            if (ModuleConfig.SUPPORT_FACE_ATTRIBUTE)
                checkLicense(period.aiFaceAnalyzer, result, Functionality.FACE_ATTRIBUTE, isDevMode);

            if (ModuleConfig.SUPPORT_HAND)
            {
                checkLicense(period.nail, result, Functionality.NAIL, isDevMode);
                checkLicense(period.ring, result, Functionality.RING, isDevMode);
                checkLicense(period.watch, result, Functionality.WATCH, isDevMode);
                checkLicense(period.bracelet, result, Functionality.BRACELET, isDevMode);
                checkLicense(period.stacking, result, Functionality.JEWELRY, isDevMode);
            }

            if (ModuleConfig.SUPPORT_HAIR_STYLIST)
                checkLicense(period.hairStyle, result, Functionality.HAIR_STYLIST, isDevMode);

            if (ModuleConfig.SUPPORT_TUTORIAL)
                checkLicense(period.tutorial, result, Functionality.TUTORIAL, isDevMode);

            Log.d(TAG, "[getAvailableFunctionalities] effectParams=" + effectParams);
            Log.d(TAG, "[getAvailableFunctionalities] photoMakeupParams=" + photoMakeupParams);
            return ImmutableSet.copyOf(result);
        }
        else
        {
            // No license periods are stored, so no dates are checked. Features come from module
            // flags and effect switches alone, and hand, accessory and the other license-only
            // features are left out.
            Set<Functionality> result = EnumSet.noneOf(Functionality.class);

            if (ModuleConfig.SUPPORT_SHADE_FINDER)
                result.add(Functionality.SHADE_FINDER);

            if (ModuleConfig.SUPPORT_SKIN_CARE_3)
            {
                result.add(Functionality.SKIN_CARE);
                result.add(Functionality.SKIN_CARE_HD);
            }

            if (ModuleConfig.SUPPORT_MAKEUP)
            {
                // Without license data MAKEUP depends only on the switches. When neither set asks
                // for makeup, shade finder still brings in foundation-only makeup.
                if (effectParams.enableMakeup || photoMakeupParams.enableMakeup)
                    result.add(Functionality.MAKEUP);
                else
                {
                    if (result.contains(Functionality.SHADE_FINDER))
                        addFoundationMakeup(result);
                }

                if (effectParams.enableHairDye  || photoMakeupParams.enableHairDye)
                    result.add(Functionality.HAIR_COLOR);
            }

            return ImmutableSet.copyOf(result);
        }
    }

    /**
     * Grants MAKEUP restricted to foundation by setting enableFoundationOnly on both param sets.
     * Both callers use it only when SHADE_FINDER is already in the result.
     */
    private static void addFoundationMakeup(Collection<Functionality> result)
    {
        Log.d(TAG, "Add makeup functionality for shade finder. Only foundation can be used.");
        result.add(Functionality.MAKEUP);
        effectParams.enableFoundationOnly = true;
        photoMakeupParams.enableFoundationOnly = true;
    }

    /**
     * Adds the functionality when the current time falls inside the license range, with both
     * bounds inclusive. A range that has not started yet counts only in developer mode, and a
     * missing or expired range is only logged. Example with start=1000 and end=2000 in
     * milliseconds: now=1500 and now=2000 add it, now=2500 is expired, and now=500 adds it only
     * when isDevMode is true.
     */
    private static void checkLicense(final InitResponse.PeriodSetting.PeriodRange range, Collection<Functionality> result, Functionality functionality, boolean isDevMode)
    {
        if (range == null)
        {
            Log.w(TAG, functionality + " has no license.");
            return;
        }

        final long now = System.currentTimeMillis();
        if (range.endDate < now)
        {
            Log.w(TAG, functionality + " license has expired.");
        }
        else if (range.startDate > now)
        {
            if (isDevMode)
            {
                Log.d(TAG, functionality + " license hasn't started yet but developer mode enabled.");
                result.add(functionality);
            }
            else
                Log.w(TAG, functionality + " license hasn't started yet.");
       }
        else
        {
            Log.d(TAG, functionality + " license is valid.");
            result.add(functionality);
        }
    }

    /** Version string of SDK.*/
    public static String getVersion()
    {
        // Hard-coded constant, which init also writes into the logged configuration summary.
        return "5.26.2.109301853";
    }

    public static String getCountryCode()
    {
        assertInitialized();
        return SettingHelper.getCountryCode();
    }

    /**
     * Accepts exactly two ASCII letters in either case, such as "us" or "TW", and stores them
     * through SettingHelper. Input such as "USA", "u1", an empty string or null is logged and
     * returns false, and the stored value stays unchanged. Throws IllegalStateException when the
     * SDK is not initialized.
     */
    public static boolean setCountryCode(String countryCode)
    {
        assertInitialized();
        String message;
        if (TextUtils.isEmpty(countryCode))
        {
            message = "countryCode is empty string or null.";
        }
        else
        {
            if (Pattern.compile("^[a-zA-Z]{2}$").matcher(countryCode).matches())
            {
                Log.i(TAG, "Set countryCode=\"" + countryCode + "\" to SDK.");
                SettingHelper.setCountryCode(countryCode);
                return true;
            }
            message = "countryCode doesn't match the pattern /^[a-zA-Z]{2}$/.";
        }
        Log.e(TAG, message);
        return false;
    }

    public static String getLocaleCode()
    {
        assertInitialized();
        return SettingHelper.getLanguageLocaleCode();
    }

    /**
     * Accepts two letters, an underscore and two letters, such as "en_US" or "zh_tw". Input such
     * as "en-US" or "en" is logged and returns false. Like the country code, it requires an
     * initialized SDK.
     */
    public static boolean setLocaleCode(String localeCode)
    {
        assertInitialized();
        String message;
        if (TextUtils.isEmpty(localeCode))
        {
            message = "localeCode is empty string or null.";
        }
        else
        {
            if (Pattern.compile("^[a-zA-Z]{2}_[a-zA-Z]{2}$").matcher(localeCode).matches())
            {
                Log.i(TAG, "Set localeCode=\"" + localeCode + "\" to SDK.");
                SettingHelper.setLanguageLocaleCode(localeCode);
                return true;
            }
            message = "localeCode doesn't match the pattern /^[a-zA-Z]{2}_[a-zA-Z]{2}$.";
        }
        Log.e(TAG, message);
        return false;
    }

    public static int getMaxCacheSize()
    {
        assertInitialized();
        return SdkPreferences.getInstance().getMaxCacheSizeInMb();
    }

    /**
     * Zero is accepted, and negative values throw IllegalArgumentException. The value, in
     * megabytes, is stored in preferences, and the release chain passes it to
     * CacheCleaner.cleanUp.
     */
    public static void setMaxCacheSize(int maxCacheSizeInMb)
    {
        assertInitialized();
        if (maxCacheSizeInMb < 0)
            throw new IllegalArgumentException("maxCacheSizeInMb can't less than zero.");

        SdkPreferences.getInstance().putInt("MAX_CACHE_SIZE_IN_MB", maxCacheSizeInMb);
        Log.d(TAG, "setMaxCacheSize=" + maxCacheSizeInMb);
    }

    /**
     * Unlike the other getters here, it reads preferences without checking that the SDK is
     * initialized.
     */
    public static String getSkinCareFeatureList()
    {
        return SdkPreferences.getInstance().getServiceList();
    }

    public static DownloadCacheStrategy getDownloadCacheStrategy()
    {
        return downloadCacheStrategy;
    }

    public static void setDownloadCacheStrategy(DownloadCacheStrategy downloadCacheStrategy)
    {
        Objects.requireNonNull(downloadCacheStrategy, "downloadCacheStrategy can't be null");
        PerfectLib.downloadCacheStrategy = downloadCacheStrategy;
    }

    /**
     * Debug flags loaded by initDebugConfig take precedence: when DebugConfig asks for logcat or
     * file logging, the caller's setting for that sink is ignored. Otherwise logcat is switched on
     * at the requested level or switched off, and the file logger is pointed at the requested
     * folder with its level or disabled.
     */
    public static void setDebugMode(DebugMode debugMode)
    {
        Objects.requireNonNull(debugMode, "debugMode can't be null");
        Log.d(TAG, "[setDebugMode] debugMode=" + debugMode);

        if (DebugConfig.instance.logcat)
        {
            Log.d(TAG, "[setDebugMode] logcat debug flag on, skip config");
        }
        else if (debugMode.logcatEnabled)
        {
            LogController.enableLogcat(true);
            LogController.setLogcatLevel(debugMode.logcatLevel);
        }
        else
        {
            LogController.enableLogcat(false);
        }

        // This early return skips only the file-logger part; the logcat decision above has already
        // been applied.
        if (DebugConfig.instance.file)
        {
            Log.d(TAG, "[setDebugMode] file logger debug flag on, skip config");
            return;
        }

        if (debugMode.fileLoggerEnabled)
        {
            LogController.enableFileLogger(debugMode.fileLoggerFolder);
            LogController.setFileLoggerLevel(debugMode.fileLoggerLevel);
            return;
        }

        LogController.disableFileLogger();
    }

    /**
     * init joins the pending future when the state is INITIALIZING, and release joins it when the
     * state is RELEASING. init called while RELEASING queues a new chain behind the running
     * release.
     */
    @Keep
    @KeepPublicClassMembers
    public static enum State
    {
        INITIALIZED,
        INITIALIZING,
        RELEASED,
        RELEASING
    }

    /**
     * Registered at the end of initHandlers and unregistered by the release chain.
     */
    private static final NetworkChangeTrigger internalInitializer = NetworkChangeTrigger.create();
    /**
     * Written on the main thread by init, release, completeInit, failInitWithError and both
     * release endings, which run after observeOn moves them to the main thread. The field is
     * volatile, so threads that read it see the latest write.
     */
    private static volatile State state = State.RELEASED;
    /**
     * Starts completed with the empty set. init replaces it with a fresh SettableFuture for each
     * chain it starts, and release waits on whichever one is current.
     */
    private static ListenableFuture<Set<Functionality>> initFuture = Futures.immediateFuture(enabledFunctionalities);
    /**
     * Starts completed, so the first init's PerfectLib$1 fires at once. release replaces it for
     * each chain it starts, and init waits on the current one.
     */
    private static ListenableFuture<Object> releaseFuture = Futures.immediateFuture("PerfectLib");
    /**
     * Starts completed. buildReleaseChain replaces it with the future handed to
     * CacheCleaner.cleanUp, and init cancels the current one before starting a new chain.
     */
    private static ListenableFuture<Object> initTaskFuture = Futures.immediateFuture("PerfectLib");

    /** Get SDK state. */
    public static State getState()
    {
        return state;
    }

    /**
     * Must be called on the main thread. In RELEASED or RELEASING it switches to INITIALIZING,
     * sets up globals once, publishes a new initFuture and queues runInitChain on the AsyncTask
     * pool behind the current releaseFuture. In every state it then attaches the caller's callback
     * to initFuture, so a call while INITIALIZED is answered from the completed future and a call
     * while INITIALIZING shares the pending result. The wrapper is built before the thread check,
     * so a null callback throws NullPointerException first.
     */
    public static void init(Context context, final Configuration config, InitialCallback initialCallback)
    {
        InitialCallbackWrapper initialCallbackWrapper = new InitialCallbackWrapper(initialCallback);
        Threads.assertMainThread();
        Objects.requireNonNull(context, "applicationContext can't be null");
        Objects.requireNonNull(config, "configuration can't be null");

        Log.d(TAG, "SDK start init. configuration=" + config);

        if (state == State.INITIALIZED)
        {
            Log.d(TAG, "SDK already initialized.");
        }
        else if (state == State.INITIALIZING)
        {
            Log.d(TAG, "SDK is initializing.");
        }
        else
        {
            Log.d(TAG, "SDK start initializing.");
            state = State.INITIALIZING;
            if (!globalsInitialized)
            {
                Context applicationContext = context.getApplicationContext();
                Globals globals = new Globals(applicationContext);
                globals.onCreate();

                Log.d(TAG, "isDebug=" + PfCommons.isDebuggable());
                // Installed once along with Globals; RxJavaPlugins routes errors that cannot be
                // delivered to a subscriber to UnhandledErrorConsumer.
                RxJavaPlugins.setErrorHandler(new UnhandledErrorConsumer());

                globalsInitialized = true;
            }

            // cancel(false) does not interrupt a task that is already running.
            initTaskFuture.cancel(false);
            final SettableFuture<Set<Functionality>> future = SettableFuture.create();
            initFuture = future;
            // Init waits for the current release to settle; if that release failed, PerfectLib$1
            // fails this init future too.
            MoreFutures.addCallback(releaseFuture, new PerfectLib$1(future, config, initialCallbackWrapper), AsyncTask.THREAD_POOL_EXECUTOR);
        }

        // Each call registers its own wrapper, but only the wrapper of the call that started the
        // chain is passed on to preloading. Callers that join an existing chain are therefore
        // called back with their own errors map, which nothing fills.
        scheduleInitCallback(initialCallbackWrapper);
    }

    /**
     * Checks whether initialize.
     */
    public static boolean isSdkInitialized()
    {
        return state == State.INITIALIZED;
    }

    /**
     * Check whether {@code SDK} is initialzed, if not, throw {@code IllegalStateException}.
     */
    public static void assertInitialized()
    {
        if (!isSdkInitialized())
            throw new IllegalStateException("Use SDK without initialized.");
    }

    private static void scheduleInitCallback(final InitialCallbackWrapper initialCallbackWrapper)
    {
        MoreFutures.addCallback(
            initFuture, new PerfectLib$2(initialCallbackWrapper)
        );
    }

    @Keep
    @KeepPublicClassMembers
    public static interface InitialCallback
    {
        /**
         * preloadError maps a name to the first error stored through InitialCallbackWrapper.put. A
         * failed preload does not fail init, so onInitialized may still receive a non-empty map.
         */
        public void onInitialized(Set<Functionality> availableFunctionality, Map<String, Throwable> preloadError);
        public void onFailure(Throwable cause, Map<String, Throwable> preloadError);
    }

    /**
     * Immutable pair of a location flag and a path that has passed through IO.makeDirPrefix, built
     * only through assets or file.
     */
    @Keep
    @KeepPublicClassMembers
    public static final class ModelPath
    {
        final boolean isAssets;
        final String path;

        private ModelPath(boolean isAssets, String path)
        {
            this.isAssets = isAssets;
            // The null check comes after isAssets is set and before the path is used, so
            // file(null) throws NullPointerException without a message, while assets(null) throws
            // one with a message.
            Objects.requireNonNull(path);

            this.path = IO.makeDirPrefix(path);
        }

        public static ModelPath assets(String path)
        {
            Objects.requireNonNull(path, "path can't be null");
            return new ModelPath(true, path);
        }

        public static ModelPath file(String path)
        {
            return new ModelPath(false, path);
        }

        @Override
        public final String toString()
        {
            return MoreObjects.toStringHelper("ModelPath")
                .add("isAssets", isAssets)
                .add("path", path)
                .toString();
        }
    }

    /**
     * Pairs a caller's InitialCallback, wrapped through Proxies.dispatchUncaughtException, with a
     * concurrent map of errors collected during init; PerfectLib$2 hands both to the callback.
     */
    public static class InitialCallbackWrapper
    {
        final Map<String, Throwable> errors = new ConcurrentHashMap<>();
        final InitialCallback callback;

        public InitialCallbackWrapper(InitialCallback callback)
        {
            Objects.requireNonNull(callback, "initialCallback can't be null!");
            this.callback = Proxies.dispatchUncaughtException(InitialCallback.class, callback);
        }

        /**
         * Keeps the first error for each name and drops later ones. ConcurrentHashMap rejects null
         * keys and values, so a null name or error throws NullPointerException.
         */
        public void put(String name, Throwable error)
        {
            if (!errors.containsKey(name))
                errors.put(name, error);
        }
    }

    /**
     * Runs the init steps strictly in order, starting on an io thread, and delivers the outcome on
     * the main thread to completeInit or failInitWithError. The order matters: initNetwork saves
     * the init response that loadEffectParamsFromPreferences and computeFunctionalities read, and
     * the switches must be loaded before computeFunctionalities narrows them. Steps wrapped in
     * defer are built only when reached, so their reflection or precondition failures become chain
     * errors. A debug-config error is logged and skipped, and any other error fails init through
     * onInitChainError.
     */
    public static void runInitChain(final SettableFuture<Set<Functionality>> initFuture, final Configuration config, final InitialCallbackWrapper initialCallbackWrapper)
    {
        // Builds the release chain without subscribing to it.
        Completable.fromAction(PerfectLib::buildReleaseChain).subscribeOn(Schedulers.io())
            .andThen(Completable.fromAction(PerfectLib::initDebugConfig).onErrorResumeNext(PerfectLib::onDebugConfigError))
            .doOnComplete(() -> loadSdkConfigFile(config))
            .andThen(Completable.defer(() -> initNetwork(config)))
            .doOnComplete(() -> loadEffectParamsFromPreferences(config))
            .andThen(Completable.defer(() -> setPreviewMode(config)))
            .andThen(Completable.defer(() -> preloadContent(config, initialCallbackWrapper)))
            .doOnComplete(() -> initHandlers(config))
            .andThen(Single.fromCallable(() -> computeFunctionalities(config)))
            .doOnSuccess(PerfectLib::logClflurryEvents)
            .onErrorResumeNext(PerfectLib::onInitChainError)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> completeInit(config, initFuture, result), e -> failInitWithError(initFuture, e));
    }

    /**
     * Final step of a preview-mode switch, which passes the new flag to InitHandler.updateDomain.
     * Unlike the clear steps before it, its errors are not swallowed, so they fail init.
     */
    private static void logTutorialFinish(boolean flag)
    {
        Log.d(TAG, "clear tutorial finish");
        InitHandler.updateDomain(flag);
    }

    /**
     * Returns TutorialHandler.clearAllCompletable() through reflection, or a completed Completable
     * when the tutorial module is off. Reflection failures are thrown, and because the caller
     * wraps this call in defer they become errors that the following handler logs.
     */
    private static CompletableSource clearTutorialLook() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        Log.d(TAG, "clear jewelry look finish");

        if (!ModuleConfig.SUPPORT_TUTORIAL)
            return Completable.complete();

        Class<?> tutorialHandlerClass = Class.forName("com.renvivel.perfectlib.TutorialHandler");
        Method clearAllCompletable = tutorialHandlerClass.getDeclaredMethod("clearAllCompletable", new Class[0]);

        return (Completable)clearAllCompletable.invoke(null);
    }

    /**
     * Like the other on...Error handlers here, it logs the error and resumes with a completed
     * Completable, so the step it guards counts as done and the chain continues.
     */
    private static CompletableSource onTutorialClearError(Throwable error)
    {
        Log.e(TAG, "TutorialHandler::clearAllCompletable", error);
        return Completable.complete();
    }

    /**
     * Like the other clear helpers, it loads its handler by class name, calls the static
     * no-argument clearAllCompletable and casts the result to Completable. With
     * SUPPORT_PRODUCT_HANDLER off it completes at once.
     */
    private static CompletableSource clearJewelryLook() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        Log.d(TAG, "clear nail look finish");

        if (!ModuleConfig.SUPPORT_PRODUCT_HANDLER)
            return Completable.complete();

        Class<?> jewelryLookHandlerClass = Class.forName("com.renvivel.perfectlib.JewelryLookHandler");
        Method jewelryLookClearAllCompletable = jewelryLookHandlerClass.getDeclaredMethod("clearAllCompletable", new Class[0]);

        return (Completable)jewelryLookClearAllCompletable.invoke(null);
    }

    private static CompletableSource clearMakeupLook() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        Log.d(TAG, "clear makeup look finish");

        if (!ModuleConfig.SUPPORT_PRODUCT_HANDLER)
            return Completable.complete();

        Class<?> nailLookHandlerClass = Class.forName("com.renvivel.perfectlib.NailLookHandler");
        Method nailLookClearAllCompletable = nailLookHandlerClass.getDeclaredMethod("clearAllCompletable", new Class[0]);

        return (Completable)nailLookClearAllCompletable.invoke(null);
    }

    private static CompletableSource onNailLookError(Throwable error)
    {
        Log.e(TAG, "NailLookHandler::clearAllCompletable", error);
        return Completable.complete();
    }

    private static CompletableSource clearSkuLook() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        Log.d(TAG, "clear sku finish");

        if (!ModuleConfig.SUPPORT_PRODUCT_HANDLER)
            return Completable.complete();

        Class<?> lookHandlerClass = Class.forName("com.renvivel.perfectlib.LookHandler");
        Method lookClearAllCompletable = lookHandlerClass.getDeclaredMethod("clearAllCompletable", new Class[0]);

        return (Completable)lookClearAllCompletable.invoke(null);
    }

    private static CompletableSource clearSkuHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (!ModuleConfig.SUPPORT_PRODUCT_HANDLER)
            return Completable.complete();

        Class<?> skuHandlerClass = Class.forName("com.renvivel.perfectlib.SkuHandler");
        Method skuClearAllCompletable = skuHandlerClass.getDeclaredMethod("clearAllCompletable", new Class[0]);

        return (Completable)skuClearAllCompletable.invoke(null);
    }

    private static CompletableSource onLookClearError(Throwable error)
    {
        Log.e(TAG, "LookHandler::clearAllCompletable", error);
        return Completable.complete();
    }

    private static CompletableSource onSkuHandlerError(Throwable error)
    {
        Log.e(TAG, "SkuHandler::clearAllCompletable", error);
        return Completable.complete();
    }

    private static CompletableSource onJewelryClearError(Throwable error)
    {
        Log.e(TAG, "JewelryLookHandler::clearAllCompletable", error);
        return Completable.complete();
    }

    /**
     * Guards the whole post-release block in buildReleaseChain, not just the dispose step, so any
     * error still left there is logged and ignored.
     */
    private static CompletableSource onTaskDisposablesDisposeError(Throwable error)
    {
        Log.e(TAG, "taskDisposables::dispose", error);
        return Completable.complete();
    }

    private static CompletableSource onTutorialReleaseError(Throwable error)
    {
        Log.e(TAG, "TutorialHandler::release", error);
        return Completable.complete();
    }

    private static CompletableSource onLookReleaseError(Throwable error)
    {
        Log.e(TAG, "lookHandler::release", error);
        return Completable.complete();
    }

    private static CompletableSource onSkuReleaseError(Throwable error)
    {
        Log.e(TAG, "skuHandler::release", error);
        return Completable.complete();
    }

    private static CompletableSource onFlurryStopError(Throwable error)
    {
        Log.e(TAG, "CLFlurryAgentHelper::onStop", error);
        return Completable.complete();
    }

    /**
     * Builds the release chain, as the init chain's first step does, then re-emits the original
     * error so the chain still fails.
     */
    private static SingleSource<Set<Functionality>> onInitChainError(Throwable error)
    {
        return Completable.fromRunnable(PerfectLib::buildReleaseChain).andThen(Single.error(error));
    }

    private static CompletableSource onDebugConfigError(Throwable error)
    {
        Log.e(TAG, "DebugConfig::init.", error);
        return Completable.complete();
    }

    /**
     * Decides whether a failed init request fails init. A server rejection stores its status code
     * under a preference key and fails init. Any other failure is tolerated only when the status
     * stored under that key equals 200, and then the previously saved init response is reused.
     * Otherwise the error goes through InternalErrorRetriever.wrapNoNetworkExceptionIfNecessary
     * and fails init.
     */
    private static CompletableSource onAuthorizationError(Throwable error)
    {
        if (error instanceof AuthorizationFailedException)
        {
            int statusCode = ((AuthorizationFailedException) error).getStatusCode();
            SdkPreferences.getInstance().putInt("45619df4-1ce2-41cf-bc62-64d8c0fc00dc", statusCode);
            Log.e(TAG, "[Authorization] server return error");
            return Completable.error(error);
        }

        if (SdkPreferences.getInstance().getInt("45619df4-1ce2-41cf-bc62-64d8c0fc00dc", 0) == 200)
        {
            Log.d(TAG, "[Authorization] get the latest init response failed, use the previous one", error);
            return Completable.complete();
        }

        try
        {
            // Throwing and catching turns whatever the helper returns, or throws itself, into the
            // error passed downstream.
            throw InternalErrorRetriever.wrapNoNetworkExceptionIfNecessary(error);
        }
        catch (Throwable wrapped)
        {
            Log.e(TAG, "[Authorization] network error");
            return Completable.error(wrapped);
        }
    }

    /**
     * Skips the step when preloadPath is null or its path is empty. Otherwise it builds a
     * ContentPreloader through reflection from the path, the starting call's wrapper, the image
     * source and the fun-sticker quality, and runs its preload(). Errors from that Completable are
     * logged and ignored, while reflection failures here fail init because the caller defers this
     * call.
     */
    private static CompletableSource preloadFromPath(final Configuration config, final InitialCallbackWrapper initialCallbackWrapper) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException
    {
        final Path preloadPath = config.preloadPath;
        if (preloadPath == null || TextUtils.isEmpty(preloadPath.path))
        {
            Log.d(TAG, "preloadPath is empty, ignore preload step");
            return Completable.complete();
        }

        final Class<?> contentPreloaderClazz = Class.forName("com.renvivel.perfectlib.ContentPreloader");
        final Class<?>[] ComTypes = {Path.class, PerfectLib.InitialCallbackWrapper.class, Configuration.ImageSource.class, Configuration.FunStickerQuality.class};
        final Constructor<?> preloaderFuture = contentPreloaderClazz.getDeclaredConstructor(ComTypes);
        final Object[] conArg = {preloadPath, initialCallbackWrapper, config.imageSource, config.funStickerQuality};
        final Method contentPreloaderPreload = contentPreloaderClazz.getDeclaredMethod("preload", new Class[0]);

        return ((Completable)contentPreloaderPreload.invoke(preloaderFuture.newInstance(conArg))).onErrorResumeNext(PerfectLib::onPreloadError);
    }

    private static CompletableSource onPreloadError(Throwable error)
    {
        Log.e(TAG, "preload failed.", error);
        return Completable.complete();
    }

    /**
     * Runs only when SUPPORT_PRODUCT_HANDLER is set. An installed HttpResponseCache is a
     * precondition, and without one init fails with HttpCacheNotInstalledException. The database
     * step runs synchronously when this Completable is built, and any failure there is logged and
     * rethrown, which fails init.
     */
    private static CompletableSource preloadContent(final Configuration config, final InitialCallbackWrapper initialCallbackWrapper) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (!ModuleConfig.SUPPORT_PRODUCT_HANDLER)
            return Completable.complete();

        if (HttpResponseCache.getInstalled() == null)
        {
            final String message = "HttpResponseCache doesn't be installed. Please refer to the doc of android.net.http.HttpResponseCache.";
            Log.e(TAG, message);
            throw new HttpCacheNotInstalledException("HttpResponseCache doesn't be installed, please check starting guide.");
        }

        try
        {
            final Class<?> klass = Class.forName("com.renvivel.perfectlib.hc.YMKDatabase");
            final Method initDbAndCleanUp = klass.getDeclaredMethod("initDbAndCleanUp", new Class[0]);
            initDbAndCleanUp.invoke(null);
        }
        catch (Throwable e)
        {
            Log.e(TAG, "[initDbAndCleanUp] failed.", e);
            throw e;
        }

        final Class<?> cacheStrategyContentUpdaterClazz = Class.forName("com.renvivel.perfectlib.CacheStrategyContentUpdater");
        final Class<?>[] ComStreTypes = {Configuration.ImageSource.class};
        final Method cacheStrategyUpdate = cacheStrategyContentUpdaterClazz.getDeclaredMethod("updateCacheFirstThenUpdateContent", ComStreTypes);
        final Object[] thenContentArgs = {config.imageSource};

        // updateCacheFirstThenUpdateContent is invoked right away, while the fun-sticker check and
        // the path preload are deferred until the update completes.
        return ((Completable)cacheStrategyUpdate.invoke(null, thenContentArgs))
            .andThen(Completable.fromAction(() -> checkFunStickerQuality(config)))
            .andThen(Completable.defer(() -> preloadFromPath(config, initialCallbackWrapper)));
    }

    /**
     * Asks CacheCleaner.cleanUp for a Completable and passes it the stored cache limit in
     * megabytes and the initTaskFuture created in the same build; a later init cancels that
     * future. The release chain logs errors from this step through onCleanUpError.
     */
    private static CompletableSource cleanUpCache(final SettableFuture<Object> versionFuture)
        throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        final Class<?> cacheCleanerClazz = Class.forName("com.renvivel.perfectlib.CacheCleaner");
        final Method cacheCleanerCleanUp = cacheCleanerClazz.getDeclaredMethod("cleanUp", int.class, Future.class);

        return (Completable)cacheCleanerCleanUp.invoke(null, SdkPreferences.getInstance().getMaxCacheSizeInMb(), versionFuture);
    }

    private static CompletableSource onCleanUpError(Throwable error)
    {
        Log.e(TAG, "cleanUp", error);
        return Completable.complete();
    }

    /**
     * Sets the init domain handler's preview flag from isDeveloperMode and turns the init
     * request's ListenableFuture into a Single. The response is saved to SdkPreferences before the
     * value is dropped, and failures go through onAuthorizationError.
     */
    private static CompletableSource initNetwork(final Configuration config)
    {
        NetworkTaskManagerHolder.getInitDomainHandler().setPreviewMode(config.isDeveloperMode);
        Single<InitResponse> single = Singles.fromListenableFuture(FluentFuture.from(NetworkTaskManagerHolder.get().init()), CallingThread.ANY);
        SdkPreferences preferences = SdkPreferences.getInstance();

        return single.doOnSuccess(preferences::saveInitResponse).ignoreElement()
            .onErrorResumeNext(PerfectLib::onAuthorizationError);
    }

    /**
     * Compares the stored ENABLE_PREVIEW_MODE preference with the configured flag, and when they
     * match nothing is cleared. On a change it clears through SkuHandler, LookHandler,
     * NailLookHandler, JewelryLookHandler and TutorialHandler in that order. Each clear's error is
     * logged and the next clear still runs. It then calls logTutorialFinish and logs the end
     * however the chain finishes.
     */
    private static CompletableSource setPreviewMode(final Configuration config)
    {
        final boolean isEnable = config.isPreviewMode;
        Log.d(TAG, "setPreviewMode start. isEnable=" + isEnable);

        if (SdkPreferences.getInstance().getBoolean("ENABLE_PREVIEW_MODE", false) == isEnable)
        {
            Log.d(TAG, "setPreviewMode (unchanged) end. isEnable=" + isEnable);
            return Completable.complete();
        }
        else
        {
            return Completable.defer(PerfectLib::clearSkuHandler).onErrorResumeNext(PerfectLib::onSkuHandlerError)
                .andThen(Completable.defer(PerfectLib::clearSkuLook)).onErrorResumeNext(PerfectLib::onLookClearError)
                .andThen(Completable.defer(PerfectLib::clearMakeupLook)).onErrorResumeNext(PerfectLib::onNailLookError)
                .andThen(Completable.defer(PerfectLib::clearJewelryLook)).onErrorResumeNext(PerfectLib::onJewelryClearError)
                .andThen(Completable.defer(PerfectLib::clearTutorialLook)).onErrorResumeNext(PerfectLib::onTutorialClearError)
                .andThen(Completable.fromAction(() -> logTutorialFinish(isEnable)))
                .doOnTerminate(() -> logPreviewModeEnd(isEnable));
        }
    }

    /**
     * Calls LookHandler.release() through reflection. The release chain runs it after
     * releaseSkuHandler and logs any failure through onLookReleaseError.
     */
    private static void releaseLookHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        final Class<?> lookHandler = Class.forName("com.renvivel.perfectlib.LookHandler");
        final Method release = lookHandler.getDeclaredMethod("release", new Class[0]);

        release.invoke(null);
    }

    private static void releaseSkuHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        final Class<?> skuHandler = Class.forName("com.renvivel.perfectlib.SkuHandler");
        final Method release = skuHandler.getDeclaredMethod("release", new Class[0]);

        release.invoke(null);
    }

    private static void releaseTutorialHandler() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        final Class<?> tutorialHandler = Class.forName("com.renvivel.perfectlib.TutorialHandler");
        final Method release = tutorialHandler.getDeclaredMethod("release", new Class[0]);

        release.invoke(null);
    }

    /**
     * Loads DebugConfig and applies its logcat and file flags, which then override setDebugMode.
     * The file logger is disabled before it is re-enabled on the app's external files directory.
     * Any failure, including an IOException from DebugConfig.init, is logged by
     * onDebugConfigError, and init continues.
     */
    private static void initDebugConfig() throws IOException
    {
        DebugConfig.init();
        DebugConfig debugConfig = DebugConfig.instance;
        if (debugConfig.logcat)
        {
            LogController.enableLogcat(true);
            LogController.setLogcatLevel(2);
        }

        if (debugConfig.file)
        {
            LogController.disableFileLogger();
            LogController.enableFileLogger(PfCommons.getApplicationContext().getExternalFilesDir(null));
            LogController.setFileLoggerLevel(2);
        }

        DebugDataDumper.dump();
    }

    /**
     * Compares the stored quality, which defaults to SD when none is stored, with the configured
     * one. Example: with nothing stored and SD configured nothing happens; with another quality
     * configured, LookHandler.deleteLooksForFunStickerQualityChanged runs and the new name is
     * stored, so the next init with the same setting skips this step. A stored string that is not
     * a FunStickerQuality name makes valueOf throw IllegalArgumentException, which fails init.
     */
    private static void checkFunStickerQuality(final Configuration config) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        if (Configuration.FunStickerQuality.valueOf(SdkPreferences.getInstance().getString("FUN_STICKER_QUALITY", Configuration.FunStickerQuality.SD.name()))
            != config.funStickerQuality)
        {
            Log.d(TAG, "fun sticker quality changed");
            final Class<?> lookHandler = Class.forName("com.renvivel.perfectlib.LookHandler");
            final Method deleteLooks = lookHandler.getDeclaredMethod("deleteLooksForFunStickerQualityChanged", new Class[0]);
            deleteLooks.invoke(null);
            SdkPreferences.getInstance().putString("FUN_STICKER_QUALITY", config.funStickerQuality.name());
        }
    }

    /**
     * Last side-effecting step before the functionality set is computed. It finishes the Globals
     * setup, then, when SUPPORT_PRODUCT_HANDLER is set, initializes SkuHandler and LookHandler
     * with the image source, runs LookHandler.deleteLooksByServerResponse and initializes
     * TutorialHandler when that module is on. Reflection failures fail init. The network trigger
     * is registered last, so it is registered only after every handler call has returned.
     */
    private static void initHandlers(final Configuration config) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        QuickLaunchPreferenceHelper.getSettingCountryCode();
        Globals.initFully();
        Log.d(TAG, "maxTextureSize=" + GLInfo.MAX_TEXTURE_SIZE);

        if (TestConfigHelper.getInstance().isConfigExist())
            Log.d(TAG, "enable test config");

        if (ModuleConfig.SUPPORT_PRODUCT_HANDLER)
        {
            final Class<?> skuHandler = Class.forName("com.renvivel.perfectlib.SkuHandler");
            final Method handlerInit = skuHandler.getDeclaredMethod("init", Configuration.ImageSource.class);
            handlerInit.invoke(null, config.imageSource);

            final Class<?> lookHandler = Class.forName("com.renvivel.perfectlib.LookHandler");
            final Method init = lookHandler.getDeclaredMethod("init", Configuration.ImageSource.class);
            init.invoke(null, config.imageSource);
            final Method deleteLooksByServerResponse = lookHandler.getDeclaredMethod("deleteLooksByServerResponse", new Class[0]);
            deleteLooksByServerResponse.invoke(null);

            if (ModuleConfig.SUPPORT_TUTORIAL)
            {
                Class<?> tutorialHandler = Class.forName("com.renvivel.perfectlib.TutorialHandler");
                Method tutorialInit = tutorialHandler.getDeclaredMethod("init", new Class[0]);
                tutorialInit.invoke(null);
            }
        }

        internalInitializer.register();
    }

    /**
     * Runs on the main thread after a successful chain. state becomes INITIALIZED before the
     * future is set, so callbacks fired by future.set already see an initialized SDK. The static
     * configuration is published only here and keeps its previous value until then.
     */
    private static void completeInit(Configuration config, SettableFuture<Set<Functionality>> future, Set<Functionality> availableFunctionality)
    {
        state = State.INITIALIZED;
        effectParams.defaultOccluderFilePath = "";
        configuration = config;
        ClFlurryConfigProvider.userId = config.userId;

        SdkPreferences prefs = SdkPreferences.getInstance();
        // The activation event is sent only while the stored marker differs from 11900. Storing
        // the marker afterwards makes later inits skip it, while the plain InitEvent below is sent
        // on every successful init.
        if (prefs.getInt("ACTIVATION_EVENT_SENT_VERSION", 0) != 11900)
        {
            InitEvent.newBuilder().sendActivation();
            prefs.putInt("ACTIVATION_EVENT_SENT_VERSION", 11900);
        }

        new InitEvent().send();

        // Rendering and watermark debug flags follow developer mode until a release resets them to
        // false.
        CameraRenderer.sDebug = config.isDeveloperMode;
        WatermarkBlender.isDeveloperMode = config.isDeveloperMode;
        taskDisposables = new CompositeDisposable();
        enabledFunctionalities = availableFunctionality;
        enabledAiFaceConditions = SdkPreferences.getInstance().getStringSet(
                "f0a4e420-6682-45ec-abf2-79604f725e66", Collections.<String>emptySet());

        Log.d(TAG, "SDK initialized. availableFunctionalities=" + availableFunctionality
                + ", enabledAiFaceConditions=" + enabledAiFaceConditions);

        // Completing the future fires every InitialCallback registered through
        // scheduleInitCallback and lets a release waiting in PerfectLib$3 proceed.
        future.set(enabledFunctionalities);
    }

    /**
     * Returning to RELEASED lets a later init start over. The exception reaches every PerfectLib$2
     * callback and any release waiting in PerfectLib$3, which then finishes without running the
     * release chain.
     */
    private static void failInitWithError(SettableFuture<Set<Functionality>> future, final Throwable e)
    {
        state = State.RELEASED;
        Log.e(TAG, "SDK init failed.", e);
        future.setException(e);
    }

    /**
     * Assembles, but does not run, the teardown sequence: reset the init handler's state, release
     * the product handlers and clean the cache when SUPPORT_PRODUCT_HANDLER is set, dispose
     * taskDisposables, unregister the network trigger and release DebugConfig. Errors inside the
     * product-handler block and the dispose step are logged and skipped. Building has effects of
     * its own: initTaskFuture is replaced, and the method references capture the handler and the
     * taskDisposables instance that are current at build time.
     */
    private static Completable buildReleaseChain()
    {
        InitHandler handler = NetworkTaskManagerHolder.getInitDomainHandler();
        Completable completable = Completable.fromRunnable(handler::resetInitState);

        Completable postChain = Completable.complete();
        if (ModuleConfig.SUPPORT_PRODUCT_HANDLER)
        {
            // Each step gets its own error handler placed after it, so a failed release is logged
            // and the following steps still run.
            Completable clearChain = postChain.andThen(Completable.fromAction(PerfectLib::releaseSkuHandler)).onErrorResumeNext(PerfectLib::onSkuReleaseError);
            clearChain = clearChain.andThen(Completable.fromAction(PerfectLib::releaseLookHandler)).onErrorResumeNext(PerfectLib::onLookReleaseError);

            if (ModuleConfig.SUPPORT_TUTORIAL)
            {
                clearChain = clearChain.andThen(Completable.fromAction(PerfectLib::releaseTutorialHandler)).onErrorResumeNext(PerfectLib::onTutorialReleaseError);
            }

            final SettableFuture<Object> createFuture;
            // Assigned while the chain is built, before anything subscribes to it.
            initTaskFuture = (createFuture = SettableFuture.create());
            postChain = clearChain.andThen(Completable.defer(() -> cleanUpCache(createFuture)).onErrorResumeNext(PerfectLib::onCleanUpError));
        }

        Completable chain = completable.andThen(postChain.andThen(Completable.fromRunnable(taskDisposables::dispose)).onErrorResumeNext(PerfectLib::onTaskDisposablesDisposeError));
        // Unregistering and the DebugConfig release have no error handler, so a failure in either
        // step reaches failRelease.
        chain = chain.andThen(Completable.fromRunnable(internalInitializer::unregister));
        chain = chain.andThen(Completable.fromRunnable(DebugConfig::release));

        return chain.subscribeOn(Schedulers.io());
    }

    /**
     * Performs the same reset as resetAfterRelease, so the SDK ends RELEASED even when teardown
     * failed. Only the outcome given to the notifier differs, and an init waiting on it in
     * PerfectLib$1 fails with this error.
     */
    private static void failRelease(SettableFuture<Object> future, Throwable e)
    {
        state = State.RELEASED;
        effectParams = new ApplyEffectParams();
        photoMakeupParams = new ApplyEffectParams();
        handFunctionalities = new HandFunctionalities();
        isSkinEmulationEnabled = false;
        skinEmulationEnabledFunctions = Collections.emptySet();
        configuration = Configuration.DEFAULT;
        ClFlurryConfigProvider.userId = null;
        CameraRenderer.sDebug = false;
        WatermarkBlender.isDeveloperMode = false;
        enabledFunctionalities = Collections.emptySet();
        watermarkOnPreviewOnlyImagePath = null;
        Log.e(TAG, "SDK release failed.", e);
        LogController.disableAll();
        future.setException(e);
    }

    /**
     * Restores the static fields to their defaults on the main thread, calls
     * LogController.disableAll and completes the notifier. That fires the PerfectLib$4 callbacks
     * and starts any init queued behind this release.
     */
    private static void resetAfterRelease(SettableFuture<Object> future)
    {
        state = State.RELEASED;
        effectParams = new ApplyEffectParams();
        photoMakeupParams = new ApplyEffectParams();
        handFunctionalities = new HandFunctionalities();
        isSkinEmulationEnabled = false;
        skinEmulationEnabledFunctions = Collections.emptySet();
        configuration = Configuration.DEFAULT;
        ClFlurryConfigProvider.userId = null;
        CameraRenderer.sDebug = false;
        WatermarkBlender.isDeveloperMode = false;
        enabledFunctionalities = Collections.emptySet();
        watermarkOnPreviewOnlyImagePath = null;

        Log.d(TAG, "SDK released.");
        LogController.disableAll();
        future.set("PerfectLib");
    }

    /**
     * Attaches to whichever releaseFuture is current, so a call made while RELEASING is notified
     * when the running release finishes.
     */
    private static void scheduleReleaseCallback(final ReleaseCallback releaseCallback)
    {
        MoreFutures.addCallback(releaseFuture, new PerfectLib$4(releaseCallback));
    }

    /**
     * A failure of the analytics stop is logged and does not fail the release.
     */
    public static void runReleaseChain(final SettableFuture<Object> notifier)
    {
        // Runs the built chain, stops analytics through ClFlurryConfigProvider.onStop and switches
        // to the main thread, where resetAfterRelease or failRelease settles the notifier.
        buildReleaseChain().andThen(Completable.fromRunnable(ClFlurryConfigProvider::onStop)
            .onErrorResumeNext(PerfectLib::onFlurryStopError))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(() -> resetAfterRelease(notifier), e -> failRelease(notifier, e));
    }

    /**
     * Must be called on the main thread. In RELEASED it posts onReleased and returns without
     * touching releaseFuture. In INITIALIZING or INITIALIZED it switches to RELEASING, publishes a
     * new releaseFuture and waits on the current initFuture through PerfectLib$3, so a release
     * requested mid-init runs after init settles. In RELEASING it only attaches the callback to
     * the pending future.
     */
    public static void release(ReleaseCallback releaseCallback)
    {
        Threads.assertMainThread();
        Objects.requireNonNull(releaseCallback, "releaseCallback can't be null");
        releaseCallback = Proxies.dispatchUncaughtException(ReleaseCallback.class, releaseCallback);

        if (state == State.RELEASED)
        {
            Log.d(TAG, "SDK already released.");
            PfCommons.post(releaseCallback::onReleased);
            return;
        }
        else if (state == State.RELEASING)
        {
            Log.d(TAG, "SDK is releasing.");
        }
        else
        {
            Log.d(TAG, "SDK start releasing.");
            state = State.RELEASING;
            final SettableFuture<Object> future;
            releaseFuture = (future = SettableFuture.create());
            // PerfectLib$3 runs on the AsyncTask pool once the current init future settles,
            // whether init succeeded or failed.
            MoreFutures.addCallback(initFuture, new PerfectLib$3(future),  AsyncTask.THREAD_POOL_EXECUTOR);
        }

        scheduleReleaseCallback(releaseCallback);
    }

    @Keep
    @KeepPublicClassMembers
    public static interface ReleaseCallback
    {
        public void onReleased();
    }

    /**
     * Resets both effect param sets from preferences, where a missing boolean key counts as
     * enabled, and rebuilds the hand and accessory settings from the same preferences. It also
     * decides whether analytics events are logged, using the AdvSetting saved with the init
     * response.
     */
    private static void loadEffectParamsFromPreferences(Configuration configuration)
    {
        // Face shaper, eye enlarger and teeth whitening read the same source for both param sets,
        // while each of the other switches has a separate key per set. Fun sticker is set on
        // effectParams only.
        effectParams.enableFaceShaper = SdkPreferences.getInstance().isFaceMakeupEnabled();
        effectParams.enableEyeEnlarger = SdkPreferences.getInstance().isHairMakeupEnabled();
        effectParams.enableTeethWhitening = SdkPreferences.getInstance().getBoolean("c9d75858-7ec4-4e98-8fd6-088acae7658c", true);
        effectParams.enableMakeup = SdkPreferences.getInstance().getBoolean("8c533e4d-8dee-472b-88ae-23958087a236", true);
        effectParams.enableHairDye = SdkPreferences.getInstance().getBoolean("5392ce5e-fb36-4c65-864a-45e27399802f", true);
        effectParams.enableFunSticker = SdkPreferences.getInstance().getBoolean("770cb509-08c2-4004-ad1c-fe00050c5155", true);
        effectParams.enableDetailedReshape = SdkPreferences.getInstance().getBoolean("a5d92b49-599e-4647-94bb-0cb5c4b39b54", true);
        effectParams.enableCubeEyewear = SdkPreferences.getInstance().getBoolean("db6c20d6-9772-440a-83b5-7c7cd45c22d6", true);
        effectParams.enableReal3DEyewear = SdkPreferences.getInstance().getBoolean("b354a7ba-9828-44bb-b6b8-e529b1b1a2da", true);
        effectParams.enableEarrings = SdkPreferences.getInstance().getBoolean("05982a41-e607-43af-a1da-9c9ac30681f8", true);
        effectParams.enableBackground = SdkPreferences.getInstance().getBoolean("163a3804-45c7-49fa-8fb4-e12c2fe1f99f", true);
        effectParams.enableNecklace = SdkPreferences.getInstance().getBoolean("5ba67514-b41e-44ad-9f1b-ef4d16a4bef2", true);
        photoMakeupParams.enableFaceShaper = SdkPreferences.getInstance().isFaceMakeupEnabled();
        photoMakeupParams.enableEyeEnlarger = SdkPreferences.getInstance().isHairMakeupEnabled();
        photoMakeupParams.enableTeethWhitening = SdkPreferences.getInstance().getBoolean("c9d75858-7ec4-4e98-8fd6-088acae7658c", true);
        photoMakeupParams.enableMakeup = SdkPreferences.getInstance().getBoolean("a04adc79-a0ab-4726-bee8-4dc857a8672e", true);
        photoMakeupParams.enableHairDye = SdkPreferences.getInstance().getBoolean("089d2498-8bf1-411d-bc73-66cd9262897d", true);
        photoMakeupParams.enableDetailedReshape = SdkPreferences.getInstance().getBoolean("8db48cd5-5537-44a2-9280-347994063ac1", true);
        photoMakeupParams.enableCubeEyewear = SdkPreferences.getInstance().getBoolean("0e409f66-17cd-4bcd-99f9-f0faaf885790", true);
        photoMakeupParams.enableReal3DEyewear = SdkPreferences.getInstance().getBoolean("f3162186-d3c4-465b-af95-4da31cb1851a", true);
        photoMakeupParams.enableEarrings = SdkPreferences.getInstance().getBoolean("5d60e3a7-a146-4cef-bab8-6a00860c29de", true);
        photoMakeupParams.enableBackground = SdkPreferences.getInstance().getBoolean("93b923b7-81da-4336-a0fb-3d5a1b7a00ba", true);
        photoMakeupParams.enableNecklace = SdkPreferences.getInstance().getBoolean("fccc5881-4bd9-41cf-b821-42a70a38c352", true);

        Log.d(TAG, "effectParams=" + effectParams);
        Log.d(TAG, "photoMakeupParams=" + photoMakeupParams);

        handFunctionalities = new HandFunctionalities(SdkPreferences.getInstance());
        Log.d(TAG, "handFunctionalities=" + handFunctionalities);

        accessoryFunctionalities = new AccessoryFunctionalities(SdkPreferences.getInstance());
        Log.d(TAG, "accessoryFunctionalities=" + accessoryFunctionalities);

        // Events stay on when no AdvSetting is stored.
        boolean needToLogEvents = true;

        InitResponse.AdvSetting advSetting = SdkPreferences.getInstance().getAdvSetting();
        if (advSetting != null)
        {
            final List<String> config = advSetting.collectData;
            final boolean inConfig = (config != null) && config.contains("consoleReport");

            // A non-positive queue size from the server becomes -1: for example, 0 or -5 gives -1,
            // and 20 stays 20.
            CountlyClient.eventQueueSize = (advSetting.countlyEventQueueSize <= 0) ? -1 : advSetting.countlyEventQueueSize;

            final boolean isAfterUserConsent = "sendAfterUserConsent".equals(advSetting.collectData_consoleReport);
            // Reads the parameter, which shadows the static configuration field; that field is set
            // only later, in completeInit.
            final boolean isUserConsentYes = configuration.isEnableDataTracking;
            Log.d(TAG, "user accept to log events=" + configuration.isEnableDataTracking);

            // Example: collectData contains "consoleReport" and collectData_consoleReport is
            // "sendAfterUserConsent", so events are logged only if isEnableDataTracking is true.
            // With any other consoleReport value, the list entry alone decides.
            if (isAfterUserConsent)
                needToLogEvents = inConfig && isUserConsentYes;
            else
                needToLogEvents = inConfig;

            Log.d(TAG, "countlyEventQueueSize=" + advSetting.countlyEventQueueSize);
        }

        ClFlurryConfigProvider.needToLogEvents = needToLogEvents;
        Log.d(TAG, "needToLogEvents=" + needToLogEvents);
    }

    /**
     * Reloads SdkConfigLoader from the configured file, or from its default source when configFile
     * is null. It throws IOException when the result is incomplete, which fails init before any
     * network call. The logged summary prints *** for the API key when one is set.
     */
    private static void loadSdkConfigFile(Configuration config) throws IOException, ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        Path configFile = config.configFile;
        if (configFile != null)
            SdkConfigLoader.reload(configFile.isAssets, configFile.path);
        else
            SdkConfigLoader.reload();

        if (!SdkConfigLoader.config.isComplete())
            throw new IOException("No valid configuration file.");

        SdkConfigLoader.setupHairStyleLicense();
        Log.d(TAG, MoreObjects.toStringHelper("SDK configurations")
            .add("VERSION", getVersion())
            .add("COUNTLY_ID", SdkConfigLoader.config.countlyId)
            .add("COUNTLY_DOMAIN", SdkConfigLoader.config.countlyDomain)
            .add("API_KEY", SdkConfigLoader.config.apiKey == null ? null : "***")
            .add("PARAMETER_PLATFORM", SdkConfigLoader.config.parameterPlatform)
            .add("PARAMETER_PRODUCT", SdkConfigLoader.config.parameterProduct)
            .add("PARAMETER_VERSION", SdkConfigLoader.config.parameterVersion)
            .add("PARAMETER_VERSION_TYPE", SdkConfigLoader.config.parameterVersionType)
            .add("DOMAINS", SdkConfigLoader.config.domains).toString()
        );
        Log.d(TAG, "localeCode=" + SettingHelper.getLanguageLocaleCode());
        Log.d(TAG, "countryCode=" + SettingHelper.getCountryCode());

        Context applicationContext = PfCommons.getApplicationContext();
        ClFlurryConfigProvider.init(applicationContext);
    }

    /**
     * Ignores the functionality set it receives and runs only after computeFunctionalities has
     * succeeded.
     */
    private static void logClflurryEvents(final Set filter)
    {
        ClFlurryConfigProvider.onSdkInitialized();
    }

    private static void logPreviewModeEnd(boolean isEnable)
    {
        Log.d(TAG, "setPreviewMode end. isEnable=" + isEnable);
    }

}
