// Stand-in for the com.renvivel native engine behind UIMakeupJNI (native library not available): each call does nothing and gives a plain result.
package com.renvivel.perfectlib.jniproxy;

/**
 * Every method here ignores its arguments. Each boolean call returns false and leaves output
 * arrays as passed. In the SWIG-generated class these are native methods that forward to the
 * engine and return its result.
 */
public final class UIMakeupJNI {
    private UIMakeupJNI() {
    }

    public static boolean CUIMakeupLive_AnalyzeFrameYUV420Biplanar(long a0, Object a1, byte[] a2, int a3, int a4, int a5, boolean a6) {
        return false;
    }

    public static boolean CUIMakeupLive_AsyncDecodeApng(long a0, Object a1, int a2, String a3, boolean a4, Object a5, Object a6) {
        return false;
    }

    public static boolean CUIMakeupLive_Blush3DMakeupCoordinateTransform(long a0, Object a1, Object a2, float a3, float a4, int a5, int a6, Object[] a7, int a8) {
        return false;
    }

    public static boolean CUIMakeupLive_Blush3DV2MakeupCoordinateTransform(long a0, Object a1, Object a2, float a3, float a4, int a5, int a6, Object[] a7) {
        return false;
    }

    public static boolean CUIMakeupLive_ClearLipstickParameters(long a0, Object a1, int a2) {
        return false;
    }

    public static boolean CUIMakeupLive_EnableCheckForMakeup(long a0, Object a1, boolean a2) {
        return false;
    }

    public static boolean CUIMakeupLive_EnableTrafficLightForEstimatingPD(long a0, Object a1, boolean a2) {
        return false;
    }

    public static boolean CUIMakeupLive_EyeMakeupCoordinateTransform(long a0, Object a1, Object a2, float a3, float a4, int a5, Object[] a6) {
        return false;
    }

    public static boolean CUIMakeupLive_FaceContourMakeupCoordinateTransform(long a0, Object a1, Object a2, float a3, float a4, int a5, int a6, Object[] a7) {
        return false;
    }

    public static boolean CUIMakeupLive_Get3DEyebrowModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUIMakeupLive_Get3DFaceartModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUIMakeupLive_GetBackgroundMetadata(long a0, Object a1, Object a2) {
        return false;
    }

    public static boolean CUIMakeupLive_GetBackgroundModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUIMakeupLive_GetEstimatedPupilDistance(long a0, Object a1, int a2, Object a3) {
        return false;
    }

    public static boolean CUIMakeupLive_GetEyeContactModelParameters(long a0, Object a1, int a2, int a3, Object a4, Object a5, Object a6) {
        return false;
    }

    public static boolean CUIMakeupLive_GetFace3DPoseModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUIMakeupLive_GetFaceContourShimmerWithTemplateProfile(long a0, Object a1, Object a2, Object a3, Object a4, int a5, int a6, int a7) {
        return false;
    }

    public static boolean CUIMakeupLive_GetFaceContourTextureWithTemplateProfile(long a0, Object a1, Object a2, Object a3, Object a4, Object a5, byte[] a6, byte[] a7, int a8, int a9) {
        return false;
    }

