/*
 * Wraps a native makeup-tutorial engine in a Java object whose only Java-side state is the handle
 * returned by the native call in init. isInit and destroy test that handle, and destroy clears it.
 * Every other public method passes its arguments unchanged to a private native method and returns
 * that method's result. The static block loads the library and registers the natives once, when
 * the class is initialised, before any instance can be built.
 */
package com.selverel.mfemakeupkit.mfea;

import android.content.res.AssetManager;

import com.selverel.mfecommon.utils.FutureErrorConsumer;
import com.selverel.mfecommon.utils.MFEDebugInfo;
import com.selverel.mfecommon.utils.MFEGLFramebuffer;
import com.selverel.mfemakeupkit.data.MFEMakeupRenderingParameters;
import com.selverel.mfemakeupkit.data.MFETrackingData;
import com.selverel.mfemakeupkit.tutorial.MFETutorialData;

// Native method names are bound by registerNatives and must not change.
public class MakeupTutorial {
    /**
     * Zero means no native instance. init sets this field from the native result and destroy
     * resets it, so isInit and the guard in destroy both read this one value.
     */
    private long nativeHandle = 0;

    public MakeupTutorial() {
    }

    // Called from native code.
    private long getNativeState() {
        // Gives zero before init, after destroy, or when init's native call returned zero.
        return nativeHandle;
    }

    public final boolean applyTutorial(MFEGLFramebuffer mfeglFramebuffer, int textureHandle, MFETrackingData faceDetectionData, MFEMakeupRenderingParameters faceMakeupRenderingParameters, MFEDebugInfo debugInfo, long startTimestamp) {
        // No handle check is made on the Java side before delegating, so this runs the same way
        // whether or not init has run.
        return this.s(mfeglFramebuffer, textureHandle, faceDetectionData, faceMakeupRenderingParameters, debugInfo, startTimestamp);
    }

    private native boolean s(MFEGLFramebuffer framebuffer, int texture, MFETrackingData trackingData, MFEMakeupRenderingParameters renderingParameters, MFEDebugInfo debugInfo, long timestamp);

    public final void setPlayCount(int playCount) {
        this.p(playCount);
    }

    private static native void registerNatives();

    private native void p(int playCount);

    public final void destroy() {
        // The zero check skips the native call when destroy runs before init or a second time, and
        // clearing the field afterwards makes every later call a no-op.
        if (this.nativeHandle != 0L) {
            this.b();
            this.nativeHandle = 0L;
        }

    }

    public final void destroyGLObjects() {
        // Unlike destroy, this leaves nativeHandle unchanged, so isInit still reports true
        // afterwards.
        this.c();
    }

    public boolean isInit() {
        return this.nativeHandle != 0L;
    }

    public final void init(AssetManager assetManager, MFEDebugInfo debugInfo) {
        // Whatever the native call returns is stored as is, so a zero result leaves isInit
        // reporting false even after init.
        this.nativeHandle = this.a(assetManager, debugInfo);
    }

    public final void registerResourcesPath(String s) {
        this.d(s);
    }

    public final void setTrackingData(MFETrackingData faceDetectionData, MFEDebugInfo debugInfo) {
        this.e(faceDetectionData, debugInfo);
    }

    private native long a(AssetManager assetManager, MFEDebugInfo debugInfo);

    private native void b();

    private native void c();

    private native void d(String path);

    private native void e(MFETrackingData trackingData, MFEDebugInfo debugInfo);

    public final boolean setTutorial(MFETutorialData mfetutorialdata) {
        return this.g(mfetutorialdata);
    }

    private native boolean g(MFETutorialData tutorialData);

    public final void setDelayBeforeRepeat(float resumeDelay) {
        this.r(resumeDelay);
    }

    private native void r(float delay);

    public final void setStepIndex(int step) {
        this.h(step);
    }

    public final void updateRendererTutorialStep() {
        this.t();
    }

    public final void setStepAnimationDuration(float duration) {
        this.q(duration);
    }

    private native void h(int step);

    private native void q(float duration);

    private native void t();

    public final int getStepIndex() {
        return this.i();
    }

    private native int i();

    public final void startTutorial() {
        this.j();
    }

    private native void j();

    public final void pauseTutorial() {
        this.k();
    }

    private native void k();

    public final void resumeTutorial() {
        this.l();
    }

    private native void l();

    public final void stopTutorial() {
        this.m();
    }

    private native void m();

    public final boolean shouldDrawTutorial() {
        return this.n();
    }

    private native boolean n();

    public final boolean shouldDrawMakeup() {
        return this.o();
    }

    private native boolean o();

    static {
        // The library must load first because registerNatives is itself native; calling it before
        // the load would throw UnsatisfiedLinkError and fail class initialisation.
        FutureErrorConsumer.loadLibrary("MFEMakeupKit");
        registerNatives();
    }
}
