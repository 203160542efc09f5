/*
 * Wraps one native makeup-engine object behind a Java handle. The constructor gets a native
 * address from UIMakeupJNI, and every instance method passes that address, the proxy itself and
 * its own arguments to a matching static native entry point, then returns that call's result
 * unchanged. The only Java-side state is the address and an ownership flag, which delete() and
 * finalize() use to release the native object at most once. No method checks the address or its
 * arguments before forwarding, so a call made after delete() forwards an address of 0.
 */
package com.renvivel.perfectlib.jniproxy;

/**
 * Only delete() is synchronized here, so concurrent calls to the other methods are not serialized
 * by this class.
 */
public class CUIMakeupLive {
  /**
   * Address of the native object, or 0 once delete() has run. It is transient, so Java
   * serialization skips it.
   */
  private transient long nativePtr;
  /**
   * True while this proxy is responsible for freeing the native object. delete() clears it before
   * freeing, so the free happens once.
   */
  private transient boolean ownsNative;
  /**
   * Stores the native handle and marks this proxy as its owner, so a later delete() or finalize()
   * will free it.
   */
  private CUIMakeupLive(long ptr, boolean ownsMemory) {
    this.ownsNative = true;
    this.nativePtr = ptr;
  }

  /**
   * Static and passes no address, so it can be called before any CUIMakeupLive exists.
   */
  public static int GetMaxDetectedFaceCount() {
    return UIMakeupJNI.CUIMakeupLive_GetMaxDetectedFaceCount();
  }

  /**
   * The native constructor receives path and returns the new object's address, which the private
   * constructor adopts as owned. Release it with delete(), or leave it to finalization.
   */
  public CUIMakeupLive(String path) {
    this(UIMakeupJNI.new_CUIMakeupLive(path), true);
  }

  /**
   * Typical wrapper shape: nativePtr names the target object, and this is passed too so the proxy
   * stays reachable for the whole native call, which keeps finalize() from freeing the object
   * mid-call. A packed 4:2:0 biplanar frame of width by height holds width*height luma bytes plus
   * width*height/2 interleaved chroma bytes, so 640x480 gives 307200 + 153600 = 460800 bytes.
   */
  public boolean AnalyzeFrameYUV420Biplanar(byte[] frame, int width, int height, int value, boolean flag) {
    return UIMakeupJNI.CUIMakeupLive_AnalyzeFrameYUV420Biplanar(this.nativePtr, this, frame, width, height, value, flag);
  }

  /**
   * decoderId is the same int later passed to GetNextApngImage, ResetApngDecoder and
   * StopDecodeApng. No Java-side mapping exists, so the caller must keep ids consistent across
   * those calls.
   */
  public boolean AsyncDecodeApng(int decoderId, String path, boolean flag, Object data1, Object data2) {
    return UIMakeupJNI.CUIMakeupLive_AsyncDecodeApng(this.nativePtr, this, decoderId, path, flag, data1, data2);
  }

  /**
   * Differs from the V2 variant below only by the trailing int value3. Both forward the same face
   * data, coordinates and points array in the same order.
   */
  public boolean Blush3DMakeupCoordinateTransform(Object faceData, float x, float y, int value1, int value2, Object[] points, int value3) {
    return UIMakeupJNI.CUIMakeupLive_Blush3DMakeupCoordinateTransform(this.nativePtr, this, faceData, x, y, value1, value2, points, value3);
  }

  public boolean Blush3DV2MakeupCoordinateTransform(Object faceData, float x, float y, int value1, int value2, Object[] points) {
    return UIMakeupJNI.CUIMakeupLive_Blush3DV2MakeupCoordinateTransform(this.nativePtr, this, faceData, x, y, value1, value2, points);
  }

  /**
   * index is forwarded as is, with no range check in Java.
   */
  public boolean ClearLipstickParameters(int index) {
    return UIMakeupJNI.CUIMakeupLive_ClearLipstickParameters(this.nativePtr, this, index);
  }

  /**
   * Java keeps no flag of its own for this setting. It lives only in the native object, which also
   * serves GetMakeupCheckResult and SetStricknessForMakeupCheckResult.
   */
  public boolean EnableCheckForMakeup(boolean enable) {
    return UIMakeupJNI.CUIMakeupLive_EnableCheckForMakeup(this.nativePtr, this, enable);
  }

