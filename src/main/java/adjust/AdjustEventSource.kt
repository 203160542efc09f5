package adjust

/** Where a tracked Adjust event's token comes from (ActionTask kind 19 sends settings.token as a GenericAdjustEvent). */
class AdjustEventSource(val settings: Settings) {
    class Settings(val token: String)
}
