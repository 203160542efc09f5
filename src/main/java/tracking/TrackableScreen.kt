package tracking

/**
 * A native screen that the web datalayer follows: when its activity is destroyed, the web app is
 * told to clear the view, and whether it should expect to navigate next.
 */
interface TrackableScreen {
    val expectingWebNavigation: Boolean
        get() = false
}
