// Stand-in for the com.evtetra agent's attribute store: string attributes under a read-write lock, at most 64 of them.
package attributes

import java.util.concurrent.locks.ReentrantReadWriteLock

class ItemIntervals(val settings: Any?, initialCapacity: Int) {
    val lock = ReentrantReadWriteLock()
    val values = LinkedHashMap<String, String>(initialCapacity)

    fun putAll(attributes: Map<String, String>) {
        for ((key, value) in attributes) {
            if (values.size < MAX_ATTRIBUTES || key in values) values[key] = value
        }
    }

    fun toMap(): Map<String, String> = LinkedHashMap(values)

    private companion object {
        const val MAX_ATTRIBUTES = 64
    }
}
