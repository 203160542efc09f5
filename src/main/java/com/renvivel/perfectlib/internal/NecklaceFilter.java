/*
 * Adapts a necklace live filter, loaded by class name at run time, to the ToggleableGlFilter
 * interface. The constructor builds the live object once and keeps it in liveFilter. Every other
 * method resolves the class and the target method again by reflection on each call, then invokes
 * it on that object with the arguments unchanged. No failure escapes: a missing class, a missing
 * method and an exception from the target are all logged, and the call returns normally. If
 * construction failed, liveFilter stays null and every later call ends in the logged Throwable
 * branch.
 */
package com.renvivel.perfectlib.internal;

import android.graphics.Bitmap;

import com.torletro.clgpuimage.CLNecklaceFilter;
import com.torletro.clgpuimage.CLShare3DRelatedClasses$Live3DHDRTextureData;
import com.torletro.clgpuimage.CLShare3DRelatedClasses$LiveObject3DModel;
import com.torletro.clgpuimage.ToggleableGlFilter;
import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.renvivel.common.utility.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Map;

@Keep
@KeepPublicClassMembers
public class NecklaceFilter extends ToggleableGlFilter {
    private static String logTag = "NecklaceFilter";
    /**
     * Resolved with Class.forName in the constructor and again in every forwarding method; no
     * Class or Method is cached.
     */
    private static String liveFilterClassName = "com.torletro.clgpuimage.accessory.CLNecklaceLiveFilter";

    /**
     * Null until the constructor succeeds, and it stays null if construction fails. Method.invoke
     * on a null target for an instance method throws NullPointerException, which each caller logs.
     */
    private Object liveFilter = null;

    /**
     * Looks only for a constructor taking exactly (int, boolean) and passes width with false.
     * There is no other constructor to fall back on, so a live class without that signature leaves
     * liveFilter null.
     */
    public NecklaceFilter(final int width) {
        try {
            final Class<?> clazz = Class.forName(liveFilterClassName);
            final Constructor<?> constructor = clazz.getDeclaredConstructor(int.class, boolean.class);
            liveFilter = constructor.newInstance(width, false);
        } catch (final ClassNotFoundException e) {
            Log.e(logTag, "[createNecklaceFilter] No " + liveFilterClassName + " definition found");
        } catch (final NoSuchMethodException e) {
            Log.e(logTag, "[createNecklaceFilter] No default constructor for " + liveFilterClassName);
        } catch (final Throwable t) {
            Log.e(logTag, "[createNecklaceFilter] Failed to invoke default constructor of " + liveFilterClassName + " because of " + t.getClass().getSimpleName());
        }
    }

    /**
     * Shared forwarder for the methods that take no parameters. getDeclaredMethod matches only
     * methods declared on the live class itself, not inherited ones, so a target defined only in a
     * superclass is reported as missing.
     */
    private void callLiveFilter(String methodName) {
        try {
            final Class<?> clazz = Class.forName(liveFilterClassName);
            final Method method = clazz.getDeclaredMethod(methodName);
            method.invoke(liveFilter);
        } catch (final ClassNotFoundException e) {
            Log.e(logTag, "[" + methodName + "] No " + liveFilterClassName + " definition found");
        } catch (final NoSuchMethodException e) {
            Log.e(logTag, "[" + methodName + "] No default constructor for " + liveFilterClassName);
        } catch (final Throwable t) {
            Log.e(logTag, "[" + methodName + "] Failed to invoke default constructor of " + liveFilterClassName + " because of " + t.getClass().getSimpleName());
        }
    }
    @Override
    public void onInit() {
        callLiveFilter("onInit");
    }

    @Override
    public void onDestroy() {
        callLiveFilter("onDestroy");
    }

    /**
     * Width and height are boxed to Integer for invoke and unboxed again to match the (int, int)
     * signature.
     */
    @Override
    public void onOutputSizeChanged(int width, int height) {
        try {
            final Class<?> clazz = Class.forName(liveFilterClassName);
            final Method method = clazz.getDeclaredMethod("onOutputSizeChanged", int.class, int.class);
            method.invoke(liveFilter, width, height);
        } catch (final ClassNotFoundException e) {
            Log.e(logTag, "[onOutputSizeChanged] No " + liveFilterClassName + " definition found");
        } catch (final NoSuchMethodException e) {
            Log.e(logTag, "[onOutputSizeChanged] No default constructor for " + liveFilterClassName);
        } catch (final Throwable t) {
            Log.e(logTag, "[onOutputSizeChanged] Failed to invoke default constructor of " + liveFilterClassName + " because of " + t.getClass().getSimpleName());
        }
    }

    /**
     * The class and method lookup repeats on every call. The int and both buffers are passed on as
     * given.
     */
    @Override
    public void onDraw(int text, FloatBuffer cube, FloatBuffer texture) {
        try {
            final Class<?> clazz = Class.forName(liveFilterClassName);
            final Method method = clazz.getDeclaredMethod("onDraw", int.class, FloatBuffer.class, FloatBuffer.class);
            method.invoke(liveFilter, text, cube, texture);
        } catch (final ClassNotFoundException e) {
            Log.e(logTag, "[onDraw] No " + liveFilterClassName + " definition found");
        } catch (final NoSuchMethodException e) {
            Log.e(logTag, "[onDraw] No default constructor for " + liveFilterClassName);
        } catch (final Throwable t) {
            Log.e(logTag, "[onDraw] Failed to invoke default constructor of " + liveFilterClassName + " because of " + t.getClass().getSimpleName());
        }
    }

