/*
 * Handles PerfectLib initialisation: on success it sets a German locale and country and then
 * creates SkinCare, whose outcome CreateCallback handles; on failure it logs and publishes an
 * initialisation error.
 */
package app.raltavel

import android.util.Log
import app.preferences2.Logger2
import com.renvivel.perfectlib.Functionality
import com.renvivel.perfectlib.PerfectLib
import com.renvivel.perfectlib.SkinCare

class InitCallback (private val manager: SylaRexManager)  : PerfectLib.InitialCallback {
  override fun onInitialized(availableFunctionalities: Set<Functionality>, preloadErrors: Map<String, Throwable>) {
    // Preload errors are only logged, and initialisation continues despite them.
    Log.d(TAG, "SDK initialized. preload error=" + preloadErrors.toString())
    PerfectLib.setLocaleCode("de_DE")
    PerfectLib.setCountryCode("DE")
    SkinCare.create(CreateCallback(manager))
  }

  override fun onFailure(throwable: Throwable, preloadErrors: Map<String, Throwable>) {
    Logger2.errorWithThrowable(TAG, "SDK init failed. preload error=$preloadErrors", throwable)
    SylaRexManager.notifyInitFailed(manager, throwable)
  }
}