  public boolean EnableTrafficLightForEstimatingPD(boolean enable) {
    return UIMakeupJNI.CUIMakeupLive_EnableTrafficLightForEstimatingPD(this.nativePtr, this, enable);
  }

  /**
   * Java arrays are passed by reference, so anything the native call writes into points stays
   * visible to the caller after return.
   */
  public boolean EyeMakeupCoordinateTransform(Object faceData, float x, float y, int value, Object[] points) {
    return UIMakeupJNI.CUIMakeupLive_EyeMakeupCoordinateTransform(this.nativePtr, this, faceData, x, y, value, points);
  }

  public boolean FaceContourMakeupCoordinateTransform(Object faceData, float x, float y, int value1, int value2, Object[] points) {
    return UIMakeupJNI.CUIMakeupLive_FaceContourMakeupCoordinateTransform(this.nativePtr, this, faceData, x, y, value1, value2, points);
  }

  /**
   * Because version is an array, anything the native call stores into its elements is visible to
   * the caller afterward. The boolean reports the call's outcome separately.
   */
  public boolean Get3DEyebrowModelVersion(Object[] version) {
    return UIMakeupJNI.CUIMakeupLive_Get3DEyebrowModelVersion(this.nativePtr, this, version);
  }

  public boolean Get3DFaceartModelVersion(Object[] version) {
    return UIMakeupJNI.CUIMakeupLive_Get3DFaceartModelVersion(this.nativePtr, this, version);
  }

  public boolean GetBackgroundMetadata(Object metadata) {
    return UIMakeupJNI.CUIMakeupLive_GetBackgroundMetadata(this.nativePtr, this, metadata);
  }

  public boolean GetBackgroundModelVersion(Object[] version) {
    return UIMakeupJNI.CUIMakeupLive_GetBackgroundModelVersion(this.nativePtr, this, version);
  }

  /**
   * faceIndex is the same per-face int that RestartEstimatingPupilDistance takes. The two calls
   * are linked only through the native object.
   */
  public boolean GetEstimatedPupilDistance(int faceIndex, Object distance) {
    return UIMakeupJNI.CUIMakeupLive_GetEstimatedPupilDistance(this.nativePtr, this, faceIndex, distance);
  }

  public boolean GetEyeContactModelParameters(int value1, int value2, Object data1, Object data2, Object data3) {
    return UIMakeupJNI.CUIMakeupLive_GetEyeContactModelParameters(this.nativePtr, this, value1, value2, data1, data2, data3);
  }

  public boolean GetFace3DPoseModelVersion(Object[] version) {
    return UIMakeupJNI.CUIMakeupLive_GetFace3DPoseModelVersion(this.nativePtr, this, version);
  }

  public boolean GetFaceContourShimmerWithTemplateProfile(Object data1, Object data2, Object data3, int value1, int value2, int value3) {
    return UIMakeupJNI.CUIMakeupLive_GetFaceContourShimmerWithTemplateProfile(this.nativePtr, this, data1, data2, data3, value1, value2, value3);
  }

  public boolean GetFaceContourTextureWithTemplateProfile(Object data1, Object data2, Object data3, Object data4, byte[] buffer1, byte[] buffer2, int width, int height) {
    return UIMakeupJNI.CUIMakeupLive_GetFaceContourTextureWithTemplateProfile(this.nativePtr, this, data1, data2, data3, data4, buffer1, buffer2, width, height);
  }

  public boolean GetFaceData(Object[] faceData) {
    return UIMakeupJNI.CUIMakeupLive_GetFaceData(this.nativePtr, this, faceData);
  }

  public boolean GetFaceDistortionIntermediateSize(Object size) {
    return UIMakeupJNI.CUIMakeupLive_GetFaceDistortionIntermediateSize(this.nativePtr, this, size);
  }

  /**
   * rectangles and flags are separate arrays forwarded together, and Java does not check that
   * their lengths match.
   */
  public boolean GetFaceRectangle(Object[] rectangles, boolean[] flags) {
    return UIMakeupJNI.CUIMakeupLive_GetFaceRectangle(this.nativePtr, this, rectangles, flags);
  }

  public boolean GetHairColorModelVersion(Object[] version) {
    return UIMakeupJNI.CUIMakeupLive_GetHairColorModelVersion(this.nativePtr, this, version);
  }

