package secret

/**
 * A secret the app is built with, named by its key; the value itself is not part of the code.
 */
class Secret(val key: String)
