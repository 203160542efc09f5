package app.skin2

/** The face-distance reading of the face scan, shown as the distance criterion. */
enum class DistanceState {
    UNKNOWN,
    DISTANCE_PERFECT,
    DISTANCE_TOO_CLOSE,
    DISTANCE_TOO_FAR_AWAY,
}
