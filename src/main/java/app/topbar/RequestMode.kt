package app.topbar

/** How long a published request stays: a short or a long while, or until it is answered. */
enum class RequestMode { Short, Long, Indefinite }
