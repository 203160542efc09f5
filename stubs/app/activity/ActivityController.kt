// Stand-in for OnBackPressedDispatcher.updateEnabledCallbacks (private in androidx.activity) as FunctionReferenceInvoker kinds 4 and 5 (the dispatcher's two `::updateEnabledCallbacks` references, from addCallback and addCancellableCallback) call it: reflection on the real dispatcher.
package app.activity

import androidx.activity.OnBackPressedDispatcher

/** Recomputes whether any callback is enabled and tells the platform back-invoked dispatcher. */
internal fun OnBackPressedDispatcher.updateEnabledCallbacks() {
    OnBackPressedDispatcher::class.java.getDeclaredMethod("updateEnabledCallbacks").also { it.isAccessible = true }.invoke(this)
}
