// Stand-ins for compose-ui-text's internal emoji load-state helpers: a fixed Boolean State and the EmojiCompat init callback that flips a state to true.
package emojistate

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.emoji2.text.EmojiCompat

class FixedBooleanState(override val value: Boolean) : State<Boolean>

class LoadStateCallback(private val state: MutableState<Boolean>, private val owner: Any?) : EmojiCompat.InitCallback() {
    override fun onInitialized() {
        state.value = true
    }
}
