/*
 * Identifies a mirror variant by its variantId alone, which drives equality, hashing and the
 * printed form.
 */
package app.actions

class MirrorVariant(val variantId: String) {

	override fun toString(): String {
		return "Variant(variantId=" + variantId + ")"
	}

	override fun hashCode(): Int {
		return variantId.hashCode()
	}

	override fun equals(other: Any?): Boolean {
		return if (this === other) true else if (other !is MirrorVariant) false else variantId == other.variantId
	}
}
