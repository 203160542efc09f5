/*
 * Draws a bitmap as a textured quad that is blended over whatever the current framebuffer already
 * holds. The vertex and texture-coordinate arrays are copied into direct, native-order float
 * buffers, and the bitmap lives in a GLBitmapHolder. onDraw passes the texture id and both buffers
 * to a caller-supplied Renderer, sets up alpha blending and then restores the previous blend
 * state. onInit, run on the GL thread, rebuilds the texture, and onDestroy deletes it.
 * DeveloperModeLabel paints a text label into a bitmap on init and positions its quad from the
 * output size.
 */
package com.renvivel.perfectlib.gpuimage;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.torletro.clgpuimage.CameraRenderer;
import com.torletro.clgpuimage.Rotation;
import com.renvivel.common.debug.opengl.GLCalls;
import com.renvivel.common.opengl.GLMoreUtils;
import com.renvivel.common.utility.Bitmaps;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import texture.TextureRotation;

/**
 * An OpenGL image blender for blending another image to the original one.
 */
public class GLImageBlender {

    /**
     * Package-private and not read-only in content, so that DeveloperModeLabel can rewrite the
     * vertices in place when the output size changes.
     */
    final FloatBuffer vertexBuffer;

    private final FloatBuffer textureBuffer;
    private final GLBitmapHolder bitmapHolder = new GLBitmapHolder();

    public GLImageBlender() {
        this(CameraRenderer.QUAD_VERTICES);
    }

    /**
     * Constructs a {@code GLImageBlender} with the specific vertices in the clip space.
     *
     * @param vertices The image vertices in the clip space.
     */
    public GLImageBlender(float[] vertices) {
        this(vertices, TextureRotation.getCoordinates(Rotation.NORMAL, false, true));
    }

