package app.inbox.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Adds the current Wi-Fi name to the allowed list and hands the list to the detector.
fun addCurrentSsidAction(viewModel: ConnectionStatusViewModel): () -> Unit = {

  val currentSSID = viewModel.currentSsidState.value
  val validSSIDs = viewModel.allowedSsids

  if (!currentSSID.isBlank() && currentSSID !in validSSIDs.value) {
    // Blank names and names already listed never reach here, so each name appears once.
    validSSIDs.value = validSSIDs.value + currentSSID
  }

  viewModel.wifiDetector.validSsids = validSSIDs.value

  viewModel.release()

}

// Requests the location permission on the IO dispatcher.
fun requestLocationPermissionAction(viewModel: ConnectionStatusViewModel): () -> Unit = {
  viewModel.getScope().launch(viewModel.scopeProvider.io, block = requestLocationPermission(viewModel))
}

// Removes a name from the allowed list and hands the list to the detector (merged lambda MultiActionHandler kind 10).
fun removeSsidAction(viewModel: ConnectionStatusViewModel, wifiName: String): () -> Unit = {
  viewModel.allowedSsids.value = viewModel.allowedSsids.value - wifiName
  // The detector gets the list just stored; release runs only after both are updated.
  viewModel.wifiDetector.validSsids = viewModel.allowedSsids.value
  viewModel.release()
}

// Starts the two-minute countdown while connected outside the allowed networks in store, and hides
// it in store on an allowed network or outside the store (RefreshSuspendLambda kind 0).
fun ssidTimerEffect(viewModel: ConnectionStatusViewModel): suspend CoroutineScope.() -> Unit = {
  val timer = viewModel.timer
  if (viewModel.isConnectedOutsideAllowedSsid()) {
    timer.offsetState.longValue = 120000L / 1000
    timer.visibleState.value = true
    // The count drops by one each second while it stays positive and visible (SuspendTask kind 26).
    launch {
      while (timer.offsetState.longValue > 0 && timer.visibleState.value) {
        delay(1000L)
        timer.offsetState.longValue -= 1
      }
      if (timer.offsetState.longValue == 0L) timer.visibleState.value = false
    }
  }
  if (!viewModel.isWifiState.value) timer.visibleState.value = false
  if (viewModel.isConnectedToAllowedSsid()) timer.visibleState.value = false
}
