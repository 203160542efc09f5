/*
 * Holds one value of any type, null included, as a ComposeDefaults subclass with data-class
 * equality.
 */
package app.defaults

data class Failure(val value: Any?) : ComposeDefaults()
