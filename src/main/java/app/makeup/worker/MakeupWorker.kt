package app.makeup.worker

import app.makeup.session.CameraHandle

/** The session's renderer: the engine handle looks are applied to once the engine is ready. */
class MakeupWorker(val engine: CameraHandle)
