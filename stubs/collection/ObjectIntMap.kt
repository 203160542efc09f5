// Stand-in for androidx.collection's MutableObjectIntMap with the internal slot access (findKeyIndex/values) the reuse policy uses.
package collection

class ObjectIntMap {
    private val keys = ArrayList<Any?>()
    var values = IntArray(0)
        private set

    fun clear() {
        keys.clear()
        values = IntArray(0)
    }

    fun findKeyIndex(key: Any?): Int = keys.indexOf(key)

    fun putValue(value: Int, key: Any?) {
        val index = keys.indexOf(key)
        if (index >= 0) {
            values[index] = value
        } else {
            keys.add(key)
            values = values.copyOf(keys.size)
            values[keys.size - 1] = value
        }
    }
}
