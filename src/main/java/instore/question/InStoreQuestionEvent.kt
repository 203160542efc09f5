package instore.question

/**
 * Events the in-store question screen sends to [InStoreQuestionViewModel].
 */
sealed interface InStoreQuestionEvent

data object OnInStoreSelectConfirmed : InStoreQuestionEvent

data class OnContinueClicked(val inStoreSelected: Boolean, val openSettings: Boolean) : InStoreQuestionEvent
