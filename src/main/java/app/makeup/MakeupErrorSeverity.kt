package app.makeup

/** How bad a makeup engine error is; the makeup screen retries on FATAL, restarts the camera on RECOVERABLE, ignores WARNING. */
enum class MakeupErrorSeverity { FATAL, RECOVERABLE, WARNING }
