// Stand-in for the com.renvivel native engine behind UISkinCareAIJNI (native library not available): each call does nothing and gives a plain result.
package com.renvivel.perfectlib.jniproxy;

/**
 * Every method here ignores its arguments. Each boolean call returns false and leaves output
 * arrays as passed. In the SWIG-generated class these are native methods that forward to the
 * engine and return its result.
 */
public final class UISkinCareAIJNI {
    private UISkinCareAIJNI() {
    }

    public static boolean CUISkinCareAI_AnalyzeSkinCareImage(long a0, Object a1, long a2, Object a3, long a4, Object a5, int[] a6, boolean a7) {
        return false;
    }

    public static boolean CUISkinCareAI_EnableSkinCareFaceQualityCheck(long a0, Object a1, boolean a2) {
        return false;
    }

    public static boolean CUISkinCareAI_Get3DFaceartModelLiveVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_Get3DFaceartModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetBadLightingModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetBadLightingReport(long a0, Object a1, Object a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetContourSecondStepModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetEmulationModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetFace3DPoseModelLiveVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetFace3DPoseModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetFeaturePoints(long a0, Object a1, long a2, Object a3, Object[] a4) {
        return false;
    }

    public static boolean CUISkinCareAI_GetInternalModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetInternalModelVersionLive(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetOverallScore(long a0, Object a1, Object[] a2, Object a3) {
        return false;
    }

    public static boolean CUISkinCareAI_GetOverallScoreForHD(long a0, Object a1, Object[] a2, Object a3) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinCareAIMaskResult(long a0, Object a1, long a2, Object a3, String a4) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinCareCheckResult(long a0, Object a1, Object a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinCareHDAIMaskResult(long a0, Object a1, long a2, Object a3, String a4) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinCareHDModelVersions(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinCareLive3DMetadata(long a0, Object a1, Object a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinCareLiveMetadataForMultiFace(long a0, Object a1, Object[] a2, Object[] a3) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinCareLiveModelVersions(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinCareModelVersions(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinEmulationResult(long a0, Object a1, long a2, Object a3, long a4, Object a5, Object a6) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinHDFeatureClientFeatureAmount(long a0, Object a1, int[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinHDFeatureClientFeatureNameList(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinHDFeatureReport(long a0, Object a1, long a2, Object a3, long a4, Object a5, Object[] a6) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinHDFeatureServerFeatureAmount(long a0, Object a1, int[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinHDFeatureServerFeatureNameList(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinHDFeatureServerKeyAmount(long a0, Object a1, int[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinHDFeatureServerKeyList(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSkinTypeReport(long a0, Object a1, long a2, Object a3, long a4, Object a5, boolean a6, int[] a7) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSylaRexAILiveReport(long a0, Object a1, Object a2) {
        return false;
    }

    public static boolean CUISkinCareAI_GetSylaRexAIReport(long a0, Object a1, long a2, Object a3, long a4, Object a5, Object[] a6) {
        return false;
    }

    public static boolean CUISkinCareAI_IsModelLoaded(long a0, Object a1) {
        return false;
    }

    public static boolean CUISkinCareAI_IsModelLoadedLive(long a0, Object a1) {
        return false;
    }

    public static boolean CUISkinCareAI_ResetSylaRex(long a0, Object a1) {
        return false;
    }

    public static boolean CUISkinCareAI_Set3DFaceartModelLivePath(long a0, Object a1, String a2) {
        return false;
    }

    public static boolean CUISkinCareAI_Set3DFaceartModelPath(long a0, Object a1, String a2) {
        return false;
    }

    public static boolean CUISkinCareAI_SetBadLightingModelPath(long a0, Object a1, String a2, String a3, String a4) {
        return false;
    }

    public static boolean CUISkinCareAI_SetContourSecondStepModelPath(long a0, Object a1, String a2) {
        return false;
    }

    public static boolean CUISkinCareAI_SetEmulationModelPaths(long a0, Object a1, String a2, String a3, String a4, String a5, String a6, String a7) {
        return false;
    }

    public static boolean CUISkinCareAI_SetEnableSkinCareLiveMask(long a0, Object a1, boolean a2) {
        return false;
    }

    public static boolean CUISkinCareAI_SetFace3DPoseModelLivePath(long a0, Object a1, String a2) {
        return false;
    }

    public static boolean CUISkinCareAI_SetFace3DPoseModelPath(long a0, Object a1, String a2) {
        return false;
    }

    public static boolean CUISkinCareAI_SetHDAcneImageToEngineFromServerResult(long a0, Object a1, long a2, Object a3, long a4, Object a5, long a6, Object a7, int a8, int a9) {
        return false;
    }

    public static boolean CUISkinCareAI_SetHDPoreImageToEngineFromServerResult(long a0, Object a1, long a2, Object a3, long a4, Object a5, int a6, int a7) {
        return false;
    }

    public static boolean CUISkinCareAI_SetHDTextureImageToEngineFromServerResult(long a0, Object a1, long a2, Object a3, long a4, Object a5, int a6, int a7, float a8) {
        return false;
    }

    public static boolean CUISkinCareAI_SetHDWrinkleImageToEngineFromServerResult(long a0, Object a1, long a2, Object a3, long a4, Object a5, long a6, Object a7, long a8, Object a9, long a10, Object a11, long a12, Object a13, long a14, Object a15, long a16, Object a17, Object a18, long a19, Object a20, int a21, int a22) {
        return false;
    }

    public static boolean CUISkinCareAI_SetIndividualSkinCareAIFeatureColor(long a0, Object a1, String a2, String a3) {
        return false;
    }

    public static boolean CUISkinCareAI_SetInternalModelPaths(long a0, Object a1, String a2, String a3) {
        return false;
    }

    public static boolean CUISkinCareAI_SetInternalModelPathsLive(long a0, Object a1, String a2, String a3) {
        return false;
    }

    public static boolean CUISkinCareAI_SetIsBadLightingDetectionEnabled(long a0, Object a1, boolean a2) {
        return false;
    }

    public static boolean CUISkinCareAI_SetMaxDetectedFaceNumber(long a0, Object a1, int a2) {
        return false;
    }

    public static boolean CUISkinCareAI_SetPoseModeAndThreshold(long a0, Object a1, int a2) {
        return false;
    }

    public static boolean CUISkinCareAI_SetSkinCareHDModelPaths(long a0, Object a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, String a12, String a13, String a14) {
        return false;
    }

    public static boolean CUISkinCareAI_SetSkinCareLiveModelPaths(long a0, Object a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, String a12, String a13, String a14, String a15, String a16, String a17, String a18, String a19) {
        return false;
    }

    public static boolean CUISkinCareAI_SetSkinCareModelPaths(long a0, Object a1, String a2, String a3, String a4, String a5, String a6, String a7, String a8, String a9, String a10, String a11, String a12, String a13, String a14, String a15, String a16, String a17, String a18, String a19) {
        return false;
    }

    public static boolean CUISkinCareAI_SetSkinHDFeatureTaskNameLists(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUISkinCareAI_SetSkinTypeDisplayMode(long a0, Object a1, String a2) {
        return false;
    }

    public static boolean CUISkinCareAI_SetSylaRexAILiveDetectFeature(long a0, Object a1, String a2) {
        return false;
    }

    public static boolean CUISkinCareAI_ShowHDSylaRexAIResult(long a0, Object a1, long a2, Object a3, String a4) {
        return false;
    }

    public static boolean CUISkinCareAI_ShowSylaRexAIResult(long a0, Object a1, long a2, Object a3, Object[] a4) {
        return false;
    }

    public static boolean CUISkinCareAI_SylaRexAILiveReport(long a0, Object a1) {
        return false;
    }

    public static boolean CUISkinCareAI_TrackYUV420Biplanar(long a0, Object a1, byte[] a2, int a3, int a4, int a5, boolean a6, boolean a7) {
        return false;
    }

    /**
     * Neither delete method frees anything in this stub, whereas the SWIG-generated native calls
     * release the engine object behind the handle.
     */
    public static void delete_CUISkinCareAI(long a0) {
    }

    public static void delete_SkinCareFaceAlignData(long a0) {
    }

    /**
     * Both constructors here return the same handle, 1, on every call, so separate instances
     * cannot be told apart. The SWIG-generated native constructors return addresses of newly
     * created engine objects.
     */
    public static long new_CUISkinCareAI(String a0) {
        return 1L;
    }

    public static long new_SkinCareFaceAlignData() {
        return 1L;
    }
}
