package androidx.compose.runtime

import functions.Producer

/**
 * Holds the default value holder [a] and builds value holders for provided values.
 */
abstract class t1_2(defaultValue: Producer) {
  @JvmField val a = u0_2(defaultValue)

  open fun b(): y2_2 = a

  /**
   * Reuses [recordToFill] when it can hold [value], otherwise creates a new holder for it.
   */
  fun c(
    value: u1_2,
    recordToFill: y2_2
  ): y2_2 {
    var result: y2_2? = null
    when (recordToFill) {
      is j0_2 -> {
        // A j0_2 is reused only for values with b set; its state is updated in place with
        // value.c().
        if (value.b) {
          result = recordToFill
          recordToFill.a.value = value.c()
        }
      }
      is x2_2 -> {
        // An x2_2 is reused only when value.c() equals the value it holds, so an unchanged value
        // keeps its holder.
        if ((value.a || value.f != null) && !value.b && value.c() == recordToFill.a) {
          result = recordToFill
        }
      }
    }
    if (result == null) {
      if (value.b) {
        // Falls back to v0_2.i when e is null.
        val policy = (value.e as p2_2?) ?: v0_2.i
        val mutableStateCopy = mutableStateOf(value.f, policy)
        return j0_2(mutableStateCopy)
      }
      return x2_2(value.c())
    }
    return result
  }

  abstract fun a(value: Any?): u1_2
}