  public boolean GetInternalModelVersion(Object[] version) {
    return UIMakeupJNI.CUIMakeupLive_GetInternalModelVersion(this.nativePtr, this, version);
  }

  public boolean GetInternalModelVersionLV(Object[] version) {
    return UIMakeupJNI.CUIMakeupLive_GetInternalModelVersionLV(this.nativePtr, this, version);
  }

  public boolean GetMakeupCheckResult(Object result) {
    return UIMakeupJNI.CUIMakeupLive_GetMakeupCheckResult(this.nativePtr, this, result);
  }

  /**
   * The many metadata parameters all have the type Object[], so swapping two of them still
   * compiles. Their positional order must match the native signature exactly.
   */
  public boolean GetMakeupMetadata(Object[] metadata1, Object[] metadata2, Object[] metadata3, Object[] metadata4, Object[] metadata5, Object[] metadata6, Object[] metadata7, Object[] metadata8, Object[] metadata9, Object[] metadata10, Object[] metadata11, Object[] metadata12, Object[] metadata13, Object[] metadata14, Object[] metadata15, Object[] metadata16, Object[] metadata17, Object[] metadata18, Object[] metadata19, Object[] metadata20, Object[] metadata21, Object[] metadata22, Object[] metadata23, Object[] metadata24, Object[] metadata25, Object[] metadata26, Object[] metadata27, boolean[] flags1, boolean[] flags2) {
    return UIMakeupJNI.CUIMakeupLive_GetMakeupMetadata(this.nativePtr, this, metadata1, metadata2, metadata3, metadata4, metadata5, metadata6, metadata7, metadata8, metadata9, metadata10, metadata11, metadata12, metadata13, metadata14, metadata15, metadata16, metadata17, metadata18, metadata19, metadata20, metadata21, metadata22, metadata23, metadata24, metadata25, metadata26, metadata27, flags1, flags2);
  }

  /**
   * Takes the same decoderId as AsyncDecodeApng. width and height are forwarded alongside image
   * without any Java check.
   */
  public boolean GetNextApngImage(int decoderId, Object image, int width, int height, Object data1, Object data2, Object data3) {
    return UIMakeupJNI.CUIMakeupLive_GetNextApngImage(this.nativePtr, this, decoderId, image, width, height, data1, data2, data3);
  }

  /**
   * Mirrors GetProtectRegionBorderFromMask, with an int[] pixel source in place of a byte[] mask.
   * The trailing flag and int arguments sit in the same positions in both methods.
   */
  public boolean GetProtectRegionBorderFromImage(int[] imagePixels, byte[] border, boolean flag1, int value1, int value2, int value3, int value4, int value5, boolean flag2, int value6, int value7, boolean flag3, int value8, int value9) {
    return UIMakeupJNI.CUIMakeupLive_GetProtectRegionBorderFromImage(this.nativePtr, this, imagePixels, border, flag1, value1, value2, value3, value4, value5, flag2, value6, value7, flag3, value8, value9);
  }

  public boolean GetProtectRegionBorderFromMask(byte[] mask, byte[] border, boolean flag1, int value1, int value2, int value3, int value4, int value5, boolean flag2, int value6, int value7, boolean flag3, int value8, int value9) {
    return UIMakeupJNI.CUIMakeupLive_GetProtectRegionBorderFromMask(this.nativePtr, this, mask, border, flag1, value1, value2, value3, value4, value5, flag2, value6, value7, flag3, value8, value9);
  }

  public boolean GetTrafficLightCheckResult(Object result) {
    return UIMakeupJNI.CUIMakeupLive_GetTrafficLightCheckResult(this.nativePtr, this, result);
  }

  /**
   * width and height are forwarded as two ints, with no Java check for zero or negative values.
   */
  public boolean InitFaceDistortionModelCommonInfo(int width, int height) {
    return UIMakeupJNI.CUIMakeupLive_InitFaceDistortionModelCommonInfo(this.nativePtr, this, width, height);
  }

  public boolean InitialEyeContactModelCommonInfo(int width, int height) {
    return UIMakeupJNI.CUIMakeupLive_InitialEyeContactModelCommonInfo(this.nativePtr, this, width, height);
  }

