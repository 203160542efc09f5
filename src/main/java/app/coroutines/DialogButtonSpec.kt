/*
 * Pairs a button's text resource id with its click action.
 */
package app.coroutines

data class DialogButtonSpec(
    val textRes: Int,
    val onClick: () -> Unit
)
