package app.store

/**
 * The user's answer to the in-store question: the in-store question's radio sends StoreStatus (StoreStatusCallback),
 * so its answer is that one enum under the name the question's state and events use.
 */
typealias StoreAnswer = StoreStatus
