package app.makeup

/** Where a makeup engine error came from; UNKNOWN for errors that have no engine type. */
enum class MakeupErrorType { CAPTURE_OUTPUT, RENDER_IN_BACKGROUND, CAMERA_FRAME_PROCESSING, RENDERING, SURFACE_SETUP, SURFACE_RENDERING, UNKNOWN }