  /**
   * Unlike most wrappers here it returns void, so the caller gets no success indication from this
   * step.
   */
  public void InitialEyeModelCommonInfo(Object[] objects, int width, int height) {
    UIMakeupJNI.CUIMakeupLive_InitialEyeModelCommonInfo(this.nativePtr, this, objects, width, height);
  }

  /**
   * buffer1 to buffer3 are separate byte arrays sized by the caller. Nothing here ties their
   * lengths to width and height.
   */
  public boolean InitializeBlushTexture(int width, int height, byte[] buffer1, byte[] buffer2, byte[] buffer3) {
    return UIMakeupJNI.CUIMakeupLive_InitializeBlushTexture(this.nativePtr, this, width, height, buffer1, buffer2, buffer3);
  }

  public boolean InitializeEyebrowTexture(Object texture1, Object texture2, int width, int height, Object data) {
    return UIMakeupJNI.CUIMakeupLive_InitializeEyebrowTexture(this.nativePtr, this, texture1, texture2, width, height, data);
  }

  public boolean InitializeFaceArtTexture(Object[] textures, Object data) {
    return UIMakeupJNI.CUIMakeupLive_InitializeFaceArtTexture(this.nativePtr, this, textures, data);
  }

  public boolean InitializeFaceContour(Object data1, Object data2, Object data3, Object data4, Object data5, int value1, int value2, int value3, int value4) {
    return UIMakeupJNI.CUIMakeupLive_InitializeFaceContour(this.nativePtr, this, data1, data2, data3, data4, data5, value1, value2, value3, value4);
  }

  /**
   * Forwards only the address and the proxy, with no further arguments.
   */
  public boolean IsModelLoaded() {
    return UIMakeupJNI.CUIMakeupLive_IsModelLoaded(this.nativePtr, this);
  }

  public boolean LipstickMakeupCoordinateTransform(Object faceData, float x, float y, int value1, int value2, Object[] points) {
    return UIMakeupJNI.CUIMakeupLive_LipstickMakeupCoordinateTransform(this.nativePtr, this, faceData, x, y, value1, value2, points);
  }

  /**
   * strokeBuffer, leftBlushBuffer and rightBlushBuffer are separate arrays that share width and
   * height. Java checks none of their lengths against those dimensions.
   */
  public boolean LoadBlush3DScreenWithStrokeBufferAndLeftRightBlushBuffer(Object screen, byte[] strokeBuffer, int width, int height, byte[] leftBlushBuffer, byte[] rightBlushBuffer) {
    return UIMakeupJNI.CUIMakeupLive_LoadBlush3DScreenWithStrokeBufferAndLeftRightBlushBuffer(this.nativePtr, this, screen, strokeBuffer, width, height, leftBlushBuffer, rightBlushBuffer);
  }

  /**
   * The Lipstick and FaceContour variants below keep these first eleven arguments, from brush to
   * value7, in the same order. They differ only in what follows.
   */
  public boolean LoadBrushOnStrokeBuffer(Object brush, int value1, int value2, int value3, float factor, int value4, byte[] buffer1, int value5, byte[] buffer2, int value6, int value7, int value8, boolean flag, byte[] buffer3) {
    return UIMakeupJNI.CUIMakeupLive_LoadBrushOnStrokeBuffer(this.nativePtr, this, brush, value1, value2, value3, factor, value4, buffer1, value5, buffer2, value6, value7, value8, flag, buffer3);
  }

  public boolean LoadBrushOnStrokeBufferForFaceContour(Object brush, int value1, int value2, int value3, float factor, int value4, byte[] buffer1, int value5, byte[] buffer2, int value6, int value7, Object data, int value8, boolean flag, byte[] buffer3, int value9, int value10) {
    return UIMakeupJNI.CUIMakeupLive_LoadBrushOnStrokeBufferForFaceContour(this.nativePtr, this, brush, value1, value2, value3, factor, value4, buffer1, value5, buffer2, value6, value7, data, value8, flag, buffer3, value9, value10);
  }

  public boolean LoadBrushOnStrokeBufferForLipstick(Object brush, int value1, int value2, int value3, float factor, int value4, byte[] buffer1, int value5, byte[] buffer2, int value6, int value7, int value8) {
    return UIMakeupJNI.CUIMakeupLive_LoadBrushOnStrokeBufferForLipstick(this.nativePtr, this, brush, value1, value2, value3, factor, value4, buffer1, value5, buffer2, value6, value7, value8);
  }

