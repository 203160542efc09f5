// Missing project class, written from its caller: SylaRexViewModel moves between the skin-analysis screens through currentScreen (back to startScreen on restart) and takes the camera bridge from it; SkinCareActivity stops the bridge when it leaves the screen.
package navigation

import app.skin.screen.ScreenDestination
import app.skin.screen.SylaRexRequestInitialCameraPermissionScreen
import kotlinx.coroutines.flow.MutableStateFlow

/** The skin-analysis screen that shows now, from [startScreen] on; an analysis starts by asking for the camera. */
class Navigator(val startScreen: ScreenDestination = SylaRexRequestInitialCameraPermissionScreen.instance) {
    val currentScreen = MutableStateFlow(startScreen)
    val cameraBridge = CameraBridge()
}

/** Lets camera frames through to the face analysis until it is stopped. */
class CameraBridge {
    @Volatile
    var isRunning = true
        private set

    fun stop() {
        isRunning = false
    }
}
