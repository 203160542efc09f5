/*
 * Describes a font resource by resource id, weight and settings, with value equality over those
 * three fields and a hash that mixes id and weight through HashMixer before adding the hash of
 * settings.a.
 */
package app.ui.fonts

import hashing.HashMixer

class ResourceFont(val resId: Int, val weight: FontWeight, val settings: e4.s_2) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is ResourceFont) {
            if (resId == other.resId && weight == other.weight && settings.equals(other.settings)) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        val h = HashMixer.mix(0, HashMixer.mix(0, (resId * 31 + weight.weight) * 31, 31), 31)
        return settings.a.hashCode() + h
    }

    override fun toString(): String {
        // Style and loading strategy are fixed text here and are not read from any field.
        return "ResourceFont(resId=$resId, weight=$weight, style=Normal, loadingStrategy=Blocking)"
    }
}
