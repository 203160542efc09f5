package app.makeup.session

/** What the makeup engine factory (makeup.MakeupEngine.create) hands the session: one engine for the camera preview. */
interface CameraHandle
