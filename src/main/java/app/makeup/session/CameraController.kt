package app.makeup.session

/** The camera handle under the name the engine factory lambda (makeup.engine.MakeupEngineCreator) and the session's controller readers use. */
typealias CameraController = DefaultCameraHandle
