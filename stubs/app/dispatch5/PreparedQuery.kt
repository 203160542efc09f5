// Stand-in for a library class the merged handler casts to under this name: Room's RoomSQLiteQuery (its binding-type array is private there).
package app.dispatch5

class PreparedQuery(@JvmField val sql: String, capacity: Int) {
    @JvmField val bindingTypes = IntArray(capacity + 1)
    @JvmField val longBindings = LongArray(capacity + 1)
    @JvmField val doubleBindings = DoubleArray(capacity + 1)
    @JvmField val stringBindings = arrayOfNulls<String>(capacity + 1)
    @JvmField val blobBindings = arrayOfNulls<ByteArray>(capacity + 1)
    @JvmField var argCount = capacity
}
