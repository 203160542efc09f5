package app.makeup

/** The makeup session's engine state: UNDEFINED until start() creates the engine, RENDERING once its resources are loaded, CLOSED once the engine is closed. */
enum class RenderState { UNDEFINED, CREATED, READY, RENDERING, CLOSED }
