package app.ui.compose

import androidx.compose.foundation.layout.s1_2
import androidx.compose.runtime.Composer
import app.locale.Country
import app.shared.util.SharedUtils
import app.ui.fonts.FontWeight
import core.UnitValue
import functions.Function3
import material.IconComposables
import material.TextComposables

/**
 * Row content for one country entry. Kind 0 shows only the label, and every other kind also adds a
 * dropdown arrow icon.
 */
class CountryMenuContent(
    val country: Country,
    val kind: Int
) : Function3<Any, Any, Any, Any> {
    override fun invoke(scope: Any, composer: Any, flags: Any): Any {
        when (kind) {
            0 -> {
                val rowScope = scope as s1_2
                val composerImpl = composer as Composer
                val intValue = flags as Int
                // The second argument is false only when bit 4 is set and bit 0 is clear. Flags 16
                // gives 16 and 0x11 = 16, so false; flags 17 gives 17, so true.
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    // This is an identity comparison. Country.DEFAULT shows a prompt instead of
                    // its own name.
                    if (country !== Country.DEFAULT) {
                        composerImpl.startReplaceGroup(486572544)
                        TextComposables.text(country.toString(), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(486657794)
                        // 131054 is 131070 with bit 4 (value 16) cleared, which matches the fifth
                        // argument being a FontWeight instead of null.
                        TextComposables.text("Select a country", null, 0L, 0L, FontWeight(1), 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 131054)
                        composerImpl.endReplaceGroup()
                    }
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val rowScope = scope as s1_2
                val composerImpl = composer as Composer
                val intValue = flags as Int
                if ((intValue and 0x11) != 16 || !composerImpl.skipping) {
                    if (country !== Country.DEFAULT) {
                        composerImpl.startReplaceGroup(-1829502072)
                        TextComposables.text(country.toString(), null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070)
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-1829500474)
                        TextComposables.text("Select a country", null, 0L, 0L, FontWeight(1), 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 6, 0, 131054)
                        composerImpl.endReplaceGroup()
                    }
                    // The icon is emitted after either label, so the arrow follows the text in the
                    // row.
                    IconComposables.icon(SharedUtils.createArrowDropDownIcon(), "Open dropdown", 0L, composerImpl, 48, 12)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        return UnitValue.INSTANCE
    }
}
