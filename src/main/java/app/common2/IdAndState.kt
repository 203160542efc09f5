package app.common2

import np.StateNames
import v.StateHashing

class IdAndState {
	var id: String? = null
	var state: Int = 0

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is IdAndState) return false
		return this.id == other.id && this.state == other.state
	}

	/**
	 * A null id hashes as zero, since equals treats two null ids as equal.
	 */
	override fun hashCode(): Int {
		return StateHashing.hash(this.state) + (this.id?.hashCode() ?: 0) * 31
	}

	override fun toString(): String {
		return "IdAndState(id=" + this.id + ", state=" + StateNames.nameOf(this.state) + ")"
	}
}
