/*
 * Wraps one native skin-care analysis object behind a Java handle. The public constructor builds
 * the object from a resource path, and delete() or finalize() frees it. Every other instance
 * method forwards the handle, the wrapper and its own arguments to one static UISkinCareAIJNI
 * function, and returns that function's boolean as is. The methods fall into three groups: setters
 * that hand model file paths and options to the engine; analysis calls that take CImageBuffer and
 * SkinCareFaceAlignData objects; and getters that pass Object[] or int[] arrays. All state lives
 * on the native side, reached through the single handle field.
 */
package com.renvivel.perfectlib.jniproxy;

public class CUISkinCareAI {
  /**
   * Address of the native object. It is 0 once delete() has run, and from then on every forwarded
   * call passes 0 to the JNI layer.
   */
  private transient long nativePointer;
  /**
   * True while this wrapper is responsible for freeing the native object. delete() sets it to
   * false before the native free, so the free runs at most once.
   */
  private transient boolean ownsNative;

  /**
   * Only the public constructor reaches this. It records the handle and marks this wrapper as its
   * owner, so delete() will release it.
   */
  private CUISkinCareAI(long nativePointer, boolean ownsNative) {
    this.ownsNative = true;
    this.nativePointer = nativePointer;
  }

  /**
   * Each wrapped argument crosses as a pair: the getCPtr handle and the Java object itself.
   * Passing the object keeps it reachable during the native call, just as passing this keeps the
   * wrapper alive. taskFlags travels as an array reference, not a copy, and otherDiseaseTask
   * follows unchanged.
   */
  public boolean AnalyzeSkinCareImage(CImageBuffer InputImage, SkinCareFaceAlignData apacFaceAlignData, int[] taskFlags, boolean otherDiseaseTask) {
    return UISkinCareAIJNI.CUISkinCareAI_AnalyzeSkinCareImage(this.nativePointer, this, CImageBuffer.getCPtr(InputImage), InputImage, SkinCareFaceAlignData.getCPtr(apacFaceAlignData), apacFaceAlignData, taskFlags, otherDiseaseTask);
  }

  public boolean EnableSkinCareFaceQualityCheck(boolean enable) {
    return UISkinCareAIJNI.CUISkinCareAI_EnableSkinCareFaceQualityCheck(this.nativePointer, this, enable);
  }

  /**
   * The Live and non-live variants of a getter or setter, like this pair and
   * Get3DFaceartModelVersion, call separate JNI functions. The Java side keeps no state linking
   * them.
   */
  public boolean Get3DFaceartModelLiveVersion(Object[] apacPath) {
    return UISkinCareAIJNI.CUISkinCareAI_Get3DFaceartModelLiveVersion(this.nativePointer, this, apacPath);
  }

  public boolean Get3DFaceartModelVersion(Object[] apacPath) {
    return UISkinCareAIJNI.CUISkinCareAI_Get3DFaceartModelVersion(this.nativePointer, this, apacPath);
  }

  public boolean GetBadLightingModelVersion(Object[] apaModelVer) {
    return UISkinCareAIJNI.CUISkinCareAI_GetBadLightingModelVersion(this.nativePointer, this, apaModelVer);
  }

  public boolean GetBadLightingReport(Object apaCheckResult) {
    return UISkinCareAIJNI.CUISkinCareAI_GetBadLightingReport(this.nativePointer, this, apaCheckResult);
  }

  public boolean GetContourSecondStepModelVersion(Object[] apaModelVer) {
    return UISkinCareAIJNI.CUISkinCareAI_GetContourSecondStepModelVersion(this.nativePointer, this, apaModelVer);
  }

  public boolean GetEmulationModelVersion(Object[] apacLocalPath) {
    return UISkinCareAIJNI.CUISkinCareAI_GetEmulationModelVersion(this.nativePointer, this, apacLocalPath);
  }

