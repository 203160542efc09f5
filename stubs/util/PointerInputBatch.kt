// Stand-in for Compose UI's internal PointerInputEvent: one batch of pointer records (the platform MotionEvent stays with the caller).
package util

class PointerInputBatch(@JvmField val uptime: Long, @JvmField val pointers: List<pointer.PointerEventData>)
