package app.inbox.ui2

import kotlinx.coroutines.launch

// Adds the current Wi-Fi name to the allowed list and hands the list to the detector.
fun addCurrentSsidAction(viewModel: InboxViewModel): () -> Unit = {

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
fun requestLocationPermissionAction(viewModel: InboxViewModel): () -> Unit = {
  viewModel.scope.launch(viewModel.scopeProvider.io, block = requestLocationPermission(viewModel))
}
