// Missing project function (ColorItem): an RGB colour as the six-digit hex code, without '#', that ColorItem's string constructor reads.
package util

import com.talsarex.base.product.RGBColor

fun RGBColor.toColorCode(): String = String.format("%02x%02x%02x", red, green, blue)
