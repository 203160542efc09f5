/*
 * Renders posed 3D meshes over an input texture as a GPU filter built on GlFilter, with legacy,
 * PBR and gem materials, occluders, two shadow layers, a bloom and a mask-driven composite.
 * Callers hand in per-frame pose matrices, mask bytes, neck points and luma through
 * SetNecklaceMetadata, and meshes through setObjectRenderData, both under renderLock; offscreen
 * targets arrive through setPass1BufferData under pass1Lock. On the GL thread onDraw holds
 * pass1Lock for the whole frame and calls onDrawPass1 to fill the pass-1, shadow, bloom and
 * reflection targets. It then builds a mask texture, smooths each shadow layer in three stages and
 * draws the final composite with the base program. onInit compiles every program and fetches
 * uniform locations before any draw, and onDestroy releases them.
 */
package com.torletro.clgpuimage;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Keeps every program id and uniform location in public fields. SetNecklaceMetadata,
 * setObjectRenderData and the drawing code share the pose, mask and mesh fields under renderLock,
 * and the buffer references under pass1Lock; onDraw takes pass1Lock first and renderLock inside
 * it, and no shown method takes them in the other order. The intensity setters, the shader setter
 * and the flag fields are written without either lock. Every GLES20 call here needs the filter's
 * GL context current on the calling thread.
 */
public class CLNecklaceFilter extends GlFilter {

    /**
     * Four (u, v) corners in triangle-strip order, bottom-left, bottom-right, top-left, top-right,
     * covering the whole 0..1 range. texCoordBuffer holds a copy that onDraw feeds to the base
     * program's first texture-coordinate attribute, while the caller's coordinates go to
     * inputTextureCoordinate2, so the first attribute keeps the full unflipped range whatever
     * coordinates the caller passes.
     */
    public static final float[] FULL_QUAD_TEXCOORDS = new float[] {
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    };

    /**
     * OBJECT3D_DEFAULT_TYPE and OBJECT3D_GLASSES share the value 0, so a type of 0 reads as
     * either; the three distinct type values are 0 to 2, and OBJECT3D_TYPE_AMOUNT equals their
     * count.
     */
    public static final int OBJECT3D_DEFAULT_TYPE = 0;
    public static final int OBJECT3D_GLASSES = 0;
    public static final int OBJECT3D_HAIRBAND = 1;
    public static final int OBJECT3D_HAT = 2;
    public static final int OBJECT3D_TYPE_AMOUNT = 3;

    /**
     * Mesh arrays replaced as a pair under renderLock by setObjectRenderData and set to null by
     * onDestroy. In pass 1 and the shadow passes occluders are drawn with colour writes off, so
     * they only lay down depth and hide whatever objects lie behind them; objects follow with full
     * shading. Either array may be null, and the draw loops skip null entries and entries without
     * vertex or normal buffers.
     */
    public CLShare3DRelatedClasses.Live3DRenderData[] objectRenderData;
    public CLShare3DRelatedClasses.Live3DRenderData[] occluderRenderData;
    /**
     * Offscreen targets. pass1Data, bloomBuffer and reflectionBuffer come from setPass1BufferData
     * under pass1Lock and stay owned by the caller, though onDraw shrinks pass1Data in place to
     * half size when the first attempt at pass 1 fails. shadowBufferA and shadowBufferB are
     * created at pass-1 size at the start of each onDraw and their data destroyed at its end, so
     * outside onDraw they refer to destroyed data.
     */
    public CLShare3DRelatedClasses.Pass1BufferData pass1Data = null;
    public CLShare3DRelatedClasses.Pass1BufferData bloomBuffer = null;
    public CLShare3DRelatedClasses.Pass1BufferData reflectionBuffer = null;
    public CLShare3DRelatedClasses.Pass1BufferData shadowBufferA = null;
    public CLShare3DRelatedClasses.Pass1BufferData shadowBufferB = null;
    /**
     * pass1Lock guards the three caller-supplied buffer references and is held by onDraw for the
     * whole frame, so setPass1BufferData waits until a frame ends instead of swapping buffers
     * mid-draw.
     */
    public final Object pass1Lock = new Object();
    /**
     * renderLock guards the metadata-derived fields and the mesh arrays. onDraw takes it only
     * inside pass1Lock, for the mask upload, the mask and neck uniforms and the validity uniforms;
     * onDrawPass1 holds it while baking gem maps and again while drawing.
     */
    public final Object renderLock = new Object();

    /**
     * Copied from each metadata's is_valid. While false, onDrawPass1 skips gem baking and all 3D
     * drawing, leaving pass 1 cleared to transparent black, and onDraw sends is_valid and
     * intensity as 0; the previous pose and mask values are kept, not cleared.
     */
    public boolean isMetadataValid = false;
    /**
     * pnpMatrix, projectionMatrix and normalPnpMatrix hold 16 floats each copied from valid
     * metadata; the three matrices below them are scratch copies that setMatrices refills from
     * these before every mesh upload.
     */
    public final float[] pnpMatrix = new float[16];
    public final float[] projectionMatrix = new float[16];
    public final float[] normalPnpMatrix = new float[16];
    public final float[] modelViewProjMatrix = new float[16];
    public final float[] normalTransformMatrix = new float[16];
    public final float[] projectMatrix = new float[16];

    /**
     * Despite their names, bindMaterialTextures sends these four as the dynamic-range uniforms of
     * legacy materials: dynamic_range_compress gets (1, 1, 1), dynamic_range_offset (0, 0, 0), the
     * environment compress (1, 1, 1) and the environment offset (0, 0, 0).
     */
    public final float[] ambientColorDefault = new float[] {1.0f, 1.0f, 1.0f};
    public final float[] diffuseColorDefault = new float[] {0.0f, 0.0f, 0.0f};
    public final float[] specularColorDefault = new float[] {1.0f, 1.0f, 1.0f};
    public final float[] transmissionFilterDefault = new float[] {0.0f, 0.0f, 0.0f};

    /**
     * Fraction sent as adjust_natural_intensity for legacy materials only;
     * setNaturalAdjustIntensity stores a percentage divided by 100, so 40 becomes 0.4. It starts
     * at 0.
     */
    public float naturalAdjustIntensity = 0.0f;

    /**
     * Main program, compiled in onInit from vertexShaderName and fragmentShaderName and made
     * current for legacy materials, occluders and the shadow passes. The locations from here to
     * windowShiftLocation, plus the lighting, environment, colour-change, alpha-remap and gradient
     * locations, belong to it, so setting them only has an effect while it is the current program.
     */
    public int mainProgramId;
    public int positionLocation;
    public int normalLocation;
    public int ambientTextureLocation;
    public int diffuseTextureLocation;
    public int specularTextureLocation;
    public int environmentTextureLocation;
    public int ambientColorLocation;
    public int diffuseColorLocation;
    public int specularColorLocation;
    public int inputTextureCoordinateLocation;
    public int isAmbientTextureLocation;
    public int isDiffuseTextureLocation;
    public int isSpecularTextureLocation;
    public int isEnvironmentTextureLocation;
    public int dissolveLocation;
    public int transmissionFilterLocation;
    public int isDynamicRangeLocation;
    public int dynamicRangeOffsetLocation;
    public int dynamicRangeCompressLocation;
    public int dynamicRangeOffsetEnvironmentLocation;
    public int dynamicRangeCompressEnvironmentLocation;
    public int adjustNaturalIntensityLocation;
    public int modelViewProjMatrixLocation;
    public int normalTransformMatrixLocation;
    public int projectMatrixLocation;
    public int windowShiftLocation;
    public int isLightingAngleClippingLocation;
    public int lightingAngleLowerboundLocation;
    public int environmentModeLocation;
    public int environmentIntensityLocation;
    public int environmentTileXLocation;
    public int environmentTileYLocation;
    /**
     * Locations from here to secondShadowTextureLocation, and isValidLocation through
     * step3DYLocation, are looked up on getProgram(), the base program that draws the final
     * composite in onDraw; the alpha-remap, gradient and colour-change locations listed between
     * them belong to mainProgramId instead.
     */
    public int inputImageTexture2Location;
    public int inputTextureCoordinate2Location;
    public int bloomTextureLocation;
    public int isBloomLocation;
    public int necklaceMaskLocation;
    public int necklaceMaskAxLocation;
    public int necklaceMaskBxLocation;
    public int necklaceMaskAyLocation;
    public int necklaceMaskByLocation;
    public int leftNeckLocation;
    public int rightNeckLocation;
    public int shadowIntensityLocation;
    public int secondShadowIntensityLocation;
    public int secondShadowSmoothSizeLocation;
    public int isShadowLocation;
    public int isSecondShadowLocation;
    public int shadowTextureLocation;
    public int secondShadowTextureLocation;
    public int isRemapAlpha1Location;
    public int isRemapAlpha2Location;
    public int isRemapAlpha3Location;
    public int isEnableGradient2Location;
    public int isEnableGradient1Location;
    public int isChangeColor1Location;
    public int isChangeColor2Location;
    public int isChangeColor3Location;
    public int isValidLocation;
    public int intensityLocation;
    public int step3DXLocation;
    public int step3DYLocation;

    /**
     * Object program for materials flagged isPBR or isGem. render3DObject makes it current before
     * bindMaterialTextures fills the object* uniforms; sampler units 3 to 7 carry albedo, ORM,
     * environment, normal map and BRDF table, and for gems units 3 and 4 carry the baked position
     * and normal maps instead.
     */
    public int objectProgramId;
    public int objectPositionLocation;
    public int objectTexcoordLocation;
    public int objectNormalLocation;
    public int objectTangentLocation;
    public int objectModelViewProjMatrixLocation;
    public int objectNormalTransformMatrixLocation;
    public int objectProjectMatrixLocation;
    public int objectIsAlbedoTextureLocation;
    public int objectIsOrmTextureLocation;
    public int objectIsEnvironmentTextureLocation;
    public int objectIsBrdfLutTextureLocation;
    public int objectIsNormalMapTextureLocation;
    public int objectAlbedoTextureLocation;
    public int objectOrmTextureLocation;
    public int objectEnvironmentTextureLocation;
    public int objectBrdfLutTextureLocation;
    public int objectNormalMapTextureLocation;
    public int objectExposureLocation;
    public int objectIsRenderSilhouetteLocation;
    public int objectSilhouetteChannelLocation;
    public int objectIsIblDiffuseLocation;
    public int objectIsIblSpecularLocation;
    public int objectHoriOrienLocation;
    public int objectVertOrienLocation;
    public int objectIsEnableMirrorHdrLocation;
    public int objectMaxLumaLocation;
    public int objectGlobalColorLocation;
    public int objectZoomScaleRatioLocation;
    public int objectWindowShiftLocation;
    public int objectIsGemLocation;
    public int objectGemBouncesLocation;
    public int objectFresnelIntensityLocation;
    public int objectGemParamsLocation;
    public int objectSilhouetteValueLocation;
    public int objectEnvironmentTextureWidthLocation;
    public int objectSmallGemRotationMatrixLocation;

    /**
     * Gem program, used only while baking cube maps in renderGemMeshEnvMapsWithVertices: it draws
     * a gem mesh seen from the gem centre, with is_norm set to 1 for the normal-map bake and 0 for
     * the position-map bake.
     */
    public int gemProgramId;
    public int gemPositionLocation;
    public int gemNormLocation;
    public int gemProjectionLocation;
    public int gemViewLocation;
    public int gemIsNormLocation;
    public int gemCenterLocation;
    public int gemPosScaleLocation;
    public int gemPosShiftLocation;
    /**
     * These two hold shader source text, not names: onInit passes them straight to
     * GLProgramFactory.createProgram for the main program. setShaders replaces them, but a change
     * only reaches the GPU at the next onInit.
     */
    public String vertexShaderName;
    public String fragmentShaderName;
    public final String objectVertexShader;
    public final String objectFragmentShader;
    public final String gemVertexShader;
    public final String gemFragmentShader;

    /**
     * Set once the BRDF table has been uploaded into brdfLutTextureId. The upload happens in
     * bindMaterialTextures from the first PBR or gem render data it sees, using that data's table
     * and size; later data with a different table does not replace it until onDestroy clears this
     * flag.
     */
    public boolean isBrdfLutUploaded;
    /**
     * Both switched on in onInit when the object program is built, then sent as isIBLDiffuse and
     * isIBLSpecular for every PBR or gem draw.
     */
    public boolean isIblDiffuseEnabled;
    public boolean isIblSpecularEnabled;

    /**
     * Silhouette state sent to the object program. onDrawPass1 sets true and channel 1 only for
     * the silhouette draw into bloomBuffer and resets them to false and -1 afterwards, so ordinary
     * draws send no silhouette.
     */
    public boolean isRenderSilhouette;
    public int silhouetteChannel;

    /**
     * texCoordBuffer is the direct, native-order copy of FULL_QUAD_TEXCOORDS. drawVertexBuffer and
     * drawTexCoordBuffer keep the quad buffers of the current onDraw call so pass-1 helpers, such
     * as the bloom stages and the cube-map unwrap, can draw full-screen quads; they are null until
     * onDraw first stores them.
     */
    public final FloatBuffer texCoordBuffer;
    public FloatBuffer drawVertexBuffer;
    public FloatBuffer drawTexCoordBuffer;

    /**
     * Environment program: samples the baked cube map on unit 0 and draws it onto a 2048x1024 2D
     * texture inside renderGemMeshEnvMapsWithVertices.
     */
    public int envProgramId;
    public int envPositionLocation;
    public int envTexcoordLocation;
    public int envCubemapLocation;
    public final String envVertexShader;
    public final String envFragmentShader;

    /**
     * Blend program: draws the bloom result onto reflectionBuffer with source-alpha blending at
     * the end of the bloom stages.
     */
    public int blendProgramId;
    public int blendPositionLocation;
    public int blendTexcoordLocation;
    public int blendInputTextureLocation;
    public final String blendVertexShader;
    public final String blendFragmentShader;

    /**
     * Despite the name, onDraw uploads the visible mask bytes into this texture every frame and
     * samples it in the silhouette-mask pass. It is created in onInit with linear filtering and
     * edge clamping, and onDestroy sets the id back to -1.
     */
    public int environmentTextureId;

    /**
     * Bloom downsample program: reads the pass-1 colour on unit 0 and the bloomBuffer silhouette
     * on unit 1, with step_x and step_y set to one texel of bloomBuffer.
     */
    public int bloomProgramId;
    public int bloomPositionLocation;
    public int bloomTexcoordLocation;
    public int bloomInputTextureLocation;
    public int bloomSilhouetteTextureLocation;
    public int bloomStepXLocation;
    public int bloomStepYLocation;
    public final String bloomVertexShader;
    public final String bloomFragmentShader;

    /**
     * Silhouette program: copies the bloomBuffer silhouette into a small buffer of about ten
     * thousand pixels before it is blurred.
     */
    public int silhouetteProgramId;
    public int silhouettePositionLocation;
    public int silhouetteTexcoordLocation;
    public int silhouetteTextureLocation;
    public final String silhouetteVertexShader;
    public final String silhouetteFragmentShader;

    /**
     * Blur program: blurs that small silhouette with a half kernel derived from the bloom
     * downscale factor.
     */
    public int blurProgramId;
    public int blurPositionLocation;
    public int blurTexcoordLocation;
    public int blurFrameSizeLocation;
    public int blurHalfKernelLocation;
    public int blurInputTextureLocation;
    public final String blurVertexShader;
    public final String blurFragmentShader;

    /**
     * Bloom combine program: merges the downsampled colour, the 31x31 kernel texture and the
     * blurred silhouette into the bloom result. The two *LocationValue fields hold the frame_width
     * and frame_height uniform locations like every other location here.
     */
    public int bloomCombineProgramId;
    public int bloomCombinePositionLocation;
    public int bloomCombineTexcoordLocation;
    public int bloomCombineFrameWidthLocationValue;
    public int bloomCombineFrameHeightLocationValue;
    public int bloomCombineInputImageTextureLocation;
    public int bloomCombineKernelTextureLocation;
    public int bloomCombineRoiTextureLocation;
    public int bloomCombineIntensityLocation;
    public int bloomCombineThresholdLocation;
    public int bloomCombineHalfKernelLocation;
    public final String bloomCombineVertexShader;
    public final String bloomCombineFragmentShader;

    /**
     * Silhouette-mask program: resamples the uploaded visible mask into an output-size mask
     * texture, with a smoothing half kernel of 2, which the composite samples as necklace_mask.
     */
    public int silhouetteMaskProgramId;
    public int silhouetteMaskPositionLocation;
    public int silhouetteMaskTexcoordLocation;
    public int silhouetteMaskInputImageTextureLocation;
    public int silhouetteMaskFrameWidthLocation;
    public int silhouetteMaskFrameHeightLocation;
    public int silhouetteMaskSmoothHalfKernelLocation;
    public final String silhouetteMaskVertexShader;
    public final String silhouetteMaskFragmentShader;
    /**
     * Mask size in mask pixels, with 4 bytes per pixel in visibleMaskBytes. The four maskTrans
     * values map a mask pixel to output pixels as x * maskTransAx + maskTransBx and y *
     * maskTransAy + maskTransBy, which is how onDraw applies them to the mask corners.
     */
    public int maskInferenceWidth;
    public int maskInferenceHeight;
    public float maskTransAx;
    public float maskTransAy;
    public float maskTransBx;
    public float maskTransBy;

    /**
     * The three shadow-smoothing programs run as a fixed chain: shadowSmooth* by
     * drawShadowSmoothHorizontal, shadowSmoothCombine* by drawShadowSmoothVertical, and
     * shadowSmoothFinal* by drawShadowSmoothCombine. Each receives the output size as its frame
     * width and height uniforms.
     */
    public int shadowSmoothProgramId;
    public int shadowSmoothPositionLocation;
    public int shadowSmoothTexcoordLocation;
    public int shadowSmoothInputImageTextureLocation;
    public int shadowSmoothFrameWidthLocation;
    public int shadowSmoothFrameHeightLocation;
    public final String shadowSmoothVertexShader;
    public final String shadowSmoothFragmentShader;

    public int shadowSmoothCombineProgramId;
    public int shadowSmoothCombinePositionLocation;
    public int shadowSmoothCombineTexcoordLocation;
    public int shadowSmoothCombineInputImageTextureLocation;
    public int shadowSmoothCombineFrameWidthLocation;
    public int shadowSmoothCombineFrameHeightLocation;
    public final String shadowSmoothCombineVertexShader;
    public final String shadowSmoothCombineFragmentShader;

    public int shadowSmoothFinalProgramId;
    public int shadowSmoothFinalPositionLocation;
    public int shadowSmoothFinalTexcoordLocation;
    public int shadowSmoothFinalInputImageTextureLocation;
    public int shadowSmoothFinalFrameWidthLocation;
    public int shadowSmoothFinalFrameHeightLocation;
    public final String shadowSmoothFinalVertexShader;
    public final String shadowSmoothFinalFragmentShader;
    /**
     * Despite the name, this texture holds the 31x31 bloom kernel, uploaded during the first bloom
     * combine and bound on unit 1 for every later one. It is created in onInit next to the BRDF
     * and mask textures.
     */
    public int shadowTextureId;

