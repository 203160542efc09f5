/*
 * Formats one map entry as an indented "name = value" line, printing byte arrays element by
 * element instead of their default array text.
 */
package app.datastore.preferences

object PreferenceEntryFormatter : (Map.Entry<*, *>) -> String {

	override operator fun invoke(p1: Map.Entry<*, *>): String {
		val value = p1.value
		val formattedValue = if (value is ByteArray) {
			value.joinToString(", ", "[", "]")
		} else {
			p1.value.toString()
		}
		// The key must be a PreferenceKey, or the cast throws ClassCastException.
		return "  ${(p1.key as PreferenceKey).name} = $formattedValue"
	}
}
