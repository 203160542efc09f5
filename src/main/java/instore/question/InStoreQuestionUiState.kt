/*
 * Immutable snapshot of the chosen answer and the location-permission flag.
 */
package instore.question

import app.store.StoreAnswer

data class InStoreQuestionUiState(
    val selectedInStoreAnswer: StoreAnswer,
    val locationPermissionEnabled: Boolean,
)
