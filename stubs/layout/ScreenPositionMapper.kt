// Stand-in for Compose UI's internal PositionCalculator: maps a packed screen Offset to the root's local space.
package layout

fun interface ScreenPositionMapper {
    fun screenToLocal(position: Long): Long
}