  /**
   * The two path Strings come first and the float[] values comes last. The Object arguments
   * between them are matched by position only.
   */
  public boolean LoadEarringModel(String modelPath, String texturePath, Object data1, Object data2, Object data3, Object data4, Object data5, Object data6, Object data7, Object data8, Object data9, Object data10, Object data11, Object data12, Object data13, float[] values) {
    return UIMakeupJNI.CUIMakeupLive_LoadEarringModel(this.nativePtr, this, modelPath, texturePath, data1, data2, data3, data4, data5, data6, data7, data8, data9, data10, data11, data12, data13, values);
  }

  public boolean LoadEyelinerScreenWithStrokeBufferAndEyelinerBuffers(Object screen, byte[] strokeBuffer, int value, int[] eyelinerBuffers) {
    return UIMakeupJNI.CUIMakeupLive_LoadEyelinerScreenWithStrokeBufferAndEyelinerBuffers(this.nativePtr, this, screen, strokeBuffer, value, eyelinerBuffers);
  }

  public boolean LoadEyeshadowScreenWithStrokeBufferAndEyeshadowBuffers(Object screen, byte[] strokeBuffer, int value1, int value2, int value3, int value4, int[] intArray1, int[] intArray2, byte[] buffer1, byte[] buffer2) {
    return UIMakeupJNI.CUIMakeupLive_LoadEyeshadowScreenWithStrokeBufferAndEyeshadowBuffers(this.nativePtr, this, screen, strokeBuffer, value1, value2, value3, value4, intArray1, intArray2, buffer1, buffer2);
  }

  public boolean LoadFaceContourScreenWithStrokeBufferAndFaceContourBuffer(Object screen, byte[] strokeBuffer, int width, int height, byte[] faceContourBuffer) {
    return UIMakeupJNI.CUIMakeupLive_LoadFaceContourScreenWithStrokeBufferAndFaceContourBuffer(this.nativePtr, this, screen, strokeBuffer, width, height, faceContourBuffer);
  }

  public boolean LoadObject3DHDR(String path, Object data) {
    return UIMakeupJNI.CUIMakeupLive_LoadObject3DHDR(this.nativePtr, this, path, data);
  }

  public boolean LoadObject3DModel(String path, Object model, boolean flag, Object data) {
    return UIMakeupJNI.CUIMakeupLive_LoadObject3DModel(this.nativePtr, this, path, model, flag, data);
  }

  public boolean PrepareEyelinerCombinedTemplate(Object template, Object[] templates, int width, int height, byte[] output) {
    return UIMakeupJNI.CUIMakeupLive_PrepareEyelinerCombinedTemplate(this.nativePtr, this, template, templates, width, height, output);
  }

  public boolean PrepareEyeshadowShimmerModel(Object model, Object[] objects, int value1, int value2, int[] intArray1, int value3, int value4, int value5, int[] intArray2, byte[] buffer1, byte[] buffer2) {
    return UIMakeupJNI.CUIMakeupLive_PrepareEyeshadowShimmerModel(this.nativePtr, this, model, objects, value1, value2, intArray1, value3, value4, value5, intArray2, buffer1, buffer2);
  }

  public boolean PreprocessEyeContactModel(int[] intArray1, byte[] buffer, Object[] objects, int[] intArray2, int value1, int value2, int value3, int value4, int value5, int value6) {
    return UIMakeupJNI.CUIMakeupLive_PreprocessEyeContactModel(this.nativePtr, this, intArray1, buffer, objects, intArray2, value1, value2, value3, value4, value5, value6);
  }

  public boolean PreprocessEyelashModel(byte[] buffer, Object[] objects, int value1, int value2, int value3, int value4) {
    return UIMakeupJNI.CUIMakeupLive_PreprocessEyelashModel(this.nativePtr, this, buffer, objects, value1, value2, value3, value4);
  }

  public boolean PreprocessEyelinerModel(int[] intArray1, Object[] objects, int[] intArray2, int[] intArray3, int value1, int value2, int value3, int[] intArray4, byte[] buffer1, byte[] buffer2, int[] intArray5, int[] intArray6, int[] intArray7, byte[] buffer3) {
    return UIMakeupJNI.CUIMakeupLive_PreprocessEyelinerModel(this.nativePtr, this, intArray1, objects, intArray2, intArray3, value1, value2, value3, intArray4, buffer1, buffer2, intArray5, intArray6, intArray7, buffer3);
  }

