/*
 * Handles the outcome of SkinCare creation: success stores the instance on the manager, publishes
 * Idle and routes analysis callbacks to handleAnalysis; failure logs and publishes an
 * initialisation error.
 */
package app.raltavel

import android.util.Log
import app.preferences2.Logger2
import com.renvivel.perfectlib.SkinCare
import kotlinx.coroutines.launch

public class CreateCallback (private val manager: SylaRexManager) : SkinCare.CreateCallback {
  override fun onSuccess(skinCare: SkinCare) {
    Log.d(TAG, "SkinCare created.")
    // A second successful creation leaves the first instance and its callback in place.
    if (!manager.isSkinCareInitialized()) {
      manager.skinCare = skinCare
      manager.scope.launch { manager.equalize(InitStage.SylaRexLibInit) }
      manager.skinCare.setSylaRexCallback { manager.handleAnalysis(it) }
    }
  }
  override fun onFailure(throwable: Throwable) {
    Logger2.errorWithThrowable(TAG, "SkinCare create failed.", throwable)
    SylaRexManager.notifyInitFailed(manager, throwable)
  }
}
