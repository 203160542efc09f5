package app.inbox.ui2

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.permission.AndroidPermission
import kotlinx.coroutines.CoroutineScope

// Stores whether fine location access is currently granted.
fun checkLocationPermission(viewModel: ConnectionStatusViewModel): suspend CoroutineScope.() -> Unit = {
  viewModel.locationPermissionState.value =
    ContextCompat.checkSelfPermission(
      viewModel.permissionContract.context,
      Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
}

// Asks for fine location access, then stores the outcome.
fun requestLocationPermission(viewModel: ConnectionStatusViewModel): suspend CoroutineScope.() -> Unit = {
  viewModel.permissionContract.requestPermission(AndroidPermission.fineLocation)

  viewModel.locationPermissionState.value =
    ContextCompat.checkSelfPermission(
      viewModel.permissionContract.context,
      Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED
  viewModel.release()
}