  public boolean GetFace3DPoseModelLiveVersion(Object[] apacPath) {
    return UISkinCareAIJNI.CUISkinCareAI_GetFace3DPoseModelLiveVersion(this.nativePointer, this, apacPath);
  }

  public boolean GetFace3DPoseModelVersion(Object[] apacPath) {
    return UISkinCareAIJNI.CUISkinCareAI_GetFace3DPoseModelVersion(this.nativePointer, this, apacPath);
  }

  /**
   * The parameter name hides the type name. So SkinCareFaceAlignData.getCPtr here is the static
   * getCPtr invoked through the parameter. Renaming the parameter leaves the call unchanged.
   */
  public boolean GetFeaturePoints(SkinCareFaceAlignData SkinCareFaceAlignData, Object[] apaFeaturePoints) {
    return UISkinCareAIJNI.CUISkinCareAI_GetFeaturePoints(this.nativePointer, this, SkinCareFaceAlignData.getCPtr(SkinCareFaceAlignData), SkinCareFaceAlignData, apaFeaturePoints);
  }

  public boolean GetInternalModelVersion(Object[] apacInternalVer) {
    return UISkinCareAIJNI.CUISkinCareAI_GetInternalModelVersion(this.nativePointer, this, apacInternalVer);
  }

  public boolean GetInternalModelVersionLive(Object[] apacInternalVer) {
    return UISkinCareAIJNI.CUISkinCareAI_GetInternalModelVersionLive(this.nativePointer, this, apacInternalVer);
  }

  /**
   * GetOverallScore and GetOverallScoreForHD share the same argument shape: an Object[] and an
   * Object, passed in the same order. They differ only in which JNI function they reach.
   */
  public boolean GetOverallScore(Object[] apaSylaRexDetail, Object apaScoreResult) {
    return UISkinCareAIJNI.CUISkinCareAI_GetOverallScore(this.nativePointer, this, apaSylaRexDetail, apaScoreResult);
  }

  public boolean GetOverallScoreForHD(Object[] apaSylaRexDetail, Object apaScoreResult) {
    return UISkinCareAIJNI.CUISkinCareAI_GetOverallScoreForHD(this.nativePointer, this, apaSylaRexDetail, apaScoreResult);
  }