    public static boolean CUIMakeupLive_GetFaceData(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUIMakeupLive_GetFaceDistortionIntermediateSize(long a0, Object a1, Object a2) {
        return false;
    }

    public static boolean CUIMakeupLive_GetFaceRectangle(long a0, Object a1, Object[] a2, boolean[] a3) {
        return false;
    }

    public static boolean CUIMakeupLive_GetHairColorModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUIMakeupLive_GetInternalModelVersion(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUIMakeupLive_GetInternalModelVersionLV(long a0, Object a1, Object[] a2) {
        return false;
    }

    public static boolean CUIMakeupLive_GetMakeupCheckResult(long a0, Object a1, Object a2) {
        return false;
    }

    public static boolean CUIMakeupLive_GetMakeupMetadata(long a0, Object a1, Object[] a2, Object[] a3, Object[] a4, Object[] a5, Object[] a6, Object[] a7, Object[] a8, Object[] a9, Object[] a10, Object[] a11, Object[] a12, Object[] a13, Object[] a14, Object[] a15, Object[] a16, Object[] a17, Object[] a18, Object[] a19, Object[] a20, Object[] a21, Object[] a22, Object[] a23, Object[] a24, Object[] a25, Object[] a26, Object[] a27, Object[] a28, boolean[] a29, boolean[] a30) {
        return false;
    }

    /**
     * This is a fixed 0 in this stub, whereas the SWIG-generated native method returns whatever
     * the engine reports.
     */
    public static int CUIMakeupLive_GetMaxDetectedFaceCount() {
        return 0;
    }

    public static boolean CUIMakeupLive_GetNextApngImage(long a0, Object a1, int a2, Object a3, int a4, int a5, Object a6, Object a7, Object a8) {
        return false;
    }

    public static boolean CUIMakeupLive_GetProtectRegionBorderFromImage(long a0, Object a1, int[] a2, byte[] a3, boolean a4, int a5, int a6, int a7, int a8, int a9, boolean a10, int a11, int a12, boolean a13, int a14, int a15) {
        return false;
    }

    public static boolean CUIMakeupLive_GetProtectRegionBorderFromMask(long a0, Object a1, byte[] a2, byte[] a3, boolean a4, int a5, int a6, int a7, int a8, int a9, boolean a10, int a11, int a12, boolean a13, int a14, int a15) {
        return false;
    }

    public static boolean CUIMakeupLive_GetTrafficLightCheckResult(long a0, Object a1, Object a2) {
        return false;
    }

    public static boolean CUIMakeupLive_InitFaceDistortionModelCommonInfo(long a0, Object a1, int a2, int a3) {
        return false;
    }

    public static boolean CUIMakeupLive_InitialEyeContactModelCommonInfo(long a0, Object a1, int a2, int a3) {
        return false;
    }

    public static void CUIMakeupLive_InitialEyeModelCommonInfo(long a0, Object a1, Object[] a2, int a3, int a4) {
    }

    public static boolean CUIMakeupLive_InitializeBlushTexture(long a0, Object a1, int a2, int a3, byte[] a4, byte[] a5, byte[] a6) {
        return false;
    }

    public static boolean CUIMakeupLive_InitializeEyebrowTexture(long a0, Object a1, Object a2, Object a3, int a4, int a5, Object a6) {
        return false;
    }

    public static boolean CUIMakeupLive_InitializeFaceArtTexture(long a0, Object a1, Object[] a2, Object a3) {
        return false;
    }

    public static boolean CUIMakeupLive_InitializeFaceContour(long a0, Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, int a7, int a8, int a9, int a10) {
        return false;
    }

    public static boolean CUIMakeupLive_IsModelLoaded(long a0, Object a1) {
        return false;
    }

    public static boolean CUIMakeupLive_LipstickMakeupCoordinateTransform(long a0, Object a1, Object a2, float a3, float a4, int a5, int a6, Object[] a7) {
        return false;
    }

    public static boolean CUIMakeupLive_LoadBlush3DScreenWithStrokeBufferAndLeftRightBlushBuffer(long a0, Object a1, Object a2, byte[] a3, int a4, int a5, byte[] a6, byte[] a7) {
        return false;
    }

    public static boolean CUIMakeupLive_LoadBrushOnStrokeBuffer(long a0, Object a1, Object a2, int a3, int a4, int a5, float a6, int a7, byte[] a8, int a9, byte[] a10, int a11, int a12, int a13, boolean a14, byte[] a15) {
        return false;
    }

    public static boolean CUIMakeupLive_LoadBrushOnStrokeBufferForFaceContour(long a0, Object a1, Object a2, int a3, int a4, int a5, float a6, int a7, byte[] a8, int a9, byte[] a10, int a11, int a12, Object a13, int a14, boolean a15, byte[] a16, int a17, int a18) {
        return false;
    }

    public static boolean CUIMakeupLive_LoadBrushOnStrokeBufferForLipstick(long a0, Object a1, Object a2, int a3, int a4, int a5, float a6, int a7, byte[] a8, int a9, byte[] a10, int a11, int a12, int a13) {
        return false;
    }

    public static boolean CUIMakeupLive_LoadEarringModel(long a0, Object a1, String a2, String a3, Object a4, Object a5, Object a6, Object a7, Object a8, Object a9, Object a10, Object a11, Object a12, Object a13, Object a14, Object a15, Object a16, float[] a17) {
        return false;
    }

    public static boolean CUIMakeupLive_LoadEyelinerScreenWithStrokeBufferAndEyelinerBuffers(long a0, Object a1, Object a2, byte[] a3, int a4, int[] a5) {
        return false;
    }

    public static boolean CUIMakeupLive_LoadEyeshadowScreenWithStrokeBufferAndEyeshadowBuffers(long a0, Object a1, Object a2, byte[] a3, int a4, int a5, int a6, int a7, int[] a8, int[] a9, byte[] a10, byte[] a11) {
        return false;
    }

    public static boolean CUIMakeupLive_LoadFaceContourScreenWithStrokeBufferAndFaceContourBuffer(long a0, Object a1, Object a2, byte[] a3, int a4, int a5, byte[] a6) {
        return false;
    }

    public static boolean CUIMakeupLive_LoadObject3DHDR(long a0, Object a1, String a2, Object a3) {
        return false;
    }

    public static boolean CUIMakeupLive_LoadObject3DModel(long a0, Object a1, String a2, Object a3, boolean a4, Object a5) {
        return false;
    }

    public static boolean CUIMakeupLive_PrepareEyelinerCombinedTemplate(long a0, Object a1, Object a2, Object[] a3, int a4, int a5, byte[] a6) {
        return false;
    }

    public static boolean CUIMakeupLive_PrepareEyeshadowShimmerModel(long a0, Object a1, Object a2, Object[] a3, int a4, int a5, int[] a6, int a7, int a8, int a9, int[] a10, byte[] a11, byte[] a12) {
        return false;
    }

    public static boolean CUIMakeupLive_PreprocessEyeContactModel(long a0, Object a1, int[] a2, byte[] a3, Object[] a4, int[] a5, int a6, int a7, int a8, int a9, int a10, int a11) {
        return false;
    }

    public static boolean CUIMakeupLive_PreprocessEyelashModel(long a0, Object a1, byte[] a2, Object[] a3, int a4, int a5, int a6, int a7) {
        return false;
    }

    public static boolean CUIMakeupLive_PreprocessEyelinerModel(long a0, Object a1, int[] a2, Object[] a3, int[] a4, int[] a5, int a6, int a7, int a8, int[] a9, byte[] a10, byte[] a11, int[] a12, int[] a13, int[] a14, byte[] a15) {
        return false;
    }

    public static boolean CUIMakeupLive_PreprocessEyeshadowModel(long a0, Object a1, int[] a2, Object[] a3, int[] a4, int[] a5, int a6, int a7, int a8, int a9, int a10, int[] a11, int a12, byte[] a13, byte[] a14, int[] a15, byte[] a16) {
        return false;
    }

    public static boolean CUIMakeupLive_PreprocessLipShapeForOmbre(long a0, Object a1, byte[] a2, byte[] a3, int a4, int a5, int a6, int a7, boolean a8, float a9, float a10) {
        return false;
    }

    public static boolean CUIMakeupLive_ResetApngDecoder(long a0, Object a1, int a2) {
        return false;
    }

    public static boolean CUIMakeupLive_RestartEstimatingPupilDistance(long a0, Object a1, int a2) {
        return false;
    }

    public static boolean CUIMakeupLive_Set3DEyebrowModelPath(long a0, Object a1, String a2) {
        return false;
    }

    public static boolean CUIMakeupLive_Set3DFaceartModelPath(long a0, Object a1, String a2) {
        return false;
    }

    public static boolean CUIMakeupLive_SetBackgroundModelPath(long a0, Object a1, String a2) {
        return false;
    }

    public static boolean CUIMakeupLive_SetClassicLipstick(long a0, Object a1, Object a2, int a3, int a4, Object[] a5, boolean a6, int a7, int a8, long a9, Object a10, int a11, int a12, int a13, int a14, int a15) {
        return false;
    }

    public static boolean CUIMakeupLive_SetEnableEyebrowGoldenRatio(long a0, Object a1, boolean a2) {
        return false;
    }

    public static boolean CUIMakeupLive_SetEventInfo(long a0, Object a1, int a2, int a3) {
        return false;
    }

    public static boolean CUIMakeupLive_SetEyebrowMatchOriginalThickness(long a0, Object a1, boolean a2) {
        return false;
    }

    public static boolean CUIMakeupLive_SetFace3DPoseModelPath(long a0, Object a1, String a2) {
        return false;
    }

    public static boolean CUIMakeupLive_SetFaceDistortionModel(long a0, Object a1, Object a2, byte[] a3, int a4) {
        return false;
    }

    public static boolean CUIMakeupLive_SetFaceRegionOccludeLV(long a0, Object a1, boolean a2) {
        return false;
    }

    public static boolean CUIMakeupLive_SetHairColorModelPath(long a0, Object a1, String a2) {
        return false;
    }

    public static boolean CUIMakeupLive_SetHairDyeParameter(long a0, Object a1, int[] a2, int[] a3, int[] a4, int[] a5, int[] a6, int a7, int a8, float a9, float a10) {
        return false;
    }

    public static boolean CUIMakeupLive_SetInternalModelPaths(long a0, Object a1, String a2, String a3, String a4, String a5) {
        return false;
    }

    public static boolean CUIMakeupLive_SetInternalModelPathsLV(long a0, Object a1, String a2, String a3, String a4, String a5) {
        return false;
    }

    public static boolean CUIMakeupLive_SetLipliner(long a0, Object a1, int a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10) {
        return false;
    }

    public static boolean CUIMakeupLive_SetLipstickProfileV2(long a0, Object a1, int a2, Object[] a3, boolean a4, int a5, int a6, int a7) {
        return false;
    }

    public static boolean CUIMakeupLive_SetMakeupParameters(long a0, Object a1, boolean a2, int a3, int a4, int a5, int a6, int a7, int a8, int a9, int a10, int a11, int a12, boolean a13, int a14, boolean a15, boolean[] a16, int a17, int a18, int a19, int a20, Object a21, boolean[] a22, int[] a23, int a24, boolean[] a25, Object[] a26, boolean a27, boolean a28, boolean a29, boolean a30, boolean a31, boolean a32, boolean a33, boolean a34, boolean a35, boolean a36, Object[] a37, Object[] a38, int[] a39, int[] a40, int[] a41, float[] a42, Object[] a43, Object[] a44, Object[] a45, float[] a46, float[] a47, Object[] a48, float[] a49, int a50, boolean a51, int a52, float a53, boolean a54, boolean a55, boolean a56, int a57, float a58, boolean a59, int a60, float a61, boolean a62, int a63, float a64, boolean a65, boolean a66, Object[] a67) {
        return false;
    }

    public static boolean CUIMakeupLive_SetMaxDetectedFaceNumber(long a0, Object a1, int a2) {
        return false;
    }

    public static boolean CUIMakeupLive_SetSkinSmoothFilterStatus(long a0, Object a1, boolean a2, float a3, float a4) {
        return false;
    }

    public static boolean CUIMakeupLive_SetSkinSmoothV2FilterStatus(long a0, Object a1, boolean a2, float a3, float a4, int a5) {
        return false;
    }

    public static boolean CUIMakeupLive_SetStickerInfo(long a0, Object a1, Object[] a2, Object[] a3, Object[] a4, Object[] a5, Object[] a6, Object[] a7, Object[] a8, Object[] a9, int[] a10, int[] a11, int[] a12, int[] a13, int[] a14, int[] a15, int[] a16, int a17) {
        return false;
    }

    public static boolean CUIMakeupLive_SetStricknessForMakeupCheckResult(long a0, Object a1, int a2) {
        return false;
    }

    public static boolean CUIMakeupLive_SetTrackingMode(long a0, Object a1, boolean a2) {
        return false;
    }

    public static boolean CUIMakeupLive_SetupDesignBlush3DForReplayFromTemplates(long a0, Object a1, Object a2, byte[] a3, byte[] a4, int a5, int a6) {
        return false;
    }

    public static boolean CUIMakeupLive_StopDecodeApng(long a0, Object a1, int a2) {
        return false;
    }

    public static boolean CUIMakeupLive_TrackYUV420Biplanar(long a0, Object a1, byte[] a2, int a3, int a4, int a5, boolean a6, boolean a7, boolean a8, boolean a9) {
        return false;
    }

    public static boolean CUIMakeupLive_UpdateBlush3DTextureForReplay(long a0, Object a1, Object a2, int a3, int a4, byte[] a5, byte[] a6, byte[] a7) {
        return false;
    }

    /**
     * This does nothing in this stub, whereas the SWIG-generated native call frees the engine
     * object behind the handle.
     */
    public static void delete_CUIMakeupLive(long a0) {
    }

    /**
     * This ignores its argument and gives the same handle, 1, on every call, so all instances
     * share one value. The SWIG-generated native constructor returns the address of a newly
     * created engine object.
     */
    public static long new_CUIMakeupLive(String a0) {
        return 1L;
    }
}
