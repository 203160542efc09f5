package app.config2

/**
 * Build-type source that Logger2 may be handed; nothing sets one yet.
 */
interface ConfigReporter