    /**
     * Constructs a {@code GLImageBlender} with the specific vertices and texture coordinates in the clip space.
     *
     * @param vertices            The image vertices in the clip space.
     * @param textureCoordinates  The blending texture  coordinates states how source image is blended onto the target
     *                            image.
     */
    public GLImageBlender(float[] vertices, float[] textureCoordinates) {
        // Float.SIZE / Byte.SIZE is 32 / 8 = 4 bytes per float, so 8 coordinates need 32 bytes.
        // The buffer is rewound to position 0 after put so that GL reads from the first
        // coordinate.
        this.vertexBuffer = ByteBuffer.allocateDirect(vertices.length * Float.SIZE / Byte.SIZE).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.vertexBuffer.put(vertices)).position(0);
        this.textureBuffer = ByteBuffer.allocateDirect(textureCoordinates.length * Float.SIZE / Byte.SIZE).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) this.textureBuffer.put(textureCoordinates)).position(0);
    }

    public void onDestroy() {
        this.bitmapHolder.releaseTexture();
    }

    public void onInit() {
        GLMoreUtils.reportErrors("GLImageBlender");
        this.bitmapHolder.reload();
    }

    public interface Renderer {
        void onBlenderDraw(int textureId,
                     FloatBuffer vertexBuffer,
                     FloatBuffer textureBuffer);
    }

    public void onDraw(final Renderer renderer) {
        GLMoreUtils.reportErrors("GLImageBlender"); // Report potential errors prior to rendering

        // -1 means no bitmap has been applied yet. In that case nothing is drawn and the blend
        // state is not touched.
        final int textureId = this.bitmapHolder.getTextureId();
        if (textureId == -1) {
            return;
        }

        // save
        final boolean rgbBlendEnabled = GLCalls.isEnabled(GLES20.GL_BLEND);
        // The current blend enable flag and all four factors are saved first, so the restore at
        // the end leaves the caller's GL state as it found it.
        final int originalColorSrc = GLMoreUtils.getIntegerValue(GLES20.GL_BLEND_SRC_RGB);
        final int originalColorDst = GLMoreUtils.getIntegerValue(GLES20.GL_BLEND_DST_RGB);
        final int originalAlphaSrc = GLMoreUtils.getIntegerValue(GLES20.GL_BLEND_SRC_ALPHA);
        final int originalAlphaDst = GLMoreUtils.getIntegerValue(GLES20.GL_BLEND_DST_ALPHA);

        // Enable blending
        GLCalls.enable(GLES20.GL_BLEND);

        // set blend mode
        GLCalls.blendFuncSeparate(GLES20.GL_ONE,
                GLES20.GL_ONE_MINUS_SRC_ALPHA,
                GLES20.GL_ONE,
                GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // The Renderer does the actual drawing, with whatever program it binds, using the given
        // texture and buffers while this blend mode is active.
        renderer.onBlenderDraw(textureId, this.vertexBuffer, this.textureBuffer);

        // restore
        GLMoreUtils.reportErrors("GLImageBlender"); // Report potential errors when rendering
        if (rgbBlendEnabled) {
            GLCalls.enable(GLES20.GL_BLEND);
        } else {
            GLCalls.disable(GLES20.GL_BLEND);
        }
        GLCalls.blendFuncSeparate(originalColorSrc, originalColorDst, originalAlphaSrc, originalAlphaDst);
    }

    public void setBitmap(final Bitmap bitmap) {
        this.bitmapHolder.setBitmap(bitmap);
    }

    /**
     * Starts with eight zero vertices, so the quad has no area until onOutputSizeChanged fills it
     * in. The texture coordinates map the four vertices, in order, to the corners that
     * onOutputSizeChanged writes as left-top, right-top, left-bottom and right-bottom.
     */
    public static final class DeveloperModeLabel extends GLImageBlender {
        private int width;
        private int height;
        private Bitmap labelBitmap;

        public DeveloperModeLabel() {
            super(new float[8],
                    new float[]{0F, 0F, 1F, 0F, 0F, 1F, 1F, 1F});
        }

        @Override
        public final void onDestroy() {
            // Dropping the label bitmap makes the next onInit paint a new one.
            this.labelBitmap = null;
            this.setBitmap(null);
            super.onDestroy();
        }

        @Override
        public final void onInit() {
            super.onInit();

            if (this.labelBitmap == null) {
                // 280 x 40 gives a 7:1 ratio, the same ratio onOutputSizeChanged uses for the
                // quad. The width matches the StaticLayout width below.
                this.labelBitmap = Bitmaps.createBitmap(280, 40, Bitmap.Config.ARGB_8888);
            }

            final Bitmap bitmap = this.labelBitmap;
            // The bitmap is cleared to transparent, so text from an earlier onInit is not drawn
            // over.
            bitmap.eraseColor(0);

            final Canvas canvas = new Canvas(bitmap);

            final TextPaint paint = new TextPaint();
            paint.setAntiAlias(true);
            paint.setStrokeJoin(Paint.Join.BEVEL);
            paint.setTextSize(30F);
            paint.setColor(0xFFFF6363);
            paint.setShadowLayer(4F, 0F, 0F, Color.WHITE);
            paint.setTypeface(Typeface.SANS_SERIF);

            final Layout.Alignment layoutAlignment = Layout.Alignment.ALIGN_CENTER;
            // Centres the text across the 280-pixel width, with a line spacing multiplier of 1 and
            // no extra spacing.
            new StaticLayout("DEVELOPER MODE", paint, 280, layoutAlignment, 1.0F, 0.0F, false).draw(canvas);

            // super.onInit already ran reload before this call, so the new bitmap is applied at
            // the next getTextureId, which happens in onDraw.
            super.setBitmap(this.labelBitmap);
        }

        public final void onOutputSizeChanged(final int width, final int height) {
            this.width = width;
            this.height = height;

            // A zero size leaves the previous vertices in place and avoids dividing by a zero
            // height.
            if (width == 0 || height == 0) {
                return;
            }

            float scaleX;
            float scaleY;
            // Both branches make the label 0.63 of the shorter side wide and one seventh of that
            // high. For 1080x1920, scaleX is 0.37, giving x from -0.63 to 0.63, and scaleY is
            // 680.4 / 7 * 2 / 1920 = 0.10125. For 1920x1080, scaleX is (1920 - 680.4) / 1920 =
            // 0.6456, and scaleY is 0.18.
            if (this.width < this.height) {
                scaleX = 0.37F;
                scaleY = this.width * 0.630F / (8 - 1 - 0) * 2F / this.height;
            } else {
                scaleX = this.width - this.height * 0.630F;
                scaleX /= this.width;
                scaleY = this.height * 0.630F / (8 - 1 - 0) * 2F / this.height;
            }

            final float vertexLeft = scaleX + -1F;
            final float vertexRight = 1F - scaleX;
            final float vertexTop = 0.7F;
            // The top edge is fixed at clip y 0.7. In the landscape example the bottom is 1.7 -
            // 0.18 - 1 = 0.52.
            final float vertexBottom = 1.7F - scaleY + -1F;

            ((Buffer) this.vertexBuffer).clear();
            ((Buffer) this.vertexBuffer.put(new float[]{vertexLeft, vertexTop, vertexRight, vertexTop, vertexLeft, vertexBottom, vertexRight, vertexBottom})).position(0);
        }
    }
}
