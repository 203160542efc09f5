/*
 * Reads and logs OpenGL ES error and framebuffer state. reportErrors drains every pending
 * glGetError flag and logs each one with its name. On a framebuffer-operation error it also logs
 * the bound framebuffer's status through reportFramebufferStatus. The check methods turn a false
 * report into an IllegalStateException, and the remaining helpers map codes to names and read
 * integer state into fresh arrays.
 */
package com.renvivel.common.opengl;

import android.opengl.GLES20;

import com.renvivel.common.debug.opengl.GLCalls;
import com.renvivel.common.utility.Log;

public final class GLMoreUtils {
    private GLMoreUtils() {

    }

    public static void checkErrors() {
        checkErrors("GLMoreUtils");
    }

    public static void checkErrors(String tag) {
        if(!reportErrors(tag)) {
            throw new IllegalStateException("There were unchecked GL errors.");
        }
    }

    public static boolean reportErrors() {
        return reportErrors("GLMoreUtils");
    }

    /**
     * Returns true when no error was pending, and false after logging at least one. glGetError
     * returns and clears one flag per call, so the loop keeps calling it until it yields 0. For
     * example, with INVALID_ENUM and OUT_OF_MEMORY both set, two lines are logged and the third
     * call ends the loop.
     */
    public static boolean reportErrors(String tag) {
        int errorVal = GLES20.glGetError();
        if(errorVal == 0) {
            return true;
        } else {
            do {
                String message = getErrorString(errorVal);
                Log.e(tag, "Unchecked OpenGL error: 0x" + Integer.toHexString(errorVal) + ": " + message);
                if(errorVal == GLES20.GL_INVALID_FRAMEBUFFER_OPERATION) {
                    reportFramebufferStatus(tag);
                }
                errorVal = GLES20.glGetError();
            } while(errorVal != 0);

            return false;
        }
    }

    /**
     * Returns null for codes not listed, and the log messages then print the word null.
     */
    public static String getErrorString(int errorVal) {
        switch (errorVal) {
            case GLES20.GL_NO_ERROR:
                return "GL_NO_ERROR";
            case GLES20.GL_INVALID_ENUM:
                return "GL_INVALID_ENUM";
            case GLES20.GL_INVALID_VALUE:
                return "GL_INVALID_VALUE";
            case GLES20.GL_INVALID_OPERATION:
                return "GL_INVALID_OPERATION";
            case GLES20.GL_OUT_OF_MEMORY:
                return "GL_OUT_OF_MEMORY";
            case GLES20.GL_INVALID_FRAMEBUFFER_OPERATION:
                return "GL_INVALID_FRAMEBUFFER_OPERATION";

            case 0x0503: // GL_STACK_OVERFLOW_KHR
                return "GL_STACK_OVERFLOW";
            case 0x0504: // GL_STACK_UNDERFLOW_KHR
                return "GL_STACK_UNDERFLOW";

            default:
                return null;
        }
    }

    public static void checkFramebufferStatus(String tag) {
        if (!reportFramebufferStatus(tag)) {
            throw new IllegalStateException("There had an invalid framebuffer status.");
        }
    }

    /**
     * Checks the framebuffer bound to GL_FRAMEBUFFER; only GL_FRAMEBUFFER_COMPLETE counts as
     * valid, and any other status is logged with its hex value.
     */
    public static boolean reportFramebufferStatus(String tag) {
        int status = GLCalls.glCheckFramebufferStatus(GLES20.GL_FRAMEBUFFER);
        if (status == GLES20.GL_FRAMEBUFFER_COMPLETE) {
            return true;
        }

        String message = getFramebufferStatusString(status);
        Log.e(tag, "Invalid framebuffer status: 0x" + Integer.toHexString(status) + ": "+ message);
        return false;
    }

    public static String getFramebufferStatusString(int errorVal) {
        switch (errorVal) {
            case GLES20.GL_FRAMEBUFFER_COMPLETE:
                return "GL_FRAMEBUFFER_COMPLETE";
            case GLES20.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT:
                return "GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT";
            case GLES20.GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS:
                return "GL_FRAMEBUFFER_INCOMPLETE_DIMENSIONS";
            case GLES20.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT:
                return "GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT";
            case GLES20.GL_FRAMEBUFFER_UNSUPPORTED:
                return "GL_FRAMEBUFFER_UNSUPPORTED";
            default:
                return null;
        }
    }

    /**
     * Reads a single integer GL state value through a one-element array.
     */
    public static int getIntegerValue(int name) {
        int[] tmp = new int[1];
        GLCalls.glGetIntegerv(name, tmp, 0);
        return tmp[0];
    }

    /**
     * Returns the four GL_VIEWPORT values in GL's order: x, y, width, height.
     */
    public static int[] getViewport() {
        int[] ret = new int[4];
        GLCalls.glGetIntegerv(GLES20.GL_VIEWPORT, ret, 0);
        return ret;
    }
}
