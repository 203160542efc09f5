package app.makeup.session

import com.selverel.mfemakeupkit.MFEMakeupEngine

/** The camera handle that wraps the SDK's makeup engine. */
class DefaultCameraHandle(val makeupEngine: MFEMakeupEngine) : CameraHandle
