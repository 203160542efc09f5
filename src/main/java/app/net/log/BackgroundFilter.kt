package app.net.log

import android.graphics.Color
import androidx.palette.graphics.Palette

/**
 * Palette filter that leaves out the magenta background a bitmap is drawn over before its colours
 * are quantized (ae.SuspendTask kind 15), so transparent areas don't count as a colour. Palette
 * hands in colours cut to 5 bits a channel, so magenta arrives as 0xF800F8.
 */
class BackgroundFilter : Palette.Filter {
    override fun isAllowed(rgb: Int, hsl: FloatArray): Boolean =
        !(Color.red(rgb) >= 0xF8 && Color.green(rgb) <= 0x07 && Color.blue(rgb) >= 0xF8)
}
