/*
 * Holds the preferences group name, which defaults to "CapacitorStorage" when none is given.
 */
package app.preferences

data class PreferencesConfiguration(val group: String = "CapacitorStorage")
