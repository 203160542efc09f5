/*
 * Suspend block that collects the source f into an s2_2 built around g, with a choosing mode 1 or
 * 3 for that collector. It follows the same two-state resume scheme: label e is set to 1 before
 * collect, so resuming after a suspension only checks the result.
 */
package androidx.compose.runtime

import coroutines.Resumable
import flows.Source
import functions.BiCallback
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import results.ResultSupport
import suspending.SuspendBlock

internal class t2_2(
  @JvmField val f: Source,
  @JvmField val g: s1_2,
  completion: Resumable?,
  @JvmField val a: Int
) : SuspendBlock(2, completion), BiCallback {

  @JvmField var e: Int = 0

  override fun create(value: Any?, completion: Resumable): Resumable =
    when (a) {
      // The value argument is ignored, and any nonzero a is carried over as 1.
      0 -> t2_2(f, g, completion, 0)
      else -> t2_2(f, g, completion, 1)
    }

  override fun invoke(o1: Any?, o: Any?): Any? {
    return (create(o1 as concurrency.Scope, o as Resumable) as t2_2)
      .invokeSuspend(Unit)
  }

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = COROUTINE_SUSPENDED
    when (e) {
      0 -> {
        ResultSupport.rethrowIfFailure(result)
        val collector = when (a) {
          0 -> s2_2(g, 1)
          else -> s2_2(g, 3)
        }
        e = 1
        // Returns COROUTINE_SUSPENDED at once when collect suspends; otherwise the block finishes
        // with Unit.
        if (f.collect(collector, this) === suspended) {
          return suspended
        }
      }
      1 -> {
        ResultSupport.rethrowIfFailure(result)
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    return Unit
  }
}
