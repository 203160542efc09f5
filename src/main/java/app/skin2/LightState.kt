package app.skin2

/** The lighting reading of the face scan, shown as the lighting criterion. */
enum class LightState {
    UNKNOWN,
    LIGHTING_PERFECT,
    LIGHTING_OVER_EXPOSED,
    LIGHTING_UNDER_EXPOSED,
    LIGHTING_UNEVEN,
}
