// Stand-in for androidx.collection's OrderedScatterSet internals: elements in order, each link's upper bits the next index, Int.MAX_VALUE the end.
package collection

class OrderedScatterSet(items: List<Any?>) {
    val elements: Array<Any?> = items.toTypedArray()
    val links: LongArray = LongArray(items.size) { index ->
        val next = if (index + 1 < items.size) index + 1 else Int.MAX_VALUE
        next.toLong() shl 31
    }
    val head: Int = if (items.isEmpty()) Int.MAX_VALUE else 0
}
