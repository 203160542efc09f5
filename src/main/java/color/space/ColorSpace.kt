/*
 * Base type for color spaces identified by a name, an id and packed model flags. Subclasses supply
 * component ranges and conversions, while this class validates the identity fields and bases
 * equality and hashing on them. The suppression permits access to library-internal declarations.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package color.space

import androidx.compose.ui.graphics.colorspace.ColorModel

abstract class ColorSpace internal constructor(
    name: String, id: Int, modelFlags: Long
) {

    val name: String
    val id: Int

    val model: Long

    init {
        require(name.isNotEmpty()) { "The name of a color space cannot be null and must contain at least 1 character" }
        // An id outside -1..63 fails with IllegalArgumentException before any field is set; for
        // example, 64 is rejected.
        require(id in -1..63) { "The id must be between -1 and 63" }

        this.name = name
        this.id = id
        model = modelFlags
    }

    open val isWideGamut: Boolean
        get() = false

    abstract fun getMinComponent(component: Int): Float

    abstract fun getMaxComponent(component: Int): Float

    abstract fun packColor(r: Float, g: Float, b: Float): Long

    abstract fun convertToLinear(r: Float, g: Float, b: Float): Float

    abstract fun packColorWithSpace(
        r: Float, g: Float, b: Float, a: Float, outSpace: ColorSpace
    ): Long

    /**
     * Two spaces are equal only if they share the runtime class, id, name and model flags.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as ColorSpace
        if (id != other.id) {
            return false
        }
        if (name != other.name) {
            return false
        }
        return model == other.model
    }

    override fun hashCode(): Int {
        // Uses the same fields as equals, so equal spaces hash alike: name hash times 31, plus
        // model hash, times 31, plus id.
        var result = name.hashCode() * 31
        result = (result + model.hashCode()) * 31
        return result + id
    }

    final override fun toString(): String {
        // ColorModel renders the packed model flags in readable form.
        return "$name (id=$id, model=${ColorModel(model)})"
    }
}
