/*
 * Pairs a title with body text, and the data class gives value equality.
 */
package permissions

data class PermissionStrings(
        val title: String,
        val body: String
)
