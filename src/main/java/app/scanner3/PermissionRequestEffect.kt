/*
 * Builds suspend blocks that act through a SharedEvents handler: one sends the
 * no-camera-permission destination, the other calls emitInitialize.
 */
package app.scanner3

import com.talsarex.scanner.ui.navigation.StoreDestination
import kotlinx.coroutines.CoroutineScope
import events.SharedEvents
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal fun noCameraPermissionEffect(
    permissionHandler: SharedEvents
): suspend CoroutineScope.() -> Unit = {
    suspendCoroutineUninterceptedOrReturn<Unit> { SharedEvents.send(permissionHandler, StoreDestination.NoCameraPermission, it) }
}

internal fun navigateUpEffect(
    permissionHandler: SharedEvents
): suspend CoroutineScope.() -> Unit = {
    permissionHandler.emitInitialize()
}
