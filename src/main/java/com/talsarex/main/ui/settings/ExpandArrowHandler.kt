package com.talsarex.main.ui.settings

import androidx.compose.runtime.MutableState

// Kind 0 turns the arrow by 180 degrees while the state is true; other kinds store the given text.
class ExpandArrowHandler(
    val state: MutableState<Any?>,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The state is read on each layer update, so rotation follows the latest value.
                val graphicsLayer = value as androidx.compose.ui.graphics.GraphicsLayerScope
                val rotated = state.value as Boolean
                graphicsLayer.rotationZ = if (rotated) 180f else 0f
            }
            else -> {
                // A non-String value throws ClassCastException.
                val it = value as String
                state.value = it
            }
        }
    }
}
