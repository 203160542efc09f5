package app.ordering

import android.view.View
import androidx.core.view.p0_2
import com.zenvoto.core.activity.ActivityLifecycleAction
import java.io.File
import java.util.Comparator
import java.util.Locale

/** Comparator whose ordering is picked by [index]. */
class SortComparator(val index: Int) : Comparator<Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun compare(a: Any?, b: Any?): Int {
    // Each index expects both arguments to be of one type; any other type throws
    // ClassCastException.
    return when (index) {
      0 -> {
        val aa = a as Comparable<Any?>
        val bb = b as Comparable<*>?
        aa.compareTo(bb)
      }
      1 -> {
        val aa = a as ca.d_2
        val bb = b as ca.d_2
        // Ascending by b; the subtraction assumes the difference fits in an Int.
        aa.b - bb.b
      }
      2 -> {
        val viewA = a as View
        val viewB = b as View
        // Views nearer the top of their parent come first.
        viewA.top - viewB.top
      }
      3 -> {
        val aa = a as d9.a_2
        val bb = b as d9.a_2
        // Operands swapped, so a larger b() sorts first.
        bb.b() - aa.b()
      }
      4 -> {
        // higher z first
        val zA = p0_2.g(a as View)
        val zB = p0_2.g(b as View)
        if (zA > zB) {
          -1
        } else if (!(zA < zB)) {
          0
        } else {
          1
        }
      }
      5 -> {
        val aa = a as ActivityLifecycleAction
        // Key is priority plus the lifecycle's a, e.g. priority 10 with a of 2 ties with priority
        // 12 with a of 0.
        val aPriority = aa.priority + aa.triggeringLifecycle.a
        val bb = b as ActivityLifecycleAction
        dl.e_2.y(aPriority, bb.priority + bb.triggeringLifecycle.a)
      }
      6 -> {
        val aa = a as h9.o_2
        val bb = b as h9.o_2
        // Order: non-null d before null d, then a true before false, then descending b, then
        // ascending c.
        val aNullView = (aa.d == null)
        val bNullView = (bb.d == null)
        if (aNullView != bNullView) {
          if (aNullView) {
            1
          } else {
            -1
          }
        } else if (aa.a != bb.a) {
          if (!aa.a) {
            1
          } else {
            -1
          }
        } else {
          val viewCompare = bb.b - aa.b
          if (viewCompare != 0) {
            viewCompare
          } else {
            aa.c - bb.c
          }
        }
      }
      7 -> {
        val aa = a as jx.c_2
        // Locale.ROOT keeps the case-insensitive order the same on every device locale.
        val an = aa.c.lowercase(Locale.ROOT)
        val bb = b as jx.c_2
        val bn = bb.c.lowercase(Locale.ROOT)
        dl.e_2.y(an, bn)
      }
      8 -> {
        val aa = a as File
        val bb = b as File
        // Arguments swapped, so the most recently modified file comes first.
        dl.e_2.y(bb.lastModified(), aa.lastModified())
      }
      9 -> {
        val aa = a as l00.g_2
        val bb = b as l00.g_2
        dl.e_2.y(aa.a, bb.a)
      }
      10 -> {
        // Same as index 11; a key that is not an Int throws.
        val aa = (a as Map.Entry<*, *>)
        val bb = (b as Map.Entry<*, *>)
        dl.e_2.y(aa.key as Int?, bb.key as Int?)
      }
      11 -> {
        val aa = (a as Map.Entry<*, *>)
        val bb = (b as Map.Entry<*, *>)
        dl.e_2.y(aa.key as Int?, bb.key as Int?)
      }
      12 -> {
        val aa = (a as o9.f_2)
        val bb = (b as o9.f_2)
        dl.e_2.y(aa.a_5, bb.a_5)
      }
      13 -> {
        val aa = (a as o9.h_2)
        val bb = (b as o9.h_2)
        dl.e_2.y(aa.a, bb.a)
      }
      14 -> {
        val aa = (a as tj.b_2)
        val bb = (b as tj.b_2)
        // Arguments passed as (b, a), the reverse of indexes 12 and 13.
        dl.e_2.y(bb.b, aa.b)
      }
      15 -> {
        val aa = (a as we.u_2)
        val bb = (b as we.u_2)
        dl.e_2.y(bb.k_2, aa.k_2)
      }
      else -> {
        val aa = (a as t4.f_2)
        val bb = (b as t4.f_2)
        // Ascending by e; the difference must fit in an Int.
        aa.e - bb.e
      }
    }
  }
}
