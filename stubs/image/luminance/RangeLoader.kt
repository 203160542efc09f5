// Stand-in for a newer Compose runtime's composition stack-trace loader interface (not in Compose 1.7.6): the trace frames for an optional slot index.
package image.luminance

interface RangeLoader {
    fun loadRange(integer: Int?): List<Any?>
}
