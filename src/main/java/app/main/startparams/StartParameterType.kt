package app.main.startparams

/** What the launcher's VIEW intent carries: a launch command, a malformed one, a deeplink, or no data. */
enum class StartParameterType {
    CMD_LINE,
    INVALID_CMD_LINE,
    DEEPLINK,
    NO_DATA,
}
