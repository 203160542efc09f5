// Missing com.renvivel SDK class: the SDK's front for the GL calls it makes; each call is handed on to GLES20.
package com.renvivel.common.debug.opengl;

import android.opengl.GLES20;

public final class GLCalls {
    private GLCalls() {
    }

    public static boolean isEnabled(int cap) {
        return GLES20.glIsEnabled(cap);
    }

    public static void enable(int cap) {
        GLES20.glEnable(cap);
    }

    public static void disable(int cap) {
        GLES20.glDisable(cap);
    }

    public static void blendFuncSeparate(int srcRGB, int dstRGB, int srcAlpha, int dstAlpha) {
        GLES20.glBlendFuncSeparate(srcRGB, dstRGB, srcAlpha, dstAlpha);
    }

    public static void deleteTextures(int n, int[] textures, int offset) {
        GLES20.glDeleteTextures(n, textures, offset);
    }

    public static int glCheckFramebufferStatus(int target) {
        return GLES20.glCheckFramebufferStatus(target);
    }

    public static void glGetIntegerv(int pname, int[] params, int offset) {
        GLES20.glGetIntegerv(pname, params, offset);
    }
}
