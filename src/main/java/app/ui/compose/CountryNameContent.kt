package app.ui.compose

import androidx.compose.foundation.layout.s1_2
import androidx.compose.runtime.Composer
import app.locale.Language
import app.shared.util.SharedUtils
import core.UnitValue
import functions.Function3
import material.IconComposables
import material.TextComposables

/**
 * Row content for a Language entry. Kind 0 renders the label alone, and every other kind adds the
 * dropdown arrow.
 */
class CountryNameContent(
    val item: Language?,
    val kind: Int
) : Function3<Any, Any, Any, Any> {
    override fun invoke(scope: Any, composer: Any, flags: Any): Any {
        when (kind) {
            0 -> {
                val rowScope = scope as s1_2
                val composerImpl = composer as Composer
                val intValue = flags as Int
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    // item is nullable. Kotlin's toString on a null receiver yields "null", so a
                    // missing language renders that text instead of throwing.
                    TextComposables.text(item.toString(), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val rowScope = scope as s1_2
                val composerImpl = composer as Composer
                val intValue = flags as Int
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    TextComposables.text(item.toString(), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070)
                    IconComposables.icon(SharedUtils.createArrowDropDownIcon(), "Open dropdown", 0L, composerImpl, 48, 12)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        return UnitValue.INSTANCE
    }
}
