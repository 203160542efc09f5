/*
 * Reports whether all conditions are met, with face condition and head rotation.
 */
package app.skin2

data class SylaRexQualityConditions(
    val allConditionsMet: Boolean,
    val faceAnalysisCondition: FaceAnalysisCondition,
    val headRotationDegree: Float
) : SkinBaseN()
