// Stand-in for R8-outlined helpers on Compose colours passed as packed longs (synthetic, no library): equality and text of androidx.compose.ui.graphics.Color.
package graphics

import androidx.compose.ui.graphics.Color

object Colors {
    /** Compose's stability marker for the class that held these outlines; always stable. */
    @JvmField
    val stability: Int = 0

    @JvmStatic
    fun areEqual(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

    @JvmStatic
    fun toText(color: Long): String = Color(color.toULong()).toString()
}
