package com.talsarex.main.ui.settings

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.contentDescription
import x3.u_2
import x3.w_2

// Semantics blocks of the settings screen; [mode] selects which one is applied.
class SettingsSemanticsBlock(
	val text: String,
	val mode: Int,
	val checked: Boolean
) : (SemanticsPropertyReceiver) -> Unit {

	/**
	 * Defaults to mode 0. Any mode other than 0, 1 or 2 falls to the else branch.
	 */
	constructor(text: String, checked: Boolean) : this(text, 0, checked)

	override fun invoke(receiver: SemanticsPropertyReceiver) {
		val semantics: SemanticsPropertyReceiver = receiver
		when (mode) {
			0 -> {
				semantics.contentDescription = text
				w_2.h(semantics, checked)
				w_2.g(semantics, 2)
				semantics.testTag = ("settings_screen_push_toggle")
			}

			1 -> {
				// In mode 1 the text is applied only while unchecked.
				if (!checked) {
					u_2.b.a(semantics, text)
				}
				semantics.testTag = ("input_confirm_button")
			}

			2 -> {
				if (checked) {
					w_2.e(semantics, 0)
				}
				semantics.contentDescription = text
			}

			else -> {
				val label = if (checked) "" else text
				u_2.b.a(semantics, label)
			}
		}
	}
}
