package app.main.bridge

import com.talsarex.appstart.domain.MultiRoleHolder
import editing.EditorValue

/**
 * Keeps a linked history of editor values. A value with the same text as the newest entry
 * replaces it; once the recorded text passes 100000 characters the oldest entry is dropped.
 */
class ChunkedTextBuffer {
    var history: MultiRoleHolder? = null
    var redoHistory: MultiRoleHolder? = null
    var characterCount = 0
    var lastRecordTime: Long? = null
    var forceSnapshot = false

    /**
     * A value equal to the head is ignored. A value with the same text but other differences
     * overwrites the head in place and leaves characterCount and redoHistory untouched.
     */
    fun record(value: EditorValue) {
        val text = value.styledText
        forceSnapshot = false
        val head = history
        if (value != (head?.payload as EditorValue?)) {
            val top = history
            if (text.text == (if (top != null) (top.payload as EditorValue).styledText.text else null)) {
                val existing = history
                if (existing != null) {
                    existing.payload = value
                }
            } else {
                history = MultiRoleHolder(history, 14, value)
                redoHistory = null
                characterCount += text.text.length
                // Each call drops at most one entry, the oldest.
                if (characterCount > 100000) {
                    var node = history
                    if ((node?.link as MultiRoleHolder?) != null) {
                        // walk to the entry just before the oldest one and cut the oldest off
                        while (true) {
                            val next = node?.link as MultiRoleHolder?
                            val afterNext = next?.link as MultiRoleHolder?
                            if (afterNext == null) break
                            node = node?.link as MultiRoleHolder?
                        }
                        node?.link = null
                    }
                }
            }
        }
    }
}
