// Stand-in under an obfuscated name: Compose ui's Alignment.Companion constants that Java reads as fields (ToolbarIconContent's
// toolbar icons: g = CenterStart for the back arrow, h = CenterEnd and i = TopEnd for the close icons; the obfuscated letters are
// read from where the icons sit, not known from the library), each handing on to androidx.compose.ui.Alignment.
package r2

import androidx.compose.ui.Alignment

object c_2 {
    @JvmField val g: j = object : j, Alignment by Alignment.CenterStart {}
    @JvmField val h: j = object : j, Alignment by Alignment.CenterEnd {}
    @JvmField val i: j = object : j, Alignment by Alignment.TopEnd {}
}
