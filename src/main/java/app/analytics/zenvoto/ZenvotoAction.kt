package app.analytics.zenvoto

/**
 * Base of the actions a Zenvoto inbox message carries, as the SDK delivers them.
 */
abstract class ZenvotoAction {
    abstract val id: String
    abstract val title: String
    abstract val type: String
}
