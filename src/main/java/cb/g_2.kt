/*
 * Represents an error state as a j, whose a() returns the painter, which may be null. equals,
 * hashCode and toString all work on both fields by value, so two errors with equal painter and
 * result compare equal.
 */
package cb
import androidx.compose.ui.graphics.painter.Painter

/**
 * Error state holding an optional painter and the error result.
 */
class g_2(
    @JvmField val painter: Painter?,
    @JvmField val result: mb.d_2
) : j() {

    override fun a(): Painter? = painter

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is g_2) {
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
        // A null painter contributes 0. A painter hash of 2 gives 62, which is then added to the
        // result's hash.
        val i = (painter?.hashCode() ?: 0) * 31
        return result.hashCode() + i
    }

    override fun toString(): String = "Error(painter=$painter, result=$result)"
}
