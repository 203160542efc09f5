/*
 * Runs a caller's transform either on the given preferences, setting a flag on the result it
 * returns, or on a new MutablePreferences built from them and returned.
 */
package app.datastore.preferences

import java.util.concurrent.atomic.AtomicBoolean

suspend fun editPreferences(
	preferences: MutablePreferences,
	transform: suspend (MutablePreferences) -> Any?,
): MutablePreferences {
	// The transform must return a MutablePreferences, or this cast throws ClassCastException.
	val result = transform.invoke(preferences) as MutablePreferences
	(result.b.e as AtomicBoolean).set(true)
	return result
}
suspend fun updatePreferences(
	preferences: MutablePreferences,
	transform: suspend (MutablePreferences) -> Unit,
): MutablePreferences {
	val copy = MutablePreferences(gy.x_2.Y(preferences.a()), false)
	transform.invoke(copy)
	return copy
}
