/*
 * Implements v_2 mostly by passing calls on to g.b, the object held by the composer g, while
 * answering e, f and g from its own constructor values. n collects observed sets into d, and o
 * records composers in e. s removes one composer's c entry from every collected set, and u does
 * this for all registered composers. r and c raise and lower the counter g.A on the composer.
 */
package androidx.compose.runtime

import app.bridge.BridgeAdapter
import composables.LocalsMap
import coroutines.ExecutionContext
import functions.BiCallback
import snapshots.Record
import tracking.ObservedInstance
import java.util.HashSet
import java.util.LinkedHashSet

/** Context that forwards most calls to the context held by the composer [g]. */
internal class p_2(
  @JvmField val g: s_2,
  @JvmField val a: Long,
  @JvmField val b: Boolean,
  @JvmField val c: Boolean,
  bridgeAdapter: BridgeAdapter
) : v_2() {
  /**
   * Created on the first call to n and null until then, so s and u skip the per-set removal when
   * nothing was collected.
   */
  @JvmField var d: HashSet<MutableSet<Any?>>? = null

  /**
   * Insertion-ordered, and adding the same composer twice keeps a single entry.
   */
  @JvmField val e = LinkedHashSet<s_2>()

  @JvmField val f = j1_2(LocalsMap.EMPTY, v0_2.g)

  override fun a(parent: y_2, content: BiCallback) {
    g.b.a(parent, content)
  }

  override fun b(
    scope: y_2,
    instance: ObservedInstance,
    block: BiCallback
  ): Record = g.b.b(scope, instance, block)

  override fun c() {
    g.A--
  }

  override fun d(): Boolean = g.b.d()

  override fun e(): Boolean = b

  override fun f(): Boolean = c

  override fun g(): Long = a

  override fun h(): u_2 = g.h

  override fun i(): q1_2 = f.value as q1_2

  override fun j(): ExecutionContext = g.b.j()

  override fun k(root: y_2) {
    val owner = g
    // g.h is passed to g.b.k before root, in that order.
    owner.b.k(owner.h)
    owner.b.k(root)
  }

  override fun l(observer: z0_2): y0_2 = g.b.l(observer)

  override fun m(
    scope: y_2,
    instance: ObservedInstance,
    value: Record
  ): Record = g.b.m(scope, instance, value)

  override fun n(set: MutableSet<Any?>) {
    var sets = d
    if (sets == null) {
      sets = HashSet()
      d = sets
    }
    sets.add(set)
  }

  override fun o(composer: s_2) {
    e.add(composer)
  }

  override fun p(modification: v1_2) {
    g.b.p(modification)
  }

  override fun q(scope: y_2) {
    g.b.q(scope)
  }

  override fun r() {
    g.A++
  }

  override fun s(composer: s_2) {
    // Removes only this composer's c from each set; the sets themselves stay in d.
    d?.forEach { set -> set.remove(composer.c) }
    e.remove(composer)
  }

  override fun t(scope: y_2) {
    g.b.t(scope)
  }

  /** Removes the entries of every registered composer from the observed sets and forgets the composers. */
  fun u() {
    // Does nothing when no composer is registered; d may still be null if n was never called, in
    // which case only e is cleared.
    if (e.isNotEmpty()) {
      d?.let { sets ->
        e.forEach { composer ->
          sets.forEach { set -> set.remove(composer.c) }
        }
      }
      e.clear()
    }
  }
}
