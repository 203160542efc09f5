// Missing com.renvivel SDK class: the native library loader that the JNI holders with `native` methods
// (UIHandARJNI, UIAccessoryARJNI) run in their static initializer. The SDK's native libraries can't be
// had, so init() loads nothing; a call to one of those native methods fails with UnsatisfiedLinkError.
package com.renvivel.common;

public final class FramebufferDirtyListener {
    private FramebufferDirtyListener() {
    }

    public static void init() {
    }
}
