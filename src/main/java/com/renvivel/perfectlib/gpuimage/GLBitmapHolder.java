/*
 * Keeps one OpenGL texture filled from a bitmap. setBitmap only stores a task in an atomic slot;
 * the bitmap and the uploaded flag change when loadTexture runs that task, and loadTexture is
 * reached through getTextureId or reload. If no texture id is held, loadTexture creates a texture
 * with linear filtering and edge clamping; otherwise it rewrites the pixels of the existing one.
 * releaseTexture deletes the texture, and reload forgets the id so that the next load builds a new
 * one.
 */
package com.renvivel.perfectlib.gpuimage;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.renvivel.common.debug.opengl.GLCalls;
import com.renvivel.common.opengl.GLMoreUtils;
import com.renvivel.common.utility.Bitmaps;

import java.util.concurrent.atomic.AtomicReference;

public final class GLBitmapHolder {
    /**
     * A value of -1 means no texture is held. loadTexture replaces it with a generated name, and
     * reset puts it back to -1.
     */
    private int textureId = -1;
    private Bitmap bitmap;
    private boolean uploaded;
    /**
     * Holds at most one pending bitmap change. A later setBitmap overwrites an earlier change that
     * has not yet been applied, so only the newest bitmap is used.
     */
    private final AtomicReference<Runnable> pendingTask = new AtomicReference<>();

    private void loadTexture() {
        // getAndSet(null) takes the task and clears the slot in one step, so each queued change
        // runs only once.
        final Runnable task = this.pendingTask.getAndSet(null);
        if (task != null) {
            task.run();
        }

        if (this.uploaded) {
            return;
        }

        final Bitmap bitmap = this.bitmap;

        // With no bitmap the id is left as it was, so getTextureId can return -1, and
        // GLImageBlender.onDraw then draws nothing.
        if (bitmap == null) {
            return;
        }

        final int[] texId = new int[1];
        final int textureId = this.textureId;
        if (textureId == -1) {
            GLES20.glGenTextures(1, texId, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texId[0]);
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MAG_FILTER,
                    GLES20.GL_LINEAR
            );
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_MIN_FILTER,
                    GLES20.GL_LINEAR
            );
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_S,
                    GLES20.GL_CLAMP_TO_EDGE
            );
            GLES20.glTexParameterf(
                    GLES20.GL_TEXTURE_2D,
                    GLES20.GL_TEXTURE_WRAP_T,
                    GLES20.GL_CLAMP_TO_EDGE
            );
            // texImage2D allocates storage sized to this bitmap; texSubImage2D below reuses that
            // storage.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        } else {
            // reuse old one
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
            // texSubImage2D writes at offset 0,0 without reallocating, so the new bitmap must fit
            // inside the size the texture was first created with.
            GLUtils.texSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, bitmap);
            texId[0] = textureId;
        }

        this.textureId = texId[0];

        GLMoreUtils.checkErrors("GLBitmapHolder.loadTexture");
    }

    public void setBitmap(Bitmap bitmap) {
        this.pendingTask.set(() -> {
            this.bitmap = bitmap;
            this.uploaded = false;
        });
    }

    public void releaseTexture() {
        final int textureId = this.textureId;
        if (textureId != -1) {
            GLCalls.deleteTextures(1, new int[]{textureId}, 0);
        }
        // The bitmap is kept, so a later getTextureId or reload can build a new texture from it.
        reset();
    }

    public int getTextureId() {
        loadTexture();
        return this.textureId;
    }

    private void reset() {
        this.textureId = -1;
        this.uploaded = false;
    }

    /**
     * GLImageBlender.onInit calls this. The old id is dropped without being deleted, and a new
     * texture is built from the current bitmap, if one is set.
     */
    public void reload() {
        reset();
        loadTexture();
    }

    @Override
    public String toString() {
        return "GLBitmapHolder@" + Integer.toHexString(hashCode()) +
                " [bitmap=" + Bitmaps.toString(this.bitmap) + ", texture=" + this.textureId + "]";
    }
}
