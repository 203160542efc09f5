package app.preferences2

/**
 * Checks whether the app has a non-blank CDC UID stored.
 */
class CdcUidChecker(
    private val appPreferences: AppPreferences
) {
    fun hasCdcUid(): Boolean {
        val cdcUid = appPreferences.preferences
            .getString(appPreferences.keys.cdcUid, null)
        // Missing, empty and whitespace-only values all count as absent.
        return !cdcUid.isNullOrBlank()
    }
}
