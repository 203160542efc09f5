/*
 * Renders a face skin-care effect in two passes on Android OpenGL ES 2.0. updateMetadata, under
 * stateLock, copies per-frame pose matrices and face geometry and uploads changed mask images into
 * three textures. setPass1Data, under pass1Lock, supplies an offscreen framebuffer. onDraw holds
 * pass1Lock for the whole frame: it first calls renderPass1, which draws each face mesh with a
 * separate 3D program into that framebuffer, then composites the result with the input image, the
 * 2D blend texture and a rotation-adjusted quad through the GlFilter program. onInit must run
 * before drawing, because it compiles the 3D program, looks up every location and creates the
 * textures.
 */
package com.torletro.clgpuimage.skincare;

import android.opengl.GLES20;

import com.torletro.clgpuimage.CLShare3DRelatedClasses;
import com.torletro.clgpuimage.GLProgramFactory;
import com.torletro.clgpuimage.GlFilter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public final class SkinCareLive3DRenderer extends GlFilter
{
    /**
     * Guards metadata-derived state: the validity flag, rotation, the matrices, mask validity, the
     * render data array and the per-draw uniform flags. onDraw and renderPass1 take it inside
     * pass1Lock, so any code nesting both locks must keep that order.
     */
    public Object stateLock;
    /**
     * Guards pass1Data. onDraw holds it across the whole frame, so setPass1Data blocks until a
     * frame in progress finishes and never swaps buffers mid-draw.
     */
    public Object pass1Lock;

    /**
     * When false, renderPass1 skips all mesh drawing but still clears the target and restores
     * state.
     */
    public boolean hasValidMetadata;
    /**
     * Rotation in degrees, compared against rotationOffset in both passes; 0, 90, 180 and 270 are
     * the cases handled specially.
     */
    public int rotation;
    /**
     * 3x3 matrix of at least 9 floats, read transposed by renderPass1.
     */
    public float[] cameraMatrix;
    /**
     * 3x4 row-major matrix of at least 12 floats, transposed into modelViewMatrix on each draw.
     */
    public float[] pnpMatrix;
    /**
     * 4x4 matrix of at least 16 floats, transposed into normalTransformMatrix on each draw.
     */
    public float[] normalPnpMatrix;
    /**
     * Scratch 4x4 column-major matrix, rebuilt per face and uploaded as modelViewProjMatrix.
     */
    public float[] modelViewMatrix;
    public float[] normalTransformMatrix;
    /**
     * Scratch 4x4 matrix, filled per face from the camera matrix, output size and rotation, and
     * uploaded as projectMatrix.
     */
    public float[] projectMatrix;
    /**
     * Uniform value, 0 or 1. It is set to 1 once a skin-care or wrinkle mask has been uploaded,
     * and nothing here resets it.
     */
    public float maskTextureValid;
    /**
     * Sent to both programs: to isSkinTypeBlendMaskInt in the 3D pass and to the uniform of the
     * same name in the composite pass.
     */
    public int skinTypeBlendMode;
    public CLShare3DRelatedClasses.Pass1BufferData pass1Data;
    /**
     * Per-face meshes. updateMetadata refreshes only element 0, renderPass1 draws every non-null
     * element, and onDestroy nulls the array so later passes draw nothing.
     */
    public CLSkinCareLive3DFilter.LiveSkinCare3DRenderData[] renderDataArray;
    /**
     * Sources for the 3D program compiled in onInit. They are separate from the constructor
     * arguments, which go to GlFilter, so they must be assigned before onInit.
     */
    public String vertexShader;
    public String fragmentShader;
    public int shaderProgram;
    public int positionLocation;
    public int normalLocation;
    public int skinCareTexCoordLocation;
    public int wrinkleTexCoordLocation;
    public int skinCareTextureLocation;
    public int wrinkleTextureLocation;
    public int modelViewProjMatrixLocation;
    public int normalTransformMatrixLocation;
    public int projectMatrixLocation;
    public int skinTypeBlendModeLocation;
    public int maskTextureValidLocation;
    /**
     * Texture names created in onInit. onDestroy sets them to -1, which both draw methods treat as
     * "do not bind".
     */
    public int skinCareTextureId;
    public int wrinkleTextureId;
    public int blendTextureId;
    /**
     * Sent as isBypassInt in the composite pass.
     */
    public int bypassMode;
    public int blend2DMaskFlag;
    /**
     * Coordinates for the composite program's main texture-coordinate attribute. onDraw
     * dereferences it, so it must be set before the first onDraw.
     */
    public FloatBuffer textureCoordBuffer;
    public int inputImageTextureLocation;
    public int inputTexCoordLocation2;
    public int blend2DTextureLocation;
    public int blend2DTexCoordLocation;
    public int step3DXLocation;
    public int step3DYLocation;
    public int upsampleFactorLocation;
    public int bypassLocation;
    public int blend2DMaskLocation;
    public int skinTypeBlendMaskLocation;

    /**
     * Corners of the full-screen quad in triangle-strip order: (0,0), (1,0), (0,1), (1,1). onDraw
     * permutes them by rotation to build the 2D blend coordinates.
     */
    public static final float[] BASE_TEXCOORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };

    public static final float[] IDENTITY_TEXCOORDS = {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f
    };

    /**
     * These shaders build the GlFilter composite program; the 3D program comes from the
     * vertexShader and fragmentShader fields.
     */
    public SkinCareLive3DRenderer(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    /**
     * Returns a direct, native-order buffer of 4n bytes (8 floats take 32 bytes), the layout
     * glVertexAttribPointer reads from client memory.
     */
    public static FloatBuffer allocateFloatBuffer(int n) {
        return ByteBuffer.allocateDirect(n * Float.SIZE / 8)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * Subtracted from rotation before the rotation cases are chosen, so a rotation equal to this
     * offset renders as unrotated.
     */
    public int rotationOffset;

    /**
     * Waits on pass1Lock, so the new buffers take effect at the next frame.
     */
    public final void setPass1Data(CLShare3DRelatedClasses.Pass1BufferData data) {
        synchronized (this.pass1Lock) {
            this.pass1Data = data;
        }
    }

    /**
     * Must run on the GL thread with a current context, because it binds and uploads textures.
     * Invalid metadata only clears hasValidMetadata and returns: the previous matrices and
     * textures stay, but mesh drawing is suppressed.
     */
    public final void updateMetadata(CLSkinCareLive3DFilter.LiveSkinCareMetadata meta) {
        synchronized (this.stateLock) {
            this.hasValidMetadata = meta.is_valid;
            if (!this.hasValidMetadata) {
                return;
            }
            this.rotation = meta.rotation;
            // The destination arrays must hold at least 9, 12 and 16 floats, or arraycopy throws.
            System.arraycopy(meta.camera_matrix, 0, this.cameraMatrix, 0, 9);
            System.arraycopy(meta.pnp_matrix, 0, this.pnpMatrix, 0, 12);
            System.arraycopy(meta.normal_pnp_matrix, 0, this.normalPnpMatrix, 0, 16);
            int faceCount = (this.renderDataArray != null) ? this.renderDataArray.length : 0;
            // Only the first face receives the new vertices, normals and texture coordinates;
            // other entries keep their old data.
            if (faceCount > 0 && this.renderDataArray[0] != null) {
                this.renderDataArray[0].UpdateCoordinates(
                        meta.p_vertices, meta.p_normals,
                        meta.p_texcoords, meta.p_wrinkle_texcoords);
            }
            // Each upload needs its change flag plus nonzero width and height. The RGBA
            // unsigned-byte data must hold width*height*4 bytes, so 256x256 needs 262144.
            GLES20.glBindTexture(3553, this.skinCareTextureId);
            if (meta.is_skin_care_texture_changed && meta.mask_width != 0 && meta.mask_height != 0) {
                GLES20.glTexImage2D(3553, 0, 6408,
                        meta.mask_width, meta.mask_height, 0, 6408, 5121,
                        ByteBuffer.wrap(meta.p_mask_texture));
                this.maskTextureValid = 1.0f;
            }
            GLES20.glBindTexture(3553, this.wrinkleTextureId);
            if (meta.is_wrinkle_texture_changed && meta.mask_width != 0 && meta.mask_height != 0) {
                GLES20.glTexImage2D(3553, 0, 6408,
                        meta.mask_width, meta.mask_height, 0, 6408, 5121,
                        ByteBuffer.wrap(meta.p_wrinkle_mask_texture));
                this.maskTextureValid = 1.0f;
            }
            // The blend texture can receive two uploads in one call. When both flags are set, the
            // skin-type upload runs second and replaces the 2D blend one.
            GLES20.glBindTexture(3553, this.blendTextureId);
            if (meta.is_2d_blend_texture_changed && meta.mask_width != 0 && meta.mask_height != 0) {
                GLES20.glTexImage2D(3553, 0, 6408,
                        meta.mask_width, meta.mask_height, 0, 6408, 5121,
                        ByteBuffer.wrap(meta.p_mask_texture));
            }
            GLES20.glBindTexture(3553, this.blendTextureId);
            if (meta.is_skin_type_blend_texture_changed && meta.mask_width != 0 && meta.mask_height != 0) {
                GLES20.glTexImage2D(3553, 0, 6408,
                        meta.mask_width, meta.mask_height, 0, 6408, 5121,
                        ByteBuffer.wrap(meta.p_wrinkle_mask_texture));
            }
        }
    }

    /**
     * Draws every face mesh into the pass-1 framebuffer with the 3D program. The caller must hold
     * pass1Lock and pass1Data must be fully allocated, as onDraw ensures. The caller's framebuffer
     * and viewport are saved and restored. The return value reports whether GL raised
     * out-of-memory or invalid-framebuffer errors during the pass; pending errors are drained
     * first so earlier failures don't count.
     */
    public final boolean renderPass1() {
        while (GLES20.glGetError() != 0); // clear any pending error

        // Only element 0 is read back when the binding is restored.
        IntBuffer prevFbo = IntBuffer.allocate(1024);
        GLES20.glGetIntegerv(36006, prevFbo); // GL_FRAMEBUFFER_BINDING

        IntBuffer prevViewport = IntBuffer.allocate(4);
        GLES20.glGetIntegerv(2978, prevViewport); // GL_VIEWPORT

        // Use our shader program
        GLES20.glUseProgram(shaderProgram);

        // Set viewport to pass1 buffer size
        GLES20.glViewport(0, 0, pass1Data.width, pass1Data.height);

        // Bind pass1 framebuffer
        GLES20.glBindFramebuffer(36160, pass1Data.frame_buffer[0]);

        // Clear
        GLES20.glClearColor(0, 0, 0, 0);
        // Clears color to fully transparent black, so pixels that no face covers stay empty for
        // the composite.
        GLES20.glClear(16640); // GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT

        // Enable depth test & blend
        GLES20.glEnable(2929); // GL_DEPTH_TEST
        GLES20.glEnable(3042); // GL_BLEND
        GLES20.glBlendFunc(1, 771); // GL_ONE, GL_ONE_MINUS_SRC_ALPHA
        GLES20.glDisable(2884); // GL_CULL_FACE

        // The four mesh attributes are enabled once for all faces and disabled again after the
        // loop.
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(normalLocation);
        GLES20.glEnableVertexAttribArray(skinCareTexCoordLocation);
        GLES20.glEnableVertexAttribArray(wrinkleTexCoordLocation);

        synchronized (this.stateLock) {
            // Holding stateLock keeps matrices and meshes from changing mid-draw. With invalid
            // metadata nothing is drawn, but the cleared framebuffer is still produced.
            if (this.hasValidMetadata) {
                GLES20.glUseProgram(shaderProgram);
                GLES20.glClear(256); // GL_DEPTH_BUFFER_BIT
                GLES20.glDisable(2884); // GL_CULL_FACE

                if (this.renderDataArray != null) {
                    int faceCount = (this.renderDataArray != null) ? this.renderDataArray.length : 0;
                    for (int faceIdx = 0; faceIdx < faceCount; faceIdx++) {
                        CLSkinCareLive3DFilter.LiveSkinCare3DRenderData rd = this.renderDataArray[faceIdx];
                        if (rd != null && rd.vertex_buffer != null && rd.normal_buffer != null && rd.texcoord_buffer != null) {
                            // Draws the smallest vertex count any of the four buffers supports.
                            // For example, 300 position floats give 100 and 180 texcoord floats
                            // give 90, so 90 vertices are drawn.
                            int vertCount = rd.vertex_buffer.capacity() / 3;
                            int normCount = rd.normal_buffer.capacity() / 3;
                            int texCount = rd.texcoord_buffer.capacity() / 2;
                            int wrinkleCount = rd.wrinkle_texcoord_buffer.capacity() / 2;
                            int drawCount = Math.min(Math.min(Math.min(vertCount, normCount), texCount), wrinkleCount);

                            GLES20.glUseProgram(shaderProgram);
                            GLES20.glBlendFunc(1, 771); // GL_ONE, GL_ONE_MINUS_SRC_ALPHA

                            // Set vertex attributes
                            rd.vertex_buffer.position(0);
                            // Positions and normals take 3 floats per vertex and both coordinate
                            // sets take 2, tightly packed with stride 0. Each buffer's position is
                            // reset to 0 so GL reads from the start.
                            GLES20.glVertexAttribPointer(positionLocation, 3, 5126, false, 0, rd.vertex_buffer);
                            rd.normal_buffer.position(0);
                            GLES20.glVertexAttribPointer(normalLocation, 3, 5126, false, 0, rd.normal_buffer);
                            rd.texcoord_buffer.position(0);
                            GLES20.glVertexAttribPointer(skinCareTexCoordLocation, 2, 5126, false, 0, rd.texcoord_buffer);
                            rd.wrinkle_texcoord_buffer.position(0);
                            GLES20.glVertexAttribPointer(wrinkleTexCoordLocation, 2, 5126, false, 0, rd.wrinkle_texcoord_buffer);

                            // --- Compute rotation & camera matrix transforms ---
                            int effectiveRotation = this.rotation - this.rotationOffset;
                            // Wraps a negative difference once: rotation 90 with offset 180 gives
                            // -90, then 270. This assumes both values lie in 0..359.
                            if (effectiveRotation < 0) {
                                effectiveRotation += 360;
                            }
                            float[] pnpCopy = this.pnpMatrix;
                            float[] normPnpCopy = this.normalPnpMatrix;
                            float[] camMatCopy = this.cameraMatrix;

                            for (int col = 0; col < 4; ++col) {
                                for (int row = 0; row < 3; ++row) {
                                    // pnpMatrix is 3x4 row-major. Element (row, col) goes to
                                    // column-major index col*4+row, filling rows 0-2 of all four
                                    // columns.
                                    modelViewMatrix[col * 4 + row] = pnpCopy[row * 4 + col];
                                }
                            }
                            // The loop never writes row 3 and the array is reused across faces, so
                            // the bottom row is set explicitly to 0, 0, 0, 1.
                            modelViewMatrix[15] = 1.0f;
                            modelViewMatrix[3] = 0.0f;
                            modelViewMatrix[7] = 0.0f;
                            modelViewMatrix[11] = 0.0f;

                            // Transpose normal matrix
                            for (int row = 0; row < 4; ++row) {
                                // A plain 4x4 transpose, giving the column-major order
                                // glUniformMatrix4fv expects with transpose false.
                                for (int col = 0; col < 4; ++col) {
                                    normalTransformMatrix[row * 4 + col] = normPnpCopy[col * 4 + row];
                                }
                            }

                            // Build projection matrix
                            float[] projMat = this.projectMatrix;

                            // Camera matrix with x/y swapped for 90/270 degree rotations
                            float[] rotMat = new float[9];
                            // For 90 and 270 this becomes a permutation that swaps columns 0 and 1
                            // of the product, exchanging the x and y terms.
                            float[] identity = {1.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 1.0f};
                            if (effectiveRotation == 90 || effectiveRotation == 270) {
                                identity[1] = 1.0f;
                                identity[3] = 1.0f;
                                identity[0] = 0.0f;
                                identity[4] = 0.0f;
                            }
                            for (int i = 0; i < 9; i++) {
                                rotMat[i] = 0.0f;
                            }
                            for (int i = 0; i < 3; i++) {
                                for (int j = 0; j < 3; j++) {
                                    for (int k = 0; k < 3; k++) {
                                        // camMatCopy[i + k*3] reads the camera matrix transposed,
                                        // so rotMat is the transposed camera matrix times the
                                        // permutation.
                                        rotMat[i * 3 + j] += camMatCopy[i + k * 3] * identity[k * 3 + j];
                                    }
                                }
                            }

                            // Maps pixel coordinates to clip space as x*2/width - 1. With width
                            // 720, pixel 0 lands at -1 and pixel 720 at 1.
                            float fx = 2.0f / (float) mOutputWidth;
                            float fy = 2.0f / (float) mOutputHeight;
                            float tx = -1.0f;
                            float ty = -1.0f;
                            float[] transformMat = {fx, 0.0f, 0.0f, 0.0f, fy, 0.0f, tx, ty, 1.0f};

                            float[] combined = new float[9];
                            for (int i = 0; i < 3; i++) {
                                for (int j = 0; j < 3; j++) {
                                    combined[i * 3 + j] = 0.0f;
                                    for (int k = 0; k < 3; k++) {
                                        // Row-vector product: combined column 0 becomes rotMat
                                        // column 0 times fx plus column 2 times -1. Column 1 works
                                        // the same way with fy, and column 2 stays rotMat column
                                        // 2.
                                        combined[i * 3 + j] += rotMat[i * 3 + k] * transformMat[k * 3 + j];
                                    }
                                }
                            }

                            float[] scaled = new float[9];
                            float[] scaleX = {1.0f, -1.0f, -1.0f, 1.0f};
                            float[] scaleY = {-1.0f, -1.0f, 1.0f, 1.0f};
                            // Chooses sign flips for the x and y columns: rotation 0 gives index 3
                            // (1, 1), 90 gives 0 (1, -1), 180 gives 1 (-1, -1), and 270 gives 2
                            // (-1, 1).
                            int rotIndex = (effectiveRotation / 90 + 3) % 4;
                            System.arraycopy(combined, 0, scaled, 0, 9);
                            for (int j = 0; j < 2; j++) {
                                float scale = (j == 0) ? scaleX[rotIndex] : scaleY[rotIndex];
                                for (int i = 0; i < 3; i++) {
                                    scaled[i * 3 + j] *= scale;
                                }
                            }

                            // Spreads the 3x3 result into a 4x4. Each row of scaled fills one
                            // group of four with a value inserted third: 0 for the first two
                            // groups, a fixed constant for the third. The last group holds only a
                            // fixed constant in its third slot. GL reads each group as a column.
                            projMat[0] = scaled[0];
                            projMat[1] = scaled[1];
                            projMat[2] = 0.0f;
                            projMat[3] = scaled[2];
                            projMat[4] = scaled[3];
                            projMat[5] = scaled[4];
                            projMat[6] = 0.0f;
                            projMat[7] = scaled[5];
                            projMat[8] = scaled[6];
                            projMat[9] = scaled[7];
                            projMat[10] = -1.0001999f;
                            projMat[11] = scaled[8];
                            projMat[12] = 0.0f;
                            projMat[13] = 0.0f;
                            projMat[14] = -0.20003319f;
                            projMat[15] = 0.0f;

                            // All three uniforms are uploaded with transpose false, so the arrays
                            // must already be column-major.
                            GLES20.glUniformMatrix4fv(modelViewProjMatrixLocation, 1, false, modelViewMatrix, 0);
                            GLES20.glUniformMatrix4fv(normalTransformMatrixLocation, 1, false, normalTransformMatrix, 0);
                            GLES20.glUniformMatrix4fv(projectMatrixLocation, 1, false, projectMatrix, 0);

                            // Bind skin care texture to GL_TEXTURE4
                            if (skinCareTextureId != -1) {
                                // The mesh textures go on units 4 and 5; the composite pass binds
                                // its own textures to units 0, 3 and 6.
                                GLES20.glActiveTexture(33988); // GL_TEXTURE4
                                GLES20.glBindTexture(3553, skinCareTextureId);
                                GLES20.glUniform1i(skinCareTextureLocation, 4);
                            }
                            // Bind wrinkle texture to GL_TEXTURE5
                            if (wrinkleTextureId != -1) {
                                GLES20.glActiveTexture(33989); // GL_TEXTURE5
                                GLES20.glBindTexture(3553, wrinkleTextureId);
                                GLES20.glUniform1i(wrinkleTextureLocation, 5);
                            }

                            // Query max combined texture units (result unused)
                            IntBuffer maxTex = IntBuffer.allocate(1);
                            GLES20.glGetIntegerv(35661, maxTex); // GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS

                            // Blending switches to ONE, ZERO just before the draw, so each
                            // fragment overwrites the target instead of mixing with it. Depth
                            // testing still decides which surface survives.
                            GLES20.glUniform1f(maskTextureValidLocation, this.maskTextureValid);
                            GLES20.glUniform1i(skinTypeBlendModeLocation, this.skinTypeBlendMode);
                            GLES20.glBlendFunc(1, 0); // GL_ONE, GL_ZERO
                            GLES20.glDrawArrays(4, 0, drawCount); // GL_TRIANGLES
                        }
                    }
                }
            }
        }

        // Resets state for the composite pass: depth, blend and culling off, attributes disabled,
        // texture unbound, then the caller's framebuffer and viewport put back.
        GLES20.glUseProgram(shaderProgram);
        GLES20.glDisable(2929); // GL_DEPTH_TEST
        GLES20.glDisable(3042); // GL_BLEND
        GLES20.glDisable(2884); // GL_CULL_FACE
        GLES20.glFrontFace(2305); // GL_CCW
        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(normalLocation);
        GLES20.glDisableVertexAttribArray(skinCareTexCoordLocation);
        GLES20.glDisableVertexAttribArray(wrinkleTexCoordLocation);
        GLES20.glBindTexture(3553, 0);
        GLES20.glBindFramebuffer(36160, prevFbo.get(0));
        GLES20.glViewport(prevViewport.get(0), prevViewport.get(1), prevViewport.get(2), prevViewport.get(3));

        // Drains the error queue. It returns true once the queue empties and false as soon as
        // out-of-memory or invalid-framebuffer-operation appears; other error codes are read and
        // ignored.
        int err;
        while (true) {
            err = GLES20.glGetError();
            if (err == 0) {
                return true;
            }
            if (err == 1285 || err == 1286) { // GL_OUT_OF_MEMORY or GL_INVALID_FRAMEBUFFER_OPERATION
                break;
            }
        }
        return false;
    }

    /**
     * Frees the 3D program and all three textures, setting the ids to -1 so the draw code skips
     * binding them. It then drops the meshes under stateLock so no pass draws freed data.
     */
    @Override
    public final void onDestroy() {
        int[] progHandle = {this.shaderProgram};
        GLES20.glDeleteProgram(progHandle[0]);
        int[] texArr = {this.skinCareTextureId};
        GLES20.glDeleteTextures(1, texArr, 0);
        this.skinCareTextureId = -1;
        int[] texArr2 = {this.wrinkleTextureId};
        GLES20.glDeleteTextures(1, texArr2, 0);
        this.wrinkleTextureId = -1;
        int[] texArr3 = {this.blendTextureId};
        GLES20.glDeleteTextures(1, texArr3, 0);
        this.blendTextureId = -1;
        synchronized (this.stateLock) {
            this.renderDataArray = null;
        }
    }

    /**
     * Runs both passes for one frame. It returns without drawing if GlFilter isn't initialized or
     * if pass1Data lacks a framebuffer, texture, depth buffer or positive size. Everything runs
     * under pass1Lock, with stateLock taken inside for shared flags.
     */
    @Override
    public final void onDraw(int inputTexture, FloatBuffer vertexBuffer, FloatBuffer texCoordBuffer) {
        if (!super.isInitialized()) {
            return;
        }

        synchronized (this.pass1Lock) {
            // Skip unless the pass1 buffers are complete
            if (this.pass1Data == null
                    || this.pass1Data.frame_buffer == null
                    || this.pass1Data.frame_buffer_texture == null
                    || this.pass1Data.depth_buffer == null
                    || this.pass1Data.width <= 0
                    || this.pass1Data.height <= 0) {
                return;
            }

            // Queued tasks run only after the pass-1 checks, so a frame skipped for missing
            // buffers leaves them queued.
            super.runPendingOnDrawTasks();

            // Run pass1 rendering
            boolean pass1Ok = renderPass1();
            // On out-of-memory or framebuffer failure, the buffers are rebuilt at half size and
            // pass 1 is drawn once more; 1440x1920 becomes 720x960. Drawing continues whatever the
            // second attempt returns, and later frames keep the smaller size.
            if (!pass1Ok) {
                // Retry with half resolution
                int halfW = this.pass1Data.width >> 1;
                int halfH = this.pass1Data.height >> 1;
                this.pass1Data.DestroyData();
                this.pass1Data.CreateData(halfW, halfH);
                renderPass1();
            }

            // The composite pass uses the GlFilter program and four attributes: the quad
            // positions, textureCoordBuffer, the caller's coordinates for the input image and the
            // rotated blend coordinates.
            GLES20.glUseProgram(mGLProgId);
            vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(mGLAttribPosition, 2, 5126, false, 0, vertexBuffer);
            GLES20.glEnableVertexAttribArray(mGLAttribPosition);
            this.textureCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, 5126, false, 0, this.textureCoordBuffer);
            GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);
            texCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(this.inputTexCoordLocation2, 2, 5126, false, 0, texCoordBuffer);
            GLES20.glEnableVertexAttribArray(this.inputTexCoordLocation2);
            int key=blend2DTexCoordLocation;

            float[] base_texcoord = BASE_TEXCOORDS;
            int rot = this.rotation;
            int rotOff = this.rotationOffset;

            float[] transformedTexcoord;
            // Picks a corner order for the quad from rotation relative to rotationOffset. With
            // offset 0 and rotation 270, the strip reads (0,1), (0,0), (1,1), (1,0). A rotation
            // that matches none of 270, 180 or 90 keeps the base order.
            if (rot == (rotOff + 270) % 360) {
                transformedTexcoord = new float[] {
                        base_texcoord[4], base_texcoord[5],
                        base_texcoord[0], base_texcoord[1],
                        base_texcoord[6], base_texcoord[7],
                        base_texcoord[2], base_texcoord[3]
                };
            } else if (rot == (rotOff + 180) % 360) {
                transformedTexcoord = new float[] {
                        base_texcoord[6], base_texcoord[7],
                        base_texcoord[4], base_texcoord[5],
                        base_texcoord[2], base_texcoord[3],
                        base_texcoord[0], base_texcoord[1]
                };
            } else if (rot == (rotOff + 90) % 360) {
                transformedTexcoord = new float[] {
                        base_texcoord[2], base_texcoord[3],
                        base_texcoord[6], base_texcoord[7],
                        base_texcoord[0], base_texcoord[1],
                        base_texcoord[4], base_texcoord[5]
                };
            } else {
                transformedTexcoord = new float[] {
                        base_texcoord[0], base_texcoord[1],
                        base_texcoord[2], base_texcoord[3],
                        base_texcoord[4], base_texcoord[5],
                        base_texcoord[6], base_texcoord[7]
                };
            }
            // A new direct buffer is allocated on every frame to hold the eight chosen
            // coordinates.
            FloatBuffer texBuf = allocateFloatBuffer(transformedTexcoord.length);
            texBuf.put(transformedTexcoord);
            texBuf.position(0);

            GLES20.glVertexAttribPointer(key, 2, 5126, false, 0, texBuf);
            GLES20.glEnableVertexAttribArray(this.blend2DTexCoordLocation);
            // The pass-1 output goes to unit 6 through the filter's main texture uniform, the
            // blend texture to unit 3 and the input image to unit 0. Each is skipped when its id
            // is -1.
            if (this.pass1Data.frame_buffer_texture[0] != -1) {
                GLES20.glActiveTexture(33990); // GL_TEXTURE6
                GLES20.glBindTexture(3553, this.pass1Data.frame_buffer_texture[0]);
                GLES20.glUniform1i(mGLUniformTexture, 6);
            }
            if (this.blendTextureId != -1) {
                GLES20.glActiveTexture(33987); // GL_TEXTURE3
                GLES20.glBindTexture(3553, this.blendTextureId);
                GLES20.glUniform1i(this.blend2DTextureLocation, 3);
            }
            if (inputTexture != -1) {
                GLES20.glActiveTexture(33984); // GL_TEXTURE0
                GLES20.glBindTexture(3553, inputTexture);
                GLES20.glUniform1i(this.inputImageTextureLocation, 0);
            }
            synchronized (this.stateLock) {
                // step3DX and step3DY are a quarter texel of the output, such as 0.25/720 for
                // width 720. upsampleFactor divides pass-1 width by output width as integers:
                // 1440/720 gives 2, 720/720 gives 1, and a pass-1 buffer narrower than the output
                // gives 0.
                GLES20.glUniform1f(this.step3DXLocation, 0.25f / mOutputWidth);
                GLES20.glUniform1f(this.step3DYLocation, 0.25f / mOutputHeight);
                GLES20.glUniform1i(this.upsampleFactorLocation, this.pass1Data.width / mOutputWidth);
                GLES20.glUniform1i(this.bypassLocation, this.bypassMode);
                GLES20.glUniform1i(this.blend2DMaskLocation, this.blend2DMaskFlag);
                GLES20.glUniform1i(this.skinTypeBlendMaskLocation, this.skinTypeBlendMode);
            }
            // One four-vertex triangle strip covers the output; the attributes and texture binding
            // are released afterwards.
            GLES20.glDrawArrays(5, 0, 4); // GL_TRIANGLE_STRIP, 4 vertices
            GLES20.glDisableVertexAttribArray(mGLAttribPosition);
            GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
            GLES20.glDisableVertexAttribArray(this.inputTexCoordLocation2);
            GLES20.glDisableVertexAttribArray(this.blend2DTexCoordLocation);
            GLES20.glBindTexture(3553, 0);
        }
    }

    /**
     * Compiles and queries the 3D program first, then lets GlFilter build its own program so the
     * composite locations can be read from getProgram(). Finally it creates the three mask
     * textures, which get storage only when updateMetadata uploads data.
     */
    @Override
    public final void onInit() {
        this.shaderProgram = GLProgramFactory.loadProgram(this.vertexShader, this.fragmentShader);
        this.positionLocation = GLES20.glGetAttribLocation(this.shaderProgram, "position");
        this.normalLocation = GLES20.glGetAttribLocation(this.shaderProgram, "normal");
        this.skinCareTexCoordLocation = GLES20.glGetAttribLocation(this.shaderProgram, "inputSkinCareTextureCoordinate");
        this.wrinkleTexCoordLocation = GLES20.glGetAttribLocation(this.shaderProgram, "inputWrinkleTextureCoordinate");
        this.skinCareTextureLocation = GLES20.glGetUniformLocation(this.shaderProgram, "skinCareTexture");
        this.wrinkleTextureLocation = GLES20.glGetUniformLocation(this.shaderProgram, "wrinkleTexture");
        this.modelViewProjMatrixLocation = GLES20.glGetUniformLocation(this.shaderProgram, "modelViewProjMatrix");
        this.normalTransformMatrixLocation = GLES20.glGetUniformLocation(this.shaderProgram, "normalTransformMatrix");
        this.projectMatrixLocation = GLES20.glGetUniformLocation(this.shaderProgram, "projectMatrix");
        // The same uniform name is looked up again in the composite program, and both receive
        // skinTypeBlendMode.
        this.skinTypeBlendModeLocation = GLES20.glGetUniformLocation(this.shaderProgram, "isSkinTypeBlendMaskInt");
        this.maskTextureValidLocation = GLES20.glGetUniformLocation(this.shaderProgram, "isMaskTextureValid");
        super.onInit();
        this.inputImageTextureLocation = GLES20.glGetUniformLocation(super.getProgram(), "inputImageTexture2");
        this.inputTexCoordLocation2 = GLES20.glGetAttribLocation(super.getProgram(), "inputTextureCoordinate2");
        this.blend2DTextureLocation = GLES20.glGetUniformLocation(super.getProgram(), "skinCare2DBlendTexture");
        this.blend2DTexCoordLocation = GLES20.glGetAttribLocation(super.getProgram(), "inputSkinCare2DBlendTextureCoordinate");
        this.step3DXLocation = GLES20.glGetUniformLocation(super.getProgram(), "step3DX");
        this.step3DYLocation = GLES20.glGetUniformLocation(super.getProgram(), "step3DY");
        this.upsampleFactorLocation = GLES20.glGetUniformLocation(super.getProgram(), "upsampleFactor");
        this.bypassLocation = GLES20.glGetUniformLocation(super.getProgram(), "isBypassInt");
        this.blend2DMaskLocation = GLES20.glGetUniformLocation(super.getProgram(), "is2DBlendMaskInt");
        this.skinTypeBlendMaskLocation = GLES20.glGetUniformLocation(super.getProgram(), "isSkinTypeBlendMaskInt");
        int[] textures = new int[3];
        GLES20.glGenTextures(3, textures, 0);
        GLES20.glBindTexture(3553, textures[0]);
        // 10240 and 10241 are the mag and min filters, set to GL_LINEAR (9729); 10242 and 10243
        // are wrap S and T, set to GL_CLAMP_TO_EDGE (33071).
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        this.skinCareTextureId = textures[0];
        GLES20.glBindTexture(3553, textures[1]);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        this.wrinkleTextureId = textures[1];
        GLES20.glBindTexture(3553, textures[2]);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        this.blendTextureId = textures[2];
    }
}