    /**
     * The constructor ends with this true, so by default onDraw returns early unless bloomBuffer
     * and reflectionBuffer are both usable, and pass 1 clears the reflection buffer and runs the
     * bloom stages.
     */
    public boolean hasReflection;
    /**
     * True while the bloom kernel still has to be built and uploaded into shadowTextureId. The
     * first bloom combine clears it, and only onDestroy sets it back.
     */
    public boolean needsKernelUpload;
    /**
     * Sent as is_bloom in the composite. onDrawPass1 sets it when objects supply a non-negative
     * bloom scale and a non-negative bloom intensity; within this class only the constructor
     * assigns false, so once set it stays set.
     */
    public boolean hasBloom;
    /**
     * BRDF table texture, created in onInit and -1 before that and after onDestroy; while it is
     * -1, bindMaterialTextures binds no table.
     */
    public int brdfLutTextureId;
    /**
     * Two floats copied from valid metadata and sent as window_shift to both the main and the
     * object program.
     */
    public final float[] necklaceShift;

    /**
     * RGBA copy of the metadata's visible mask, width * height * 4 bytes, so a 160x120 mask takes
     * 76800 bytes. SetNecklaceMetadata allocates a fresh array for each valid update and leaves it
     * zero-filled when the metadata carries no mask; until the first valid update it is null and
     * onDraw uploads no data.
     */
    public byte[] visibleMaskBytes;
    /**
     * Neck points in output pixels; onDraw divides them by the output size before sending them as
     * left_neck and right_neck.
     */
    public final float[] neckLeftPoint;
    public final float[] neckRightPoint;
    /**
     * Colour sent as globalColor to the object program, in 0..1: SetNecklaceMetadata sets it from
     * luma_info[7..9] divided by 255 whenever a new luma sample arrives, so 204 becomes 0.8. It
     * starts as white.
     */
    public final float[] globalColor;
    /**
     * Luma smoothing state. lumaHistory is a sliding window of the last four samples, each
     * luma_info[1] / 255, and currentLumaAverage is their mean; previousLumaAverage is the mean
     * before the latest sample. lumaSampleCount counts calls since that sample, capped at
     * lumaMaxSamples, and maxLuma blends the two means by it, never dropping below minLumaFloor,
     * before being sent to the object program.
     */
    public final int lumaWindowSize;
    public final float[] lumaHistory;
    public final float minLumaFloor;
    public float previousLumaAverage;
    public float currentLumaAverage;
    public int lumaSampleCount;
    public final int lumaMaxSamples;
    public float maxLuma;
    /**
     * Set by onDrawPass1 only around the two renderShadowObject calls. During the first,
     * render3DObject skips meshes whose material name contains a keyword and sets hasSecondShadow;
     * during the second it draws only those meshes.
     */
    public boolean isRenderingShadowPass;
    public boolean isRenderingSecondShadowPass;
    public boolean hasSecondShadow;
    /**
     * Lower-case substrings matched against the lower-cased material name, so a material called
     * Gold_Chain matches "chain"; a keyword written with capitals would never match.
     */
    public final String[] shadowMaterialKeywords;
    /**
     * Shadow strengths sent as shadow_intensity and second_shadow_intensity, 0.48 and 0.24 by
     * default, changed by the setters below without a lock.
     */
    public float firstShadowIntensity;
    public float secondShadowIntensity;
    /**
     * True only while onDrawPass1 draws occluders into bloomBuffer; renderOccluder then keeps
     * colour writes on and turns lighting-angle clipping off for them. The previous value is
     * restored right after that draw.
     */
    public boolean isRenderingOccluder;

