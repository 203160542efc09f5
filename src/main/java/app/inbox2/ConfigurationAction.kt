package app.inbox2

/**
 * Base of the actions an inbox message carries.
 */
abstract class ConfigurationAction {
    abstract fun getTitle(): String
    abstract fun getType(): String
}