  public boolean PreprocessEyeshadowModel(int[] intArray1, Object[] objects, int[] intArray2, int[] intArray3, int value1, int value2, int value3, int value4, int value5, int[] intArray4, int value6, byte[] buffer1, byte[] buffer2, int[] intArray5, byte[] buffer3) {
    return UIMakeupJNI.CUIMakeupLive_PreprocessEyeshadowModel(this.nativePtr, this, intArray1, objects, intArray2, intArray3, value1, value2, value3, value4, value5, intArray4, value6, buffer1, buffer2, intArray5, buffer3);
  }

  public boolean PreprocessLipShapeForOmbre(byte[] buffer1, byte[] buffer2, int value1, int value2, int value3, int value4, boolean flag, float factor1, float factor2) {
    return UIMakeupJNI.CUIMakeupLive_PreprocessLipShapeForOmbre(this.nativePtr, this, buffer1, buffer2, value1, value2, value3, value4, flag, factor1, factor2);
  }

  /**
   * Takes the decoderId used by AsyncDecodeApng and returns the native result unchanged.
   */
  public boolean ResetApngDecoder(int decoderId) {
    return UIMakeupJNI.CUIMakeupLive_ResetApngDecoder(this.nativePtr, this, decoderId);
  }

  public boolean RestartEstimatingPupilDistance(int faceIndex) {
    return UIMakeupJNI.CUIMakeupLive_RestartEstimatingPupilDistance(this.nativePtr, this, faceIndex);
  }

  public boolean Set3DEyebrowModelPath(String path) {
    return UIMakeupJNI.CUIMakeupLive_Set3DEyebrowModelPath(this.nativePtr, this, path);
  }

  public boolean Set3DFaceartModelPath(String path) {
    return UIMakeupJNI.CUIMakeupLive_Set3DFaceartModelPath(this.nativePtr, this, path);
  }

  public boolean SetBackgroundModelPath(String path) {
    return UIMakeupJNI.CUIMakeupLive_SetBackgroundModelPath(this.nativePtr, this, path);
  }

  /**
   * The shimmer wrapper is forwarded twice: as the address returned by UIShimmer.getCPtr, and as
   * the object itself. Passing the object keeps it reachable during the call, as passing this does
   * for the proxy.
   */
  public boolean SetClassicLipstick(Object lipstick, int value1, int value2, Object[] objects, boolean flag, int value3, int value4, UIShimmer shimmer, int value5, int value6, int value7, int value8, int value9) {
    return UIMakeupJNI.CUIMakeupLive_SetClassicLipstick(this.nativePtr, this, lipstick, value1, value2, objects, flag, value3, value4, UIShimmer.getCPtr(shimmer), shimmer, value5, value6, value7, value8, value9);
  }

  public boolean SetEnableEyebrowGoldenRatio(boolean enable) {
    return UIMakeupJNI.CUIMakeupLive_SetEnableEyebrowGoldenRatio(this.nativePtr, this, enable);
  }

  public boolean SetEventInfo(int value1, int value2) {
    return UIMakeupJNI.CUIMakeupLive_SetEventInfo(this.nativePtr, this, value1, value2);
  }

  public boolean SetEyebrowMatchOriginalThickness(boolean enable) {
    return UIMakeupJNI.CUIMakeupLive_SetEyebrowMatchOriginalThickness(this.nativePtr, this, enable);
  }

  public boolean SetFace3DPoseModelPath(String path) {
    return UIMakeupJNI.CUIMakeupLive_SetFace3DPoseModelPath(this.nativePtr, this, path);
  }

  public boolean SetFaceDistortionModel(Object model, byte[] buffer, int value) {
    return UIMakeupJNI.CUIMakeupLive_SetFaceDistortionModel(this.nativePtr, this, model, buffer, value);
  }

  public boolean SetFaceRegionOccludeLV(boolean enable) {
    return UIMakeupJNI.CUIMakeupLive_SetFaceRegionOccludeLV(this.nativePtr, this, enable);
  }

  public boolean SetHairColorModelPath(String path) {
    return UIMakeupJNI.CUIMakeupLive_SetHairColorModelPath(this.nativePtr, this, path);
  }

