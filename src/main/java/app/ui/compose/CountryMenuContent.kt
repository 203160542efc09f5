/*
 * Renders the label of a country dropdown row from a Country and a kind chosen at construction.
 * invoke casts its three arguments to a RowScope, a Composer and an Int flag word, then either
 * composes the body or skips to the end of the group. Kind 0 composes only the label, and any
 * other kind adds a drop-down arrow icon after it. The label is the country's toString text, or an
 * italic prompt when the country is the Country.DEFAULT instance.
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
import app.locale.Country
import androidx.compose.ui.text.font.FontStyle

class CountryMenuContent(
    val country: Country,
    val kind: Int
) : Function3<Any, Any, Any, Any> {
    override fun invoke(scope: Any, composer: Any, flags: Any): Any {
        when (kind) {
            0 -> {
                val rowScope = scope as RowScope
                val composerImpl = composer as Composer
                val intValue = flags as Int
                // The body is skipped only when the flags masked with 0x11 equal 16 and the
                // composer reports skipping. For example, flags 0x10 mask to 16 and may skip,
                // while flags 0x11 mask to 17 and always compose.
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    // The check is by identity (!==), so only the Country.DEFAULT instance itself
                    // selects the prompt. An equal but distinct object still shows its toString
                    // text.
                    if (country !== Country.DEFAULT) {
                        composerImpl.startReplaceGroup(486572544)
                        composerImpl.compose { Text(country.toString()) }
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(486657794)
                        // The prompt alone passes a font style (italic, style 1).
                        composerImpl.compose { Text("Select a country", fontStyle = FontStyle.Italic) }
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val rowScope = scope as RowScope
                val composerImpl = composer as Composer
                val intValue = flags as Int
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    if (country !== Country.DEFAULT) {
                        composerImpl.startReplaceGroup(-1829502072)
                        composerImpl.compose { Text(country.toString()) }
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-1829500474)
                        composerImpl.compose { Text("Select a country", fontStyle = FontStyle.Italic) }
                        composerImpl.endReplaceGroup()
                    }
                    // The icon sits after both replace groups, so it follows either label.
                    composerImpl.compose { Icon(Icons.Filled.ArrowDropDown, "Open dropdown") }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
