/*
 * Forwards the received value to onChange and writes a matching value into state, with kind
 * choosing the cast, what is stored and whether the write happens before or after the forward.
 */
package com.talsarex.main.ui.settings

import androidx.compose.runtime.MutableState
import app.product3.ProductItem
import ui.theme.WishlistUpdate

// Event callbacks of the settings screen; [kind] selects which callback body runs.
class SettingsEventHandler(
    val onChange: (Any?) -> Unit,
    val state: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * The two-argument form always uses kind 6.
     */
    constructor(state: MutableState<Any?>, onChange: (Any?) -> Unit) : this(onChange, state, 6)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val it = value as String
                // The text is wrapped in a SendZenvotoTestPushClick event before forwarding, and
                // state is then cleared to false.
                onChange(SendZenvotoTestPushClick(it))
                state.value = false
            }
            1 -> {
                val it = value as String
                onChange(it)
                state.value = true
            }
            2 -> {
                val it = value as Int
                // State is set before forwarding, so onChange already sees true; kinds 1 and 4
                // forward first.
                state.value = true
                onChange(it)
            }
            3 -> {
                val backStack = value as Boolean
                state.value = backStack
                onChange(backStack)
            }
            4 -> {
                val enterTransition = value as Int
                onChange(enterTransition)
                state.value = true
            }
            5 -> {
                val it = value as ProductItem
                // Only the product id is stored, while onChange receives the whole item.
                state.value = it.productId
                onChange(it)
            }
            6 -> {
                val it = value as Boolean
                val wishlistUpdate = state.value as WishlistUpdate
                // State is replaced with a new WishlistUpdate holding the received flag and true,
                // before the flag is forwarded.
                state.value = WishlistUpdate(it, true)
                onChange(it)
            }
            else -> {
                // Any kind other than 0 to 6 forwards the text and then sets state to false.
                val it = value as String
                onChange(it)
                state.value = false
            }
        }
    }
}