  public boolean SetHairDyeParameter(int[] intArray1, int[] intArray2, int[] intArray3, int[] intArray4, int[] intArray5, int value1, int value2, float factor1, float factor2) {
    return UIMakeupJNI.CUIMakeupLive_SetHairDyeParameter(this.nativePtr, this, intArray1, intArray2, intArray3, intArray4, intArray5, value1, value2, factor1, factor2);
  }

  /**
   * The four paths are positional Strings, so their types do not enforce their order. The LV
   * variant below has the same four-String shape.
   */
  public boolean SetInternalModelPaths(String path1, String path2, String path3, String path4) {
    return UIMakeupJNI.CUIMakeupLive_SetInternalModelPaths(this.nativePtr, this, path1, path2, path3, path4);
  }

  public boolean SetInternalModelPathsLV(String path1, String path2, String path3, String path4) {
    return UIMakeupJNI.CUIMakeupLive_SetInternalModelPathsLV(this.nativePtr, this, path1, path2, path3, path4);
  }

  public boolean SetLipliner(int value1, int value2, int value3, int value4, int value5, int value6, int value7, int value8, int value9) {
    return UIMakeupJNI.CUIMakeupLive_SetLipliner(this.nativePtr, this, value1, value2, value3, value4, value5, value6, value7, value8, value9);
  }

  public boolean SetLipstickProfileV2(int value1, Object[] profiles, boolean flag, int value2, int value3, int value4) {
    return UIMakeupJNI.CUIMakeupLive_SetLipstickProfileV2(this.nativePtr, this, value1, profiles, flag, value2, value3, value4);
  }

  /**
   * eyebrowMode.swigValue() is evaluated before the native call, so a null eyebrowMode throws
   * NullPointerException in Java and nothing is forwarded. Arguments of the same primitive or
   * array type sit side by side, so positional order is the only guard against mixing them up.
   */
  public boolean SetMakeupParameters(boolean flag1, int value1, VN_EyebrowMode eyebrowMode, int value2, int value3, int value4, int value5, int value6, int value7, int value8, int value9, boolean flag2, int value10, boolean flag3, boolean[] flagArray1, int value11, int value12, int value13, int value14, Object data, boolean[] flagArray2, int[] intArray1, int value15, boolean[] flagArray3, Object[] objectArray1, boolean flag4, boolean flag5, boolean flag6, boolean flag7, boolean flag8, boolean flag9, boolean flag10, boolean flag11, boolean flag12, boolean flag13, Object[] objectArray2, Object[] objectArray3, int[] intArray2, int[] intArray3, int[] intArray4, float[] floatArray1, Object[] objectArray4, Object[] objectArray5, Object[] objectArray6, float[] floatArray2, float[] floatArray3, Object[] objectArray7, float[] floatArray4, int value16, boolean flag14, int value17, float factor1, boolean flag15, boolean flag16, boolean flag17, int value18, float factor2, boolean flag18, int value19, float factor3, boolean flag19, int value20, float factor4, boolean flag20, boolean flag21, Object[] objectArray8) {
    return UIMakeupJNI.CUIMakeupLive_SetMakeupParameters(this.nativePtr, this, flag1, value1, eyebrowMode.swigValue(), value2, value3, value4, value5, value6, value7, value8, value9, flag2, value10, flag3, flagArray1, value11, value12, value13, value14, data, flagArray2, intArray1, value15, flagArray3, objectArray1, flag4, flag5, flag6, flag7, flag8, flag9, flag10, flag11, flag12, flag13, objectArray2, objectArray3, intArray2, intArray3, intArray4, floatArray1, objectArray4, objectArray5, objectArray6, floatArray2, floatArray3, objectArray7, floatArray4, value16, flag14, value17, factor1, flag15, flag16, flag17, value18, factor2, flag18, value19, factor3, flag19, value20, factor4, flag20, flag21, objectArray8);
  }

  /**
   * count is forwarded unchecked. GetMaxDetectedFaceCount is the static query for the related
   * limit.
   */
  public boolean SetMaxDetectedFaceNumber(int count) {
    return UIMakeupJNI.CUIMakeupLive_SetMaxDetectedFaceNumber(this.nativePtr, this, count);
  }

