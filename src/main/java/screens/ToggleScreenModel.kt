// Missing project classes, written from their one caller (app.ui.SwitchLambda kind 6, a settings toggle's click: flip the flag, store it,
// tell the setting's listeners, refresh unless a run is going): the toggle's screen model, its controller, setting, store and status.
package screens

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class ToggleScreenModel(val controller: ToggleController)

class ToggleController(val setting: ToggleSetting, val status: ToggleStatus, private val reload: () -> Unit) {
    /** Runs again what the toggle switches. */
    fun refresh() = reload()
}

class ToggleSetting(val enabled: MutableState<Boolean>, val store: ToggleStore, private val onChanged: () -> Unit) {
    fun notifyChanged() = onChanged()
}

class ToggleStore(val sharedPreferences: SharedPreferences, val keys: ToggleKeys)

class ToggleKeys(val toggleKey: String)

class ToggleStatus(val isRunning: State<Boolean>)