    /**
     * The rotation value is passed through with no range check.
     */
    public void SetCameraRotation(int rotation) {
        try {
            final Class<?> clazz = Class.forName(liveFilterClassName);
            final Method method = clazz.getDeclaredMethod("SetCameraRotation", int.class);
            method.invoke(liveFilter, rotation);
        } catch (final ClassNotFoundException e) {
            Log.e(logTag, "[SetCameraRotation] No " + liveFilterClassName + " definition found");
        } catch (final NoSuchMethodException e) {
            Log.e(logTag, "[SetCameraRotation] No default constructor for " + liveFilterClassName);
        } catch (final Throwable t) {
            Log.e(logTag, "[SetCameraRotation] Failed to invoke default constructor of " + liveFilterClassName + " because of " + t.getClass().getSimpleName());
        }
    }

    public void SetSmoothEnablement(boolean enable) {
        try {
            final Class<?> clazz = Class.forName(liveFilterClassName);
            final Method method = clazz.getDeclaredMethod("SetSmoothEnablement", boolean.class);
            method.invoke(liveFilter, enable);
        } catch (final ClassNotFoundException e) {
            Log.e(logTag, "[SetSmoothEnablement] No " + liveFilterClassName + " definition found");
        } catch (final NoSuchMethodException e) {
            Log.e(logTag, "[SetSmoothEnablement] No default constructor for " + liveFilterClassName);
        } catch (final Throwable t) {
            Log.e(logTag, "[SetSmoothEnablement] Failed to invoke default constructor of " + liveFilterClassName + " because of " + t.getClass().getSimpleName());
        }
    }

    /**
     * strength is boxed to Float and matched to a float parameter, with no clamping here.
     */
    public void SetSmoothIntensity(float strength) {
        try {
            final Class<?> clazz = Class.forName(liveFilterClassName);
            final Method method = clazz.getDeclaredMethod("SetSmoothIntensity", float.class);
            method.invoke(liveFilter, strength);
        } catch (final ClassNotFoundException e) {
            Log.e(logTag, "[SetSmoothIntensity] No " + liveFilterClassName + " definition found");
        } catch (final NoSuchMethodException e) {
            Log.e(logTag, "[SetSmoothIntensity] No default constructor for " + liveFilterClassName);
        } catch (final Throwable t) {
            Log.e(logTag, "[SetSmoothIntensity] Failed to invoke default constructor of " + liveFilterClassName + " because of " + t.getClass().getSimpleName());
        }
    }

    /**
     * Generic types are erased at run time, so the lookup matches the raw signature (List, Map,
     * List, Map). The argument order here is models, texture maps, occluder, HDR map, which
     * differs from the field order in NecklaceObject3dModel.
     */
    public void SetNecklaceModels(
        List<CLShare3DRelatedClasses$LiveObject3DModel> necklace_models,
        Map<String, Bitmap> necklace_texture_maps,
        List<CLShare3DRelatedClasses$LiveObject3DModel> necklace_occluder,
        Map<String, CLShare3DRelatedClasses$Live3DHDRTextureData> necklace_HDR_texture_map
    ) {
        try {
            final Class<?> clazz = Class.forName(liveFilterClassName);
            final Method method = clazz.getDeclaredMethod("SetNecklaceModels", List.class, Map.class, List.class, Map.class);
            method.invoke(liveFilter, necklace_models, necklace_texture_maps, necklace_occluder, necklace_HDR_texture_map);
        } catch (final ClassNotFoundException e) {
            Log.e(logTag, "[SetNecklaceModels] No " + liveFilterClassName + " definition found");
        } catch (final NoSuchMethodException e) {
            Log.e(logTag, "[SetNecklaceModels] No default constructor for " + liveFilterClassName);
        } catch (final Throwable t) {
            Log.e(logTag, "[SetNecklaceModels] Failed to invoke default constructor of " + liveFilterClassName + " because of " + t.getClass().getSimpleName());
        }
    }

    /**
     * Takes any Object, but the target parameter is a CLNecklaceFilter.LiveNecklaceMetadata array.
     * invoke checks the type at run time and throws IllegalArgumentException for anything else,
     * such as a List, and that exception is logged. Because metadatas is typed Object, the varargs
     * invoke passes it as a single argument; if it were typed as an array, its elements would be
     * spread into separate arguments.
     */
    public void SetNecklaceMetadata(Object metadatas) {
        try {
            final Class<?> clazz = Class.forName(liveFilterClassName);
            final Method method = clazz.getDeclaredMethod("SetNecklaceMetadata", CLNecklaceFilter.LiveNecklaceMetadata[].class);
            method.invoke(liveFilter, metadatas);
        } catch (final ClassNotFoundException e) {
            Log.e(logTag, "[SetNecklaceMetadata] No " + liveFilterClassName + " definition found");
        } catch (final NoSuchMethodException e) {
            Log.e(logTag, "[SetNecklaceMetadata] No default constructor for " + liveFilterClassName);
        } catch (final Throwable t) {
            Log.e(logTag, "[SetNecklaceMetadata] Failed to invoke default constructor of " + liveFilterClassName + " because of " + t.getClass().getSimpleName());
        }
    }

}
