// Missing project class, written from its caller: SylaRexViewModel sends its native-to-web events through its bridge, the app's event dispatcher.
package webevents

import app.navigation2.EventDispatcher

class SendCloseEventUseCase {
    val webEventBridge = EventDispatcher
}
