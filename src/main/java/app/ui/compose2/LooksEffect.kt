// Missing project class, written from its callers: the actions LooksViewModel.handleAction takes (OnLookSelected is the fourth; ActionTask kind 20, the looks refresh button, sends ConfigurationSetConsumer).
package app.ui.compose2

interface LooksEffect {
    data object DispatchAction : LooksEffect
    data object FutureErrorConsumer : LooksEffect
    data object ConfigurationSetConsumer : LooksEffect
}