    /**
     * Prepares CPU-side state only: it decodes shader text, fills defaults and builds the
     * texture-coordinate buffer. It makes no GLES20 calls of its own; the programs are compiled
     * later in onInit.
     */
    public CLNecklaceFilter() {
        super(GLProgramFactory.decode(GLProgramFactory.FILTER_VERTEX_SHADER),
                GLProgramFactory.decode(GLProgramFactory.FILTER_FRAGMENT_SHADER));
        this.hasReflection = false;
        this.needsKernelUpload = true;
        this.hasBloom = false;
        // -1 marks textures not yet created; onInit replaces these ids with real ones and
        // onDestroy sets them back to -1.
        this.brdfLutTextureId = -1;
        this.isBrdfLutUploaded = false;
        // A channel of -1 means no silhouette channel; bindMaterialTextures sends it as an int
        // uniform.
        this.silhouetteChannel = -1;
        this.isRenderSilhouette = false;
        this.environmentTextureId = -1;
        this.necklaceShift = new float[2];
        this.maskInferenceWidth = 0;
        this.maskInferenceHeight = 0;
        this.maskTransAx = 0.0f;
        this.maskTransAy = 0.0f;
        this.maskTransBx = 0.0f;
        this.maskTransBy = 0.0f;
        this.neckLeftPoint = new float[2];
        this.neckRightPoint = new float[2];
        this.globalColor = new float[]{1.0f, 1.0f, 1.0f};
        // A window of four samples, each starting at 1.0, so the first real sample of 0.6 gives a
        // mean of (1 + 1 + 1 + 0.6) / 4 = 0.9 rather than 0.6.
        this.lumaWindowSize = 4;
        this.lumaHistory = new float[]{1.0f, 1.0f, 1.0f, 1.0f};
        // maxLuma never falls below 0.7, and a new mean is blended in over 10 calls.
        this.minLumaFloor = 0.7f;
        this.previousLumaAverage = 1.0f;
        this.currentLumaAverage = 1.0f;
        this.lumaSampleCount = 0;
        this.lumaMaxSamples = 10;
        this.maxLuma = 1.0f;
        this.isRenderingShadowPass = false;
        this.isRenderingSecondShadowPass = false;
        this.hasSecondShadow = false;
        this.shadowMaterialKeywords = new String[]{"chain"};
        this.firstShadowIntensity = 0.48f;
        this.secondShadowIntensity = 0.24f;
        this.isRenderingOccluder = false;
        // The main fragment shader is stored in two parts and joined here; the object fragment
        // shader below is joined from three.
        this.vertexShaderName = GLProgramFactory.decode(GLProgramFactory.MAIN_VERTEX_SHADER);
        this.fragmentShaderName = GLProgramFactory.decode(GLProgramFactory.MAIN_FRAGMENT_SHADER_PART1)
                .concat(GLProgramFactory.decode(GLProgramFactory.MAIN_FRAGMENT_SHADER_PART2));

        // GL reads client-side vertex arrays from direct, native-order buffers; 8 floats at 4
        // bytes each need 32 bytes. position(0) rewinds after put so GL starts reading at the
        // first float.
        final FloatBuffer buffer = ByteBuffer
                .allocateDirect(FULL_QUAD_TEXCOORDS.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(FULL_QUAD_TEXCOORDS);
        buffer.position(0);
        this.texCoordBuffer = buffer;

        this.objectVertexShader = GLProgramFactory.decode(GLProgramFactory.OBJECT_VERTEX_SHADER);
        // The three decoded parts are concatenated in order into one source string before onInit
        // compiles it.
        this.objectFragmentShader = GLProgramFactory.decode(GLProgramFactory.OBJECT_FRAGMENT_SHADER_PART1)
                + GLProgramFactory.decode(GLProgramFactory.OBJECT_FRAGMENT_SHADER_PART2)
                + GLProgramFactory.decode(GLProgramFactory.OBJECT_FRAGMENT_SHADER_PART3);
        this.gemVertexShader = GLProgramFactory.decode(GLProgramFactory.GEM_VERTEX_SHADER);
        this.gemFragmentShader = GLProgramFactory.decode(GLProgramFactory.GEM_FRAGMENT_SHADER);
        this.envVertexShader = GLProgramFactory.decode(GLProgramFactory.ENV_VERTEX_SHADER);
        this.envFragmentShader = GLProgramFactory.decode(GLProgramFactory.ENV_FRAGMENT_SHADER);
        this.blendVertexShader = GLProgramFactory.decode(GLProgramFactory.BLEND_VERTEX_SHADER);
        this.blendFragmentShader = GLProgramFactory.decode(GLProgramFactory.BLEND_FRAGMENT_SHADER);
        this.bloomVertexShader = GLProgramFactory.decode(GLProgramFactory.BLOOM_VERTEX_SHADER);
        this.bloomFragmentShader = GLProgramFactory.decode(GLProgramFactory.BLOOM_FRAGMENT_SHADER);
        this.silhouetteVertexShader = GLProgramFactory.decode(GLProgramFactory.SILHOUETTE_VERTEX_SHADER);
        this.silhouetteFragmentShader = GLProgramFactory.decode(GLProgramFactory.SILHOUETTE_FRAGMENT_SHADER);
        this.blurVertexShader = GLProgramFactory.decode(GLProgramFactory.BLUR_VERTEX_SHADER);
        this.blurFragmentShader = GLProgramFactory.decode(GLProgramFactory.BLUR_FRAGMENT_SHADER);
        this.bloomCombineVertexShader = GLProgramFactory.decode(GLProgramFactory.BLOOM_COMBINE_VERTEX_SHADER);
        this.bloomCombineFragmentShader = GLProgramFactory.decode(GLProgramFactory.BLOOM_COMBINE_FRAGMENT_SHADER);
        // Overrides the false set at the start of the constructor, so a new filter has reflection
        // and bloom on and needs both extra buffers before onDraw draws anything.
        this.hasReflection = true;
        this.silhouetteMaskVertexShader = GLProgramFactory.decode(GLProgramFactory.SILHOUETTE_MASK_VERTEX_SHADER);
        this.silhouetteMaskFragmentShader = GLProgramFactory.decode(GLProgramFactory.SILHOUETTE_MASK_FRAGMENT_SHADER);
        this.shadowSmoothVertexShader = GLProgramFactory.decode(GLProgramFactory.SHADOW_SMOOTH_VERTEX_SHADER);
        this.shadowSmoothFragmentShader = GLProgramFactory.decode(GLProgramFactory.SHADOW_SMOOTH_FRAGMENT_SHADER);
        this.shadowSmoothCombineVertexShader = GLProgramFactory.decode(GLProgramFactory.SHADOW_SMOOTH_COMBINE_VERTEX_SHADER);
        this.shadowSmoothCombineFragmentShader = GLProgramFactory.decode(GLProgramFactory.SHADOW_SMOOTH_COMBINE_FRAGMENT_SHADER);
        this.shadowSmoothFinalVertexShader = GLProgramFactory.decode(GLProgramFactory.SHADOW_SMOOTH_FINAL_VERTEX_SHADER);
        this.shadowSmoothFinalFragmentShader = GLProgramFactory.decode(GLProgramFactory.SHADOW_SMOOTH_FINAL_FRAGMENT_SHADER);
    }

    /**
     * Rotates (u, v) by angle degrees about the centre (0.5, 0.5), then returns exp(-14 * du^2) *
     * exp(-600 * dv^2), with du and dv measured from the centre along the rotated axes and 3.14159
     * and 2.71828 used for pi and e. The result is 1 at the centre and falls far faster across the
     * rotated v axis: a point 0.1 away along rotated u gives about 0.87, one 0.1 away along
     * rotated v about 0.0025. The bloom kernel takes the maximum of three such streaks.
     */
    public static float computeFalloff(float angle, float u, float v) {
        final float centeredU = u - 0.5f;
        final double radians = angle * 3.14159f / 180.0f;
        final float centeredV = v - 0.5f;
        final float rotatedU = (float) Math.cos(radians) * centeredU - (float) Math.sin(radians) * centeredV + 0.5f;
        final float rotatedV = centeredV * (float) Math.cos(radians) + centeredU * (float) Math.sin(radians) + 0.5f;
        return (float) Math.pow(2.71828f, (float) Math.pow(rotatedU - 0.5f, 2.0) * -14.0f)
                * (float) Math.pow(2.71828f, (float) Math.pow(rotatedV - 0.5f, 2.0) * -600.0f);
    }

    /**
     * Sends the first three entries of values to a vec3 uniform of whichever program is current;
     * the array must hold at least three floats.
     */
    public static void setUniformVec3(final int location, final float[] values) {
        GLES20.glUniform3f(location, values[0], values[1], values[2]);
    }

    public void SetCameraRotation(final int rotation) {
    }

    /**
     * Takes one metadata update under renderLock. Pose matrices, shift, mask, neck points and mask
     * mapping are copied only when is_valid is true; otherwise the old values stay. The luma
     * window and maxLuma advance on every call, valid or not, so the blend steps once per call.
     * The source arrays must be long enough: 16 floats per matrix, two per point and shift, at
     * least ten luma entries, and a mask of width * height * 4 bytes when present.
     */
    public void SetNecklaceMetadata(final LiveNecklaceMetadata liveNecklaceMetadata) {
        synchronized (this.renderLock) {
            // The assignment inside the condition stores is_valid into isMetadataValid and tests
            // it in one step, so an invalid update also turns validity off for the following
            // draws.
            if (this.isMetadataValid = liveNecklaceMetadata.is_valid) {
                System.arraycopy(liveNecklaceMetadata.projection_matrix, 0, this.projectionMatrix, 0, 16);
                System.arraycopy(liveNecklaceMetadata.pnp_matrices, 0, this.pnpMatrix, 0, 16);
                System.arraycopy(liveNecklaceMetadata.normal_pnp_matrices, 0, this.normalPnpMatrix, 0, 16);
                System.arraycopy(liveNecklaceMetadata.necklace_shift, 0, this.necklaceShift, 0, 2);
                this.maskInferenceWidth = liveNecklaceMetadata.mask_inference_width;
                this.maskInferenceHeight = liveNecklaceMetadata.mask_inference_height;
                // Width * height shifted left by 2 is the RGBA byte count, so 128x96 gives 49152
                // bytes. With no visible_mask the new array stays all zero; a source mask shorter
                // than this count makes the copy throw.
                this.visibleMaskBytes = new byte[(this.maskInferenceWidth * this.maskInferenceHeight << 2)];
                if (liveNecklaceMetadata.visible_mask != null) {
                    System.arraycopy(liveNecklaceMetadata.visible_mask, 0, this.visibleMaskBytes, 0, (this.maskInferenceWidth * this.maskInferenceHeight << 2));
                }
                this.neckLeftPoint[0] = liveNecklaceMetadata.neck_left_point[0];
                this.neckLeftPoint[1] = liveNecklaceMetadata.neck_left_point[1];
                this.neckRightPoint[0] = liveNecklaceMetadata.neck_right_point[0];
                this.neckRightPoint[1] = liveNecklaceMetadata.neck_right_point[1];
                this.maskTransAx = liveNecklaceMetadata.mask_trans_ax;
                this.maskTransBx = liveNecklaceMetadata.mask_trans_bx;
                this.maskTransAy = liveNecklaceMetadata.mask_trans_ay;
                this.maskTransBy = liveNecklaceMetadata.mask_trans_by;
            }
            // luma_info[1] carries the new luma sample and luma_info[7..9] the colour; a value of
            // 0 or less means no new sample, leaving the history, both means and globalColor
            // unchanged.
            final float getcurr_luma_sqr = liveNecklaceMetadata.luma_info[1];
            final float[] color = new float[]{liveNecklaceMetadata.luma_info[7], liveNecklaceMetadata.luma_info[8], liveNecklaceMetadata.luma_info[9]};
            if (getcurr_luma_sqr > 0.0f) {
                // Shifts the window left by one and appends the new sample divided by 255: with
                // history [1, 1, 1, 1] and luma_info[1] = 153, the window becomes [1, 1, 1, 0.6]
                // and the mean 0.9.
                for (int i = 0; i < this.lumaWindowSize - 1; ++i) {
                    this.lumaHistory[i] = this.lumaHistory[i+1];
                }
                this.lumaHistory[this.lumaWindowSize-1] = (float)Math.pow(getcurr_luma_sqr/255.0f, 1.0);
                // The counter restarts on a new sample and is raised to 1 below in the same call,
                // so the blend starts one step into the new mean.
                this.lumaSampleCount = 0;
                this.previousLumaAverage = this.currentLumaAverage;
                this.currentLumaAverage = 0.0f;
                for (int i = 0; i < this.lumaWindowSize; ++i) {
                    this.currentLumaAverage += this.lumaHistory[i];
                }
                this.currentLumaAverage /= (float)this.lumaWindowSize;
                globalColor[0] = color[0] / 255.0f;
                globalColor[1] = color[1] / 255.0f;
                globalColor[2] = color[2] / 255.0f;
            }
            // Example: previous mean 1.0, current 0.6. With the count at 1 maxLuma is 0.6 * 0.1 +
            // 1.0 * 0.9 = 0.96; at 3 it is 0.88; from 10 on it would be 0.6, but the floor holds
            // it at 0.7. Calls without a new sample keep counting, so the blend still reaches the
            // current mean.
            ++this.lumaSampleCount;
            this.lumaSampleCount = Math.min(this.lumaSampleCount, this.lumaMaxSamples);
            // Blend from the previous luma average to the current one over lumaMaxSamples frames
            this.maxLuma = Math.max(this.currentLumaAverage * this.lumaSampleCount / (float)this.lumaMaxSamples
                    + this.previousLumaAverage * (this.lumaMaxSamples - this.lumaSampleCount) / (float)this.lumaMaxSamples, this.minLumaFloor);
        }
    }

    /**
     * Component-wise sum of two 3-vectors, reading only indices 0 to 2; used to turn the gem
     * centre plus a unit axis into a look-at target.
     */
    public float[] add_point(float[] leftPointF, float[] rightPointF) {
        return new float[]{(leftPointF[0] + rightPointF[0]), leftPointF[1] + rightPointF[1], leftPointF[2] + rightPointF[2]};
    }

    /**
     * Binds one mesh's textures and sets its material uniforms on whichever program is current, so
     * callers make the matching program current first: the main program for legacy materials, the
     * object program when isPBR or isGem is set. Legacy textures go to units 2 to 5; PBR and gem
     * textures to units 2 to 7, with the BRDF table on 7. A texture id of -1 leaves its unit
     * untouched and sends the matching is* flag as 0. Gems then rebind units 3 and 4 to their
     * baked environment maps.
     */
    public final void bindMaterialTextures(final CLShare3DRelatedClasses.Live3DRenderData live3DRenderData) {
        if(!(live3DRenderData.isPBR || live3DRenderData.isGem)) {
            if (live3DRenderData.ambient_texture_id != -1) {
                // 33986 is GL_TEXTURE2 and 3553 GL_TEXTURE_2D; units 2 to 5 follow in the same
                // order as the sampler values 2 to 5 passed to glUniform1i.
                GLES20.glActiveTexture(33986);
                GLES20.glBindTexture(3553, live3DRenderData.ambient_texture_id);
                GLES20.glUniform1i(this.ambientTextureLocation, 2);
            }
            if (live3DRenderData.diffuse_texture_id != -1) {
                GLES20.glActiveTexture(33987);
                GLES20.glBindTexture(3553, live3DRenderData.diffuse_texture_id);
                GLES20.glUniform1i(this.diffuseTextureLocation, 3);
            }
            if (live3DRenderData.specular_texture_id != -1) {
                GLES20.glActiveTexture(33988);
                GLES20.glBindTexture(3553, live3DRenderData.specular_texture_id);
                GLES20.glUniform1i(this.specularTextureLocation, 4);
            }
            if (live3DRenderData.environment_texture_id != -1) {
                GLES20.glActiveTexture(33989);
                GLES20.glBindTexture(3553, live3DRenderData.environment_texture_id);
                GLES20.glUniform1i(this.environmentTextureLocation, 5);
            }
        }else {
            if (live3DRenderData.ambient_texture_id != -1) {
                GLES20.glActiveTexture(33986);
                GLES20.glBindTexture(3553, live3DRenderData.ambient_texture_id);
                // The ambient location belongs to the main program, so it is set only while that
                // program is current.
                final int[] currentProgram = new int[1];
                // 35725 is GL_CURRENT_PROGRAM. When the object program is current the ambient
                // texture stays bound on unit 2, but no sampler is pointed at it here.
                GLES20.glGetIntegerv(35725, currentProgram, 0);
                if (currentProgram[0] == this.mainProgramId) {
                    GLES20.glUniform1i(this.ambientTextureLocation, 2);
                }
            }
            if (live3DRenderData.diffuse_texture_id != -1) {
                GLES20.glActiveTexture(33987);
                GLES20.glBindTexture(3553, live3DRenderData.diffuse_texture_id);
                GLES20.glUniform1i(this.objectAlbedoTextureLocation, 3);
            }
            if (live3DRenderData.orm_texture_id != -1) {
                GLES20.glActiveTexture(33988);
                GLES20.glBindTexture(3553, live3DRenderData.orm_texture_id);
                GLES20.glUniform1i(this.objectOrmTextureLocation, 4);
            }
            if (live3DRenderData.environment_texture_id != -1) {
                GLES20.glActiveTexture(33989);
                GLES20.glBindTexture(3553, live3DRenderData.environment_texture_id);
                GLES20.glUniform1i(this.objectEnvironmentTextureLocation, 5);
            }
            if (live3DRenderData.normal_map_texture_id != -1) {
                GLES20.glActiveTexture(33990);
                GLES20.glBindTexture(3553, live3DRenderData.normal_map_texture_id);
                GLES20.glUniform1i(this.objectNormalMapTextureLocation, 6);
            }
            // The BRDF table is uploaded the first time this runs with a table texture, as
            // brdf_lut_width x brdf_lut_height RGBA bytes from m_brdf_texture_buffer, which must
            // hold width * height * 4 bytes; later calls only rebind it on unit 7.
            if (this.brdfLutTextureId != -1) {
                GLES20.glActiveTexture(33991);
                GLES20.glBindTexture(3553, this.brdfLutTextureId);
                if (!this.isBrdfLutUploaded) {
                    GLES20.glTexImage2D(3553, 0, 6408, live3DRenderData.brdf_lut_width, live3DRenderData.brdf_lut_height, 0, 6408, 5121, ByteBuffer.wrap(live3DRenderData.m_brdf_texture_buffer));
                    this.isBrdfLutUploaded = true;
                }
                GLES20.glUniform1i(this.objectBrdfLutTextureLocation, 7);
            }
        }
        // Legacy branch: lighting-angle clipping on with lower bound 0.8, material colours and
        // flags from the render data, neutral dynamic-range values, and every colour-change,
        // alpha-remap and gradient switch off. renderOccluder may switch clipping off again after
        // this call.
        if(!live3DRenderData.isPBR && !live3DRenderData.isGem) {
            GLES20.glUniform1f(isLightingAngleClippingLocation, 1.0f);
            GLES20.glUniform1f(lightingAngleLowerboundLocation, 0.8f);
            GLES20.glUniform2f(windowShiftLocation, necklaceShift[0], necklaceShift[1]);
            GLES20.glUniform3f(ambientColorLocation, live3DRenderData.ambient_color[0], live3DRenderData.ambient_color[1], live3DRenderData.ambient_color[2]);
            GLES20.glUniform3f(diffuseColorLocation, live3DRenderData.diffuse_color[0], live3DRenderData.diffuse_color[1], live3DRenderData.diffuse_color[2]);
            GLES20.glUniform3f(specularColorLocation, live3DRenderData.specular_color[0], live3DRenderData.specular_color[1], live3DRenderData.specular_color[2]);
            GLES20.glUniform3f(transmissionFilterLocation, live3DRenderData.transmission_filter[0], live3DRenderData.transmission_filter[1], live3DRenderData.transmission_filter[2]);
            GLES20.glUniform1f(isAmbientTextureLocation, (live3DRenderData.ambient_texture_id != -1 ? 1.0f : 0.0f));
            GLES20.glUniform1f(isDiffuseTextureLocation, (live3DRenderData.diffuse_texture_id != -1 ? 1.0f : 0.0f));
            GLES20.glUniform1f(isSpecularTextureLocation, (live3DRenderData.specular_texture_id != -1 ? 1.0f : 0.0f));
            GLES20.glUniform1f(isEnvironmentTextureLocation, (live3DRenderData.environment_texture_id != -1 ? 1.0f : 0.0f));
            GLES20.glUniform1f(dissolveLocation, live3DRenderData.dissolve);
            GLES20.glUniform1f(environmentModeLocation, live3DRenderData.environment_mode);
            GLES20.glUniform1f(environmentIntensityLocation, live3DRenderData.environment_intensity);
            GLES20.glUniform1f(environmentTileXLocation, live3DRenderData.environment_tile_x);
            GLES20.glUniform1f(environmentTileYLocation, live3DRenderData.environment_tile_y);
            final IntBuffer intBuffer = IntBuffer.allocate(1);
            GLES20.glGetIntegerv(35661, intBuffer);
            setUniformVec3(this.dynamicRangeCompressLocation, this.ambientColorDefault);
            setUniformVec3(this.dynamicRangeOffsetLocation, this.diffuseColorDefault);
            setUniformVec3(this.dynamicRangeCompressEnvironmentLocation, this.specularColorDefault);
            setUniformVec3(this.dynamicRangeOffsetEnvironmentLocation, this.transmissionFilterDefault);
            GLES20.glUniform1f(this.adjustNaturalIntensityLocation, this.naturalAdjustIntensity);
            GLES20.glUniform1f(isChangeColor1Location, 0.0f);
            GLES20.glUniform1f(isChangeColor2Location, 0.0f);
            GLES20.glUniform1f(isChangeColor3Location, 0.0f);
            GLES20.glUniform1f(isRemapAlpha1Location, 0.0f);
            GLES20.glUniform1f(isRemapAlpha2Location, 0.0f);
            GLES20.glUniform1f(isRemapAlpha3Location, 0.0f);
            GLES20.glUniform1f(isEnableGradient1Location, 0.0f);
            GLES20.glUniform1f(isEnableGradient2Location, 0.0f);
        } else {
            // PBR and gem branch. Each is* flag is 1 only when its texture id is not -1, except
            // isBrdfLutTexture, which follows isPBR alone, so a gem that is not PBR sends 0 there.
            GLES20.glUniform1f(objectExposureLocation, live3DRenderData.exposure);
            final float hasAlbedo = (live3DRenderData.diffuse_texture_id != -1) ? 1.0f : 0.0f;
            final float hasEnvironment = (live3DRenderData.environment_texture_id != -1) ? 1.0f : 0.0f;
            final float hasNormalMap = (live3DRenderData.normal_map_texture_id != -1) ? 1.0f : 0.0f;
            final float hasOrm = (live3DRenderData.orm_texture_id != -1) ? 1.0f : 0.0f;
            GLES20.glUniform1f(objectIsAlbedoTextureLocation, hasAlbedo);
            GLES20.glUniform1f(objectIsOrmTextureLocation, hasOrm);
            GLES20.glUniform1f(objectIsEnvironmentTextureLocation, hasEnvironment);
            GLES20.glUniform1f(objectIsBrdfLutTextureLocation, live3DRenderData.isPBR ? 1.0f : 0.0f);
            GLES20.glUniform1f(objectIsNormalMapTextureLocation, hasNormalMap);
            GLES20.glUniform1f(objectIsIblDiffuseLocation, this.isIblDiffuseEnabled ? 1.0f : 0.0f);
            GLES20.glUniform1f(objectIsIblSpecularLocation, this.isIblSpecularEnabled ? 1.0f : 0.0f);
            // Orientation angles arrive in degrees and are sent in radians: 90 becomes 90 *
            // 3.14159 / 180, about 1.5708.
            GLES20.glUniform1f(objectHoriOrienLocation, live3DRenderData.hori_orien * 3.14159f / 180.0f);
            GLES20.glUniform1f(objectVertOrienLocation, live3DRenderData.vert_orien * 3.14159f / 180.0f);
            GLES20.glUniform1f(objectIsEnableMirrorHdrLocation, live3DRenderData.is_enable_mirror_hdr ? 1.0f : 0.0f);
            GLES20.glUniform1f(objectMaxLumaLocation, this.maxLuma);
            GLES20.glUniform3f(objectGlobalColorLocation, this.globalColor[0], this.globalColor[1], this.globalColor[2]);
            GLES20.glUniform1f(objectIsRenderSilhouetteLocation, this.isRenderSilhouette ? 1.0f : 0.0f);
            GLES20.glUniform1i(objectSilhouetteChannelLocation, this.silhouetteChannel);
            // silhouetteValue is 1.0 for gems and 0.5 for other PBR meshes; zoom_scale_ratio is
            // sent as 1 for every mesh.
            GLES20.glUniform1f(objectSilhouetteValueLocation, live3DRenderData.isGem ? 1.0f : 0.5f);
            GLES20.glUniform1f(objectZoomScaleRatioLocation, 1.0f);
            GLES20.glUniform1f(objectFresnelIntensityLocation, live3DRenderData.fresnel_intensity);
            GLES20.glUniform2f(objectWindowShiftLocation, necklaceShift[0], necklaceShift[1]);
            GLES20.glUniform1f(objectIsGemLocation, live3DRenderData.isGem ? 1.0f : 0.0f);
            GLES20.glUniform1f(objectEnvironmentTextureWidthLocation, live3DRenderData.hdr_width);
            // Non-gem PBR meshes send zero bounces and an all-zero gem matrix, then return, so
            // units 3 and 4 keep their albedo and ORM textures.
            if (!live3DRenderData.isGem) {
                GLES20.glUniform1i(objectGemBouncesLocation, 0);
                float[] emptyGemParams = new float[16];
                for (int i = 0; i < 16; i++) {
                    emptyGemParams[i] = 0.0f;
                }
                GLES20.glUniformMatrix4fv(objectGemParamsLocation, 1, false, emptyGemParams, 0);
                return;
            }
            GLES20.glUniform1i(objectGemBouncesLocation, live3DRenderData.gem_bounces);
            // gemParams is packed as four groups of four and uploaded untransposed, so in the
            // column-major uniform each group becomes one column: centre plus ior, position scale
            // plus dispersion, position shift plus absorption, and colour plus 0.
            float[] gemParams = {
                    live3DRenderData.gem_center_x, live3DRenderData.gem_center_y, live3DRenderData.gem_center_z, live3DRenderData.gem_ior,
                    live3DRenderData.gem_pos_scale_x, live3DRenderData.gem_pos_scale_y, live3DRenderData.gem_pos_scale_z, live3DRenderData.gem_dispersion,
                    live3DRenderData.gem_pos_shift_x, live3DRenderData.gem_pos_shift_y, live3DRenderData.gem_pos_shift_z, live3DRenderData.gem_absorption,
                    live3DRenderData.gem_color_x, live3DRenderData.gem_color_y, live3DRenderData.gem_color_z, 0.0f
            };
            GLES20.glUniformMatrix4fv(objectGemParamsLocation, 1, false, gemParams, 0);
            // small_gem_rotation_mat must hold at least nine floats for the 3x3 upload.
            GLES20.glUniformMatrix3fv(objectSmallGemRotationMatrixLocation, 1, false, live3DRenderData.small_gem_rotation_mat, 0);
            GLES20.glActiveTexture(33987);
            int gemMeshPosEnvTextureVal;
            // A small gem that refers to another gem samples that gem's baked maps, since
            // renderGemMeshEnvMapsWithVertices bakes maps only for gems that are not small or are
            // referenced.
            if (live3DRenderData.isSmallGem) {
                gemMeshPosEnvTextureVal = live3DRenderData.referencing_small_gem.gemMeshPosEnvTexture[0];
            } else {
                gemMeshPosEnvTextureVal = live3DRenderData.gemMeshPosEnvTexture[0];
            }
            GLES20.glBindTexture(3553, gemMeshPosEnvTextureVal);
            GLES20.glUniform1i(objectAlbedoTextureLocation, 3);
            GLES20.glActiveTexture(33988);
            int gemMeshNormEnvTextureVal;
            if (live3DRenderData.isSmallGem) {
                gemMeshNormEnvTextureVal = live3DRenderData.referencing_small_gem.gemMeshNormEnvTexture[0];
            } else {
                gemMeshNormEnvTextureVal = live3DRenderData.gemMeshNormEnvTexture[0];
            }
            GLES20.glBindTexture(3553, gemMeshNormEnvTextureVal);
            GLES20.glUniform1i(objectOrmTextureLocation, 4);
            // These run after the is* flags above, so a gem always reports albedo and ORM textures
            // present, matching units 3 and 4, which now hold the baked maps.
            GLES20.glUniform1f(objectIsAlbedoTextureLocation, 1.0f);
            GLES20.glUniform1f(objectIsOrmTextureLocation, 1.0f);
        }
    }

    /**
     * Cross product a x b of two 3-vectors; for example (1, 0, 0) x (0, 1, 0) = (0, 0, 1).
     * Parallel inputs give the zero vector.
     */
    public float[] cross_point(float[] leftPointF, float[] rightPointF) {
        return new float[]{(leftPointF[1] * rightPointF[2] + -leftPointF[2] * rightPointF[1]), leftPointF[2] * rightPointF[0] + -leftPointF[0] * rightPointF[2], leftPointF[0] * rightPointF[1] + -leftPointF[1] * rightPointF[0]};
    }

    /**
     * Draws source's colour texture through the first smoothing program into target as a
     * full-screen quad, clearing to opaque black first, then restores the framebuffer and viewport
     * it found (36006 is GL_FRAMEBUFFER_BINDING, 2978 GL_VIEWPORT). The texture is sampled through
     * normalized coordinates, so a source of another size, such as the pass-1-sized shadow buffer,
     * is stretched over the target. Source and target must differ, as GL gives undefined results
     * when a texture attached to the bound framebuffer is also sampled.
     */
    public final void drawShadowSmoothHorizontal(final CLShare3DRelatedClasses.Pass1BufferData source, final CLShare3DRelatedClasses.Pass1BufferData target, final FloatBuffer vertexBuffer, final FloatBuffer textureCoordBuffer) {
        final IntBuffer framebufferBinding = IntBuffer.allocate(1024);
        GLES20.glGetIntegerv(36006, framebufferBinding);
        final IntBuffer viewport = IntBuffer.allocate(4);
        GLES20.glGetIntegerv(2978, viewport);
        GLES20.glUseProgram(this.shadowSmoothProgramId);
        GLES20.glViewport(0, 0, target.width, target.height);
        GLES20.glBindFramebuffer(36160, target.frame_buffer[0]);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.shadowSmoothPositionLocation, 2, 5126, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.shadowSmoothPositionLocation);
        textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(this.shadowSmoothTexcoordLocation, 2, 5126, false, 0, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.shadowSmoothTexcoordLocation);
        // The frame size uniforms get the output size, not the target's, whatever size source has.
        GLES20.glUniform1f(this.shadowSmoothFrameWidthLocation, mOutputWidth);
        GLES20.glUniform1f(this.shadowSmoothFrameHeightLocation, mOutputHeight);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, source.frame_buffer_texture[0]);
        GLES20.glUniform1i(shadowSmoothInputImageTextureLocation, 0);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(16384);
        // Mode 5 is GL_TRIANGLE_STRIP; its four vertices cover the quad.
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(this.shadowSmoothPositionLocation);
        GLES20.glDisableVertexAttribArray(this.shadowSmoothTexcoordLocation);
        GLES20.glBindFramebuffer(36160, framebufferBinding.get(0));
        GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));
    }

    /**
     * Dot product of two 3-vectors; lookFromEye uses it for the translation column.
     */
    public float dot_point(float[] leftPointF, float[] rightPointF) {
        return (leftPointF[0] * rightPointF[0] + leftPointF[1] * rightPointF[1] + leftPointF[2] * rightPointF[2]);
    }

    /**
     * Same save, draw and restore steps as drawShadowSmoothHorizontal, but through the
     * shadowSmoothCombine program; in onDraw it reads the horizontal result and writes the scratch
     * buffer.
     */
    public final void drawShadowSmoothVertical(final CLShare3DRelatedClasses.Pass1BufferData source, final CLShare3DRelatedClasses.Pass1BufferData target, final FloatBuffer vertexBuffer, final FloatBuffer textureCoordBuffer) {
        final IntBuffer framebufferBinding = IntBuffer.allocate(1024);
        GLES20.glGetIntegerv(36006, framebufferBinding);
        final IntBuffer viewport = IntBuffer.allocate(4);
        GLES20.glGetIntegerv(2978, viewport);
        GLES20.glUseProgram(this.shadowSmoothCombineProgramId);
        GLES20.glViewport(0, 0, target.width, target.height);
        GLES20.glBindFramebuffer(36160, target.frame_buffer[0]);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.shadowSmoothCombinePositionLocation, 2, 5126, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.shadowSmoothCombinePositionLocation);
        textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(this.shadowSmoothCombineTexcoordLocation, 2, 5126, false, 0, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.shadowSmoothCombineTexcoordLocation);
        GLES20.glUniform1f(this.shadowSmoothCombineFrameWidthLocation, mOutputWidth);
        GLES20.glUniform1f(this.shadowSmoothCombineFrameHeightLocation, mOutputHeight);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, source.frame_buffer_texture[0]);
        GLES20.glUniform1i(shadowSmoothCombineInputImageTextureLocation, 0);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(16384);
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(this.shadowSmoothCombinePositionLocation);
        GLES20.glDisableVertexAttribArray(this.shadowSmoothCombineTexcoordLocation);
        GLES20.glBindFramebuffer(36160, framebufferBinding.get(0));
        GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));
    }

    /**
     * Copies mvp and projection into the scratch fields and writes the normal matrix transposed,
     * so normalTransformMatrix[1] receives normalMatrix[4]. Every caller passes pnpMatrix,
     * normalPnpMatrix and projectionMatrix, and the scratch fields are then uploaded untransposed.
     */
    public final void setMatrices(final float[] mvp, final float[] normalMatrix, final float[] projection) {
        for (int i = 0; i < 16; ++i) {
            this.modelViewProjMatrix[i] = mvp[i];
        }
        // The normal matrix is stored transposed
        for (int row = 0; row < 4; ++row) {
            for (int col = 0; col < 4; ++col) {
                this.normalTransformMatrix[col + (row << 2)] = normalMatrix[row + (col << 2)];
            }
        }
        for (int i = 0; i < 16; ++i) {
            this.projectMatrix[i] = projection[i];
        }
    }

    /**
     * Third smoothing stage through the shadowSmoothFinal program, with the same save, draw and
     * restore steps; in onDraw it reads the scratch buffer and writes the finished shadow back
     * into the horizontal stage's output buffer.
     */
    public final void drawShadowSmoothCombine(final CLShare3DRelatedClasses.Pass1BufferData source, final CLShare3DRelatedClasses.Pass1BufferData target, final FloatBuffer vertexBuffer, final FloatBuffer textureCoordBuffer) {
        final IntBuffer framebufferBinding = IntBuffer.allocate(1024);
        GLES20.glGetIntegerv(36006, framebufferBinding);
        final IntBuffer viewport = IntBuffer.allocate(4);
        GLES20.glGetIntegerv(2978, viewport);
        GLES20.glUseProgram(this.shadowSmoothFinalProgramId);
        GLES20.glViewport(0, 0, target.width, target.height);
        GLES20.glBindFramebuffer(36160, target.frame_buffer[0]);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.shadowSmoothFinalPositionLocation, 2, 5126, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.shadowSmoothFinalPositionLocation);
        textureCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(this.shadowSmoothFinalTexcoordLocation, 2, 5126, false, 0, textureCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.shadowSmoothFinalTexcoordLocation);
        GLES20.glUniform1f(this.shadowSmoothFinalFrameWidthLocation, mOutputWidth);
        GLES20.glUniform1f(this.shadowSmoothFinalFrameHeightLocation, mOutputHeight);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(3553, source.frame_buffer_texture[0]);
        GLES20.glUniform1i(shadowSmoothFinalInputImageTextureLocation, 0);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(16384);
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(this.shadowSmoothFinalPositionLocation);
        GLES20.glDisableVertexAttribArray(this.shadowSmoothFinalTexcoordLocation);
        GLES20.glBindFramebuffer(36160, framebufferBinding.get(0));
        GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));
    }

    /**
     * Builds a column-major view matrix looking from eye toward target: forward is the normalized
     * direction, side is forward x up normalized, and the camera up is side x forward; the last
     * column holds the translation from dot products with eye. For eye at the origin, target (1,
     * 0, 0) and up (0, -1, 0), side is (0, 0, -1) and the camera up is (0, -1, 0). If up is
     * parallel to forward, side and camera up come out as zero vectors.
     */
    public float[] lookFromEye(final float[] eye, final float[] target, final float[] up) {
        final float[] forward = this.normalize_point(new float[]{(target[0] - eye[0]), target[1] - eye[1], target[2] - eye[2]});
        final float[] side = this.normalize_point(this.cross_point(forward, up));
        final float[] cameraUp = this.cross_point(side, forward);
        return new float[]{side[0], cameraUp[0], -forward[0], 0.0f, side[1], cameraUp[1], -forward[1], 0.0f, side[2], cameraUp[2], -forward[2], 0.0f, -this.dot_point(side, eye), -this.dot_point(cameraUp, eye), this.dot_point(forward, eye), 1.0f};
    }

    /**
     * Returns a new unit vector in the same direction, so (3, 4, 0) becomes (0.6, 0.8, 0); a
     * zero-length input returns (0, 0, 0) instead of dividing by zero.
     */
    public float[] normalize_point(float[] fileArrary) {
        float[] normfile = new float[3];
        float norm = (float) Math.sqrt(fileArrary[0] * fileArrary[0] + fileArrary[1] * fileArrary[1] + fileArrary[2] * fileArrary[2]);
        if (norm > 0.0f) {
            normfile[0] = fileArrary[0] / norm;
            normfile[1] = fileArrary[1] / norm;
            normfile[2] = fileArrary[2] / norm;
        }
        return normfile;
    }

    /**
     * pass1Data, bloomBuffer and reflectionBuffer belong to the caller that set them and are left
     * as they are. Every call here goes through GLES20, so this must run on the thread that owns
     * the filter's GL context.
     */
    @Override
    public void onDestroy() {
        // Releases every program and the three textures made in onInit, sets the BRDF and mask
        // texture ids back to -1, and marks the BRDF table and the kernel for a new upload.
        // Render data is dropped under renderLock so no later pass reads it.
        GLES20.glDeleteProgram(this.mainProgramId);
        GLES20.glDeleteProgram(this.objectProgramId);
        GLES20.glDeleteProgram(this.gemProgramId);
        GLES20.glDeleteProgram(this.envProgramId);
        GLES20.glDeleteProgram(this.blendProgramId);
        GLES20.glDeleteProgram(this.bloomProgramId);
        GLES20.glDeleteProgram(this.silhouetteProgramId);
        GLES20.glDeleteProgram(this.blurProgramId);
        GLES20.glDeleteProgram(this.bloomCombineProgramId);
        GLES20.glDeleteProgram(this.silhouetteMaskProgramId);
        GLES20.glDeleteProgram(this.shadowSmoothProgramId);
        GLES20.glDeleteProgram(this.shadowSmoothCombineProgramId);
        GLES20.glDeleteProgram(this.shadowSmoothFinalProgramId);
        GLES20.glDeleteTextures(1, new int[]{ this.shadowTextureId }, 0);
        this.needsKernelUpload = true;
        GLES20.glDeleteTextures(1, new int[]{ this.brdfLutTextureId }, 0);
        this.brdfLutTextureId = -1;
        this.isBrdfLutUploaded = false;
        GLES20.glDeleteTextures(1, new int[]{ this.environmentTextureId }, 0);
        this.environmentTextureId = -1;

        synchronized (this.renderLock) {
            this.objectRenderData = null;
            this.occluderRenderData = null;
        }
    }

    /**
     * Draws one output frame into the framebuffer bound on entry, all under pass1Lock. It returns
     * without drawing while the base filter is not initialized or any required buffer lacks a
     * framebuffer, texture, depth buffer or positive size. Otherwise it renders pass 1, builds the
     * mask, smooths one or two shadow layers and composites the input texture with them through
     * the base program, creating and destroying its per-frame buffers on the way.
     */
    @Override
    public void onDraw(final int textureId, final FloatBuffer vertexBuffer, final FloatBuffer textureCoordBuffer) {
        if (!this.isInitialized()) {
            return;
        }
        synchronized (this.pass1Lock) {
            if (this.pass1Data == null || this.pass1Data.frame_buffer == null || this.pass1Data.frame_buffer_texture == null || this.pass1Data.depth_buffer == null || this.pass1Data.width <= 0 || this.pass1Data.height <= 0) {
                return;
            }
            if (this.hasReflection && (this.bloomBuffer == null || this.reflectionBuffer == null || this.bloomBuffer.frame_buffer == null || this.bloomBuffer.frame_buffer_texture == null || this.bloomBuffer.depth_buffer == null || this.bloomBuffer.width <= 0 || this.bloomBuffer.height <= 0 || this.reflectionBuffer.frame_buffer == null || this.reflectionBuffer.frame_buffer_texture == null || this.reflectionBuffer.depth_buffer == null || this.reflectionBuffer.width <= 0 || this.reflectionBuffer.height <= 0)) {
                return;
            }

            super.runPendingOnDrawTasks();
            // Kept so the bloom stages and the gem-map unwrap inside onDrawPass1 can draw
            // full-screen quads with the caller's geometry.
            this.drawVertexBuffer = vertexBuffer;
            this.drawTexCoordBuffer = textureCoordBuffer;

            // Shadow buffers are recreated at the pass-1 size on every frame, so a resized
            // pass1Data is picked up at once; their data is destroyed at the end of this call.
            this.shadowBufferA = new CLShare3DRelatedClasses.Pass1BufferData();
            this.shadowBufferA.CreateData(this.pass1Data.width, this.pass1Data.height, true);
            this.shadowBufferB = new CLShare3DRelatedClasses.Pass1BufferData();
            this.shadowBufferB.CreateData(this.pass1Data.width, this.pass1Data.height, true);

            // On an out-of-memory error retry the first pass at half resolution
            if (!this.onDrawPass1(textureId)) {
                // Example: a 1080x1920 pass 1 retries at 540x960. pass1Data is the caller's object
                // and stays at the smaller size for later frames, and the shadow buffers follow
                // it.
                final int halfWidth = pass1Data.width >> 1;
                final int halfHeight = pass1Data.height >> 1;
                this.pass1Data.DestroyData();
                this.pass1Data.CreateData(halfWidth, halfHeight);

                this.shadowBufferA.DestroyData();
                this.shadowBufferA.CreateData(halfWidth, halfHeight);
                this.shadowBufferB.DestroyData();
                this.shadowBufferB.CreateData(halfWidth, halfHeight);

                this.onDrawPass1(textureId);
            }

            // Four output-size buffers for this frame: the mask, the final first and second shadow
            // textures, and a scratch buffer between smoothing stages. All four are destroyed at
            // the end of the call.
            CLShare3DRelatedClasses.Pass1BufferData masksBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
            masksBuffer.CreateData(mOutputWidth, mOutputHeight, false);

            CLShare3DRelatedClasses.Pass1BufferData shadowBufferA2 = new CLShare3DRelatedClasses.Pass1BufferData();
            shadowBufferA2.CreateData(mOutputWidth, mOutputHeight, false);

            CLShare3DRelatedClasses.Pass1BufferData shadowBufferB2 = new CLShare3DRelatedClasses.Pass1BufferData();
            shadowBufferB2.CreateData(mOutputWidth, mOutputHeight, false);

            CLShare3DRelatedClasses.Pass1BufferData tempBufferData = new CLShare3DRelatedClasses.Pass1BufferData();
            tempBufferData.CreateData(mOutputWidth, mOutputHeight, false);

            // The mask upload reads visibleMaskBytes and its size under renderLock because
            // SetNecklaceMetadata replaces them together; outside the lock the array could be read
            // against the size of another update.
            synchronized (this.renderLock) {
                final IntBuffer framebufferBinding = IntBuffer.allocate(1024);
                GLES20.glGetIntegerv(36006, framebufferBinding);
                final IntBuffer viewport = IntBuffer.allocate(4);
                GLES20.glGetIntegerv(2978, viewport);
                GLES20.glUseProgram(this.silhouetteMaskProgramId);
                GLES20.glViewport(0, 0, masksBuffer.width, masksBuffer.height);
                GLES20.glBindFramebuffer(36160, masksBuffer.frame_buffer[0]);
                vertexBuffer.position(0);
                GLES20.glVertexAttribPointer(this.silhouetteMaskPositionLocation, 2, 5126, false, 0, vertexBuffer);
                GLES20.glEnableVertexAttribArray(this.silhouetteMaskPositionLocation);
                textureCoordBuffer.position(0);
                GLES20.glVertexAttribPointer(this.silhouetteMaskTexcoordLocation, 2, 5126, false, 0, textureCoordBuffer);
                GLES20.glEnableVertexAttribArray(this.silhouetteMaskTexcoordLocation);
                GLES20.glUniform1f(this.silhouetteMaskFrameWidthLocation, mOutputWidth);
                GLES20.glUniform1f(this.silhouetteMaskFrameHeightLocation, mOutputHeight);
                GLES20.glUniform1f(this.silhouetteMaskSmoothHalfKernelLocation, 2.0f);
                GLES20.glActiveTexture(33984);
                // The mask goes into environmentTextureId on unit 0 as RGBA bytes at mask
                // resolution (6408 is GL_RGBA, 5121 GL_UNSIGNED_BYTE), replacing the previous
                // frame's upload; the program then resamples it to output size into masksBuffer.
                GLES20.glBindTexture(3553, this.environmentTextureId);
                GLES20.glTexImage2D(3553, 0, 6408, maskInferenceWidth, maskInferenceHeight, 0, 6408, 5121, visibleMaskBytes != null ? ByteBuffer.wrap(visibleMaskBytes) : null);
                GLES20.glUniform1i(this.silhouetteMaskInputImageTextureLocation, 0);
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
                GLES20.glClear(16384);
                GLES20.glDrawArrays(5, 0, 4);
                GLES20.glDisableVertexAttribArray(this.silhouetteMaskPositionLocation);
                GLES20.glDisableVertexAttribArray(this.silhouetteMaskTexcoordLocation);
                GLES20.glBindFramebuffer(36160, framebufferBinding.get(0));
                GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));
            }
            // Each layer runs the horizontal, vertical and final stages, passing between its
            // output-size buffer and tempBufferData so no stage reads the texture it writes. The
            // second layer runs only when the first shadow pass found a keyword material;
            // otherwise shadowBufferB2 is bound later without being drawn into.
            drawShadowSmoothHorizontal(this.shadowBufferA, shadowBufferA2, vertexBuffer, textureCoordBuffer);
            drawShadowSmoothVertical(shadowBufferA2, tempBufferData, vertexBuffer, textureCoordBuffer);
            drawShadowSmoothCombine(tempBufferData, shadowBufferA2, vertexBuffer, textureCoordBuffer);
            if (this.hasSecondShadow) {
                drawShadowSmoothHorizontal(this.shadowBufferB, shadowBufferB2, vertexBuffer, textureCoordBuffer);
                drawShadowSmoothVertical(shadowBufferB2, tempBufferData, vertexBuffer, textureCoordBuffer);
                drawShadowSmoothCombine(tempBufferData, shadowBufferB2, vertexBuffer, textureCoordBuffer);
            }
            // Final composite with the base program: position from the caller's vertices, the
            // first texture coordinate from the fixed full quad, and inputTextureCoordinate2 from
            // the caller's coordinates.
            GLES20.glUseProgram(mGLProgId);
            vertexBuffer.position(0);
            GLES20.glVertexAttribPointer(mGLAttribPosition, 2, 5126, false, 0, vertexBuffer);
            GLES20.glEnableVertexAttribArray(mGLAttribPosition);
            this.texCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(mGLAttribTextureCoordinate, 2, 5126, false, 0, this.texCoordBuffer);
            GLES20.glEnableVertexAttribArray(mGLAttribTextureCoordinate);

            textureCoordBuffer.position(0);
            GLES20.glVertexAttribPointer(this.inputTextureCoordinate2Location, 2, 5126, false, 0, textureCoordBuffer);
            GLES20.glEnableVertexAttribArray(this.inputTextureCoordinate2Location);

            // Texture units for the composite: 6 pass-1 colour, 0 the input texture, 4 the
            // reflection buffer as bloom_texture, 1 the mask, 2 and 3 the two shadow layers.
            if (pass1Data.frame_buffer_texture[0] != -1) {
                GLES20.glActiveTexture(33990);
                GLES20.glBindTexture(3553, pass1Data.frame_buffer_texture[0]);
                GLES20.glUniform1i(mGLUniformTexture, 6);
            }
            if (textureId != -1) {
                GLES20.glActiveTexture(33984);
                GLES20.glBindTexture(3553, textureId);
                GLES20.glUniform1i(this.inputImageTexture2Location, 0);
            }
            if (this.hasReflection) {
                // The reflection buffer, into which pass 1 blended the bloom result, is what the
                // composite samples as bloom_texture.
                GLES20.glUniform1i(this.isBloomLocation, this.hasBloom ? 1 : 0);
                GLES20.glActiveTexture(33988);
                GLES20.glBindTexture(3553, this.reflectionBuffer.frame_buffer_texture[0]);
                GLES20.glUniform1i(this.bloomTextureLocation, 4);
            }
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, masksBuffer.frame_buffer_texture[0]);
            GLES20.glUniform1i(necklaceMaskLocation, 1);
            GLES20.glActiveTexture(33986);
            GLES20.glBindTexture(3553, shadowBufferA2.frame_buffer_texture[0]);
            GLES20.glUniform1i(shadowTextureLocation, 2);
            GLES20.glActiveTexture(33987);
            GLES20.glBindTexture(3553, shadowBufferB2.frame_buffer_texture[0]);
            GLES20.glUniform1i(secondShadowTextureLocation, 3);

            // Map the mask corners to normalized output coordinates and invert the mapping
            synchronized (this.renderLock) {
                // Example: a 256x256 mask with ax = 5, bx = 0, ay = 7.5, by = 0 on a 1280x1920
                // output maps corner lb (0, 256) to (0, 1) and rt (256, 0) to (1, 0). Then invAx =
                // 1, invBx = 0, invAy = -1 and invBy = 1, so x * invA + invB gives 0 at lb and 1
                // at rt on each axis, flipping y.
                final float[] lb = {0.0f,maskInferenceHeight};
                final float[] rt = {maskInferenceWidth,0.0f};
                lb[0] = (lb[0] * maskTransAx + maskTransBx)/ mOutputWidth;
                lb[1] = (lb[1] * maskTransAy + maskTransBy)/ mOutputHeight;
                rt[0] = (rt[0] * maskTransAx + maskTransBx)/ mOutputWidth;
                rt[1] = (rt[1] * maskTransAy + maskTransBy)/ mOutputHeight;
                // The inverse mapping is kept in locals, so the four fields keep the values copied
                // by SetNecklaceMetadata. If rt and lb coincide on an axis, for example with a
                // zero-size mask, the division yields infinity.
                final float invAx = 1.0f/(rt[0]-lb[0]);
                final float invBx = -lb[0] * invAx;
                final float invAy = 1.0f/(rt[1]-lb[1]);
                final float invBy = -lb[1] * invAy;
                GLES20.glUniform1f(necklaceMaskAxLocation, invAx);
                GLES20.glUniform1f(necklaceMaskBxLocation, invBx);
                GLES20.glUniform1f(necklaceMaskAyLocation, invAy);
                GLES20.glUniform1f(necklaceMaskByLocation, invBy);

                //Neck point
                final float neckLeftX = neckLeftPoint[0] / (float)mOutputWidth;
                final float neckLeftY = neckLeftPoint[1] / (float)mOutputHeight;
                final float neckRightX = neckRightPoint[0] / (float)mOutputWidth;
                final float neckRightY = neckRightPoint[1] / (float)mOutputHeight;
                // The neck points are sent in normalized 0..1 output coordinates; for example, x = 640
                // on a 1280-wide output becomes 0.5. The division goes into locals, so the fields keep
                // the values copied by SetNecklaceMetadata.
                GLES20.glUniform2f(leftNeckLocation, neckLeftX, neckLeftY);
                GLES20.glUniform2f(rightNeckLocation, neckRightX, neckRightY);
            }

            GLES20.glUniform1f(shadowIntensityLocation, firstShadowIntensity);
            GLES20.glUniform1f(secondShadowIntensityLocation, secondShadowIntensity);
            // The second-shadow smoothing size is 3.25 output pixels in normalized units, so about
            // 0.00254 across on a 1280-wide output.
            final float smoothSizeX = 3.25f / mOutputWidth;
            final float smoothSizeY = 3.25f / mOutputHeight;
            GLES20.glUniform2f(this.secondShadowSmoothSizeLocation, smoothSizeX, smoothSizeY);
            // is_shadow is sent as 1 on every frame; is_second_shadow follows hasSecondShadow as
            // set by this frame's first shadow pass.
            GLES20.glUniform1f(isShadowLocation, 1.0f);
            GLES20.glUniform1f(this.isSecondShadowLocation, this.hasSecondShadow ? 1.0f : 0.0f);

            synchronized (this.renderLock) {
                // With invalid metadata the composite gets is_valid and intensity 0 and the step
                // uniforms keep their last values; with valid metadata the steps are a quarter
                // output pixel, about 0.000195 across on a 1280-wide output.
                if (!this.isMetadataValid) {
                    GLES20.glUniform1f(isValidLocation, 0.0f);
                    GLES20.glUniform1f(intensityLocation, 0.0f);
                } else {
                    GLES20.glUniform1f(isValidLocation, 1.0f);
                    GLES20.glUniform1f(intensityLocation, 1.0f);
                    GLES20.glUniform1f(step3DXLocation, (0.25f/ mOutputWidth));
                    GLES20.glUniform1f(step3DYLocation, (0.25f/ mOutputHeight));
                }
            }
            // The composite draws into whatever framebuffer and viewport were current on entry;
            // this method binds none for it.
            GLES20.glDrawArrays(5, 0, 4);
            GLES20.glDisableVertexAttribArray(mGLAttribPosition);
            GLES20.glDisableVertexAttribArray(mGLAttribTextureCoordinate);
            GLES20.glDisableVertexAttribArray(inputTextureCoordinate2Location);
            // Frees this frame's buffers. shadowBufferA and shadowBufferB keep referring to
            // destroyed data until the next onDraw recreates them.
            GLES20.glBindTexture(3553, 0);
            if (this.shadowBufferA != null) {
                this.shadowBufferA.DestroyData();
            }
            if (this.shadowBufferB != null) {
                this.shadowBufferB.DestroyData();
            }

            masksBuffer.DestroyData();
            shadowBufferA2.DestroyData();
            shadowBufferB2.DestroyData();
            tempBufferData.DestroyData();
        }
    }

    /**
     * Renders everything that needs depth into offscreen targets and returns false only when GL
     * afterwards reports GL_OUT_OF_MEMORY (1285) or GL_INVALID_FRAMEBUFFER_OPERATION (1286).
     * Order: bake gem maps, clear the reflection buffer, clear pass1Data, then with valid metadata
     * draw occluders and objects into pass1Data, both shadow buffers and, with reflection on, the
     * bloom stages. It needs pass1Data, both shadow buffers and, with reflection, bloomBuffer and
     * reflectionBuffer set, as onDraw ensures, and restores the entry framebuffer and viewport.
     */
    public boolean onDrawPass1(final int textureId) {
        // Drain errors left over from earlier GL calls
        while (GLES20.glGetError() != 0) {
        }
        final IntBuffer framebufferBinding = IntBuffer.allocate(1024);
        GLES20.glGetIntegerv(36006, framebufferBinding);
        final IntBuffer viewport = IntBuffer.allocate(4);
        GLES20.glGetIntegerv(2978, viewport);
        synchronized (this.renderLock) {
            // Gem maps are baked before pass1Data is bound, because baking binds its own
            // framebuffers and viewports and ends with framebuffer 0 bound.
            this.renderGemMeshEnvMapsWithVertices();
        }
        GLES20.glUseProgram(this.mainProgramId);
        // 16640 clears colour and depth (GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT, the same as
        // 0x4100 below); the reflection buffer starts each frame transparent, so afterwards it
        // holds only the bloom blended into it.
        if (this.hasReflection) {
            GLES20.glViewport(0, 0, this.reflectionBuffer.width, this.reflectionBuffer.height);
            GLES20.glBindFramebuffer(36160, this.reflectionBuffer.frame_buffer[0]);
            GLES20.glEnable(2929);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            GLES20.glClear(16640);
        }

        GLES20.glViewport(0, 0, this.pass1Data.width, this.pass1Data.height);
        GLES20.glBindFramebuffer(36160, this.pass1Data.frame_buffer[0]);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(16640);
        GLES20.glEnable(2929);
        // Blending ONE, ONE_MINUS_SRC_ALPHA (1, 771) treats colours as premultiplied by alpha;
        // depth testing (2929) is on and face culling (2884) off.
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(1, 771);
        GLES20.glDisable(2884);
        GLES20.glEnableVertexAttribArray(positionLocation);
        GLES20.glEnableVertexAttribArray(normalLocation);
        GLES20.glEnableVertexAttribArray(inputTextureCoordinateLocation);
        synchronized (this.renderLock) {
            GLES20.glUniform1f(0, 0.0f);
            GLES20.glUniform1i(0, -1);
            this.isRenderSilhouette = false;
            this.silhouetteChannel = -1;
            // Everything below needs valid metadata; without it pass1Data stays transparent and
            // nothing is drawn into the shadow buffers.
            if (this.isMetadataValid) {
                GLES20.glUseProgram(this.mainProgramId);
                // 256 is GL_DEPTH_BUFFER_BIT, so occluders start from an empty depth buffer.
                GLES20.glClear(256);
                GLES20.glDisable(2884);
                GLES20.glUniform1f(this.isDynamicRangeLocation, 0.0f);
                // Occluders go first with colour writes off, laying down depth only, so objects
                // drawn next fail the depth test wherever an occluder is in front of them.
                if (this.occluderRenderData != null) {
                    this.renderOccluder(this.occluderRenderData);
                }
                if (this.objectRenderData != null) {
                    this.render3DObject(this.objectRenderData);
                }
                // hasSecondShadow is cleared here and set by render3DObject during the first
                // shadow pass if any material name contains a keyword. The second pass draws only
                // those materials, so the first shadow buffer excludes them and the second holds
                // only them; occluders are drawn into both.
                this.hasSecondShadow = false;
                this.isRenderingShadowPass = true;
                this.renderShadowObject(this.shadowBufferA);
                this.isRenderingShadowPass = false;
                this.isRenderingSecondShadowPass = true;
                this.renderShadowObject(this.shadowBufferB);
                this.isRenderingSecondShadowPass = false;
                // Takes the first non-negative bloom_scale and the first non-negative
                // bloom_intensity, possibly from different objects, and stops once both are found.
                // If none is found both stay -1, the bloom stages below are skipped and hasBloom
                // keeps its previous value.
                if (this.hasReflection) {
                    final int count = (this.objectRenderData != null) ? this.objectRenderData.length : 0;
                    float bloomScale = -1.0f;
                    float bloomIntensity = -1.0f;
                    for (int i = 0; i < count; ++i) {
                        final CLShare3DRelatedClasses.Live3DRenderData live3DRenderData = this.objectRenderData[i];
                        if (bloomScale < 0.0f && live3DRenderData.bloom_scale >= 0.0f) {
                            bloomScale = live3DRenderData.bloom_scale;
                        }
                        if (bloomIntensity < 0.0f && live3DRenderData.bloom_intensity >= 0.0f) {
                            bloomIntensity = live3DRenderData.bloom_intensity;
                        }
                        if (bloomScale >= 0.0f && bloomIntensity >= 0.0f) {
                            this.hasBloom = true;
                            break;
                        }
                    }
                    // Occluders are drawn into bloomBuffer with isRenderingOccluder set, so colour
                    // writes stay on and lighting-angle clipping is off; 0x4100 clears colour and
                    // depth first. The flag's earlier value is restored right after.
                    GLES20.glUseProgram(this.mainProgramId);
                    GLES20.glBindFramebuffer(36160, this.bloomBuffer.frame_buffer[0]);
                    GLES20.glViewport(0, 0, this.bloomBuffer.width, this.bloomBuffer.height);
                    GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                    GLES20.glClear(0x4100);
                    GLES20.glEnable(2929);
                    GLES20.glEnable(3042);
                    GLES20.glBlendFunc(1, 771);
                    GLES20.glUniform1f(0, 1.0f);
                    GLES20.glUniform1i(0, 2);
                    GLES20.glUniform1f(0, -1.0f);
                    GLES20.glUniform1f(0, -1.0f);
                    GLES20.glUniform1f(0, 1.0f);
                    final boolean isRenderingOccluder = this.isRenderingOccluder;
                    this.isRenderingOccluder = true;
                    this.renderOccluder(this.occluderRenderData);
                    this.isRenderingOccluder = isRenderingOccluder;

                    // Objects are then drawn into the same bloomBuffer with the silhouette flags
                    // set to true and channel 1, on top of the occluder pass.
                    GLES20.glBindFramebuffer(36160, this.bloomBuffer.frame_buffer[0]);
                    GLES20.glViewport(0, 0, this.bloomBuffer.width, this.bloomBuffer.height);
                    GLES20.glEnable(3042);
                    GLES20.glUniform1f(0, 1.0f);
                    GLES20.glUniform1i(0, 1);
                    this.isRenderSilhouette = true;
                    this.silhouetteChannel = 1;
                    GLES20.glUniform1f(0, -1.0f);
                    GLES20.glUniform1f(0, -1.0f);
                    GLES20.glUniform1f(0, 0.0f);
                    this.render3DObject(this.objectRenderData);

                    // bloom_scale is clamped to 0.4..1.6 and multiplied by 5, so the downscale
                    // factor runs from 2 to 8 and the default of -1 gives 2. With bloom_scale 1.0
                    // a 720x1280 bloomBuffer downsamples to 144x256.
                    final float downscale = Math.max(0.4f, Math.min(1.6f, bloomScale)) * 5.0f;
                    CLShare3DRelatedClasses.Pass1BufferData downsampledBuffer;
                    CLShare3DRelatedClasses.Pass1BufferData smallSilhouetteBuffer;
                    CLShare3DRelatedClasses.Pass1BufferData blurredBuffer;
                    CLShare3DRelatedClasses.Pass1BufferData bloomResultBuffer;
                    // The four bloom buffers are created only for a positive intensity, so an
                    // intensity of 0 skips the stages just like a missing one. The downsample pass
                    // reads pass-1 colour on unit 0 and the bloomBuffer silhouette on unit 1,
                    // stepping one bloomBuffer texel.
                    if (bloomIntensity > 0.0f) {
                        downsampledBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
                        smallSilhouetteBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
                        blurredBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
                        bloomResultBuffer = new CLShare3DRelatedClasses.Pass1BufferData();
                        final float bloomWidth = this.bloomBuffer.width;
                        final float bloomHeight = this.bloomBuffer.height;
                        downsampledBuffer.CreateData((int) (bloomWidth / downscale), (int) (bloomHeight / downscale), true);
                        GLES20.glBindFramebuffer(36160, downsampledBuffer.frame_buffer[0]);
                        GLES20.glUseProgram(this.bloomProgramId);
                        GLES20.glViewport(0, 0, downsampledBuffer.width, downsampledBuffer.height);
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                        GLES20.glClear(0x4100);
                        GLES20.glEnable(3042);
                        GLES20.glActiveTexture(33984);
                        GLES20.glBindTexture(3553, this.pass1Data.frame_buffer_texture[0]);
                        GLES20.glUniform1i(this.bloomInputTextureLocation, 0);
                        GLES20.glActiveTexture(33985);
                        GLES20.glBindTexture(3553, this.bloomBuffer.frame_buffer_texture[0]);
                        GLES20.glUniform1i(this.bloomSilhouetteTextureLocation, 1);
                        GLES20.glUniform1f(this.bloomStepXLocation, 1.0f / bloomWidth);
                        GLES20.glUniform1f(this.bloomStepYLocation, 1.0f / bloomHeight);
                        // The quad comes from the buffers stored by onDraw; depth testing is
                        // turned off so no fragment of the full-screen quad is rejected.
                        GLES20.glVertexAttribPointer(this.bloomPositionLocation, 2, 5126, false, 0, this.drawVertexBuffer);
                        GLES20.glEnableVertexAttribArray(this.bloomPositionLocation);
                        GLES20.glVertexAttribPointer(this.bloomTexcoordLocation, 2, 5126, false, 0, this.drawTexCoordBuffer);
                        GLES20.glEnableVertexAttribArray(this.bloomTexcoordLocation);
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                        GLES20.glClear(0x4100);
                        GLES20.glDisable(2929);
                        GLES20.glDrawArrays(5, 0, 4);
                    } else {
                        downsampledBuffer = null;
                        smallSilhouetteBuffer = null;
                        blurredBuffer = null;
                        bloomResultBuffer = null;
                    }
                    if (bloomIntensity > 0.0f) {
                        final int width = this.bloomBuffer.width;
                        final int height = this.bloomBuffer.height;
                        // scale makes the small buffer about 10,000 pixels whatever the
                        // bloomBuffer size: for 640x640, scale = 100 / 640 = 0.15625 and the
                        // buffer is 100x100.
                        final float scale = 100.0f / (float) Math.sqrt(width * height);
                        smallSilhouetteBuffer.CreateData((int) (width * scale), (int) (height * scale), false);
                        GLES20.glBindFramebuffer(36160, smallSilhouetteBuffer.frame_buffer[0]);
                        GLES20.glUseProgram(this.silhouetteProgramId);
                        GLES20.glViewport(0, 0, smallSilhouetteBuffer.width, smallSilhouetteBuffer.height);
                        GLES20.glActiveTexture(33984);
                        GLES20.glBindTexture(3553, this.bloomBuffer.frame_buffer_texture[0]);
                        GLES20.glUniform1i(silhouetteTextureLocation, 0);
                        GLES20.glVertexAttribPointer(this.silhouettePositionLocation, 2, 5126, false, 0, this.drawVertexBuffer);
                        GLES20.glEnableVertexAttribArray(this.silhouettePositionLocation);
                        GLES20.glVertexAttribPointer(this.silhouetteTexcoordLocation, 2, 5126, false, 0, this.drawTexCoordBuffer);
                        GLES20.glEnableVertexAttribArray(this.silhouetteTexcoordLocation);
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                        GLES20.glClear(0x4100);
                        GLES20.glDisable(2929);
                        GLES20.glDrawArrays(5, 0, 4);
                    }
                    if (bloomIntensity > 0.0f) {
                        blurredBuffer.CreateData(smallSilhouetteBuffer.width, smallSilhouetteBuffer.height, false);
                        GLES20.glBindFramebuffer(36160, blurredBuffer.frame_buffer[0]);
                        GLES20.glUseProgram(this.blurProgramId);
                        GLES20.glViewport(0, 0, blurredBuffer.width, blurredBuffer.height);
                        GLES20.glUniform2f(this.blurFrameSizeLocation, blurredBuffer.width, blurredBuffer.height);
                        // Blur half kernel is ceil(downscale * 500 / 640): the factor range 2..8
                        // gives 2 to 7, and a factor of 5 gives ceil(3.906) = 4.
                        final int blur_hk = (int) Math.ceil(downscale * 100.0 * 5.0 / 640.0);
                        GLES20.glUniform1i(this.blurHalfKernelLocation, blur_hk);
                        GLES20.glActiveTexture(33984);
                        GLES20.glBindTexture(3553, smallSilhouetteBuffer.frame_buffer_texture[0]);
                        GLES20.glUniform1i(this.blurInputTextureLocation, 0);
                        GLES20.glVertexAttribPointer(this.blurPositionLocation, 2, 5126, false, 0, this.drawVertexBuffer);
                        GLES20.glEnableVertexAttribArray(this.blurPositionLocation);
                        GLES20.glVertexAttribPointer(this.blurTexcoordLocation, 2, 5126, false, 0, this.drawTexCoordBuffer);
                        GLES20.glEnableVertexAttribArray(this.blurTexcoordLocation);
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                        GLES20.glClear(0x4100);
                        GLES20.glDisable(2929);
                        GLES20.glDrawArrays(5, 0, 4);
                    }
                    if (bloomIntensity > 0.0f) {
                        // The combine output has the downsampled size, 144x256 in the earlier
                        // example, and its frame size uniforms are taken from that buffer.
                        bloomResultBuffer.CreateData(downsampledBuffer.width, downsampledBuffer.height, true);
                        GLES20.glBindFramebuffer(36160, bloomResultBuffer.frame_buffer[0]);
                        GLES20.glUseProgram(this.bloomCombineProgramId);
                        GLES20.glViewport(0, 0, bloomResultBuffer.width, bloomResultBuffer.height);
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                        GLES20.glClear(0x4100);
                        GLES20.glEnable(3042);
                        GLES20.glActiveTexture(33984);
                        GLES20.glBindTexture(3553, downsampledBuffer.frame_buffer_texture[0]);
                        GLES20.glUniform1i(this.bloomCombineInputImageTextureLocation, 0);
                        GLES20.glActiveTexture(33985);
                        GLES20.glBindTexture(3553, this.shadowTextureId);
                        // The kernel is uploaded once, into the texture held in shadowTextureId.
                        // needsKernelUpload is set back to true only by onDestroy, so a changed
                        // kernel reaches the GPU only if that flag is reset.
                        if (this.needsKernelUpload) {
                            // 31x31 RGBA kernel made of three rotated falloff lobes
                            final byte[] kernelBuffer = new byte[3844];
                            // Each texel samples its position in 0..1 as (col / 30, row / 30), so
                            // texel (15, 15) is the centre, where all three lobes give 1 and the
                            // byte is 255. 3844 is 31 * 31 * 4.
                            for (int row = 0; row < 31; ++row) {
                                for (int col = 0; col < 31; ++col) {
                                    final float u = col / 30.0f;
                                    final float v = row / 30.0f;
                                    // Math.round gives an int from 0 to 255; the byte cast stores
                                    // 255 as -1, which GL reads back as 255 because the data is
                                    // unsigned bytes. The alpha byte -1 below likewise means fully
                                    // opaque.
                                    final byte value = (byte)Math.round(Math.max(computeFalloff(105.0f,u,v), Math.max(computeFalloff(143.0f,u,v),computeFalloff(200.0f,u,v))) * 255.0f);
                                    // Texels are laid out row after row: offset = col * 4 + row *
                                    // 31 * 4, so texel (2, 1) starts at 8 + 124 = 132.
                                    final int offset = (col << 2) + (row * 31 << 2);
                                    kernelBuffer[offset] = value;
                                    kernelBuffer[offset + 1] = value;
                                    kernelBuffer[offset + 2] = value;
                                    kernelBuffer[offset + 3] = -1;
                                }
                            }
                            // The kernel is copied into a rewound buffer so the upload starts at
                            // byte 0, going into the texture bound on unit 1.
                            final ByteBuffer byte_buffer = ByteBuffer.allocate(3844);
                            byte_buffer.put(kernelBuffer);
                            byte_buffer.position(0);
                            GLES20.glTexImage2D(3553, 0, 6408, 31, 31, 0, 6408, 5121, byte_buffer);
                            this.needsKernelUpload = false;
                        }
                        // The kernel sits on unit 1 and the blurred silhouette on unit 2 as
                        // roi_texture, next to the downsampled colour on unit 0.
                        GLES20.glUniform1i(this.bloomCombineKernelTextureLocation, 1);
                        GLES20.glActiveTexture(33986);
                        GLES20.glBindTexture(3553, blurredBuffer.frame_buffer_texture[0]);
                        GLES20.glUniform1i(this.bloomCombineRoiTextureLocation, 2);
                        GLES20.glUniform1f(this.bloomCombineIntensityLocation, bloomIntensity);
                        GLES20.glUniform1f(this.bloomCombineFrameWidthLocationValue, bloomResultBuffer.width);
                        GLES20.glUniform1f(this.bloomCombineFrameHeightLocationValue, bloomResultBuffer.height);
                        // threshold is fixed at 6.0; the half kernel scales with the smaller
                        // bloomBuffer side, so 720 gives round(720 * 5 / 640) = round(5.625) = 6,
                        // and it never drops below 1.
                        GLES20.glUniform1f(this.bloomCombineThresholdLocation, 6.0f);
                        final int halfKernel = Math.max(1, Math.round(Math.min(bloomBuffer.width, bloomBuffer.height) * 5.0f / 640.0f));
                        GLES20.glUniform1i(this.bloomCombineHalfKernelLocation, halfKernel);
                        GLES20.glVertexAttribPointer(this.bloomCombinePositionLocation, 2, 5126, false, 0, this.drawVertexBuffer);
                        GLES20.glEnableVertexAttribArray(this.bloomCombinePositionLocation);
                        GLES20.glVertexAttribPointer(this.bloomCombineTexcoordLocation, 2, 5126, false, 0, this.drawTexCoordBuffer);
                        GLES20.glEnableVertexAttribArray(this.bloomCombineTexcoordLocation);
                        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                        GLES20.glClear(0x4100);
                        GLES20.glDisable(2929);
                        GLES20.glBlendFunc(1, 771);
                        GLES20.glDrawArrays(5, 0, 4);
                        // The bloom result is blended onto reflectionBuffer with SRC_ALPHA,
                        // ONE_MINUS_SRC_ALPHA (770, 771); that buffer was cleared at the start of
                        // pass 1, so it ends up holding only the bloom.
                        GLES20.glBindFramebuffer(36160, this.reflectionBuffer.frame_buffer[0]);
                        GLES20.glUseProgram(this.blendProgramId);
                        GLES20.glViewport(0, 0, this.reflectionBuffer.width, this.reflectionBuffer.height);
                        GLES20.glActiveTexture(33984);
                        GLES20.glBindTexture(3553, bloomResultBuffer.frame_buffer_texture[0]);
                        GLES20.glUniform1i(this.blendInputTextureLocation, 0);
                        GLES20.glVertexAttribPointer(this.blendPositionLocation, 2, 5126, false, 0, this.drawVertexBuffer);
                        GLES20.glEnableVertexAttribArray(this.blendPositionLocation);
                        GLES20.glVertexAttribPointer(this.blendTexcoordLocation, 2, 5126, false, 0, this.drawTexCoordBuffer);
                        GLES20.glEnableVertexAttribArray(this.blendTexcoordLocation);
                        GLES20.glBlendFunc(770, 771);
                        GLES20.glDisable(2884);
                        GLES20.glDrawArrays(5, 0, 4);
                        GLES20.glEnable(2929);
                    }
                    // Per-frame bloom buffers are released here; all four are null when the stages
                    // were skipped.
                    if (downsampledBuffer != null) {
                        downsampledBuffer.DestroyData();
                    }
                    if (smallSilhouetteBuffer != null) {
                        smallSilhouetteBuffer.DestroyData();
                    }
                    if (blurredBuffer != null) {
                        blurredBuffer.DestroyData();
                    }
                    if (bloomResultBuffer != null) {
                        bloomResultBuffer.DestroyData();
                    }
                    // Restores the main program, pass-1 viewport, depth test, premultiplied
                    // blending and pass-1 framebuffer, and turns the silhouette flags off again
                    // for any later draw.
                    GLES20.glUseProgram(this.mainProgramId);
                    GLES20.glViewport(0, 0, this.pass1Data.width, this.pass1Data.height);
                    GLES20.glEnable(2929);
                    GLES20.glEnable(3042);
                    GLES20.glBlendFunc(1, 771);
                    GLES20.glDisable(2884);
                    GLES20.glBindFramebuffer(36160, this.pass1Data.frame_buffer[0]);
                    this.isRenderSilhouette = false;
                    this.silhouetteChannel = -1;
                }
            }
        }
        // Shared exit path: leaves depth test, blending and culling off, front face CCW (2305),
        // the main program's three attributes disabled, no 2D texture bound, and the framebuffer
        // and viewport saved on entry.
        GLES20.glUseProgram(this.mainProgramId);
        GLES20.glDisable(2929);
        GLES20.glDisable(3042);
        GLES20.glDisable(2884);
        GLES20.glFrontFace(2305);
        GLES20.glDisableVertexAttribArray(this.positionLocation);
        GLES20.glDisableVertexAttribArray(this.normalLocation);
        GLES20.glDisableVertexAttribArray(this.inputTextureCoordinateLocation);
        GLES20.glBindTexture(3553, 0);
        GLES20.glBindFramebuffer(36160, framebufferBinding.get(0));
        GLES20.glViewport(viewport.get(0), viewport.get(1), viewport.get(2), viewport.get(3));
        // Fail only on out-of-memory errors
        int glError;
        // Other error codes are read and dropped until the queue is empty, and the first empty
        // read returns true; 1286 (GL_INVALID_FRAMEBUFFER_OPERATION) ends the loop with false just
        // like 1285.
        do {
            glError = GLES20.glGetError();
            if (glError == 0) {
                return true;
            }
        } while (glError != 1285 && glError != 1286);
        return false;
    }

    /**
     * Compiles every program and caches its locations; must run on the GL thread before onDraw
     * draws. The main program and its three attributes are fetched before super.onInit(), and
     * getProgram() is read only after it. Each other program is built only when both of its shader
     * strings are non-null, and the three helper textures are created only together with the
     * object program.
     */
    @Override
    public void onInit() {
        this.mainProgramId = GLProgramFactory.createProgram(this.vertexShaderName, this.fragmentShaderName);
        // The main program's three vertex attributes; onDrawPass1 enables them and each render
        // method points them at a mesh's buffers.
        this.positionLocation = GLES20.glGetAttribLocation(this.mainProgramId, "position");
        this.normalLocation = GLES20.glGetAttribLocation(this.mainProgramId, "normal");
        this.inputTextureCoordinateLocation = GLES20.glGetAttribLocation(this.mainProgramId, "inputTextureCoordinate");
        super.onInit();
        // inputImageTexture2 and inputTextureCoordinate2 belong to the base program, which samples
        // the input texture on unit 0 in the composite.
        this.inputImageTexture2Location = GLES20.glGetUniformLocation(this.getProgram(), "inputImageTexture2");
        this.inputTextureCoordinate2Location = GLES20.glGetAttribLocation(this.getProgram(), "inputTextureCoordinate2");
        this.modelViewProjMatrixLocation = GLES20.glGetUniformLocation(this.mainProgramId, "modelViewProjMatrix");
        this.normalTransformMatrixLocation = GLES20.glGetUniformLocation(this.mainProgramId, "normalTransformMatrix");
        this.projectMatrixLocation = GLES20.glGetUniformLocation(this.mainProgramId, "projectMatrix");
        this.ambientTextureLocation = GLES20.glGetUniformLocation(this.mainProgramId, "ambientTexture");
        this.diffuseTextureLocation = GLES20.glGetUniformLocation(this.mainProgramId, "diffuseTexture");
        this.specularTextureLocation = GLES20.glGetUniformLocation(this.mainProgramId, "specularTexture");
        this.environmentTextureLocation = GLES20.glGetUniformLocation(this.mainProgramId, "environmentTexture");
        this.ambientColorLocation = GLES20.glGetUniformLocation(this.mainProgramId, "ambientColor");
        this.diffuseColorLocation = GLES20.glGetUniformLocation(this.mainProgramId, "diffuseColor");
        this.specularColorLocation = GLES20.glGetUniformLocation(this.mainProgramId, "specularColor");
        this.isAmbientTextureLocation = GLES20.glGetUniformLocation(this.mainProgramId, "isAmbientTexture");
        this.isDiffuseTextureLocation = GLES20.glGetUniformLocation(this.mainProgramId, "isDiffuseTexture");
        this.isSpecularTextureLocation = GLES20.glGetUniformLocation(this.mainProgramId, "isSpecularTexture");
        this.isEnvironmentTextureLocation = GLES20.glGetUniformLocation(this.mainProgramId, "isEnvironmentTexture");
        this.dissolveLocation = GLES20.glGetUniformLocation(this.mainProgramId, "dissolve");
        this.transmissionFilterLocation = GLES20.glGetUniformLocation(this.mainProgramId, "transmissionFilter");
        this.isLightingAngleClippingLocation = GLES20.glGetUniformLocation(this.mainProgramId, "isLightingAngleClipping");
        this.lightingAngleLowerboundLocation = GLES20.glGetUniformLocation(this.mainProgramId, "lightingAngleLowerbound");
        this.environmentModeLocation = GLES20.glGetUniformLocation(this.mainProgramId, "environmentMode");
        this.environmentIntensityLocation = GLES20.glGetUniformLocation(this.mainProgramId, "environmentIntensity");
        this.environmentTileXLocation = GLES20.glGetUniformLocation(this.mainProgramId, "environmentTileX");
        this.environmentTileYLocation = GLES20.glGetUniformLocation(this.mainProgramId, "environmentTileY");
        this.isDynamicRangeLocation = GLES20.glGetUniformLocation(this.mainProgramId, "is_dynamic_range");
        this.dynamicRangeOffsetLocation = GLES20.glGetUniformLocation(this.mainProgramId, "dynamic_range_offset");
        this.dynamicRangeCompressLocation = GLES20.glGetUniformLocation(this.mainProgramId, "dynamic_range_compress");
        this.dynamicRangeOffsetEnvironmentLocation = GLES20.glGetUniformLocation(this.mainProgramId, "dynamic_range_offset_environment");
        this.dynamicRangeCompressEnvironmentLocation = GLES20.glGetUniformLocation(this.mainProgramId, "dynamic_range_compress_environment");
        this.adjustNaturalIntensityLocation = GLES20.glGetUniformLocation(this.mainProgramId, "adjust_natural_intensity");
        this.windowShiftLocation = GLES20.glGetUniformLocation(this.mainProgramId, "window_shift");
        if (this.gemVertexShader != null && this.gemFragmentShader != null) {
            this.gemProgramId = GLProgramFactory.createProgram(this.gemVertexShader, this.gemFragmentShader);
            this.gemPositionLocation = GLES20.glGetAttribLocation(this.gemProgramId, "pos");
            this.gemNormLocation = GLES20.glGetAttribLocation(this.gemProgramId, "norm");
            this.gemProjectionLocation = GLES20.glGetUniformLocation(this.gemProgramId, "projection");
            this.gemViewLocation = GLES20.glGetUniformLocation(this.gemProgramId, "view");
            this.gemIsNormLocation = GLES20.glGetUniformLocation(this.gemProgramId, "is_norm");
            this.gemCenterLocation = GLES20.glGetUniformLocation(this.gemProgramId, "gem_center");
            this.gemPosScaleLocation = GLES20.glGetUniformLocation(this.gemProgramId, "pos_scale");
            this.gemPosShiftLocation = GLES20.glGetUniformLocation(this.gemProgramId, "pos_shift");
        }
        if (this.envVertexShader != null && this.envFragmentShader != null) {
            this.envProgramId = GLProgramFactory.createProgram(this.envVertexShader, this.envFragmentShader);
            this.envPositionLocation = GLES20.glGetAttribLocation(this.envProgramId, "pos");
            this.envTexcoordLocation = GLES20.glGetAttribLocation(this.envProgramId, "texcoord");
            this.envCubemapLocation = GLES20.glGetUniformLocation(this.envProgramId, "cubemap");
        }
        if (this.blendVertexShader != null && this.blendFragmentShader != null) {
            this.blendProgramId = GLProgramFactory.createProgram(this.blendVertexShader, this.blendFragmentShader);
            this.blendPositionLocation = GLES20.glGetAttribLocation(this.blendProgramId, "position");
            this.blendTexcoordLocation = GLES20.glGetAttribLocation(this.blendProgramId, "inputTexcoord");
            this.blendInputTextureLocation = GLES20.glGetUniformLocation(this.blendProgramId, "input_texture");
        }
        if (this.bloomVertexShader != null && this.bloomFragmentShader != null) {
            this.bloomProgramId = GLProgramFactory.createProgram(this.bloomVertexShader, this.bloomFragmentShader);
            this.bloomPositionLocation = GLES20.glGetAttribLocation(this.bloomProgramId, "position");
            this.bloomTexcoordLocation = GLES20.glGetAttribLocation(this.bloomProgramId, "inputTexcoord");
            this.bloomInputTextureLocation = GLES20.glGetUniformLocation(this.bloomProgramId, "input_texture");
            this.bloomSilhouetteTextureLocation = GLES20.glGetUniformLocation(this.bloomProgramId, "silhouette_texture");
            this.bloomStepXLocation = GLES20.glGetUniformLocation(this.bloomProgramId, "step_x");
            this.bloomStepYLocation = GLES20.glGetUniformLocation(this.bloomProgramId, "step_y");
        }
        if (this.silhouetteVertexShader != null && this.silhouetteFragmentShader != null) {
            this.silhouetteProgramId = GLProgramFactory.createProgram(this.silhouetteVertexShader, this.silhouetteFragmentShader);
            this.silhouettePositionLocation = GLES20.glGetAttribLocation(this.silhouetteProgramId, "position");
            this.silhouetteTexcoordLocation = GLES20.glGetAttribLocation(this.silhouetteProgramId, "inputTexcoord");
            this.silhouetteTextureLocation = GLES20.glGetUniformLocation(this.silhouetteProgramId, "silhouette_texture");
        }
        if (this.blurVertexShader != null && this.blurFragmentShader != null) {
            this.blurProgramId = GLProgramFactory.createProgram(this.blurVertexShader, this.blurFragmentShader);
            this.blurPositionLocation = GLES20.glGetAttribLocation(this.blurProgramId, "position");
            this.blurTexcoordLocation = GLES20.glGetAttribLocation(this.blurProgramId, "inputTexcoord");
            this.blurFrameSizeLocation = GLES20.glGetUniformLocation(this.blurProgramId, "frame_size");
            this.blurHalfKernelLocation = GLES20.glGetUniformLocation(this.blurProgramId, "half_kernel");
            this.blurInputTextureLocation = GLES20.glGetUniformLocation(this.blurProgramId, "input_texture");
        }
        if (this.bloomCombineVertexShader != null && this.bloomCombineFragmentShader != null) {
            this.bloomCombineProgramId = GLProgramFactory.createProgram(this.bloomCombineVertexShader, this.bloomCombineFragmentShader);
            this.bloomCombinePositionLocation = GLES20.glGetAttribLocation(this.bloomCombineProgramId, "position");
            this.bloomCombineTexcoordLocation = GLES20.glGetAttribLocation(this.bloomCombineProgramId, "inputTextureCoordinate");
            this.bloomCombineFrameWidthLocationValue = GLES20.glGetUniformLocation(this.bloomCombineProgramId, "frame_width");
            this.bloomCombineFrameHeightLocationValue = GLES20.glGetUniformLocation(this.bloomCombineProgramId, "frame_height");
            this.bloomCombineInputImageTextureLocation = GLES20.glGetUniformLocation(this.bloomCombineProgramId, "inputImageTexture");
            this.bloomCombineKernelTextureLocation = GLES20.glGetUniformLocation(this.bloomCombineProgramId, "kernel_texture");
            this.bloomCombineRoiTextureLocation = GLES20.glGetUniformLocation(this.bloomCombineProgramId, "roi_texture");
            this.bloomCombineIntensityLocation = GLES20.glGetUniformLocation(this.bloomCombineProgramId, "bloom_intensity");
            this.bloomCombineThresholdLocation = GLES20.glGetUniformLocation(this.bloomCombineProgramId, "threshold");
            this.bloomCombineHalfKernelLocation = GLES20.glGetUniformLocation(this.bloomCombineProgramId, "half_kernel");
        }
        if (this.objectVertexShader != null && this.objectFragmentShader != null) {
            this.objectProgramId = GLProgramFactory.createProgram(this.objectVertexShader, this.objectFragmentShader);
            this.objectPositionLocation = GLES20.glGetAttribLocation(this.objectProgramId, "position");
            this.objectTexcoordLocation = GLES20.glGetAttribLocation(this.objectProgramId, "inputTextureCoordinate");
            this.objectNormalLocation = GLES20.glGetAttribLocation(this.objectProgramId, "normal");
            this.objectTangentLocation = GLES20.glGetAttribLocation(this.objectProgramId, "tangent");
            this.objectModelViewProjMatrixLocation = GLES20.glGetUniformLocation(this.objectProgramId, "modelViewProjMatrix");
            this.objectNormalTransformMatrixLocation = GLES20.glGetUniformLocation(this.objectProgramId, "normalTransformMatrix");
            this.objectProjectMatrixLocation = GLES20.glGetUniformLocation(this.objectProgramId, "projectMatrix");
            this.objectIsAlbedoTextureLocation = GLES20.glGetUniformLocation(this.objectProgramId, "isAlbedoTexture");
            this.objectIsOrmTextureLocation = GLES20.glGetUniformLocation(this.objectProgramId, "isOrmTexture");
            this.objectIsEnvironmentTextureLocation = GLES20.glGetUniformLocation(this.objectProgramId, "isEnvironmentTexture");
            this.objectIsBrdfLutTextureLocation = GLES20.glGetUniformLocation(this.objectProgramId, "isBrdfLutTexture");
            this.objectIsNormalMapTextureLocation = GLES20.glGetUniformLocation(this.objectProgramId, "isNormalMapTexture");
            this.objectAlbedoTextureLocation = GLES20.glGetUniformLocation(this.objectProgramId, "albedoTexture");
            this.objectOrmTextureLocation = GLES20.glGetUniformLocation(this.objectProgramId, "ormTexture");
            this.objectEnvironmentTextureLocation = GLES20.glGetUniformLocation(this.objectProgramId, "environmentTexture");
            this.objectBrdfLutTextureLocation = GLES20.glGetUniformLocation(this.objectProgramId, "brdfLutTexture");
            this.objectNormalMapTextureLocation = GLES20.glGetUniformLocation(this.objectProgramId, "normalMapTexture");
            this.objectExposureLocation = GLES20.glGetUniformLocation(this.objectProgramId, "exposure");
            this.objectIsRenderSilhouetteLocation = GLES20.glGetUniformLocation(this.objectProgramId, "isRenderSilhouette");
            this.objectSilhouetteChannelLocation = GLES20.glGetUniformLocation(this.objectProgramId, "silhouetteChannel");
            this.objectIsIblDiffuseLocation = GLES20.glGetUniformLocation(this.objectProgramId, "isIBLDiffuse");
            this.objectIsIblSpecularLocation = GLES20.glGetUniformLocation(this.objectProgramId, "isIBLSpecular");
            this.objectHoriOrienLocation = GLES20.glGetUniformLocation(this.objectProgramId, "horiOrien");
            this.objectVertOrienLocation = GLES20.glGetUniformLocation(this.objectProgramId, "vertOrien");
            this.objectIsEnableMirrorHdrLocation = GLES20.glGetUniformLocation(this.objectProgramId, "isEnableMirrorHDR");
            this.objectMaxLumaLocation = GLES20.glGetUniformLocation(this.objectProgramId, "maxLuma");
            this.objectGlobalColorLocation = GLES20.glGetUniformLocation(this.objectProgramId, "globalColor");
            this.objectZoomScaleRatioLocation = GLES20.glGetUniformLocation(this.objectProgramId, "zoom_scale_ratio");
            this.objectWindowShiftLocation = GLES20.glGetUniformLocation(this.objectProgramId, "window_shift");
            this.objectIsGemLocation = GLES20.glGetUniformLocation(this.objectProgramId, "isGem");
            this.objectGemBouncesLocation = GLES20.glGetUniformLocation(this.objectProgramId, "gemBounces");
            GLES20.glGetUniformLocation(this.objectProgramId, "isHDREnvMap");
            this.objectFresnelIntensityLocation = GLES20.glGetUniformLocation(this.objectProgramId, "fresnelIntensity");
            GLES20.glGetUniformLocation(this.objectProgramId, "gemContrast");
            this.objectGemParamsLocation = GLES20.glGetUniformLocation(this.objectProgramId, "gemParams");
            this.objectSilhouetteValueLocation = GLES20.glGetUniformLocation(this.objectProgramId, "silhouetteValue");
            this.objectEnvironmentTextureWidthLocation = GLES20.glGetUniformLocation(this.objectProgramId, "environmentTextureWidth");
            this.objectSmallGemRotationMatrixLocation = GLES20.glGetUniformLocation(this.objectProgramId, "smallGemRotationMatrix");
            // Image-based diffuse and specular lighting both start enabled for PBR and gem draws.
            this.isIblDiffuseEnabled = true;
            this.isIblSpecularEnabled = true;
            // Three textures with linear filtering (9729) and edge clamping (33071) on both axes:
            // the BRDF table, the bloom kernel in shadowTextureId and the mask upload target in
            // environmentTextureId. None gets storage here; the first upload into each allocates
            // it.
            final int[] textures = new int[3];
            GLES20.glGenTextures(3, textures, 0);
            GLES20.glBindTexture(3553, textures[0]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            this.brdfLutTextureId = textures[0];
            GLES20.glBindTexture(3553, textures[1]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            this.shadowTextureId = textures[1];
            GLES20.glBindTexture(3553, textures[2]);
            GLES20.glTexParameterf(3553, 10240, 9729.0f);
            GLES20.glTexParameterf(3553, 10241, 9729.0f);
            GLES20.glTexParameterf(3553, 10242, 33071.0f);
            GLES20.glTexParameterf(3553, 10243, 33071.0f);
            this.environmentTextureId = textures[2];
        }
        if (this.silhouetteMaskVertexShader != null && this.silhouetteMaskFragmentShader != null) {
            this.silhouetteMaskProgramId = GLProgramFactory.createProgram(this.silhouetteMaskVertexShader, this.silhouetteMaskFragmentShader);
            this.silhouetteMaskPositionLocation = GLES20.glGetAttribLocation(this.silhouetteMaskProgramId, "position");
            this.silhouetteMaskTexcoordLocation = GLES20.glGetAttribLocation(this.silhouetteMaskProgramId, "inputTextureCoordinate");
            this.silhouetteMaskInputImageTextureLocation = GLES20.glGetUniformLocation(this.silhouetteMaskProgramId, "inputImageTexture");
            this.silhouetteMaskFrameWidthLocation = GLES20.glGetUniformLocation(this.silhouetteMaskProgramId, "frameWidth");
            this.silhouetteMaskFrameHeightLocation = GLES20.glGetUniformLocation(this.silhouetteMaskProgramId, "frameHeight");
            this.silhouetteMaskSmoothHalfKernelLocation = GLES20.glGetUniformLocation(this.silhouetteMaskProgramId, "smoothHalfKernel");
        }
        if (this.shadowSmoothVertexShader != null && this.shadowSmoothFragmentShader != null) {
            this.shadowSmoothProgramId = GLProgramFactory.createProgram(this.shadowSmoothVertexShader, this.shadowSmoothFragmentShader);
            this.shadowSmoothPositionLocation = GLES20.glGetAttribLocation(this.shadowSmoothProgramId, "position");
            this.shadowSmoothTexcoordLocation = GLES20.glGetAttribLocation(this.shadowSmoothProgramId, "inputTextureCoordinate");
            this.shadowSmoothInputImageTextureLocation = GLES20.glGetUniformLocation(this.shadowSmoothProgramId, "inputImageTexture");
            this.shadowSmoothFrameWidthLocation = GLES20.glGetUniformLocation(this.shadowSmoothProgramId, "frame_width_for_shadow_smooth");
            this.shadowSmoothFrameHeightLocation = GLES20.glGetUniformLocation(this.shadowSmoothProgramId, "frame_height_for_shadow_smooth");
        }
        if (this.shadowSmoothCombineVertexShader != null && this.shadowSmoothCombineFragmentShader != null) {
            this.shadowSmoothCombineProgramId = GLProgramFactory.createProgram(this.shadowSmoothCombineVertexShader, this.shadowSmoothCombineFragmentShader);
            this.shadowSmoothCombinePositionLocation = GLES20.glGetAttribLocation(this.shadowSmoothCombineProgramId, "position");
            this.shadowSmoothCombineTexcoordLocation = GLES20.glGetAttribLocation(this.shadowSmoothCombineProgramId, "inputTextureCoordinate");
            this.shadowSmoothCombineInputImageTextureLocation = GLES20.glGetUniformLocation(this.shadowSmoothCombineProgramId, "inputImageTexture");
            this.shadowSmoothCombineFrameWidthLocation = GLES20.glGetUniformLocation(this.shadowSmoothCombineProgramId, "frame_width_for_shadow_smooth");
            this.shadowSmoothCombineFrameHeightLocation = GLES20.glGetUniformLocation(this.shadowSmoothCombineProgramId, "frame_height_for_shadow_smooth");
        }
        if (this.shadowSmoothFinalVertexShader != null && this.shadowSmoothFinalFragmentShader != null) {
            this.shadowSmoothFinalProgramId = GLProgramFactory.createProgram(this.shadowSmoothFinalVertexShader, this.shadowSmoothFinalFragmentShader);
            this.shadowSmoothFinalPositionLocation = GLES20.glGetAttribLocation(this.shadowSmoothFinalProgramId, "position");
            this.shadowSmoothFinalTexcoordLocation = GLES20.glGetAttribLocation(this.shadowSmoothFinalProgramId, "inputTextureCoordinate");
            this.shadowSmoothFinalInputImageTextureLocation = GLES20.glGetUniformLocation(this.shadowSmoothFinalProgramId, "inputImageTexture");
            this.shadowSmoothFinalFrameWidthLocation = GLES20.glGetUniformLocation(this.shadowSmoothFinalProgramId, "frame_width_for_shadow_smooth");
            this.shadowSmoothFinalFrameHeightLocation = GLES20.glGetUniformLocation(this.shadowSmoothFinalProgramId, "frame_height_for_shadow_smooth");
        }
        // Composite uniforms are looked up on getProgram(), while the colour-change, alpha-remap
        // and gradient ones that follow are looked up on mainProgramId.
        this.isValidLocation = GLES20.glGetUniformLocation(this.getProgram(), "is_valid");
        this.intensityLocation = GLES20.glGetUniformLocation(this.getProgram(), "intensity");
        this.step3DXLocation = GLES20.glGetUniformLocation(this.getProgram(), "step_3D_x");
        this.step3DYLocation = GLES20.glGetUniformLocation(this.getProgram(), "step_3D_y");
        this.bloomTextureLocation = GLES20.glGetUniformLocation(this.getProgram(), "bloom_texture");
        this.isBloomLocation = GLES20.glGetUniformLocation(this.getProgram(), "is_bloom");
        this.necklaceMaskLocation = GLES20.glGetUniformLocation(this.getProgram(), "necklace_mask");
        this.necklaceMaskAxLocation = GLES20.glGetUniformLocation(this.getProgram(), "necklace_mask_ax");
        this.necklaceMaskBxLocation = GLES20.glGetUniformLocation(this.getProgram(), "necklace_mask_bx");
        this.necklaceMaskAyLocation = GLES20.glGetUniformLocation(this.getProgram(), "necklace_mask_ay");
        this.necklaceMaskByLocation = GLES20.glGetUniformLocation(this.getProgram(), "necklace_mask_by");
        this.leftNeckLocation = GLES20.glGetUniformLocation(this.getProgram(), "left_neck");
        this.rightNeckLocation = GLES20.glGetUniformLocation(this.getProgram(), "right_neck");
        this.shadowTextureLocation = GLES20.glGetUniformLocation(this.getProgram(), "shadowTexture");
        this.secondShadowTextureLocation = GLES20.glGetUniformLocation(this.getProgram(), "secondShadowTexture");
        this.shadowIntensityLocation = GLES20.glGetUniformLocation(this.getProgram(), "shadow_intensity");
        this.secondShadowIntensityLocation = GLES20.glGetUniformLocation(this.getProgram(), "second_shadow_intensity");
        this.secondShadowSmoothSizeLocation = GLES20.glGetUniformLocation(this.getProgram(), "second_shadow_smooth_size");
        this.isShadowLocation = GLES20.glGetUniformLocation(this.getProgram(), "is_shadow");
        this.isSecondShadowLocation = GLES20.glGetUniformLocation(this.getProgram(), "is_second_shadow");
        this.isChangeColor1Location = GLES20.glGetUniformLocation(this.mainProgramId, "isChangeColor1");
        GLES20.glGetUniformLocation(this.mainProgramId, "targetColor1UV");
        this.isChangeColor2Location = GLES20.glGetUniformLocation(this.mainProgramId, "isChangeColor2");
        GLES20.glGetUniformLocation(this.mainProgramId, "targetColor2UV");
        this.isChangeColor3Location = GLES20.glGetUniformLocation(this.mainProgramId, "isChangeColor3");
        GLES20.glGetUniformLocation(this.mainProgramId, "targetColor3UV");
        GLES20.glGetUniformLocation(this.mainProgramId, "clearColorRatio");
        GLES20.glGetUniformLocation(this.mainProgramId, "maxAlphaFactors");
        this.isRemapAlpha1Location = GLES20.glGetUniformLocation(this.mainProgramId, "isRemapAlpha1");
        this.isRemapAlpha2Location = GLES20.glGetUniformLocation(this.mainProgramId, "isRemapAlpha2");
        this.isRemapAlpha3Location = GLES20.glGetUniformLocation(this.mainProgramId, "isRemapAlpha3");
        this.isEnableGradient1Location = GLES20.glGetUniformLocation(this.mainProgramId, "isEnableGradient1");
        GLES20.glGetUniformLocation(this.mainProgramId, "gradient1Factors");
        this.isEnableGradient2Location = GLES20.glGetUniformLocation(this.mainProgramId, "isEnableGradient2");
        GLES20.glGetUniformLocation(this.mainProgramId, "gradient2Factors");
        GLES20.glGetUniformLocation(this.mainProgramId, "lumaHistogramTexture");
        GLES20.glGetUniformLocation(this.mainProgramId, "alphaHistogramTexture");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
    }

    /**
     * Stores the output size without resizing any buffer. onDraw sizes its per-frame buffers from
     * it and divides mask corners, neck points and step sizes by it, so both values must be
     * positive before drawing.
     */
    @Override
    public void onOutputSizeChanged(final int mOutputWidth, final int mOutputHeight) {
        this.mOutputWidth = mOutputWidth;
        this.mOutputHeight = mOutputHeight;
    }

    /**
     * Draws each usable mesh with the program its material needs, as GL_TRIANGLES (mode 4) in
     * array order with no index buffer. The vertex count is the smallest of positions / 3, normals
     * / 3 and texture coordinates / 2, so 900, 900 and 600 floats give 300 vertices, 100
     * triangles. Legacy meshes use premultiplied blending; PBR and gem meshes use SRC_ALPHA,
     * ONE_MINUS_SRC_ALPHA for colour and ONE, ONE_MINUS_SRC_ALPHA for alpha. During shadow passes
     * the keyword filter decides which meshes are drawn.
     */
    public void render3DObject(final CLShare3DRelatedClasses.Live3DRenderData[] renderData) {
        final int count = (this.objectRenderData != null) ? this.objectRenderData.length : 0;
        // The label lets the keyword check below jump straight to the next mesh from inside its
        // inner loop.
        objects:
        for (int i = 0; i < count; ++i) {
            final CLShare3DRelatedClasses.Live3DRenderData live3DRenderData = renderData[i];
            if (live3DRenderData != null && live3DRenderData.vertex_buffer != null && live3DRenderData.normal_buffer != null && live3DRenderData.texcoord_buffer != null) {
                // mtl_name must not be null; lower-casing makes the keyword match case-insensitive
                // on the name side.
                final String materialName = live3DRenderData.mtl_name.toLowerCase();
                // Keyword materials are skipped in the first shadow pass and drawn alone in the second one
                if (this.isRenderingShadowPass) {
                    for (final String keyword : this.shadowMaterialKeywords) {
                        if (materialName.contains(keyword)) {
                            this.hasSecondShadow = true;
                            continue objects;
                        }
                    }
                }
                if (this.isRenderingSecondShadowPass) {
                    boolean isKeywordMaterial = false;
                    for (final String keyword : this.shadowMaterialKeywords) {
                        if (materialName.contains(keyword)) {
                            isKeywordMaterial = true;
                            break;
                        }
                    }
                    if (!isKeywordMaterial) {
                        continue;
                    }
                }
                final int min = Math.min(Math.min(live3DRenderData.vertex_buffer.capacity() / 3, live3DRenderData.normal_buffer.capacity() / 3), live3DRenderData.texcoord_buffer.capacity() / 2);
                if (!live3DRenderData.isPBR && !live3DRenderData.isGem) {
                    GLES20.glUseProgram(this.mainProgramId);
                    GLES20.glBlendFunc(1, 771);
                    live3DRenderData.vertex_buffer.position(0);
                    GLES20.glVertexAttribPointer(this.positionLocation, 3, 5126, false, 0, live3DRenderData.vertex_buffer);
                    live3DRenderData.normal_buffer.position(0);
                    GLES20.glVertexAttribPointer(this.normalLocation, 3, 5126, false, 0, live3DRenderData.normal_buffer);
                    live3DRenderData.texcoord_buffer.position(0);
                    GLES20.glVertexAttribPointer(this.inputTextureCoordinateLocation, 2, 5126, false, 0, live3DRenderData.texcoord_buffer);
                    this.setMatrices(this.pnpMatrix, this.normalPnpMatrix, this.projectionMatrix);
                    GLES20.glUniformMatrix4fv(this.modelViewProjMatrixLocation, 1, false, this.modelViewProjMatrix, 0);
                    GLES20.glUniformMatrix4fv(this.normalTransformMatrixLocation, 1, false, this.normalTransformMatrix, 0);
                    GLES20.glUniformMatrix4fv(this.projectMatrixLocation, 1, false, this.projectMatrix, 0);
                } else {
                    GLES20.glUseProgram(this.objectProgramId);
                    GLES20.glBlendFuncSeparate(770, 771, 1, 771);
                    // Gems are drawn with back faces culled (CCW front faces, 1029 is GL_BACK);
                    // other PBR meshes have culling off so both sides show.
                    if (!live3DRenderData.isGem) {
                        GLES20.glDisable(2884);
                    } else {
                        GLES20.glEnable(2884);
                        GLES20.glFrontFace(2305);
                        GLES20.glCullFace(1029);
                    }
                    live3DRenderData.vertex_buffer.position(0);
                    GLES20.glVertexAttribPointer(this.objectPositionLocation, 3, 5126, false, 0, live3DRenderData.vertex_buffer);
                    live3DRenderData.normal_buffer.position(0);
                    GLES20.glVertexAttribPointer(this.objectNormalLocation, 3, 5126, false, 0, live3DRenderData.normal_buffer);
                    // The tangent attribute is fed only when a normal map is present, and
                    // tangent_buffer must then be set; for gems the attribute array is switched
                    // off again in any case.
                    if (live3DRenderData.normal_map_texture_id != -1) {
                        GLES20.glEnableVertexAttribArray(this.objectTangentLocation);
                        live3DRenderData.tangent_buffer.position(0);
                        GLES20.glVertexAttribPointer(this.objectTangentLocation, 3, 5126, false, 0, live3DRenderData.tangent_buffer);
                    }
                    if (live3DRenderData.isGem) {
                        GLES20.glDisableVertexAttribArray(this.objectTangentLocation);
                    }
                    live3DRenderData.texcoord_buffer.position(0);
                    GLES20.glVertexAttribPointer(this.objectTexcoordLocation, 2, 5126, false, 0, live3DRenderData.texcoord_buffer);
                    this.setMatrices(this.pnpMatrix, this.normalPnpMatrix, this.projectionMatrix);
                    GLES20.glUniformMatrix4fv(this.objectModelViewProjMatrixLocation, 1, false, this.modelViewProjMatrix, 0);
                    GLES20.glUniformMatrix4fv(this.objectNormalTransformMatrixLocation, 1, false, this.normalTransformMatrix, 0);
                    GLES20.glUniformMatrix4fv(this.objectProjectMatrixLocation, 1, false, this.projectMatrix, 0);
                }
                // Materials are bound after the program switch so their uniforms land on the
                // program just made current.
                this.bindMaterialTextures(live3DRenderData);
                GLES20.glDrawArrays(4, 0, min);
            }
        }
    }

    /**
     * Draws one mesh into depth only: colour writes and the texture-coordinate attribute are off
     * during the draw and switched back on after it. The vertex count is the smaller of positions
     * / 3 and normals / 3, and a null mesh or a missing buffer draws nothing.
     */
    public void renderBlush3DData(final CLShare3DRelatedClasses.Live3DRenderData live3DRenderData) {
        GLES20.glDisableVertexAttribArray(this.inputTextureCoordinateLocation);
        GLES20.glColorMask(false,false,false,false);
        if (live3DRenderData == null || live3DRenderData.vertex_buffer == null || live3DRenderData.normal_buffer == null) {
            return;
        }
        final int min = Math.min(live3DRenderData.vertex_buffer.capacity() / 3, live3DRenderData.normal_buffer.capacity() / 3);
        live3DRenderData.vertex_buffer.position(0);
        GLES20.glVertexAttribPointer(this.positionLocation, 3, 5126, false, 0, live3DRenderData.vertex_buffer);
        live3DRenderData.normal_buffer.position(0);
        GLES20.glVertexAttribPointer(this.normalLocation, 3, 5126, false, 0, live3DRenderData.normal_buffer);
        this.bindMaterialTextures(live3DRenderData);
        GLES20.glDrawArrays(4, 0, min);
        GLES20.glEnableVertexAttribArray(inputTextureCoordinateLocation);
        GLES20.glColorMask(true,true,true,true);
    }

    /**
     * Bakes normal and position environment maps for gems that need them: each gem that is not
     * small, and small gems that other gems reference. It does nothing while metadata is invalid,
     * and the entries of objectRenderData must not be null here, since isGem is read directly.
     */
    public void renderGemMeshEnvMapsWithVertices() {
        if (!this.isMetadataValid) {
            return;
        }
        final int count = (this.objectRenderData != null) ? this.objectRenderData.length : 0;
        for (int i = 0; i < count; i++) {
            final CLShare3DRelatedClasses.Live3DRenderData live3DRenderData = this.objectRenderData[i];
            if (live3DRenderData.isGem) {
                if (!live3DRenderData.isSmallGem || live3DRenderData.is_referenced_small_gem) {
                    // Maps are rendered until both succeed. A failed attempt leaves
                    // isGemMeshEnvValid false so the gem is rendered again on the next pass, and
                    // the textures of the previous attempt are deleted before their ids are replaced.
                    if (!live3DRenderData.isGemMeshEnvValid) {
                        GLES20.glDeleteTextures(2, new int[]{ live3DRenderData.gemMeshNormEnvTexture[0], live3DRenderData.gemMeshPosEnvTexture[0] }, 0);
                        // The normal bake's texture id is stored before the position bake runs;
                        // validity needs both bakes to report an opaque first pixel.
                        final int[] normalEnvResult = this.renderGemMeshEnvMapsWithVertices(live3DRenderData, true);
                        live3DRenderData.gemMeshNormEnvTexture[0] = normalEnvResult[0];
                        final boolean gemMeshNormEnvMapSuccess = normalEnvResult[1] == 1;
                        final int[] positionEnvResult = this.renderGemMeshEnvMapsWithVertices(live3DRenderData, false);
                        live3DRenderData.gemMeshPosEnvTexture[0] = positionEnvResult[0];
                        live3DRenderData.isGemMeshEnvValid = (gemMeshNormEnvMapSuccess && positionEnvResult[1] == 1);
                    }
                }
            }
        }
    }

    /**
     * Draws occluders with the main program's position and normal attributes and the pose
     * matrices. Normally colour writes stay off so only depth is written; with isRenderingOccluder
     * set they are on, lighting-angle clipping is sent as 0 after the material bind, and front
     * face and cull face are set to CCW and GL_BACK. Colour writes and the texture-coordinate
     * attribute are switched back on at the end, even for a null array.
     */
    public void renderOccluder(final CLShare3DRelatedClasses.Live3DRenderData[] renderData) {
        GLES20.glDisableVertexAttribArray(inputTextureCoordinateLocation);
        GLES20.glColorMask(false,false,false,false);
        if(isRenderingOccluder) {
            GLES20.glFrontFace(2305);
            GLES20.glCullFace(1029);
            GLES20.glColorMask(true,true,true,true);
        }
        if (renderData != null) {
            for (final CLShare3DRelatedClasses.Live3DRenderData live3DRenderData : renderData) {
                if (live3DRenderData != null && live3DRenderData.vertex_buffer != null && live3DRenderData.normal_buffer != null) {
                    final int min = Math.min(live3DRenderData.vertex_buffer.capacity() / 3, live3DRenderData.normal_buffer.capacity() / 3);
                    live3DRenderData.vertex_buffer.position(0);
                    GLES20.glVertexAttribPointer(this.positionLocation, 3, 5126, false, 0, live3DRenderData.vertex_buffer);
                    live3DRenderData.normal_buffer.position(0);
                    GLES20.glVertexAttribPointer(this.normalLocation, 3, 5126, false, 0, live3DRenderData.normal_buffer);
                    this.setMatrices(this.pnpMatrix, this.normalPnpMatrix, this.projectionMatrix);
                    GLES20.glUniformMatrix4fv(this.modelViewProjMatrixLocation, 1, false, this.modelViewProjMatrix, 0);
                    GLES20.glUniformMatrix4fv(this.normalTransformMatrixLocation, 1, false, this.normalTransformMatrix, 0);
                    GLES20.glUniformMatrix4fv(this.projectMatrixLocation, 1, false, this.projectMatrix, 0);
                    bindMaterialTextures(live3DRenderData);
                    if(isRenderingOccluder) {
                        GLES20.glUniform1f(isLightingAngleClippingLocation, 0.0f);
                    }
                    GLES20.glDrawArrays(4, 0, min);
                }
            }
        }
        GLES20.glEnableVertexAttribArray(inputTextureCoordinateLocation);
        GLES20.glColorMask(true,true,true,true);
    }

    /**
     * Clears pass1BufferData's colour and depth, binds it with the main program, depth test,
     * premultiplied blending and no culling, then draws occluders and objects into it; the keyword
     * flags set by the caller decide which objects render3DObject draws.
     */
    public void renderShadowObject(final CLShare3DRelatedClasses.Pass1BufferData pass1BufferData) {
        GLES20.glUseProgram(this.mainProgramId);
        GLES20.glBindFramebuffer(36160, pass1BufferData.frame_buffer[0]);
        GLES20.glViewport(0, 0, pass1BufferData.width, pass1BufferData.height);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GLES20.glClear(0x4100);
        GLES20.glEnable(2929);
        GLES20.glEnable(3042);
        GLES20.glBlendFunc(1, 771);
        GLES20.glDisable(2884);
        if (this.occluderRenderData != null) {
            this.renderOccluder(this.occluderRenderData);
        }
        if (this.objectRenderData != null) {
            this.render3DObject(this.objectRenderData);
        }
    }

    /**
     * Stored without a lock and sent as shadow_intensity on the next composite.
     */
    public void setFirstShadowIntensity(final float firstShadowIntensity) {
        this.firstShadowIntensity = firstShadowIntensity;
    }

    /**
     * Takes a percentage: 100 gives 1.0 and 25 gives 0.25.
     */
    public void setNaturalAdjustIntensity(final int intensity) {
        this.naturalAdjustIntensity = intensity / 100.0f;
    }

    /**
     * Wraps a single mesh in a one-element array and clears the occluders; a null argument is
     * ignored and the current meshes stay.
     */
    public void setObjectRenderData(final CLShare3DRelatedClasses.Live3DRenderData live3DRenderData) {
        if (live3DRenderData == null) {
            return;
        }
        this.setObjectRenderData(new CLShare3DRelatedClasses.Live3DRenderData[] { live3DRenderData });
    }

    /**
     * Replaces only pass1Data; bloomBuffer and reflectionBuffer keep whatever was set before, and
     * with reflection on onDraw still needs both.
     */
    public void setPass1BufferData(final CLShare3DRelatedClasses.Pass1BufferData pass1Data) {
        synchronized (this.pass1Lock) {
            this.pass1Data = pass1Data;
        }
    }

    /**
     * Stored without a lock and sent as second_shadow_intensity on the next composite.
     */
    public void setSecondShadowIntensity(final float secondShadowIntensity) {
        this.secondShadowIntensity = secondShadowIntensity;
    }

    /**
     * Stores the main program's vertex and fragment source and hands the other pair to the base
     * filter; the main sources are compiled only at the next onInit.
     */
    public void setShaders(final String vertexShaderName, final String fragmentShaderName, final String vertexShader, final String fragmentShader) {
        this.vertexShaderName = vertexShaderName;
        this.fragmentShaderName = fragmentShaderName;
        super.setShaders(vertexShader, fragmentShader);
    }

    /**
     * Renders one gem mesh from its centre into the six faces of a 1024x1024 cube map, unwraps
     * that into a new 2048x1024 RGBA texture with the environment program and reads it back to
     * test the first pixel. Returns {texture id, 1 if that pixel is opaque else 0}; the caller
     * owns the texture, while the cube map, framebuffer and renderbuffer are deleted here.
     * texcoord_buffer and drawVertexBuffer must be set, and it leaves framebuffer 0 bound and the
     * viewport at 2048x1024.
     */
    public int[] renderGemMeshEnvMapsWithVertices(final CLShare3DRelatedClasses.Live3DRenderData live3DRenderData, boolean isNormal) {
        final int[] framebuffer = new int[1];
        final int[] renderbuffer = new int[1];
        GLES20.glGenFramebuffers(1, framebuffer, 0);
        GLES20.glGenRenderbuffers(1, renderbuffer, 0);
        GLES20.glBindFramebuffer(36160, framebuffer[0]);
        GLES20.glBindRenderbuffer(36161, renderbuffer[0]);
        // 33189 is GL_DEPTH_COMPONENT16 and 36096 GL_DEPTH_ATTACHMENT; the depth storage is given
        // again as 1024x1024 below to match the cube faces, and later as 2048x1024 for the unwrap.
        GLES20.glRenderbufferStorage(36161, 33189, 512, 512);
        GLES20.glFramebufferRenderbuffer(36160, 36096, 36161, renderbuffer[0]);

        final int[] cubeTexture = new int[1];
        GLES20.glGenTextures(1, cubeTexture, 0);
        GLES20.glBindTexture(34067, cubeTexture[0]);
        // 34069 is GL_TEXTURE_CUBE_MAP_POSITIVE_X; adding face walks +X, -X, +Y, -Y, +Z, -Z, the
        // same order as viewMatrices below. Null data only allocates storage.
        for (int face = 0; face < 6; ++face) {
            GLES20.glTexImage2D(34069 + face, 0, 6408, 1024, 1024, 0, 6408, 5121, null);
        }
        GLES20.glTexParameterf(34067, 10242, 33071.0f);
        GLES20.glTexParameterf(34067, 10243, 33071.0f);
        GLES20.glTexParameterf(34067, 10241, 9729.0f);
        GLES20.glTexParameterf(34067, 10240, 9729.0f);
        GLES20.glBindFramebuffer(36160, framebuffer[0]);
        GLES20.glBindRenderbuffer(36161, renderbuffer[0]);
        GLES20.glRenderbufferStorage(36161, 33189, 1024, 1024);
        GLES20.glEnable(2929);
        // One view matrix per cube map face, looking out from the gem center
        final float[][] viewMatrices = new float[6][16];
        final float[] center = {live3DRenderData.gem_center_x, live3DRenderData.gem_center_y, live3DRenderData.gem_center_z};
        // The up vectors follow GL's cube-map face orientation: -Y for the four side faces, +Z for
        // the +Y face and -Z for the -Y face.
        viewMatrices[0] = this.lookFromEye(center, this.add_point(center, new float[] { 1.0f, 0.0f, 0.0f }), new float[] { 0.0f, -1.0f, 0.0f });
        viewMatrices[1] = this.lookFromEye(center, this.add_point(center, new float[] { -1.0f, 0.0f, 0.0f }), new float[] { 0.0f, -1.0f, 0.0f });
        viewMatrices[2] = this.lookFromEye(center, this.add_point(center, new float[] { 0.0f, 1.0f, 0.0f }), new float[] { 0.0f, 0.0f, 1.0f });
        viewMatrices[3] = this.lookFromEye(center, this.add_point(center, new float[] { 0.0f, -1.0f, 0.0f }), new float[] { 0.0f, 0.0f, -1.0f });
        viewMatrices[4] = this.lookFromEye(center, this.add_point(center, new float[] { 0.0f, 0.0f, 1.0f }), new float[] { 0.0f, -1.0f, 0.0f });
        viewMatrices[5] = this.lookFromEye(center, this.add_point(center, new float[] { 0.0f, 0.0f, -1.0f }), new float[] { 0.0f, -1.0f, 0.0f });

        GLES20.glUseProgram(this.gemProgramId);
        // Column-major projection with 1 on the x and y diagonal, so each face sees a square
        // 90-degree view; the -1 in the third column puts -z into w for the perspective divide.
        GLES20.glUniformMatrix4fv(this.gemProjectionLocation, 1, false, new float[] {
            1f, 0f, 0f, 0f,
            0f, 1f, 0f, 0f,
            0f, 0f, -1.00002f, -1f,
            0f, 0f, -0.0020000201f, 0f,
        }, 0);
        GLES20.glViewport(0, 0, 1024, 1024);
        GLES20.glBindFramebuffer(36160, framebuffer[0]);
        // For each face, that face texture becomes colour attachment 0 (36064) of the framebuffer,
        // colour and depth are cleared, and the whole mesh is drawn.
        for (int face = 0; face < 6; ++face) {
            GLES20.glUniform1i(this.gemIsNormLocation, isNormal ? 1 : 0);
            GLES20.glUniform3f(this.gemCenterLocation, live3DRenderData.gem_center_x, live3DRenderData.gem_center_y, live3DRenderData.gem_center_z);
            GLES20.glUniform3f(this.gemPosScaleLocation, live3DRenderData.gem_pos_scale_x, live3DRenderData.gem_pos_scale_y, live3DRenderData.gem_pos_scale_z);
            GLES20.glUniform3f(this.gemPosShiftLocation, live3DRenderData.gem_pos_shift_x, live3DRenderData.gem_pos_shift_y, live3DRenderData.gem_pos_shift_z);
            GLES20.glUniformMatrix4fv(this.gemViewLocation, 1, false, viewMatrices[face], 0);
            GLES20.glFramebufferTexture2D(36160, 36064, 34069 + face, cubeTexture[0], 0);
            GLES20.glClear(0x4100);
            GLES20.glEnableVertexAttribArray(this.gemPositionLocation);
            GLES20.glEnableVertexAttribArray(this.gemNormLocation);
            GLES20.glVertexAttribPointer(this.gemPositionLocation, 3, 5126, false, 0, live3DRenderData.vertex_buffer);
            GLES20.glVertexAttribPointer(this.gemNormLocation, 3, 5126, false, 0, live3DRenderData.normal_buffer);
            GLES20.glDrawArrays(4, 0, Math.min(Math.min(live3DRenderData.vertex_buffer.capacity() / 3, live3DRenderData.normal_buffer.capacity() / 3), live3DRenderData.texcoord_buffer.capacity() / 2));
        }

        // Unwrap the cube map into a 2048x1024 2D texture
        GLES20.glBindFramebuffer(36160, 0);
        final int[] envTexture = new int[1];
        GLES20.glGenTextures(1, envTexture, 0);
        GLES20.glBindTexture(3553, envTexture[0]);
        GLES20.glTexImage2D(3553, 0, 6408, 2048, 1024, 0, 6408, 5121, null);
        GLES20.glTexParameterf(3553, 10242, 33071.0f);
        GLES20.glTexParameterf(3553, 10243, 33071.0f);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glBindFramebuffer(36160, framebuffer[0]);
        GLES20.glBindRenderbuffer(36161, renderbuffer[0]);
        GLES20.glRenderbufferStorage(36161, 33189, 2048, 1024);
        // The unwrap target replaces the cube face as colour attachment, with the depth storage
        // resized to 2048x1024 to match.
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, envTexture[0], 0);
        GLES20.glViewport(0, 0, 2048, 1024);
        GLES20.glUseProgram(this.envProgramId);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(34067, cubeTexture[0]);
        GLES20.glUniform1i(this.envCubemapLocation, 0);
        GLES20.glClear(0x4100);
        GLES20.glEnableVertexAttribArray(this.envPositionLocation);
        GLES20.glEnableVertexAttribArray(this.envTexcoordLocation);
        GLES20.glVertexAttribPointer(this.envPositionLocation, 2, 5126, false, 0, this.drawVertexBuffer);
        GLES20.glVertexAttribPointer(this.envTexcoordLocation, 2, 5126, false, 0, this.drawTexCoordBuffer);
        GLES20.glDrawArrays(5, 0, 4);

        // 2048 * 1024 pixels * 4 bytes = 8388608 bytes, read from the unwrapped texture still
        // attached to the framebuffer; the whole image is then copied into a Java array.
        final ByteBuffer buffer = ByteBuffer.allocateDirect(8388608);
        buffer.order(ByteOrder.nativeOrder());
        buffer.position(0);
        GLES20.glReadPixels(0, 0, 2048, 1024, 6408, 5121, buffer);
        buffer.position(0);
        final byte[] pixels = new byte[buffer.capacity()];
        buffer.get(pixels);
        buffer.position(0);
        // The map counts as valid when the first pixel is fully opaque
        final boolean isOpaque = (pixels[3] & 0xFF) == 0xFF;
        buffer.clear();

        // Unbinds the framebuffer before deleting it together with the cube map and the
        // renderbuffer.
        GLES20.glBindFramebuffer(36160, 0);
        GLES20.glDeleteTextures(1, cubeTexture, 0);
        GLES20.glDeleteFramebuffers(1, framebuffer, 0);
        GLES20.glDeleteRenderbuffers(1, renderbuffer, 0);
        return new int[] { envTexture[0], isOpaque ? 1 : 0 };
    }

    /**
     * Sets the objects and clears the occluders, since the second array is passed as null.
     */
    public void setObjectRenderData(final CLShare3DRelatedClasses.Live3DRenderData[] objectRenderData) {
        this.setObjectRenderData(objectRenderData, null);
    }

    /**
     * Replaces all three targets at once under pass1Lock, so a draw never sees a mix of old and
     * new buffers; the caller keeps ownership.
     */
    public void setPass1BufferData(final CLShare3DRelatedClasses.Pass1BufferData pass1Data,
            final CLShare3DRelatedClasses.Pass1BufferData bloomBuffer,
            final CLShare3DRelatedClasses.Pass1BufferData reflectionBuffer) {
        synchronized (this.pass1Lock) {
            this.pass1Data = pass1Data;
            this.bloomBuffer = bloomBuffer;
            this.reflectionBuffer = reflectionBuffer;
        }
    }

    /**
     * Stores the two arrays themselves under renderLock; changes the caller later makes to their
     * elements are seen by the next draw.
     */
    public void setObjectRenderData(final CLShare3DRelatedClasses.Live3DRenderData[] objectRenderData,
            final CLShare3DRelatedClasses.Live3DRenderData[] occluderRenderData) {
        synchronized (this.renderLock) {
            this.objectRenderData = objectRenderData;
            this.occluderRenderData = occluderRenderData;
        }
    }

    /**
     * Per-frame data handed to SetNecklaceMetadata: pose and projection matrices, a window shift,
     * neck points, an RGBA visible mask with its size and its mapping to output pixels, and a
     * luma_info array of 42 floats whose entry 1 and entries 7 to 9 feed the luma smoothing. The
     * rotation and mask size fields have package access.
     */
    public static class LiveNecklaceMetadata
    {
        public boolean is_valid;
        public float mask_trans_ax;
        public float mask_trans_ay;
        public float mask_trans_bx;
        public float mask_trans_by;
        public boolean is_flip;
        public float[] pnp_matrices;
        public float[] normal_pnp_matrices;
        public float[] projection_matrix;
        public float[] necklace_shift;
        public float[] neck_left_point;
        public float[] neck_right_point;
        public byte[] visible_mask;
        public float[] luma_info;
        int rotation;
        int mask_inference_width;
        int mask_inference_height;

        /**
         * Starts invalid, with zeroed arrays of the sizes SetNecklaceMetadata reads and no mask.
         */
        public LiveNecklaceMetadata() {
            this.is_valid = false;
            this.pnp_matrices = new float[16];
            this.projection_matrix = new float[16];
            this.normal_pnp_matrices = new float[16];
            this.necklace_shift = new float[2];
            this.visible_mask = null;
            this.luma_info = new float[42];
            this.neck_left_point = new float[2];
            this.neck_right_point = new float[2];
            this.mask_inference_width = 0;
            this.mask_inference_height = 0;
        }

        /**
         * Allocates width * height * 4 zero bytes, so 64x48 gives 12288. The size fields are not
         * changed here and must be set to the same width and height, since SetNecklaceMetadata and
         * Copy copy exactly that many bytes.
         */
        public void AllocateVisibleMask(final int width, final int height) {
            this.visible_mask = new byte[width * height << 2];
        }

        /**
         * Copies another update field by field into this object's own arrays. When the source is
         * invalid only is_valid is copied, and everything else, luma_info included, keeps its old
         * value. A new mask array is allocated each time and left zero when the source has none; a
         * source mask shorter than width * height * 4 bytes makes the copy throw.
         */
        public void Copy(final LiveNecklaceMetadata liveNecklaceMetadata) {
            if (!(this.is_valid = liveNecklaceMetadata.is_valid)) {
                return;
            }
            this.rotation = liveNecklaceMetadata.rotation;
            this.is_flip = liveNecklaceMetadata.is_flip;
            System.arraycopy(liveNecklaceMetadata.pnp_matrices, 0, this.pnp_matrices, 0, 16);
            System.arraycopy(liveNecklaceMetadata.projection_matrix, 0, this.projection_matrix, 0, 16);
            System.arraycopy(liveNecklaceMetadata.normal_pnp_matrices, 0, this.normal_pnp_matrices, 0, 16);
            System.arraycopy(liveNecklaceMetadata.necklace_shift, 0, this.necklace_shift, 0, 2);
            this.mask_inference_width = liveNecklaceMetadata.mask_inference_width;
            this.mask_inference_height = liveNecklaceMetadata.mask_inference_height;
            this.visible_mask = new byte[this.mask_inference_width * this.mask_inference_height << 2];
            if (liveNecklaceMetadata.visible_mask != null) {
                System.arraycopy(liveNecklaceMetadata.visible_mask, 0, this.visible_mask, 0, liveNecklaceMetadata.mask_inference_width * liveNecklaceMetadata.mask_inference_height << 2);
            }
            System.arraycopy(liveNecklaceMetadata.luma_info, 0, this.luma_info, 0, 42);
            System.arraycopy(liveNecklaceMetadata.neck_left_point, 0, this.neck_left_point, 0, 2);
            System.arraycopy(liveNecklaceMetadata.neck_right_point, 0, this.neck_right_point, 0, 2);
            this.mask_trans_ax=liveNecklaceMetadata.mask_trans_ax;
            this.mask_trans_ay=liveNecklaceMetadata.mask_trans_ay;
            this.mask_trans_bx=liveNecklaceMetadata.mask_trans_bx;
            this.mask_trans_by=liveNecklaceMetadata.mask_trans_by;
        }
    }
}
