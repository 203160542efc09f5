/*
 * Suspend block whose create, invoke and invokeSuspend form a two-state coroutine. It builds an
 * s1_2 from state h and the context of the launching scope, then runs callback g with that object
 * as receiver.
 */
package androidx.compose.runtime

import concurrency.Scope
import coroutines.Resumable
import functions.BiCallback
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import results.ResultSupport
import suspending.SuspendBlock

internal class r2_2(
  @JvmField val g: BiCallback,
  @JvmField val h: MutableState,
  completion: Resumable?,
  @JvmField val a: Int
) : SuspendBlock(2, completion), BiCallback {

  /**
   * Resume label: 0 before the first run, 1 once g has been started; any other value throws.
   */
  @JvmField var e: Int = 0

  @JvmField var f: Any? = null

  /**
   * Any a other than 0 or 1 is carried over as 2.
   */
  override fun create(value: Any?, completion: Resumable): Resumable {
    val action = r2_2(
      g,
      h,
      completion,
      when (a) {
        0 -> 0
        1 -> 1
        else -> 2
      }
    )
    // Keeps the scope passed to create so that invokeSuspend can read it as f.
    action.f = value
    return action
  }

  override fun invoke(o1: Any?, o: Any?): Any? {
    return (create(o1 as Scope, o as Resumable) as r2_2)
      .invokeSuspend(Unit)
  }

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = COROUTINE_SUSPENDED
    when (e) {
      0 -> {
        ResultSupport.rethrowIfFailure(result)
        val scope = f as Scope
        val receiver = s1_2(h, scope.currentContext())
        // Set before calling g so that a later resume lands in branch 1 and only checks the
        // result, instead of running g again.
        e = 1
        if (g.invoke(receiver, this) === suspended) {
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
