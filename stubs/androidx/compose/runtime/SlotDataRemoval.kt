// Stand-in for Compose runtime 1.9's private ComposerKt.removeData (clears one slot of a group and checks it held the expected value) as u_2 kind 2 (deactivateCurrentGroup's per-slot lambda) calls it: reflection on the real runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package androidx.compose.runtime

/** Clears the slot at [index] of the current group; the runtime fails when it held another value than [data]. */
internal fun SlotWriter.removeSlotData(index: Int, data: Any?) {
    val removeData = Class.forName("androidx.compose.runtime.ComposerKt")
        .getDeclaredMethod("removeData", SlotWriter::class.java, Int::class.javaPrimitiveType, Any::class.java)
        .also { it.isAccessible = true }
    try {
        removeData.invoke(null, this, index, data)
    } catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.targetException
    }
}
