// Stand-in for the R8-merged class at this name; here Compose UI's internal InternalPointerEvent (the changes by pointer id, and the batch they came from).
package androidx.camera.core

class c_2(@JvmField val changes: collection.LongObjectMap, @JvmField val batch: util.PointerInputBatch)
