/*
 * Sets Compose semantics on settings screen elements by mode. Mode 0 marks a switch with toggle
 * state and the push-toggle tag. Mode 1 tags the confirm button and adds a state description only
 * when unchecked. Mode 2 sets a description, plus a polite live region when checked, and other
 * values set a state description. The two-argument constructor uses mode 0.
 */
package com.talsarex.main.ui.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

// Semantics blocks of the settings screen; [mode] selects which one is applied.
class SettingsSemanticsBlock(
	val text: String,
	val mode: Int,
	val checked: Boolean
) : (SemanticsPropertyReceiver) -> Unit {

	constructor(text: String, checked: Boolean) : this(text, 0, checked)

	override fun invoke(receiver: SemanticsPropertyReceiver) {
		val semantics: SemanticsPropertyReceiver = receiver
		when (mode) {
			0 -> {
				semantics.contentDescription = text
				semantics.toggleableState = ToggleableState(checked)
				semantics.role = Role.Switch
				semantics.testTag = ("settings_screen_push_toggle")
			}

			1 -> {
				if (!checked) {
					semantics.stateDescription = text
				}
				semantics.testTag = ("input_confirm_button")
			}

			2 -> {
				if (checked) {
					semantics.liveRegion = LiveRegionMode.Polite
				}
				semantics.contentDescription = text
			}

			else -> {
				// When checked, the description is set to an empty string rather than left unset.
				val label = if (checked) "" else text
				semantics.stateDescription = label
			}
		}
	}
}