  /**
   * Two floats follow the enable flag. The V2 variant below adds a trailing int and otherwise
   * keeps the same order.
   */
  public boolean SetSkinSmoothFilterStatus(boolean enable, float factor1, float factor2) {
    return UIMakeupJNI.CUIMakeupLive_SetSkinSmoothFilterStatus(this.nativePtr, this, enable, factor1, factor2);
  }

  public boolean SetSkinSmoothV2FilterStatus(boolean enable, float factor1, float factor2, int value) {
    return UIMakeupJNI.CUIMakeupLive_SetSkinSmoothV2FilterStatus(this.nativePtr, this, enable, factor1, factor2, value);
  }

  public boolean SetStickerInfo(Object[] objectArray1, Object[] objectArray2, Object[] objectArray3, Object[] objectArray4, Object[] objectArray5, Object[] objectArray6, Object[] objectArray7, Object[] objectArray8, int[] intArray1, int[] intArray2, int[] intArray3, int[] intArray4, int[] intArray5, int[] intArray6, int[] intArray7, int count) {
    return UIMakeupJNI.CUIMakeupLive_SetStickerInfo(this.nativePtr, this, objectArray1, objectArray2, objectArray3, objectArray4, objectArray5, objectArray6, objectArray7, objectArray8, intArray1, intArray2, intArray3, intArray4, intArray5, intArray6, intArray7, count);
  }

  public boolean SetStricknessForMakeupCheckResult(int strictness) {
    return UIMakeupJNI.CUIMakeupLive_SetStricknessForMakeupCheckResult(this.nativePtr, this, strictness);
  }

  public boolean SetTrackingMode(boolean enable) {
    return UIMakeupJNI.CUIMakeupLive_SetTrackingMode(this.nativePtr, this, enable);
  }

  public boolean SetupDesignBlush3DForReplayFromTemplates(Object blush, byte[] buffer1, byte[] buffer2, int width, int height) {
    return UIMakeupJNI.CUIMakeupLive_SetupDesignBlush3DForReplayFromTemplates(this.nativePtr, this, blush, buffer1, buffer2, width, height);
  }

  public boolean StopDecodeApng(int decoderId) {
    return UIMakeupJNI.CUIMakeupLive_StopDecodeApng(this.nativePtr, this, decoderId);
  }

  /**
   * Uses the same frame layout and sizing as AnalyzeFrameYUV420Biplanar, but takes four flags
   * after value instead of one.
   */
  public boolean TrackYUV420Biplanar(byte[] frame, int width, int height, int value, boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
    return UIMakeupJNI.CUIMakeupLive_TrackYUV420Biplanar(this.nativePtr, this, frame, width, height, value, flag1, flag2, flag3, flag4);
  }

  /**
   * Takes the same kind of blush object as SetupDesignBlush3DForReplayFromTemplates and forwards
   * it unchanged, together with three caller-sized buffers.
   */
  public boolean UpdateBlush3DTextureForReplay(Object blush, int width, int height, byte[] buffer1, byte[] buffer2, byte[] buffer3) {
    return UIMakeupJNI.CUIMakeupLive_UpdateBlush3DTextureForReplay(this.nativePtr, this, blush, width, height, buffer1, buffer2, buffer3);
  }

  /**
   * Releases the native object at most once. Trace: with nativePtr nonzero and ownsNative true,
   * the flag is cleared, the native delete runs and nativePtr becomes 0. A second call sees 0 and
   * does nothing. Because the method is synchronized, an explicit call and finalize() on another
   * thread take turns, so both cannot pass the checks with the same address.
   */
  public synchronized void delete() {
    // Read into a local so the native delete receives the address held when the method was
    // entered.
    long ptr = this.nativePtr;
    if (ptr != 0L) {
      // A proxy that does not own the object skips the free, but still drops the address below.
      if (this.ownsNative) {
        // Cleared before the native call, so a second delete() will not free again even if
        // delete_CUIMakeupLive throws and nativePtr is left nonzero.
        this.ownsNative = false;
        UIMakeupJNI.delete_CUIMakeupLive(ptr);
      }

      // Zeroing makes later delete() calls no-ops. Wrapper methods called afterward forward 0 as
      // the address.
      this.nativePtr = 0L;
    }

  }

  /**
   * Runs delete() when the garbage collector finalizes a proxy that was not released. If delete()
   * was already called explicitly, nativePtr is 0 and this call does nothing.
   */
  @Override
  public void finalize() {
    this.delete();
  }
}
