/*
 * Wraps a preference name as a key whose equality, hash and string form all depend only on that
 * name.
 */
package app.datastore.preferences

class PreferenceKey(val name: String) {

	override operator fun equals(other: Any?): Boolean {
		if (other is PreferenceKey) {
			return this.name == other.name
		}
		return false
	}

	override fun hashCode(): Int {
		return this.name.hashCode()
	}

	override fun toString(): String {
		return name
	}

}
