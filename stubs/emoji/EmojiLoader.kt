// Stand-in for the EmojiCompat access compose-ui-text's emoji status reads (load state, init callback), handing on to emoji2's EmojiCompat.
package emoji

import androidx.emoji2.text.EmojiCompat

class EmojiLoader private constructor(private val compat: EmojiCompat) {
    fun loadState(): Int = compat.loadState

    fun registerInitCallback(callback: EmojiCompat.InitCallback) = compat.registerInitCallback(callback)

    companion object {
        @JvmStatic
        fun get(): EmojiLoader = EmojiLoader(EmojiCompat.get())
    }
}
