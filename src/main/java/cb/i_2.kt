/*
 * Represents a success state as a j, whose a() returns the painter, which is never null. equals,
 * hashCode and toString all work on both fields by value, so two successes with equal painter and
 * result compare equal.
 */
package cb
import androidx.compose.ui.graphics.painter.Painter

/**
 * Success state holding the painter and the success result.
 */
class i_2(
    @JvmField val painter: Painter,
    @JvmField val result: mb.m_2
) : j() {

    override fun a(): Painter? = painter

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is i_2) {
            return false
        }
        if (painter != other.painter) {
            return false
        }
        if (result != other.result) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The painter is non-null here, so no null fallback is needed. A painter hash of 3 gives
        // 93 plus the result's hash.
        val i = painter.hashCode() * 31
        return result.hashCode() + i
    }

    override fun toString(): String = "Success(painter=$painter, result=$result)"
}
