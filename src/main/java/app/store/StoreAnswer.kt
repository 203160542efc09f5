package app.store

/**
 * The user's answer to the in-store question.
 */
enum class StoreAnswer {
    IN_STORE,
    NOT_IN_STORE,
}
