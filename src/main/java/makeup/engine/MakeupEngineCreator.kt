/*
 * Factory function that, given a context and region, creates a new MFEMakeupEngine and wraps it in
 * a CameraController, so every invocation builds a fresh engine.
 */
package makeup.engine

import android.content.Context
import app.makeup.session.CameraController
import app.makeup.session.MakeupHost
import com.selverel.mfemakeupkit.MFEMakeupEngine
import kotlin.jvm.functions.Function2

class MakeupEngineCreator : Function2<Context, MFEMakeupEngine.Region, CameraController> {

    constructor(receiver: MakeupHost) {
        this.receiver = receiver
    }

    val receiver: MakeupHost

    override fun invoke(context: Context, region: MFEMakeupEngine.Region): CameraController {
        return CameraController(MFEMakeupEngine(context, region))
    }
}
