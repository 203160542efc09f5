/*
 * Builds and runs a per-frame GL render chain of live skin-care passes: a 3D skin-care renderer, a
 * wrinkle pass, enabled extra filters and two frame-capture filters. The stages draw in ping-pong
 * between two offscreen framebuffers, and the last stage draws into whatever framebuffer and
 * viewport were bound on entry. Other threads write face data through updateFrameData and feature
 * toggles through the setters, into currentState under stateLock and per-camera metadata under
 * metadataLock. onDraw copies these into snapshotState once per frame, so the whole frame sees one
 * view. The 3D renderer shares a pass-1 buffer, sized as a multiple of the output and allocated
 * lazily. Captured frames are published with notifyAll on their own locks, and GL objects are made
 * in onInit, rebuilt on size change and freed in onDestroy.
 */
package com.torletro.clgpuimage.skincare;

import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Log;

import com.torletro.clgpuimage.CLShare3DRelatedClasses$Pass1BufferData;
import com.torletro.clgpuimage.GlFilter;
import com.torletro.clgpuimage.ToggleableGlFilter;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class SkinCareLiveMultiPassFilter extends GlFilter {
    /**
     * Index into flagsPerRegion for the 3D skin-care pass; a renderer joins the chain only when
     * this flag is set in the frame snapshot.
     */
    private static final int SKIN_CARE_FLAG = 0;
    /**
     * Index into flagsPerRegion that adds wrinkleRenderFilter to the chain.
     */
    private static final int WRINKLE_FLAG = 1;
    /**
     * Index into flagsPerRegion that, alongside the other two flags, decides whether any effect
     * chain is built at all.
     */
    private static final int BLEND_2D_FLAG = 2;
    /**
     * Color textures attached one-to-one to framebufferIds; stage N reads the texture that stage
     * N-1 wrote.
     */
    private int[] textureIds;
    /**
     * Two offscreen framebuffers used alternately by the ping-pong chain; even stages write index
     * 0, odd stages write index 1.
     */
    private int[] framebufferIds;
    /**
     * Single RGBA texture of output size, created separately from the ping-pong pair and freed
     * outside releaseTextures.
     */
    private int[] maskTextureIds;
    /**
     * Framebuffer for stages that render offscreen at output size and are then blitted to their
     * destination.
     */
    private int[] blitFramebufferIds;
    private int[] depthRenderbufferIds;
    /**
     * When 1 and no capture mode is requested, a frame with no effects is drawn through
     * passThroughFilter instead of the capture filters.
     */
    private int bypassValue;
    private int outputWidth;
    private int outputHeight;
    /**
     * Upper bound on how many mapped renderer indices may draw; onInit also inits at most this
     * many renderers, capped at 1.
     */
    private int activeSkinCareCount;
    private SkinCareLive3DRenderer[] skinCareFilters;
    private GlFilter wrinkleRenderFilter;
    private GlFilter passThroughFilter;
    private CLSkinCareLiveGetFrameInfoFilter frameInfoFilterA;
    private CLSkinCareLiveGetFrameInfoFilter frameInfoFilterB;
    private List<ToggleableGlFilter> extraFilters;
    private List<ToggleableGlFilter> inputFilters;
    private List<ToggleableGlFilter> outputFilters;
    private List<ToggleableGlFilter> preFilters;
    private List<ToggleableGlFilter> postFilters;
    /**
     * Guards skinCareMetadata, frameInformation, dynamicRangeMetadata, faceDetected and
     * filterIndexMap, which updateFrameData writes and onDraw reads.
     */
    private final Object metadataLock;
    /**
     * Guards currentState and enabledMask; updateFrameData takes it while already holding
     * metadataLock, so code that needs both must take metadataLock first.
     */
    private final Object stateLock;
    private final Object frameALock;
    /**
     * Set with leftFrame under frameALock after a capture frame, then waiters on frameALock are
     * woken.
     */
    private boolean frameAReady;
    private final Object frameBLock;
    private boolean frameBReady;
    /**
     * Serializes allocation of pass1Buffer and its hand-off to the renderers.
     */
    private final Object pass1Lock;
    /**
     * Offscreen storage for the 3D renderer, sized at upsampleScale times the output when
     * possible; allocated on first use and destroyed when skin care leaves the chain or the size
     * changes.
     */
    private CLShare3DRelatedClasses$Pass1BufferData pass1Buffer;
    private boolean pendingOutput;
    private boolean isDestroyed;
    /**
     * Per-camera, per-mode defaults that updateFrameData copies back into enabledMask on every
     * call.
     */
    private boolean[][] defaultEnabledMask;
    /**
     * Per-camera, per-mode gate; onDraw copies it under stateLock and checks the SKIN_CARE_FLAG
     * column before adding a renderer.
     */
    private boolean[][] enabledMask;
    /**
     * Modes switched off in the frame snapshot only; currentState keeps its own value, so removing
     * a mode here restores it on the next frame.
     */
    private final Set<SkinCare3DMode> pendingDisabledFlags;
    private boolean outputDirty;
    private CapturedFrame leftFrame;
    private CapturedFrame rightFrame;
    /**
     * Written by setter threads under stateLock; onDraw never renders from it directly.
     */
    private SkinCareState currentState;
    /**
     * Per-frame copy of currentState made at the top of onDraw; every branch of the frame reads
     * this copy.
     */
    private SkinCareState snapshotState;
    /**
     * Rebuilt each frame; its order is the draw order, and its size decides which stage writes to
     * the entry framebuffer.
     */
    private List<GlFilter> renderChain;
    /**
     * Per-axis multiplier for the pass-1 buffer size; with 4, a 720x1280 output asks for a
     * 2880x5120 pass-1 buffer before any halving.
     */
    private int upsampleScale;
    /**
     * One slot per camera; updateFrameData fills each slot with Copy so later writes by the caller
     * do not reach these objects.
     */
    private CLSkinCareLive3DFilter$LiveSkinCareMetadata[] skinCareMetadata;
    private CLSkinCareLiveFilter$LiveFrameInformation[] frameInformation;
    private CLSkinCareLiveFilter$LiveDynamicRangeMetadata[] dynamicRangeMetadata;
    /**
     * Per-camera face flag from updateFrameData; a false entry keeps that camera's metadata out of
     * the renderer.
     */
    private boolean[] faceDetected;
    /**
     * Maps renderer slots to camera slots; reset to identity whenever skin care is off for a
     * frame.
     */
    private int[] filterIndexMap;
    /**
     * Set false by releaseTextures; nothing in this class sets it true.
     */
    private boolean texturesReady;
    private boolean renderReady;

    /**
     * Sets up one camera slot: one 3D renderer with its shaders and data, the helper filters and
     * empty metadata holders. No GL calls happen here, so it may run before a context exists; GL
     * objects come later in onInit.
     */
    public SkinCareLiveMultiPassFilter() {
        this.textureIds = null;
        this.framebufferIds = null;
        this.maskTextureIds = null;
        this.blitFramebufferIds = null;
        this.depthRenderbufferIds = null;
        this.bypassValue = 1;
        this.outputWidth = 0;
        this.outputHeight = 0;
        this.activeSkinCareCount = 1;
        this.skinCareFilters = null;
        this.wrinkleRenderFilter = null;
        this.passThroughFilter = null;
        this.frameInfoFilterA = null;
        this.frameInfoFilterB = null;
        this.extraFilters = null;
        this.inputFilters = null;
        this.outputFilters = null;
        this.preFilters = null;
        this.postFilters = null;
        this.metadataLock = new Object();
        this.stateLock = new Object();
        this.frameALock = new Object();
        this.frameAReady = false;
        this.frameBLock = new Object();
        this.frameBReady = false;
        this.pass1Lock = new Object();
        this.pass1Buffer = new CLShare3DRelatedClasses$Pass1BufferData();
        this.pendingOutput = false;
        this.isDestroyed = false;
        this.defaultEnabledMask = new boolean[1][SkinCare3DMode.allModes().length];
        this.enabledMask = new boolean[1][SkinCare3DMode.allModes().length];
        this.pendingDisabledFlags = new HashSet<SkinCare3DMode>();
        this.outputDirty = false;
        // These loops run once, for camera index 0, matching the single-slot arrays allocated
        // around them; every mode starts enabled.
        for (int cameraIdx = 0; cameraIdx <= 0; ++cameraIdx) {
            for (int stageIdx = 0; stageIdx < SkinCare3DMode.allModes().length; ++stageIdx) {
                this.defaultEnabledMask[cameraIdx][stageIdx] = true;
                this.enabledMask[cameraIdx][stageIdx] = true;
            }
        }
        // Two separate state objects, so the snapshot onDraw takes never shares its arrays with
        // the one setters write, apart from what clone shares.
        this.currentState = new SkinCareState();
        this.snapshotState = new SkinCareState();
        this.renderChain = new ArrayList<GlFilter>();
        // One face flag per camera; updateFrameData later replaces this array with a clone of the
        // caller's flags.
        this.currentState.maskFlags = new boolean[1];
        this.snapshotState.maskFlags = new boolean[1];
        // All three features start off until setFeatureEnabled or updateFrameData turns them on.
        this.currentState.flagsPerRegion[SkinCareLiveMultiPassFilter.SKIN_CARE_FLAG] = false;
        this.currentState.flagsPerRegion[SkinCareLiveMultiPassFilter.WRINKLE_FLAG] = false;
        this.currentState.flagsPerRegion[SkinCareLiveMultiPassFilter.BLEND_2D_FLAG] = false;
        // One renderer per camera slot, indexed by rendererIdx in onDraw and routed to a camera
        // through filterIndexMap.
        this.skinCareFilters = new SkinCareLive3DRenderer[1];
        // Each pass-1 buffer side starts at four times the output side and is halved in onDraw
        // until the buffer fits.
        this.upsampleScale = 4;
        for (int cameraIdx = 0; cameraIdx <= 0; ++cameraIdx) {
            // Blend shader for the final composite. With upsampleFactor above 1 it averages four
            // neighbours weighted by alpha: alphas 1,1,0,0 give the mean color of the first two
            // and an alpha of 0.5. It then mixes pass-1 color (read as bgr) over the source by
            // that alpha, shows the source alone in bypass, or mixes in the 2D blend texture.
            final SkinCareLive3DRenderer renderer = new SkinCareLive3DRenderer("attribute vec4 position;attribute vec4 inputTextureCoordinate;attribute vec4 inputTextureCoordinate2;attribute vec4 inputSkinCare2DBlendTextureCoordinate;varying vec2 textureCoordinate;varying vec2 textureCoordinate2;varying vec2 textureCoordinate2DBlend;void main(){    gl_Position = position;    textureCoordinate = inputTextureCoordinate.xy;    textureCoordinate2 = inputTextureCoordinate2.xy;    textureCoordinate2DBlend = inputSkinCare2DBlendTextureCoordinate.xy;}", "\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\nvarying vec2 textureCoordinate;varying vec2 textureCoordinate2;varying vec2 textureCoordinate2DBlend;uniform sampler2D inputImageTexture;uniform sampler2D inputImageTexture2;uniform sampler2D skinCare2DBlendTexture;uniform float step3DX;uniform float step3DY;uniform int upsampleFactor;uniform lowp int isBypassInt;uniform lowp int is2DBlendMaskInt;uniform lowp int isSkinTypeBlendMaskInt;void main(){    vec4 pass1_sample = vec4(0.0);    if (upsampleFactor > 1)    {        vec4 sample1 = texture2D(inputImageTexture, textureCoordinate + vec2(-step3DX, -step3DY));        vec4 sample2 = texture2D(inputImageTexture, textureCoordinate + vec2(step3DX, -step3DY));        vec4 sample3 = texture2D(inputImageTexture, textureCoordinate + vec2(-step3DX, step3DY));        vec4 sample4 = texture2D(inputImageTexture, textureCoordinate + vec2(step3DX, step3DY));        float sum_alpha = sample1.a + sample2.a + sample3.a + sample4.a;        pass1_sample.rgb = (sample1.rgb * sample1.a + sample2.rgb * sample2.a + sample3.rgb * sample3.a + sample4.rgb * sample4.a) / max(sum_alpha, 0.001);        pass1_sample.a = sum_alpha * 0.25;    }    else    {        pass1_sample = texture2D(inputImageTexture, textureCoordinate);    }    vec4 root_source = texture2D(inputImageTexture2, textureCoordinate2);    if (isBypassInt == 1)    {        gl_FragColor = root_source;    }    else if (isSkinTypeBlendMaskInt == 1)    {        vec4 mask_2d_blend_source = texture2D(skinCare2DBlendTexture, textureCoordinate2DBlend);        vec3 dst_color = mix(root_source.rgb, pass1_sample.bgr, pass1_sample.a);        vec3 mix_dst_color = mix(dst_color.rgb, mask_2d_blend_source.bgr, mask_2d_blend_source.a);        gl_FragColor = vec4(mix_dst_color, 1.0);    }    else if (is2DBlendMaskInt == 1)    {        vec4 mask_2d_blend_source = texture2D(skinCare2DBlendTexture, textureCoordinate2DBlend);        gl_FragColor = vec4(mix(root_source.rgb, mask_2d_blend_source.bgr, mask_2d_blend_source.a), 1.0);    }    else    {        vec3 dst_color = mix(root_source.rgb, pass1_sample.bgr, pass1_sample.a);        gl_FragColor = vec4(dst_color, 1.0);    }}");
            // One render-data slot, published to the renderer under renderDataLock further down.
            final CLSkinCareLive3DFilter$LiveSkinCare3DRenderData[] renderData = {new CLSkinCareLive3DFilter$LiveSkinCare3DRenderData()};
            // No metadata is pending until onDraw calls updateMetadata with a camera's copy.
            renderer.pendingMetadata = null;
            renderer.metadataLock = new Object();
            // -1 marks each mask texture id as not yet created.
            renderer.skinCareTextureId = -1;
            renderer.wrinkleTextureId = -1;
            renderer.blend2DTextureId = -1;
            final Object renderDataLock = new Object();
            renderer.renderDataLock = renderDataLock;
            renderer.renderDataUpdated = false;
            // viewAngle and cameraRotation both start at 90; setRotation later overwrites
            // cameraRotation on every renderer.
            renderer.viewAngle = 90;
            renderer.modelTransform = new float[12];
            renderer.rotationMatrix = new float[9];
            renderer.modelMatrix = new float[16];
            renderer.cameraRotation = 90;
            // The three integer flags default to 0; the setFlipped, setVerticalFlip and
            // setHorizontalFlip setters switch them between 0 and 1.
            renderer.blend2DMaskFlag = 0;
            renderer.skinTypeBlendFlag = 0;
            renderer.bypassFlag = 0;
            renderer.modelViewProjMatrix = new float[16];
            renderer.normalTransformMatrix = new float[16];
            renderer.projectMatrix = new float[16];
            // Starts at 0.0, so the pass-1 fragment shader mixes its output fully to transparent
            // until this value rises.
            renderer.maskTextureValidity = 0.0f;
            // Pass-1 vertex shader: applies modelViewProjMatrix and then projectMatrix to the
            // position, rotates the normal, and passes the perspective-divided position on as
            // ndcCoordinate.
            renderer.pass1VertexShader = "attribute vec4 position;attribute vec4 inputSkinCareTextureCoordinate;attribute vec4 inputWrinkleTextureCoordinate;attribute vec4 normal;varying vec2 skinCareTextureCoordinate;varying vec2 wrinkleTextureCoordinate;varying vec3 fragmentNormal;varying vec3 ndcCoordinate;uniform mat4 modelViewProjMatrix;uniform mat4 normalTransformMatrix;uniform mat4 projectMatrix;void main(){    gl_Position = modelViewProjMatrix * position;    vec4 transformedNormal = normalTransformMatrix * normal;        fragmentNormal = normalize(transformedNormal.xyz);    skinCareTextureCoordinate = inputSkinCareTextureCoordinate.xy;    wrinkleTextureCoordinate = inputWrinkleTextureCoordinate.xy;        vec4 camCoord = gl_Position;    gl_Position = projectMatrix * camCoord;        ndcCoordinate = gl_Position.xyz / gl_Position.w;}";
            // Pass-1 fragment shader: takes the wrinkle color over the skin mask when its alpha is
            // at least the mask's, unless skin-type blending is on. Light from +z scales the color
            // by 0.8 + 0.2 * dot(normal, L), so dot 1 gives 1.0 and dot 0.5 gives 0.9. Back-facing
            // fragments get alpha 0, and the result is scaled by isMaskTextureValid.
            renderer.pass1FragmentShader = "\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\nvarying vec2 skinCareTextureCoordinate;varying vec2 wrinkleTextureCoordinate;varying vec3 fragmentNormal;varying vec3 ndcCoordinate;uniform sampler2D skinCareTexture;uniform sampler2D wrinkleTexture;uniform float isMaskTextureValid;uniform lowp int isSkinTypeBlendMaskInt;const float light_angle_lowerbound = 0.80;void main(){    vec2 skin_care_coord = clamp(skinCareTextureCoordinate, 0.0, 1.0);    vec4 mask_color = texture2D(skinCareTexture, skin_care_coord);    vec2 wrinkle_coord = clamp(wrinkleTextureCoordinate, 0.0, 1.0);    vec4 wrinkle_color = texture2D(wrinkleTexture, wrinkle_coord);    if (isSkinTypeBlendMaskInt == 0 && wrinkle_color.a >= mask_color.a)    {        mask_color = wrinkle_color;    }    vec3 L = vec3(0.0, 0.0, 1.0);    float light_angle = dot(fragmentNormal, L);    float is_forward = float(light_angle > 0.0);    float color_factor = light_angle_lowerbound + (1.0 - light_angle_lowerbound) * light_angle;    vec3 output_color = mask_color.rgb * color_factor;    float output_alpha = mix(0.0, mask_color.a, is_forward);    gl_FragColor = mix(vec4(0.0), vec4(output_color, output_alpha), isMaskTextureValid);}";
            // Eight floats, four vertices of two coordinates each; the position is rewound to 0
            // after the put so GL reads from the first coordinate.
            final FloatBuffer coordinateBuffer = SkinCareLive3DRenderer.createFloatBuffer(8);
            coordinateBuffer.put(SkinCareLive3DRenderer.DEFAULT_TEXTURE_COORDINATES);
            ((Buffer) coordinateBuffer).position(0);
            renderer.blendTextureCoordinateBuffer = coordinateBuffer;
            // Published under the renderer's own lock, the same lock that guards its later
            // renderData reads.
            synchronized (renderDataLock) {
                renderer.renderData = renderData;
            }
            this.skinCareFilters[cameraIdx] = renderer;
        }
        // Pass-through stage, used whenever a chain would otherwise be empty.
        this.passThroughFilter = new GlFilter();
        this.wrinkleRenderFilter = new GlFilter();
        // A captures the frame before the effect stages and B after them, as chosen by the
        // intensity modes in onDraw.
        this.frameInfoFilterA = new CLSkinCareLiveGetFrameInfoFilter();
        this.frameInfoFilterB = new CLSkinCareLiveGetFrameInfoFilter();
        this.skinCareMetadata = new CLSkinCareLive3DFilter$LiveSkinCareMetadata[1];
        this.frameInformation = new CLSkinCareLiveFilter$LiveFrameInformation[1];
        this.dynamicRangeMetadata = new CLSkinCareLiveFilter$LiveDynamicRangeMetadata[1];
        this.faceDetected = new boolean[1];
        this.filterIndexMap = new int[1];
        // Identity mapping: renderer 0 reads camera slot 0.
        for (int cameraIdx = 0; cameraIdx <= 0; ++cameraIdx) {
            this.filterIndexMap[cameraIdx] = cameraIdx;
        }
        for (int cameraIdx = 0; cameraIdx <= 0; ++cameraIdx) {
            this.skinCareMetadata[cameraIdx] = new CLSkinCareLive3DFilter$LiveSkinCareMetadata();
            this.frameInformation[cameraIdx] = new CLSkinCareLiveFilter$LiveFrameInformation();
            this.dynamicRangeMetadata[cameraIdx] = new CLSkinCareLiveFilter$LiveDynamicRangeMetadata();
        }
        this.texturesReady = false;
        this.renderReady = false;
        this.outputDirty = false;
    }

    /**
     * Stores a one-frame request in intensity: onDraw reads it, then resets it to 1. Values 2 and
     * 4 capture before the chain, 3 and 4 after it, and other values capture nothing.
     */
    public final void setRenderMode(final int mode) {
        synchronized (this.stateLock) {
            this.currentState.intensity = mode;
        }
    }

    /**
     * Frees the ping-pong textures, their framebuffers, the depth renderbuffers and the blit
     * framebuffer, nulling each array so a repeat call deletes nothing. The mask texture is freed
     * separately by onDestroy and onOutputSizeChanged. Needs the GL context current.
     */
    public final void releaseTextures() {
        if (this.textureIds != null) {
            GLES20.glDeleteTextures(this.textureIds.length, this.textureIds, 0);
            this.textureIds = null;
        }
        if (this.framebufferIds != null) {
            GLES20.glDeleteFramebuffers(this.framebufferIds.length, this.framebufferIds, 0);
            this.framebufferIds = null;
        }
        if (this.depthRenderbufferIds != null) {
            GLES20.glDeleteRenderbuffers(this.depthRenderbufferIds.length, this.depthRenderbufferIds, 0);
            this.depthRenderbufferIds = null;
        }
        if (this.blitFramebufferIds != null) {
            GLES20.glDeleteFramebuffers(this.blitFramebufferIds.length, this.blitFramebufferIds, 0);
            this.blitFramebufferIds = null;
        }
        // Cleared so callers can tell the ping-pong resources are gone.
        this.texturesReady = false;
    }

    /**
     * Creates two framebuffer/texture pairs at the current output size, each texture attached as
     * its framebuffer's color target. The ping-pong loops in onDraw rely on textureIds[i] being
     * the target of framebufferIds[i].
     */
    public final void createFramebuffers() {
        this.framebufferIds = new int[2];
        this.textureIds = new int[2];
        final int width = this.getOutputWidth();
        final int height = this.getOutputHeight();
        // Each pair is bound only while it is set up and unbound before the next, so no binding
        // leaks to the caller.
        for (int index = 0; index < 2; ++index) {
            GLES20.glGenFramebuffers(1, this.framebufferIds, index);
            GLES20.glGenTextures(1, this.textureIds, index);
            GLES20.glBindTexture(3553, this.textureIds[index]);
            GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            GLES20.glBindFramebuffer(36160, this.framebufferIds[index]);
            GLES20.glFramebufferTexture2D(36160, 36064, 3553, this.textureIds[index], 0);
            GLES20.glBindTexture(3553, 0);
            GLES20.glBindFramebuffer(36160, 0);
        }
    }

    /**
     * Allocates one empty RGBA texture of output size with the same sampling parameters as the
     * ping-pong textures, then unbinds it.
     */
    public final void createMaskTexture() {
        final int width = this.getOutputWidth();
        final int height = this.getOutputHeight();
        this.maskTextureIds = new int[1];
        GLES20.glGenTextures(1, this.maskTextureIds, 0);
        GLES20.glBindTexture(3553, this.maskTextureIds[0]);
        GLES20.glTexImage2D(3553, 0, 6408, width, height, 0, 6408, 5121, null);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        GLES20.glBindTexture(3553, 0);
    }

    /**
     * Tears down the children and every GL object this class owns, including the mask texture that
     * releaseTextures does not touch; needs the GL context current.
     */
    @Override
    public void onDestroy() {
        for (int cameraIdx = 0; cameraIdx < this.skinCareFilters.length; ++cameraIdx) {
            this.skinCareFilters[cameraIdx].destroy();
        }
        this.passThroughFilter.destroy();
        this.wrinkleRenderFilter.destroy();
        this.frameInfoFilterA.destroy();
        this.frameInfoFilterB.destroy();
        this.releaseTextures();
        if (this.maskTextureIds != null) {
            GLES20.glDeleteTextures(this.maskTextureIds.length, this.maskTextureIds, 0);
            this.maskTextureIds = null;
        }
        // Also frees the pass-1 storage, which otherwise lives on until skin care leaves the chain
        // or the size changes.
        this.pass1Buffer.DestroyData();
    }

    /**
     * Draws one frame. It snapshots state and the capture mode, pushes face data to the renderer
     * and capture filters, and builds a chain. Stage 0 reads inputTexture, later stages read the
     * previous stage's texture, and the last stage draws into the framebuffer and viewport that
     * were bound on entry. Captured frames are then published.
     */
    @Override
    public void onDraw(final int inputTexture, final FloatBuffer cubeBuffer, final FloatBuffer textureBuffer) {
        // Queued GL tasks run before the snapshot so their effects show up in this frame.
        this.runPendingOnDrawTasks();
        // Local copy of enabledMask, taken under stateLock, so the chain checks below are not
        // affected by concurrent updateFrameData calls.
        final boolean[][] localMaskSnapshot = new boolean[1][SkinCare3DMode.allModes().length];
        // Copies the setter-owned state into snapshotState; maskFlags and flagsPerRegion are
        // cloned, so later writes to currentState's arrays do not reach this frame.
        synchronized (this.stateLock) {
            this.snapshotState.skinCareEnabled = this.currentState.skinCareEnabled;
            this.snapshotState.maskFlags = this.currentState.maskFlags.clone();
            this.snapshotState.flagsPerRegion = this.currentState.flagsPerRegion.clone();
            this.snapshotState.intensity = this.currentState.intensity;
            // Resetting to 1 makes a capture request last a single frame: after setRenderMode(4),
            // this frame captures with both A and B, and the next frame captures nothing unless
            // asked again.
            this.currentState.intensity = 1;
            for (int cameraIdx = 0; cameraIdx <= 0; ++cameraIdx) {
                for (int modeIdx = 0; modeIdx < SkinCare3DMode.allModes().length; ++modeIdx) {
                    localMaskSnapshot[cameraIdx][modeIdx] = this.enabledMask[cameraIdx][modeIdx];
                }
            }
            // Modes in pendingDisabledFlags are turned off for this frame only, indexed by ordinal
            // in the same array the *_FLAG constants index.
            final Iterator<SkinCare3DMode> it = this.pendingDisabledFlags.iterator();
            while (it.hasNext()) {
                final SkinCare3DMode mode = it.next();
                this.snapshotState.flagsPerRegion[mode.ordinal()] = false;
            }
        }
        // Modes 2 and 4 capture the frame before the chain, modes 3 and 4 after it.
        final boolean useLeftFrame = this.snapshotState.intensity == 2 || this.snapshotState.intensity == 4;
        final boolean useRightFrame = this.snapshotState.intensity == 3 || this.snapshotState.intensity == 4;
        // Reads metadata under the same lock updateFrameData writes it with, so renderer and
        // capture filters get data from one update.
        synchronized (this.metadataLock) {
            // With skin care off, the map goes back to identity so the next enabled frame starts
            // from renderer i reading camera i.
            if (!this.snapshotState.skinCareEnabled) {
                for (int cameraIdx2 = 0; cameraIdx2 <= 0; ++cameraIdx2) {
                    this.filterIndexMap[cameraIdx2] = cameraIdx2;
                }
            } else {
                // Copies the map through a temporary and writes it back unchanged, so the mapping
                // stays as it was.
                final int[] tempIndexMap = new int[1];
                for (int cameraIdx2 = 0; cameraIdx2 <= 0; ++cameraIdx2) {
                    tempIndexMap[cameraIdx2] = this.filterIndexMap[cameraIdx2];
                    if (this.faceDetected[cameraIdx2]) {
                        final int faceSize = this.frameInformation[cameraIdx2].face_size;
                    }
                }
                for (int cameraIdx2 = 0; cameraIdx2 <= 0; ++cameraIdx2) {
                    this.filterIndexMap[cameraIdx2] = tempIndexMap[cameraIdx2];
                }
            }
            // The renderer receives a camera's metadata only when that camera has a face flag and
            // the skin-care feature is on in the snapshot.
            if (this.snapshotState.skinCareEnabled) {
                synchronized (this.metadataLock) {
                    for (int cameraIdx2 = 0; cameraIdx2 <= 0; ++cameraIdx2) {
                        for (int rendererIdx = 0; rendererIdx < this.skinCareFilters.length; ++rendererIdx) {
                            // With one renderer, rendererIdx is 0 and mappedIdx is
                            // filterIndexMap[0].
                            final int mappedIdx = this.filterIndexMap[0 - rendererIdx];
                            if (this.snapshotState.maskFlags[mappedIdx] && this.snapshotState.flagsPerRegion[SkinCareLiveMultiPassFilter.SKIN_CARE_FLAG]) {
                                this.skinCareFilters[rendererIdx].updateMetadata(this.skinCareMetadata[mappedIdx]);
                            }
                        }
                    }
                }
            }
            // Capture filter A gets camera 0's feature points, rotation and dynamic-range data
            // only when this frame captures before the chain.
            if (useLeftFrame) {
                this.frameInfoFilterA.SetFeaturePoints(this.frameInformation[0].feature_points, this.frameInformation[0].is_mask_detected);
                this.frameInfoFilterA.SetRotation(this.frameInformation[0].rotation);
                this.frameInfoFilterA.SetLiveDynamicRangeMetadata(this.dynamicRangeMetadata[0]);
            }
            // Same for B when this frame captures after the chain, so each filter sees the data of
            // the frame it captures.
            if (useRightFrame) {
                this.frameInfoFilterB.SetFeaturePoints(this.frameInformation[0].feature_points, this.frameInformation[0].is_mask_detected);
                this.frameInfoFilterB.SetRotation(this.frameInformation[0].rotation);
                this.frameInfoFilterB.SetLiveDynamicRangeMetadata(this.dynamicRangeMetadata[0]);
            }
        }
        // Records the framebuffer and viewport bound on entry; the final stage of every path draws
        // back into them.
        final IntBuffer prevFbo = IntBuffer.allocate(1);
        GLES20.glGetIntegerv(36006, prevFbo);
        final IntBuffer prevViewport = IntBuffer.allocate(4);
        GLES20.glGetIntegerv(2978, prevViewport);
        // Skin care is on when any camera has a face flag, as set by updateFrameData.
        if (this.snapshotState.skinCareEnabled) {
            // One enabled extra filter is enough to build a chain even if all three feature flags
            // are off.
            boolean hasExtrasEnabled = false;
            if (this.extraFilters != null) {
                for (final ToggleableGlFilter filter : this.extraFilters) {
                    if (filter.GetEnabled()) {
                        hasExtrasEnabled = true;
                        break;
                    }
                }
            }
            // Records whether a 3D renderer joined this frame's chain; when false, the pass-1
            // buffer is freed at the end of the branch.
            boolean skinCareImplanted = false;
            // The chain is built only if some feature or extra filter is active; otherwise the
            // else branch draws straight into the entry framebuffer.
            if ((this.snapshotState.flagsPerRegion[SkinCareLiveMultiPassFilter.SKIN_CARE_FLAG] || this.snapshotState.flagsPerRegion[SkinCareLiveMultiPassFilter.WRINKLE_FLAG] || this.snapshotState.flagsPerRegion[SkinCareLiveMultiPassFilter.BLEND_2D_FLAG]) || hasExtrasEnabled) {
                this.renderChain.clear();
                // Chain positions that draw through the blit framebuffer; a position absent from
                // this list draws directly.
                final List<Integer> pass1StageIndices = new ArrayList<Integer>();
                // Order is fixed: capture A, extras, skin care, wrinkle, capture B. A sees the raw
                // input and B the finished result.
                if (useLeftFrame) {
                    this.renderChain.add(this.frameInfoFilterA);
                }
                if (this.extraFilters != null) {
                    for (final ToggleableGlFilter filter2 : this.extraFilters) {
                        if (filter2.GetEnabled()) {
                            this.renderChain.add(filter2);
                        }
                    }
                }
                if (this.snapshotState.flagsPerRegion[SkinCareLiveMultiPassFilter.SKIN_CARE_FLAG]) {
                    for (int rendererIdx2 = 0; rendererIdx2 < this.skinCareFilters.length; ++rendererIdx2) {
                        final int mappedIdx2 = this.filterIndexMap[0 - rendererIdx2];
                        // Three gates: the mapped camera must be below activeSkinCareCount, have a
                        // face flag, and have skin care enabled in the mask snapshot.
                        if (mappedIdx2 < this.activeSkinCareCount && this.snapshotState.maskFlags[mappedIdx2] && localMaskSnapshot[mappedIdx2][SkinCareLiveMultiPassFilter.SKIN_CARE_FLAG]) {
                            this.renderChain.add(this.skinCareFilters[rendererIdx2]);
                            skinCareImplanted = true;
                        }
                    }
                    // Pass-1 storage is made only once a renderer is in the chain, so frames
                    // without skin care allocate nothing.
                    if (skinCareImplanted) {
                        synchronized (this.pass1Lock) {
                            CLShare3DRelatedClasses$Pass1BufferData pass1Data = this.pass1Buffer;
                            // Allocates only while the buffer has no size; once created it is
                            // reused until destroyed.
                            if (pass1Data.width <= 0 || pass1Data.height <= 0) {
                                final int upsampleFactor = this.upsampleScale;
                                final int width = this.getOutputWidth();
                                final int height = this.getOutputHeight();
                                // Skipped while the output size is zero, leaving the buffer
                                // unsized; later frames try again.
                                if (width > 0 && height > 0) {
                                    int pass1Width = width * upsampleFactor;
                                    int pass1Height = height * upsampleFactor;
                                    final IntBuffer gpuBuffer = IntBuffer.allocate(1);
                                    // Limit for the halving loop below, with both sides compared
                                    // against the same value.
                                    GLES20.glGetIntegerv(3379, gpuBuffer);
                                    // Halve the pass-1 size until it fits the maximum texture size.
                                    while (!pass1Data.CreateData(pass1Width, pass1Height, true) || pass1Width > gpuBuffer.get(0) || pass1Height > gpuBuffer.get(0)) {
                                        // Each failed or oversized try is freed before halving.
                                        // For a 1080x1920 output at scale 4 and a limit of 4096,
                                        // 4320x7680 is too tall, and 2160x3840 fits.
                                        pass1Data.DestroyData();
                                        pass1Width >>= 1;
                                        pass1Height >>= 1;
                                    }
                                }
                            }
                            // The renderers get the shared buffer every frame, also when it was
                            // allocated earlier.
                            for (int rendererIdx2 = 0; rendererIdx2 < this.skinCareFilters.length; ++rendererIdx2) {
                                this.skinCareFilters[rendererIdx2].setPass1Data(this.pass1Buffer);
                            }
                        }
                    }
                }
                // Wrinkle runs after skin care, so it reads the skin-care output.
                if (this.snapshotState.flagsPerRegion[SkinCareLiveMultiPassFilter.WRINKLE_FLAG]) {
                    this.renderChain.add(this.wrinkleRenderFilter);
                }
                // Capture B goes last, so it receives the fully processed frame.
                if (useRightFrame) {
                    this.renderChain.add(this.frameInfoFilterB);
                }
                // Guarantees at least one stage, so the entry framebuffer always receives a draw.
                if (this.renderChain.size() == 0) {
                    this.renderChain.add(this.passThroughFilter);
                }
                // Marks which chain positions appear in pass1StageIndices.
                final int totalStages = this.renderChain.size();
                boolean[] isPass1Stage = new boolean[totalStages];
                for (int stageIdx2 = 0; stageIdx2 < totalStages; ++stageIdx2) {
                    isPass1Stage[stageIdx2] = false;
                }
                for (int pass1Idx = 0; pass1Idx < pass1StageIndices.size(); ++pass1Idx) {
                    isPass1Stage[pass1StageIndices.get(pass1Idx)] = true;
                }
                // Ping-pong over three stages: stage 0 reads inputTexture into framebuffer 0,
                // stage 1 reads texture 0 into framebuffer 1, and stage 2 reads texture 1 into the
                // entry framebuffer. Odd stages read texture 0 and even stages after 0 read
                // texture 1.
                for (int stageIdx2 = 0; stageIdx2 < totalStages; ++stageIdx2) {
                    final boolean needsBlit = isPass1Stage[stageIdx2];
                    int srcTex;
                    // Only the first stage sees the caller's texture; a one-stage chain reads it
                    // and draws straight to the entry framebuffer.
                    if (stageIdx2 == 0) {
                        srcTex = inputTexture;
                    } else if (stageIdx2 % 2 == 1) {
                        srcTex = this.textureIds[0];
                    } else {
                        srcTex = this.textureIds[1];
                    }
                    int destFbo;
                    int destX;
                    int destY;
                    int destW;
                    int destH;
                    // The last stage restores the entry framebuffer and viewport, so the chain's
                    // output lands where the caller expects.
                    if (stageIdx2 == totalStages - 1) {
                        destFbo = prevFbo.get(0);
                        destX = prevViewport.get(0);
                        destY = prevViewport.get(1);
                        destW = prevViewport.get(2);
                        destH = prevViewport.get(3);
                    } else {
                        // Intermediate stages fill the whole offscreen texture at output size.
                        destX = 0;
                        destY = 0;
                        destW = this.mOutputWidth;
                        destH = this.mOutputHeight;
                        // Even stages write framebuffer 0, which the next (odd) stage reads back
                        // as texture 0.
                        if (stageIdx2 % 2 == 0) {
                            destFbo = this.framebufferIds[0];
                        } else {
                            destFbo = this.framebufferIds[1];
                        }
                    }
                    // A blit stage renders offscreen at output size, then copies that region into
                    // the destination rectangle with a framebuffer blit, which needs GLES 3.0.
                    if (needsBlit) {
                        GLES20.glBindFramebuffer(36160, this.blitFramebufferIds[0]);
                        GLES20.glViewport(0, 0, this.mOutputWidth, this.mOutputHeight);
                        this.renderChain.get(stageIdx2).onDraw(srcTex, cubeBuffer, textureBuffer);
                        GLES20.glBindFramebuffer(36009, destFbo);
                        GLES20.glBindFramebuffer(36008, this.blitFramebufferIds[0]);
                        GLES30.glReadBuffer(36064);
                        GLES30.glBlitFramebuffer(0, 0, this.mOutputWidth, this.mOutputHeight, destX, destY, destW, destH, 16384, 9728);
                    } else {
                        // A direct stage binds its destination and viewport and draws in place.
                        GLES20.glBindFramebuffer(36160, destFbo);
                        GLES20.glViewport(destX, destY, destW, destH);
                        this.renderChain.get(stageIdx2).onDraw(srcTex, cubeBuffer, textureBuffer);
                    }
                }
            } else {
                // No effects: draw straight into the entry framebuffer without any offscreen pass.
                GLES20.glBindFramebuffer(36160, prevFbo.get(0));
                GLES20.glViewport(prevViewport.get(0), prevViewport.get(1), prevViewport.get(2), prevViewport.get(3));
                // Plain pass-through only when no capture is requested; otherwise the capture
                // filters draw the input, and with mode 4, B draws after A into the same target.
                if (!useLeftFrame && !useRightFrame && this.bypassValue == 1) {
                    Log.v("filter", "m_bypass_filter.onDraw");
                    this.passThroughFilter.onDraw(inputTexture, cubeBuffer, textureBuffer);
                } else {
                    // A and B both read inputTexture here, since no effect stage exists between
                    // them.
                    if (useLeftFrame) {
                        this.frameInfoFilterA.onDraw(inputTexture, cubeBuffer, textureBuffer);
                    }
                    if (useRightFrame) {
                        this.frameInfoFilterB.onDraw(inputTexture, cubeBuffer, textureBuffer);
                    }
                }
            }
            // Frees pass-1 storage on any frame where no renderer drew, so the memory is held only
            // while skin care is in the chain.
            if (!skinCareImplanted) {
                pass1Buffer.DestroyData();
            }
        } else {
            // Skin care off: no 3D renderer is added, but capture, extras and wrinkle can still
            // run.
            this.renderChain.clear();
            if (useLeftFrame) {
                this.renderChain.add(this.frameInfoFilterA);
            }
            if (this.extraFilters != null) {
                for (final ToggleableGlFilter filter3 : this.extraFilters) {
                    if (filter3.GetEnabled()) {
                        this.renderChain.add(filter3);
                    }
                }
            }
            // When neither wrinkle nor 2D blend is on, the list built above is thrown away and
            // rebuilt as capture A, extras, capture B.
            if (!this.snapshotState.flagsPerRegion[SkinCareLiveMultiPassFilter.WRINKLE_FLAG] && !this.snapshotState.flagsPerRegion[SkinCareLiveMultiPassFilter.BLEND_2D_FLAG]) {
                this.renderChain.clear();
                if (useLeftFrame) {
                    this.renderChain.add(this.frameInfoFilterA);
                }
                if (this.extraFilters != null) {
                    for (final ToggleableGlFilter filter4 : this.extraFilters) {
                        if (filter4.GetEnabled()) {
                            this.renderChain.add(filter4);
                        }
                    }
                }
                if (useRightFrame) {
                    this.renderChain.add(this.frameInfoFilterB);
                }
                // Falls back to pass-through so the entry framebuffer is still drawn when nothing
                // else is active.
                if (this.renderChain.size() == 0) {
                    this.renderChain.add(this.passThroughFilter);
                }
                // Same ping-pong as the main chain: stage 0 reads inputTexture, odd stages read
                // texture 0, even stages read texture 1, and the last stage draws to the entry
                // framebuffer.
                final int totalFilters = this.renderChain.size();
                for (int filterIdx = 0; filterIdx < totalFilters; ++filterIdx) {
                    int inputTex;
                    if (filterIdx == 0) {
                        inputTex = inputTexture;
                    } else if (filterIdx % 2 == 1) {
                        inputTex = this.textureIds[0];
                    } else {
                        inputTex = this.textureIds[1];
                    }
                    // Restoring the saved viewport matters because intermediate stages set it to
                    // the full output size.
                    if (filterIdx == totalFilters - 1) {
                        GLES20.glBindFramebuffer(36160, prevFbo.get(0));
                        GLES20.glViewport(prevViewport.get(0), prevViewport.get(1), prevViewport.get(2), prevViewport.get(3));
                    } else {
                        GLES20.glBindFramebuffer(36160, (filterIdx % 2 == 0) ? this.framebufferIds[0] : this.framebufferIds[1]);
                        GLES20.glViewport(0, 0, this.getOutputWidth(), this.getOutputHeight());
                    }
                    this.renderChain.get(filterIdx).onDraw(inputTex, cubeBuffer, textureBuffer);
                }
            } else {
                // Keeps A and extras from above and adds wrinkle and B, so wrinkle runs even
                // without a face.
                if (this.snapshotState.flagsPerRegion[SkinCareLiveMultiPassFilter.WRINKLE_FLAG]) {
                    this.renderChain.add(this.wrinkleRenderFilter);
                }
                if (useRightFrame) {
                    this.renderChain.add(this.frameInfoFilterB);
                }
                if (this.renderChain.size() == 0) {
                    this.renderChain.add(this.passThroughFilter);
                }
                // Identical stage routing to the loop above.
                final int totalFilters = this.renderChain.size();
                for (int filterIdx = 0; filterIdx < totalFilters; ++filterIdx) {
                    int inputTex;
                    if (filterIdx == 0) {
                        inputTex = inputTexture;
                    } else if (filterIdx % 2 == 1) {
                        inputTex = this.textureIds[0];
                    } else {
                        inputTex = this.textureIds[1];
                    }
                    if (filterIdx == totalFilters - 1) {
                        GLES20.glBindFramebuffer(36160, prevFbo.get(0));
                        GLES20.glViewport(prevViewport.get(0), prevViewport.get(1), prevViewport.get(2), prevViewport.get(3));
                    } else {
                        GLES20.glBindFramebuffer(36160, (filterIdx % 2 == 0) ? this.framebufferIds[0] : this.framebufferIds[1]);
                        GLES20.glViewport(0, 0, this.getOutputWidth(), this.getOutputHeight());
                    }
                    this.renderChain.get(filterIdx).onDraw(inputTex, cubeBuffer, textureBuffer);
                }
            }
        }
        // Publishes capture results under each frame's own lock and wakes waiting threads; A and B
        // are signalled separately, so a mode-2 frame wakes only A's waiters.
        if (useLeftFrame) {
            synchronized (this.frameALock) {
                this.leftFrame = this.frameInfoFilterA.GetFrame();
                this.frameAReady = true;
                this.frameALock.notifyAll();
            }
        }
        // B's result is read after the whole chain drew, so it holds the processed frame.
        if (useRightFrame) {
            synchronized (this.frameBLock) {
                this.rightFrame = this.frameInfoFilterB.GetFrame();
                this.frameBReady = true;
                this.frameBLock.notifyAll();
            }
        }
    }

    /**
     * Creates GL state after the base class: the renderers up to min(1, activeSkinCareCount), the
     * helper filters, the ping-pong framebuffers and the mask texture. Needs the GL context
     * current.
     */
    @Override
    public void onInit() {
        super.onInit();
        final int maxOutputs = Math.min(1, this.activeSkinCareCount);
        for (int cameraIdx = 0; cameraIdx < Math.min(this.skinCareFilters.length, maxOutputs); ++cameraIdx) {
            this.skinCareFilters[cameraIdx].init();
        }
        this.passThroughFilter.init();
        this.wrinkleRenderFilter.init();
        this.frameInfoFilterA.init();
        this.frameInfoFilterB.init();
        this.createFramebuffers();
        this.createMaskTexture();
    }

    /**
     * Ignores calls that repeat the current size. Otherwise it rebuilds the ping-pong resources
     * and the mask texture at the new size, forwards the size to all children and extras, and
     * destroys the pass-1 buffer so onDraw sizes it again from the new output.
     */
    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        if (this.outputWidth == width && this.outputHeight == height) {
            return;
        }
        this.outputWidth = width;
        this.outputHeight = height;
        super.onOutputSizeChanged(width, height);
        this.releaseTextures();
        this.createFramebuffers();
        if (this.maskTextureIds != null) {
            GLES20.glDeleteTextures(this.maskTextureIds.length, this.maskTextureIds, 0);
            this.maskTextureIds = null;
        }
        this.createMaskTexture();
        for (int cameraIdx = 0; cameraIdx < this.skinCareFilters.length; ++cameraIdx) {
            this.skinCareFilters[cameraIdx].onOutputSizeChanged(width, height);
        }
        this.passThroughFilter.onOutputSizeChanged(width, height);
        this.wrinkleRenderFilter.onOutputSizeChanged(width, height);
        this.frameInfoFilterA.onOutputSizeChanged(width, height);
        this.frameInfoFilterB.onOutputSizeChanged(width, height);
        if (this.extraFilters != null) {
            for (final ToggleableGlFilter filter : this.extraFilters) {
                filter.onOutputSizeChanged(width, height);
            }
        }
        this.pass1Buffer.DestroyData();
    }

    /**
     * Writes cameraRotation on each renderer and passes the rotation to both capture filters,
     * without taking any lock.
     */
    public final void setRotation(final int rotation) {
        for (int cameraIdx = 0; cameraIdx < this.skinCareFilters.length; ++cameraIdx) {
            this.skinCareFilters[cameraIdx].cameraRotation = rotation;
        }
        this.frameInfoFilterA.SetCameraRotation(rotation);
        this.frameInfoFilterB.SetCameraRotation(rotation);
    }

    /**
     * Sets each renderer's blend2DMaskFlag to 1 for true and 0 for false.
     */
    public final void setFlipped(final boolean blend2DMaskFlag) {
        for (int cameraIdx = 0; cameraIdx < this.skinCareFilters.length; ++cameraIdx) {
            this.skinCareFilters[cameraIdx].blend2DMaskFlag = blend2DMaskFlag ? 1 : 0;
        }
    }

    /**
     * Turns one feature on or off by its ordinal; the change reaches rendering at the next onDraw
     * snapshot.
     */
    public final void setFeatureEnabled(final SkinCare3DMode mode, final boolean enabled) {
        synchronized (this.stateLock) {
            this.currentState.flagsPerRegion[mode.ordinal()] = enabled;
        }
    }

    /**
     * Sets each renderer's bypassFlag to 1 for true and 0 for false.
     */
    public final void setVerticalFlip(final boolean bypassMode) {
        for (int cameraIdx = 0; cameraIdx < this.skinCareFilters.length; ++cameraIdx) {
            this.skinCareFilters[cameraIdx].bypassFlag = bypassMode ? 1 : 0;
        }
    }

    /**
     * Sets each renderer's skinTypeBlendFlag to 1 for true and 0 for false.
     */
    public final void setHorizontalFlip(final boolean skinTypeBlendMode) {
        for (int cameraIdx = 0; cameraIdx < this.skinCareFilters.length; ++cameraIdx) {
            this.skinCareFilters[cameraIdx].skinTypeBlendFlag = skinTypeBlendMode ? 1 : 0;
        }
    }

    /**
     * Takes the latest face data from a producer thread. It copies camera 0's entries into the
     * owned holders, so all array arguments need at least one element. It then marks skin care on
     * when any face flag is set, sets the skin-care feature from the metadata's is_valid when a
     * face is flagged (off otherwise), and resets enabledMask to its defaults.
     */
    public final void updateFrameData(final CLSkinCareLiveFilter$LiveFrameInformation[] costume_info, final CLSkinCareLive3DFilter$LiveSkinCareMetadata meta, final CLSkinCareLiveFilter$LiveDynamicRangeMetadata[] dynamic_range_meta, final boolean[] flags, final int flag) {
        synchronized (this.metadataLock) {
            synchronized (this.metadataLock) {
                for (int cameraIdx = 0; cameraIdx <= 0; ++cameraIdx) {
                    this.skinCareMetadata[cameraIdx].Copy(meta);
                    this.frameInformation[cameraIdx].Copy(costume_info[cameraIdx]);
                    this.dynamicRangeMetadata[cameraIdx].Copy(dynamic_range_meta[cameraIdx]);
                    this.faceDetected[cameraIdx] = flags[cameraIdx];
                }
            }
            // stateLock is taken while metadataLock is held; this lock order keeps onDraw, which
            // takes them one at a time, from seeing a half-written update.
            synchronized (this.stateLock) {
                // Cloned, so the caller may reuse its array after the call.
                this.currentState.maskFlags = flags.clone();
                boolean anyFlagSet = false;
                for (int cameraIdx = 0; cameraIdx <= 0; ++cameraIdx) {
                    if (flags[cameraIdx]) {
                        anyFlagSet = true;
                        break;
                    }
                }
                this.currentState.skinCareEnabled = anyFlagSet;
            }
            synchronized (this.stateLock) {
                // A camera without a face forces the skin-care feature off, overriding any earlier
                // setFeatureEnabled call for that mode.
                for (int currentCameraIdx = 0; currentCameraIdx <= 0; ++currentCameraIdx) {
                    if (!flags[currentCameraIdx]) {
                        this.currentState.flagsPerRegion[SkinCareLiveMultiPassFilter.SKIN_CARE_FLAG] = false;
                    } else {
                        this.currentState.flagsPerRegion[SkinCareLiveMultiPassFilter.SKIN_CARE_FLAG] = this.skinCareMetadata[currentCameraIdx].is_valid;
                    }
                }
                // Each update restores the default mask, so per-mode disables do not survive a new
                // frame of data.
                for (int cameraIdx = 0; cameraIdx <= 0; ++cameraIdx) {
                    for (int stageIdx = 0; stageIdx < SkinCare3DMode.allModes().length; ++stageIdx) {
                        this.enabledMask[cameraIdx][stageIdx] = this.defaultEnabledMask[cameraIdx][stageIdx];
                    }
                }
            }
        }
    }
}
