package versions

/**
 * A "major.minor.patch[-preRelease]" version; [preRelease] is "" when the name has no suffix.
 */
data class Version(val preRelease: String, val major: Int, val minor: Int, val patch: Int)
