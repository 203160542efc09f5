/*
 * Pairs a lighting state with a distance state as one value.
 */
package app.skin2

data class FaceAnalysisCondition(
    val lightningCondition: LightState,
    val positionCondition: DistanceState
) {
    companion object
}
