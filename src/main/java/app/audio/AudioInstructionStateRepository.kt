/*
 * Holds whether audio instructions may play: they are active only when the auto-read preference is
 * on and playback isn't suppressed. The preference is read once at construction. activeState
 * doesn't follow its inputs by itself, so callers must call refreshActiveState after changing
 * either one.
 */
package app.audio

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.preferences2.AppPreferences

class AudioInstructionStateRepository(
    val preferences: AppPreferences,
) {
    val autoReadEnabled = MutableStateFlow(
        preferences.sharedPreferences.getBoolean(preferences.keys.autoReadAudioInstructions, false)
    )
    val suppressed = MutableStateFlow(false)
    val activeState = MutableStateFlow(computeActive())
    val activeStateFlow: StateFlow<Boolean> = activeState.asStateFlow()

    fun computeActive(): Boolean = autoReadEnabled.value && !suppressed.value

    fun refreshActiveState() {
        val newValue = computeActive()
        activeState.value = newValue
    }
}
