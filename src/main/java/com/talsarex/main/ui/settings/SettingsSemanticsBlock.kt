package com.talsarex.main.ui.settings

import x3.k
import x3.u_2
import x3.w_2

// Semantics blocks of the settings screen; [mode] selects which one is applied.
class SettingsSemanticsBlock(
	val text: String,
	val mode: Int,
	val checked: Boolean
) : (k) -> Unit {

	/**
	 * Defaults to mode 0. Any mode other than 0, 1 or 2 falls to the else branch.
	 */
	constructor(text: String, checked: Boolean) : this(text, 0, checked)

	override fun invoke(receiver: k) {
		val semantics: k = receiver
		when (mode) {
			0 -> {
				w_2.d(semantics, text)
				w_2.h(semantics, checked)
				w_2.g(semantics, 2)
				w_2.i(semantics, "settings_screen_push_toggle")
			}

			1 -> {
				// In mode 1 the text is applied only while unchecked.
				if (!checked) {
					u_2.b.a(semantics, text)
				}
				w_2.i(semantics, "input_confirm_button")
			}

			2 -> {
				if (checked) {
					w_2.e(semantics, 0)
				}
				w_2.d(semantics, text)
			}

			else -> {
				val label = if (checked) "" else text
				u_2.b.a(semantics, label)
			}
		}
	}
}
