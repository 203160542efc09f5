// Missing project interface, written from its one implementer (FeedbackFormActivity overrides both): what a screen allows of its host.
package screen

interface ScreenBehavior {
    fun isLoadingEnabled(): Boolean

    fun isSwipeEnabled(): Boolean
}
