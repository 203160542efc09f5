package tuple

/**
 * Seven collaborators handed over as one value; PermissionStatusChecker casts each to its type.
 */
class Septuple(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val seventh: Any?
)
