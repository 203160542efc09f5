/*
 * Loads a native library once, when the class initializes, and on each construction fills three
 * public string arrays from three native methods.
 */
package com.talsarex.secure;

import jni.JNIWrapperCompanion;

public final class JNIWrapper {

    private final native String[] ll();

    private final native String[] mm();

    private final native String[] nn();

    public static final JNIWrapperCompanion Companion = new JNIWrapperCompanion();

    static {
        try {
            System.loadLibrary("abc");
        } catch (UnsatisfiedLinkError unused) {
            // Ignored; the native methods then stay unavailable.
        }
    }

    /**
     * Field initializers run in order on each construction; if the library did not load, each
     * native call here throws UnsatisfiedLinkError.
     */
    public final String[] firstNativeStrings = ll();
    public final String[] secondNativeStrings = mm();
    public final String[] thirdNativeStrings = nn();
}
