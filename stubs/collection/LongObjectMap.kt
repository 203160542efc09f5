// Stand-ins for androidx.collection pieces the decompiled code builds directly: LongSparseArray's defaulted constructor, MutableLongList's internal backing array and size, ArraySet's defaulted constructor, and the index-bounds thrower.
package collection

class LongObjectMap(initialCapacity: Int) : androidx.collection.LongSparseArray<Any?>(initialCapacity) {
    /** The defaulted constructor (the marker argument is ignored). */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Any?) : this(10)
}

class LongArrayList(initialCapacity: Int) {
    @JvmField
    var content: LongArray = LongArray(initialCapacity)

    @JvmField
    var size: Int = 0
}

class HashCollection(@Suppress("UNUSED_PARAMETER") marker: Any?) : java.util.AbstractSet<Any?>() {
    private val elements = androidx.collection.ArraySet<Any?>()

    override val size: Int get() = elements.size

    override fun iterator(): MutableIterator<Any?> = elements.iterator()

    override fun add(element: Any?): Boolean = elements.add(element)
}
