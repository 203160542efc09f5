package usecase

import java.util.UUID

/** The random-id use case that SnackbarPlugin asks the app graph for: a new id per message. */
class DispatchConsumer {
    operator fun invoke(): String = UUID.randomUUID().toString()
}
