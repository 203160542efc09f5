// Written from its one caller, com.getcapacitor.TaskDispatcher kind 12: the marker that no value has been emitted yet.
package livedata

object Unset {
    @JvmField
    val VALUE: Any = Any()
}
