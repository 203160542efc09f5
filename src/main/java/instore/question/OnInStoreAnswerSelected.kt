/*
 * Event that records a newly chosen answer without confirming it.
 */
package instore.question

import app.store.StoreAnswer

data class OnInStoreAnswerSelected(val inStoreAnswer: StoreAnswer) : InStoreQuestionEvent
