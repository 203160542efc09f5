/*
 * Renders the label of a language dropdown row from a nullable Language and a kind. invoke casts
 * its arguments to a RowScope, a Composer and an Int flag word. Kind 0 composes the language's
 * text alone, and any other kind follows it with a drop-down arrow icon. There is no prompt case
 * here, so no replace groups are opened around the text.
 */
package app.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.Composer
import app.locale.Language

class CountryNameContent(
    val item: Language?,
    val kind: Int
) : Function3<Any, Any, Any, Any> {
    override fun invoke(scope: Any, composer: Any, flags: Any): Any {
        when (kind) {
            0 -> {
                val rowScope = scope as RowScope
                val composerImpl = composer as Composer
                val intValue = flags as Int
                // Same skip rule as the country label: flags masked with 0x11 equal to 16,
                // together with a skipping composer, jump to the group end. Any other mask value
                // composes the text again.
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    // item is nullable. A missing language renders an empty label instead of
                    // throwing.
                    composerImpl.compose { Text(item?.toString() ?: "") }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val rowScope = scope as RowScope
                val composerImpl = composer as Composer
                val intValue = flags as Int
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    composerImpl.compose { Text(item?.toString() ?: "") }
                    composerImpl.compose { Icon(Icons.Filled.ArrowDropDown, "Open dropdown") }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