  public boolean GetSylaRexAILiveReport(Object apalivemode) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSylaRexAILiveReport(this.nativePointer, this, apalivemode);
  }

  /**
   * As in the other analysis calls, the source image and the face alignment data each cross as a
   * getCPtr handle followed by the object. The report array follows them.
   */
  public boolean GetSylaRexAIReport(CImageBuffer InSourceImage, SkinCareFaceAlignData pFaceAlignData, Object[] apaAnalysisReport) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSylaRexAIReport(this.nativePointer, this, CImageBuffer.getCPtr(InSourceImage), InSourceImage, SkinCareFaceAlignData.getCPtr(pFaceAlignData), pFaceAlignData, apaAnalysisReport);
  }

  /**
   * The image crosses as a handle and object pair. apszFileName is passed as the Java String, and
   * the native side does any conversion.
   */
  public boolean GetSkinCareAIMaskResult(CImageBuffer InSourceImage, String apszFileName) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinCareAIMaskResult(this.nativePointer, this, CImageBuffer.getCPtr(InSourceImage), InSourceImage, apszFileName);
  }

  public boolean GetSkinCareCheckResult(Object apaCheckResult) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinCareCheckResult(this.nativePointer, this, apaCheckResult);
  }

  public boolean GetSkinCareHDAIMaskResult(CImageBuffer image, String fileName) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinCareHDAIMaskResult(this.nativePointer, this, CImageBuffer.getCPtr(image), image, fileName);
  }

  public boolean GetSkinCareHDModelVersions(Object[] apaModelVer) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinCareHDModelVersions(this.nativePointer, this, apaModelVer);
  }

  public boolean GetSkinCareLive3DMetadata(Object apaCheckResult) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinCareLive3DMetadata(this.nativePointer, this, apaCheckResult);
  }

  /**
   * Two separate arrays go across, in this order: apaCheckResult first, then apaFaceIdList.
   * Swapping the two arguments would still compile, since both are Object[].
   */
  public boolean GetSkinCareLiveMetadataForMultiFace(Object[] apaCheckResult, Object[] apaFaceIdList) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinCareLiveMetadataForMultiFace(this.nativePointer, this, apaCheckResult, apaFaceIdList);
  }

  public boolean GetSkinCareLiveModelVersions(Object[] apaModelVersions) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinCareLiveModelVersions(this.nativePointer, this, apaModelVersions);
  }

  public boolean GetSkinCareModelVersions(Object[] apaModelVer) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinCareModelVersions(this.nativePointer, this, apaModelVer);
  }

  public boolean GetSkinEmulationResult(CImageBuffer InSourceImage, SkinCareFaceAlignData _SkinCareFaceAlignData, Object apsSylaRexEntry) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinEmulationResult(this.nativePointer, this, CImageBuffer.getCPtr(InSourceImage), InSourceImage, SkinCareFaceAlignData.getCPtr(_SkinCareFaceAlignData), _SkinCareFaceAlignData, apsSylaRexEntry);
  }

  /**
   * Unlike most getters here, this one and the other Amount methods take an int[]. The array
   * reference itself is passed, not a copy.
   */
  public boolean GetSkinHDFeatureClientFeatureAmount(int[] apaClientFeatureAmount) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinHDFeatureClientFeatureAmount(this.nativePointer, this, apaClientFeatureAmount);
  }

  public boolean GetSkinHDFeatureClientFeatureNameList(Object[] apaFeatureNameList) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinHDFeatureClientFeatureNameList(this.nativePointer, this, apaFeatureNameList);
  }

  public boolean GetSkinHDFeatureReport(CImageBuffer InSourceImage, SkinCareFaceAlignData pFaceAlignData, Object[] apaAnalysisReport) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinHDFeatureReport(this.nativePointer, this, CImageBuffer.getCPtr(InSourceImage), InSourceImage, SkinCareFaceAlignData.getCPtr(pFaceAlignData), pFaceAlignData, apaAnalysisReport);
  }

  public boolean GetSkinHDFeatureServerFeatureAmount(int[] apaServerFeatureAmount) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinHDFeatureServerFeatureAmount(this.nativePointer, this, apaServerFeatureAmount);
  }

  public boolean GetSkinHDFeatureServerFeatureNameList(Object[] apaFeatureNameList) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinHDFeatureServerFeatureNameList(this.nativePointer, this, apaFeatureNameList);
  }

  public boolean GetSkinHDFeatureServerKeyAmount(int[] apaServerKeyAmount) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinHDFeatureServerKeyAmount(this.nativePointer, this, apaServerKeyAmount);
  }

  public boolean GetSkinHDFeatureServerKeyList(Object[] apaServerKeyList) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinHDFeatureServerKeyList(this.nativePointer, this, apaServerKeyList);
  }

  /**
   * The only analysis call here that takes an int[] report together with a boolean switch. The
   * enable flag sits between the alignment data and the report array.
   */
  public boolean GetSkinTypeReport(CImageBuffer InSourceImage, SkinCareFaceAlignData pFaceAlignData, boolean enable, int[] apaAnalysisReport) {
    return UISkinCareAIJNI.CUISkinCareAI_GetSkinTypeReport(this.nativePointer, this, CImageBuffer.getCPtr(InSourceImage), InSourceImage, SkinCareFaceAlignData.getCPtr(pFaceAlignData), pFaceAlignData, enable, apaAnalysisReport);
  }

  public boolean IsModelLoaded() {
    return UISkinCareAIJNI.CUISkinCareAI_IsModelLoaded(this.nativePointer, this);
  }

  public boolean IsModelLoadedLive() {
    return UISkinCareAIJNI.CUISkinCareAI_IsModelLoadedLive(this.nativePointer, this);
  }

  public boolean ResetSylaRex() {
    return UISkinCareAIJNI.CUISkinCareAI_ResetSylaRex(this.nativePointer, this);
  }

  public boolean Set3DFaceartModelLivePath(String apszFilePath) {
    return UISkinCareAIJNI.CUISkinCareAI_Set3DFaceartModelLivePath(this.nativePointer, this, apszFilePath);
  }

  public boolean Set3DFaceartModelPath(String apszFilePath) {
    return UISkinCareAIJNI.CUISkinCareAI_Set3DFaceartModelPath(this.nativePointer, this, apszFilePath);
  }

  /**
   * All three arguments are Strings, so the compiler cannot catch a swap between the local path,
   * the download path and apszMD5String. Keep the order identical to the JNI declaration.
   */
  public boolean SetBadLightingModelPath(String ppszLocalModelPath, String ppszDownloadModelPath, String apszMD5String) {
    return UISkinCareAIJNI.CUISkinCareAI_SetBadLightingModelPath(this.nativePointer, this, ppszLocalModelPath, ppszDownloadModelPath, apszMD5String);
  }

  public boolean SetContourSecondStepModelPath(String apszFilePath) {
    return UISkinCareAIJNI.CUISkinCareAI_SetContourSecondStepModelPath(this.nativePointer, this, apszFilePath);
  }

  /**
   * Six String arguments pass straight through in a fixed order. The acne and texture values
   * alternate by kind: local paths first, then download paths, then MD5 strings.
   */
  public boolean SetEmulationModelPaths(String ppszAcneModelLocalPath, String ppszTextureModelLocalPath, String ppszAcneModelDownloadPath, String ppszTextureModelDownloadPath, String apszAcneMD5String, String apszTextureMD5String) {
    return UISkinCareAIJNI.CUISkinCareAI_SetEmulationModelPaths(this.nativePointer, this, ppszAcneModelLocalPath, ppszTextureModelLocalPath, ppszAcneModelDownloadPath, ppszTextureModelDownloadPath, apszAcneMD5String, apszTextureMD5String);
  }

  public boolean SetEnableSkinCareLiveMask(boolean enabled) {
    return UISkinCareAIJNI.CUISkinCareAI_SetEnableSkinCareLiveMask(this.nativePointer, this, enabled);
  }

  public boolean SetFace3DPoseModelLivePath(String apszResFilePath) {
    return UISkinCareAIJNI.CUISkinCareAI_SetFace3DPoseModelLivePath(this.nativePointer, this, apszResFilePath);
  }

  public boolean SetFace3DPoseModelPath(String apszFilePath) {
    return UISkinCareAIJNI.CUISkinCareAI_SetFace3DPoseModelPath(this.nativePointer, this, apszFilePath);
  }

  /**
   * Both image buffers and the alignment data cross as handle and object pairs. nImgEncrpyt and
   * scoreAdjustedVersion follow as plain ints.
   */
  public boolean SetHDAcneImageToEngineFromServerResult(CImageBuffer ImgBuffer, CImageBuffer thumbImgBuffer, SkinCareFaceAlignData pFaceAlignData, int nImgEncrpyt, int scoreAdjustedVersion) {
    return UISkinCareAIJNI.CUISkinCareAI_SetHDAcneImageToEngineFromServerResult(this.nativePointer, this, CImageBuffer.getCPtr(ImgBuffer), ImgBuffer, CImageBuffer.getCPtr(thumbImgBuffer), thumbImgBuffer, SkinCareFaceAlignData.getCPtr(pFaceAlignData), pFaceAlignData, nImgEncrpyt, scoreAdjustedVersion);
  }

  public boolean SetHDPoreImageToEngineFromServerResult(CImageBuffer ImgBuffer, SkinCareFaceAlignData pFaceAlignData, int nImgEncrpyt, int scoreAdjustedVersion) {
    return UISkinCareAIJNI.CUISkinCareAI_SetHDPoreImageToEngineFromServerResult(this.nativePointer, this, CImageBuffer.getCPtr(ImgBuffer), ImgBuffer, SkinCareFaceAlignData.getCPtr(pFaceAlignData), pFaceAlignData, nImgEncrpyt, scoreAdjustedVersion);
  }

  /**
   * Unlike the acne, pore and wrinkle variants, scoreAdjustedVersion is a float here. This method
   * also takes an extra nEyeConerDistance int before it.
   */
  public boolean SetHDTextureImageToEngineFromServerResult(CImageBuffer ImgBuffer, SkinCareFaceAlignData pFaceAlignData, int nImgEncrpyt, int nEyeConerDistance, float scoreAdjustedVersion) {
    return UISkinCareAIJNI.CUISkinCareAI_SetHDTextureImageToEngineFromServerResult(this.nativePointer, this, CImageBuffer.getCPtr(ImgBuffer), ImgBuffer, SkinCareFaceAlignData.getCPtr(pFaceAlignData), pFaceAlignData, nImgEncrpyt, nEyeConerDistance, scoreAdjustedVersion);
  }

  /**
   * Each of the eight image buffers expands into a getCPtr handle and the buffer object, giving
   * sixteen arguments before payload. payload is passed as an untyped Object, followed by the
   * alignment pair and the two ints.
   */
  public boolean SetHDWrinkleImageToEngineFromServerResult(CImageBuffer DrawBrightOri, CImageBuffer DrawRampOri, CImageBuffer DrawLocalSpecularOri, CImageBuffer DrawRms, CImageBuffer DrawIri, CImageBuffer DrawTexOri, CImageBuffer DrawBrightOri_Uniform, CImageBuffer DrawWhole, Object payload, SkinCareFaceAlignData pFaceAlignData, int nImgEncrpyt, int scoreAdjustedVersion) {
    return UISkinCareAIJNI.CUISkinCareAI_SetHDWrinkleImageToEngineFromServerResult(this.nativePointer, this, CImageBuffer.getCPtr(DrawBrightOri), DrawBrightOri, CImageBuffer.getCPtr(DrawRampOri), DrawRampOri, CImageBuffer.getCPtr(DrawLocalSpecularOri), DrawLocalSpecularOri, CImageBuffer.getCPtr(DrawRms), DrawRms, CImageBuffer.getCPtr(DrawIri), DrawIri, CImageBuffer.getCPtr(DrawTexOri), DrawTexOri, CImageBuffer.getCPtr(DrawBrightOri_Uniform), DrawBrightOri_Uniform, CImageBuffer.getCPtr(DrawWhole), DrawWhole, payload, SkinCareFaceAlignData.getCPtr(pFaceAlignData), pFaceAlignData, nImgEncrpyt, scoreAdjustedVersion);
  }

  public boolean SetIndividualSkinCareAIFeatureColor(String pszMaskJSONPath, String pszEngineConfigThresholdJSON) {
    return UISkinCareAIJNI.CUISkinCareAI_SetIndividualSkinCareAIFeatureColor(this.nativePointer, this, pszMaskJSONPath, pszEngineConfigThresholdJSON);
  }

  public boolean SetInternalModelPaths(String pszAgeAiPath, String pszAitsmPath) {
    return UISkinCareAIJNI.CUISkinCareAI_SetInternalModelPaths(this.nativePointer, this, pszAgeAiPath, pszAitsmPath);
  }

  public boolean SetInternalModelPathsLive(String pszAgeAiPath, String pszAitsmPath) {
    return UISkinCareAIJNI.CUISkinCareAI_SetInternalModelPathsLive(this.nativePointer, this, pszAgeAiPath, pszAitsmPath);
  }

  public boolean SetIsBadLightingDetectionEnabled(boolean enabled) {
    return UISkinCareAIJNI.CUISkinCareAI_SetIsBadLightingDetectionEnabled(this.nativePointer, this, enabled);
  }

  public boolean SetMaxDetectedFaceNumber(int nNum) {
    return UISkinCareAIJNI.CUISkinCareAI_SetMaxDetectedFaceNumber(this.nativePointer, this, nNum);
  }

  /**
   * Forwards the single int argument unchanged. No pose mode or threshold is computed on the Java
   * side.
   */
  public boolean SetPoseModeAndThreshold(int iSkinCareElementIdForScoreBreakdown) {
    return UISkinCareAIJNI.CUISkinCareAI_SetPoseModeAndThreshold(this.nativePointer, this, iSkinCareElementIdForScoreBreakdown);
  }

  public boolean SetSylaRexAILiveDetectFeature(String apszMaskFeature) {
    return UISkinCareAIJNI.CUISkinCareAI_SetSylaRexAILiveDetectFeature(this.nativePointer, this, apszMaskFeature);
  }

  /**
   * Thirteen String paths go across positionally. Because they share one type, a reordering here
   * would compile cleanly but send each path to the wrong native slot.
   */
  public boolean SetSkinCareHDModelPaths(String ppszSkinCareResPath, String ppszSkinSpectrumPath, String ppszAcneGlcmPath, String ppszPorePath, String ppszPcdPath, String ppszTexturePath, String ppszWrinklePath, String ppszWrinkleTexPath, String AcneL1ModelPath, String SpectrumFeaturePath, String WrinkleL1ModelPath, String Face3DPoseModelPath, String ppszBadLightingModelPath) {
    return UISkinCareAIJNI.CUISkinCareAI_SetSkinCareHDModelPaths(this.nativePointer, this, ppszSkinCareResPath, ppszSkinSpectrumPath, ppszAcneGlcmPath, ppszPorePath, ppszPcdPath, ppszTexturePath, ppszWrinklePath, ppszWrinkleTexPath, AcneL1ModelPath, SpectrumFeaturePath, WrinkleL1ModelPath, Face3DPoseModelPath, ppszBadLightingModelPath);
  }

  /**
   * Takes the same eighteen String slots as SetSkinCareModelPaths. In the sixteenth slot it takes
   * Face3DPoseModelLivePath where that method takes Face3DPoseModelPath. The call goes to a
   * separate JNI function.
   */
  public boolean SetSkinCareLiveModelPaths(String ppszSkinCareResPath, String ppszSkinSpectrumPath, String ppszAcneGlcmPath, String ppszPorePath, String ppszPcdPath, String ppszTexturePath, String ppszWrinklePath, String ppszWrinkleTexPath, String ppszSkinTypeSpectrumRgrPath, String AcneL1ModelPath, String SpectrumFeaturePath, String PcdFeaturePath, String PoreFeaturePath, String TexureFeaturePath, String WrinkleFeaturePath, String Face3DPoseModelLivePath, String ppszBadLightingModelPath, String ppszSkinRegionMaskModelPath) {
    return UISkinCareAIJNI.CUISkinCareAI_SetSkinCareLiveModelPaths(this.nativePointer, this, ppszSkinCareResPath, ppszSkinSpectrumPath, ppszAcneGlcmPath, ppszPorePath, ppszPcdPath, ppszTexturePath, ppszWrinklePath, ppszWrinkleTexPath, ppszSkinTypeSpectrumRgrPath, AcneL1ModelPath, SpectrumFeaturePath, PcdFeaturePath, PoreFeaturePath, TexureFeaturePath, WrinkleFeaturePath, Face3DPoseModelLivePath, ppszBadLightingModelPath, ppszSkinRegionMaskModelPath);
  }

  /**
   * The eighteen paths are forwarded in declaration order. Every argument is a String, so the JNI
   * side relies entirely on position to tell them apart.
   */
  public boolean SetSkinCareModelPaths(String ppszSkinCareResPath, String ppszSkinSpectrumPath, String ppszAcneGlcmPath, String ppszPorePath, String ppszPcdPath, String ppszTexturePath, String ppszWrinklePath, String ppszWrinkleTexPath, String ppszSkinTypeSpectrumRgrPath, String AcneL1ModelPath, String SpectrumFeaturePath, String PcdFeaturePath, String PoreFeaturePath, String TexureFeaturePath, String WrinkleFeaturePath, String Face3DPoseModelPath, String ppszBadLightingModelPath, String ppszSkinRegionMaskModelPath) {
    return UISkinCareAIJNI.CUISkinCareAI_SetSkinCareModelPaths(this.nativePointer, this, ppszSkinCareResPath, ppszSkinSpectrumPath, ppszAcneGlcmPath, ppszPorePath, ppszPcdPath, ppszTexturePath, ppszWrinklePath, ppszWrinkleTexPath, ppszSkinTypeSpectrumRgrPath, AcneL1ModelPath, SpectrumFeaturePath, PcdFeaturePath, PoreFeaturePath, TexureFeaturePath, WrinkleFeaturePath, Face3DPoseModelPath, ppszBadLightingModelPath, ppszSkinRegionMaskModelPath);
  }

  public boolean SetSkinHDFeatureTaskNameLists(Object[] apaFeatureNameList) {
    return UISkinCareAIJNI.CUISkinCareAI_SetSkinHDFeatureTaskNameLists(this.nativePointer, this, apaFeatureNameList);
  }

  public boolean SetSkinTypeDisplayMode(String set) {
    return UISkinCareAIJNI.CUISkinCareAI_SetSkinTypeDisplayMode(this.nativePointer, this, set);
  }

  /**
   * dest crosses as a handle and object pair. detailLevelStr is passed through as a String.
   */
  public boolean ShowHDSylaRexAIResult(CImageBuffer dest, String detailLevelStr) {
    return UISkinCareAIJNI.CUISkinCareAI_ShowHDSylaRexAIResult(this.nativePointer, this, CImageBuffer.getCPtr(dest), dest, detailLevelStr);
  }

  public boolean ShowSylaRexAIResult(CImageBuffer InSourceImage, Object[] apaShowReport) {
    return UISkinCareAIJNI.CUISkinCareAI_ShowSylaRexAIResult(this.nativePointer, this, CImageBuffer.getCPtr(InSourceImage), InSourceImage, apaShowReport);
  }

  /**
   * Takes no arguments beyond the handle. GetSylaRexAILiveReport is a separate call that passes an
   * Object.
   */
  public boolean SylaRexAILiveReport() {
    return UISkinCareAIJNI.CUISkinCareAI_SylaRexAILiveReport(this.nativePointer, this);
  }

  public boolean TrackYUV420Biplanar(byte[] pY, int nY_PixelStride, int nPitch, int nSrcImgWidth, boolean bSrcImgMirrored, boolean TRACK_GOOD_FACE_ONLY) {
    return UISkinCareAIJNI.CUISkinCareAI_TrackYUV420Biplanar(this.nativePointer, this, pY, nY_PixelStride, nPitch, nSrcImgWidth, bSrcImgMirrored, TRACK_GOOD_FACE_ONLY);
  }

  /**
   * Synchronized so that a caller and the finalizer cannot both free the object. The owner flag is
   * cleared before delete_CUISkinCareAI runs, and the handle is then zeroed, so a repeat call does
   * nothing.
   */
  public synchronized void delete() {
    if (this.nativePointer != 0L) {
      if (this.ownsNative) {
        this.ownsNative = false;
        UISkinCareAIJNI.delete_CUISkinCareAI(this.nativePointer);
      }

      this.nativePointer = 0L;
    }

  }

  @Override
  public void finalize() {
    // If delete() was never called, the native object is released here when the wrapper is
    // collected. After an explicit delete(), this call does nothing.
    this.delete();
  }

  /**
   * The JNI factory builds the native object from pszResLocalPath, and the returned handle goes to
   * the private constructor, which takes ownership of it.
   */
  public CUISkinCareAI(String pszResLocalPath) {
    this(UISkinCareAIJNI.new_CUISkinCareAI(pszResLocalPath), true);
  }
}
