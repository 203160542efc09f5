/*
 * Uploads a float array to a uniform location when run, with type picking the GL call: 0, 1 and 2
 * send one vec2, vec3 or vec4; 3 sends values.length single floats; 4 sends one 3x3 matrix and any
 * other value one 4x4 matrix, neither transposed. GlFilter's setters build these and queue them
 * for the next draw.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;

import java.nio.FloatBuffer;

public final class FloatArrayUniformTask implements Runnable {
    public final int type;
    public int location;
    public float[] values;

    public FloatArrayUniformTask(int type) {
        this.type = type;
    }

    public void run() {
        switch (type) {
            case 0:
                GLES20.glUniform2fv(location, 1, FloatBuffer.wrap(values));
                break;
            case 1:
                GLES20.glUniform3fv(location, 1, FloatBuffer.wrap(values));
                break;
            case 2:
                GLES20.glUniform4fv(location, 1, FloatBuffer.wrap(values));
                break;
            case 3:
                // The count is the array length, so the uniform is filled as a float array of that
                // many elements.
                GLES20.glUniform1fv(location, values.length, FloatBuffer.wrap(values));
                break;
            case 4:
                GLES20.glUniformMatrix3fv(location, 1, false, values, 0);
                break;
            default:
                GLES20.glUniformMatrix4fv(location, 1, false, values, 0);
                break;
        }
    }
}
