/*
 * Gives one comparator class many orderings, chosen by index at construction; compare casts both
 * arguments to the type that ordering expects and returns a negative, zero or positive result.
 * Most cases sort ascending, while cases 3, 4, 8, 14 and 15 swap operands or signs so larger
 * values come first. Any index outside 0 to 15 falls through to the last case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ordering

import android.view.View
import androidx.core.view.ViewCompat
import app.reflect.callPrivate
import androidx.recyclerview.widget.GapWorkerTasks
import androidx.viewpager.widget.PagerItems
import com.zenvoto.core.activity.ActivityLifecycleAction
import java.io.File
import java.util.Comparator
import java.util.Locale

/** Comparator whose ordering is picked by [index]. */
class SortComparator(val index: Int) : Comparator<Any?> {
  @Suppress("UNCHECKED_CAST")
  override fun compare(a: Any?, b: Any?): Int {
    return when (index) {
      0 -> {
        // Natural ordering; a must be non-null because it is cast to a non-null Comparable.
        val aa = a as Comparable<Any?>
        val bb = b as Comparable<*>?
        aa.compareTo(bb)
      }
      1 -> {
        val aa = a as Any
        val bb = b as Any
        // Ascending by position; the subtraction assumes the difference fits in an Int.
        PagerItems.position(aa) - PagerItems.position(bb)
      }
      2 -> {
        val viewA = a as View
        val viewB = b as View
        // Ascending by top edge, so views higher on screen sort first.
        viewA.top - viewB.top
      }
      3 -> {
        val aa = a as Any
        val bb = b as Any
        // Operands swapped, so a larger volume sorts first.
        (bb.callPrivate("getVolume") as Int) - (aa.callPrivate("getVolume") as Int)
      }
      4 -> {
        // higher z first
        val zA = ViewCompat.getZ(a as View)
        val zB = ViewCompat.getZ(b as View)
        // If either z is NaN, both comparisons are false and the pair counts as equal.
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
        // The key is priority plus the triggering lifecycle's a, so both parts shift the position;
        // priorities 1 and 2 with a values 5 and 3 give keys 6 and 5, putting b first.
        val aPriority = aa.priority + aa.triggeringLifecycle.a
        val bb = b as ActivityLifecycleAction
        compareValues(aPriority, bb.priority + bb.triggeringLifecycle.a)
      }
      6 -> {
        val aa = a as Any
        val bb = b as Any
        // Order: a task with a view first, then immediate before not, then descending view
        // velocity, then ascending distance.
        val aNullView = (GapWorkerTasks.view(aa) == null)
        val bNullView = (GapWorkerTasks.view(bb) == null)
        if (aNullView != bNullView) {
          if (aNullView) {
            1
          } else {
            -1
          }
        } else if (GapWorkerTasks.immediate(aa) != GapWorkerTasks.immediate(bb)) {
          if (!GapWorkerTasks.immediate(aa)) {
            1
          } else {
            -1
          }
        } else {
          val viewCompare = GapWorkerTasks.viewVelocity(bb) - GapWorkerTasks.viewVelocity(aa)
          if (viewCompare != 0) {
            viewCompare
          } else {
            GapWorkerTasks.distanceToItem(aa) - GapWorkerTasks.distanceToItem(bb)
          }
        }
      }
      7 -> {
        val aa = a as com.mikepenz.aboutlibraries.entity.Library
        // Lowercasing with Locale.ROOT makes the name order ignore case the same way in every
        // locale.
        val an = aa.name.lowercase(Locale.ROOT)
        val bb = b as com.mikepenz.aboutlibraries.entity.Library
        val bn = bb.name.lowercase(Locale.ROOT)
        compareValues(an, bn)
      }
      8 -> {
        val aa = a as File
        val bb = b as File
        // Operands swapped, so the most recently modified file sorts first.
        compareValues(bb.lastModified(), aa.lastModified())
      }
      9 -> {
        val aa = a as okio.internal.ZipEntry
        val bb = b as okio.internal.ZipEntry
        compareValues(aa.canonicalPath, bb.canonicalPath)
      }
      10 -> {
        val aa = (a as Map.Entry<*, *>)
        val bb = (b as Map.Entry<*, *>)
        // Ascending by integer key; compareValues places a null key before any number.
        compareValues(aa.key as Int?, bb.key as Int?)
      }
      11 -> {
        val aa = (a as Map.Entry<*, *>)
        val bb = (b as Map.Entry<*, *>)
        compareValues(aa.key as Int?, bb.key as Int?)
      }
      12 -> {
        val aa = (a as androidx.room.util.TableInfo.Column)
        val bb = (b as androidx.room.util.TableInfo.Column)
        compareValues(aa.name, bb.name)
      }
      13 -> {
        val aa = (a as androidx.room.util.TableInfo.Index)
        val bb = (b as androidx.room.util.TableInfo.Index)
        compareValues(aa.name, bb.name)
      }
      14 -> {
        val aa = (a as tj.SkinConcern)
        val bb = (b as tj.SkinConcern)
        // Operands swapped, so the higher score sorts first.
        compareValues(bb.score, aa.score)
      }
      15 -> {
        val aa = (a as app.product3.ProductItem)
        val bb = (b as app.product3.ProductItem)
        // Swapped Boolean comparison puts items with isApplied true before those with false.
        compareValues(bb.isApplied, aa.isApplied)
      }
      else -> {
        val aa = (a as androidx.constraintlayout.core.SolverVariable)
        val bb = (b as androidx.constraintlayout.core.SolverVariable)
        // Ascending by id, used for index 16 and above and for any negative index.
        aa.id - bb.id
      }
    }
  }
}
