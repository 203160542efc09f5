package permission

/** Told the outcome of a location permission request. */
fun interface LocationPermissionHandler {
    fun onResult(result: PermissionResult)
}
