package makeup

import android.content.Context
import app.makeup.session.CameraHandle
import app.makeup.session.DefaultCameraHandle
import com.selverel.mfemakeupkit.MFEMakeupEngine

/** Builds the makeup session's engines; ServiceFactory 111 hands `MakeupEngine.Companion::create` to MakeupSession. */
class MakeupEngine private constructor() {
    companion object {
        /** A new SDK engine for the region, wrapped in the handle the session drives. Nothing is cached. */
        fun create(context: Context, region: MFEMakeupEngine.Region): CameraHandle =
            DefaultCameraHandle(MFEMakeupEngine(context, region))
    }
}
