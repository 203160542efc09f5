/*
 * Adapts one of several static conversions to RxJava's Function interface, choosing the conversion
 * by an integer fixed when the instance is built. apply casts its argument to the type the chosen
 * case expects and returns what the target method returns. Most cases take a Throwable, and a few
 * take a RequestTask.Response, an Observable, a Pair, a String or an InitResponse. Passing the
 * wrong kind of object for the selector fails with a ClassCastException before any target runs.
 */
package com.renvivel.common.network;

import android.util.Pair;

import com.renvivel.common.rx.Observables;
import com.renvivel.perfectlib.PerfectLib;
import com.renvivel.perfectlib.SkinCare;
import com.renvivel.perfectlib.SkinCareLive;
import com.renvivel.perfectlib.SkinEmulation;
import com.renvivel.perfectlib.internal.InternalErrorRetriever;
import com.renvivel.perfectlib.makeupcam.camera.YMKPrimitiveData;
import com.renvivel.perfectlib.ymk.kernelctrl.networkmanager.task.InitResponse;
import com.renvivel.perfectlib.ymk.kernelctrl.networktaskmanager.InitHandler;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public final class MappingFunction implements Function {

    /**
     * Set once in the constructor and final, so each instance always applies the same case for its
     * whole life.
     */
    public final int selector;

    public MappingFunction(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object apply(Object obj) {
        // Cases 0 to 25 each map to one target, and every other value, including negatives,
        // reaches the default branch.
        switch (selector) {
            case 0:
                return NetworkTaskManager.mapError((Throwable) obj);
            case 1:
                return RequestTask.Builder.parseResponse((RequestTask.Response) obj);
            case 2:
                return Observables.toList((Observable) obj);
            case 3:
                return PerfectLib.handleError((Throwable) obj);
            case 4:
                return PerfectLib.onTaskDisposeError((Throwable) obj);
            case 5:
                return PerfectLib.handleFailure((Throwable) obj);
            case 6:
                return PerfectLib.onClearAllError((Throwable) obj);
            case 7:
                return PerfectLib.onJewelryLookError((Throwable) obj);
            case 8:
                return PerfectLib.onError((Throwable) obj);
            case 9:
                return PerfectLib.rethrowAfterCleanup((Throwable) obj);
            case 10:
                return PerfectLib.onPreloadFailed((Throwable) obj);
            case 11:
                return PerfectLib.onClflurryStopError((Throwable) obj);
            case 12:
                return PerfectLib.onFailure((Throwable) obj);
            case 13:
                return PerfectLib.resumeOnError((Throwable) obj);
            case 14:
                return PerfectLib.recoverFromError((Throwable) obj);
            case 15:
                return PerfectLib.onTutorialReleaseError((Throwable) obj);
            case 16:
                return PerfectLib.fallbackOnError((Throwable) obj);
            case 17:
                return PerfectLib.onDebugConfigError((Throwable) obj);
            case 18:
                return InternalErrorRetriever.onErrorResumeSingle((Throwable) obj);
            case 19:
                return SkinCare.parseResponse((RequestTask.Response) obj);
            case 20:
                return SkinCareLive.parseResponse((RequestTask.Response) obj);
            case 21:
                return SkinCareLive.onReleaseFailed((Throwable) obj);
            case 22:
                return SkinEmulation.parseResponse((RequestTask.Response) obj);
            case 23:
                // Case 23 is the only conversion done inline: it strips leading and trailing
                // whitespace, so "  abc " becomes "abc", and a null input throws
                // NullPointerException.
                return ((String) obj).trim();
            case 24:
                return YMKPrimitiveData.TextureSupportedMode.fromName((String) obj);
            case 25:
                return InitHandler.parseResponse((Pair) obj);
            default:
                // Catches every selector outside 0 to 25, such as 26 or -1, and treats the input
                // as an InitResponse.
                return InitHandler.applyResponse((InitResponse) obj);
        }
    }
}
