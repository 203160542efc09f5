package androidx.compose.runtime

import actions.IndexedAction
import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import com.talsarex.main.R
import composables.ComposableBlock
import dialogs.DialogSpec
import functions.BiCallback
import functions.Callback
import hashing.HashSupport
import labels.LabelItem
import material.ContentHolder
import material.Label
import material.Spacing
import nodes.NodeHooks
import resources.Strings
import semantics.SemanticsBuilder
import app.deeplink.Alignments
import app.deeplink.ChainSupport
import app.deeplink.ElementChain
import app.deeplink.EmptyChain
import widgets.ContentRenderer
import widgets.DescriptionSetter

internal class r_2(@JvmField val e: Any?, @JvmField val a: Int) : BiCallback {
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // [a] selects the body to run, [e] holds the value that body captured.
    return when (a) {
      0 -> {
        val composer = p1 as s_2
        val flags = (p2 as Number).toInt()
        // O gets bit 0 of flags and whether the low two bits differ from 2. Example: flags 2 gives
        // (0, false), flags 3 gives (1, true).
        if (composer.O(flags and 1, (flags and 3) != 2)) {
          throw NullPointerException()
        }
        com.talsarex.main.R()
        Unit
      }
      1 -> {
        val composer = p1 as s_2
        val flags = (p2 as Number).toInt()
        val spec = e as DialogSpec
        if (composer.O(flags and 1, (flags and 3) != 2)) {
          val description = Strings.resolve(R.string.m3c_dialog, composer)
          val padded = androidx.compose.foundation.layout.u1_2.n(
            spec.chain as ElementChain,
            Spacing.LEADING,
            0.0f,
            Spacing.TRAILING,
            10
          )
          val changed = composer.f(description)
          var remembered = composer.L()
          // The setter is rebuilt only when description changed or nothing was remembered yet;
          // otherwise the stored one is reused.
          if (changed || remembered === l_2.a) {
            remembered = DescriptionSetter(description, 2)
            composer.i0(remembered)
          }
          val semantics = remembered as Callback
          val chain = padded.append(SemanticsBuilder.build(EmptyChain.INSTANCE, false, semantics))
          val policy = androidx.compose.foundation.layout.o_2.d(Alignments.BOX_DEFAULT, true)
          // The hash is read before the node is opened by b0.
          val hash = composer.T.hashCode()
          val locals = composer.l()
          val materialized = ChainSupport.materialize(composer, chain)
          val constructor = NodeHooks.CONSTRUCTOR
          composer.b0()
          // The node is created or reused before the setters below run, so every property targets
          // it.
          if (composer.S) {
            composer.k(constructor)
          } else {
            composer.l0()
          }
          b_2.z(composer, policy, NodeHooks.SET_MEASURE_POLICY)
          b_2.z(composer, locals, NodeHooks.SET_LOCALS)
          val setHash = NodeHooks.SET_HASH
          // The hash is applied on creation or when the remembered value differs, so an unchanged
          // hash is not set again.
          if (composer.S || composer.L() != hash) {
            HashSupport.applyHash(hash, composer, hash, setHash)
          }
          b_2.z(composer, materialized, NodeHooks.SET_CHAIN)
          ContentRenderer.render(0, spec.content as ComposableBlock, composer, true)
        } else {
          com.talsarex.main.R()
        }
        Unit
      }
      2 -> {
        val composer = p1 as s_2
        val flags = (p2 as Number).toInt()
        if (composer.O(flags and 1, (flags and 3) != 2)) {
          val arrangement = androidx.compose.foundation.layout.i_2.b
          val alignment = Alignments.ROW_DEFAULT
          val content = (e as ContentHolder).content
          val policy = androidx.compose.foundation.layout.p1_2.a(arrangement, alignment, composer, 54)
          val hash = composer.T.hashCode()
          val locals = composer.l()
          val materialized = ChainSupport.materialize(composer, EmptyChain.INSTANCE)
          val constructor = NodeHooks.CONSTRUCTOR
          composer.b0()
          if (composer.S) {
            composer.k(constructor)
          } else {
            composer.l0()
          }
          b_2.z(composer, policy, NodeHooks.SET_MEASURE_POLICY)
          b_2.z(composer, locals, NodeHooks.SET_LOCALS)
          val setHash = NodeHooks.SET_HASH
          if (composer.S || composer.L() != hash) {
            HashSupport.applyHash(hash, composer, hash, setHash)
          }
          b_2.z(composer, materialized, NodeHooks.SET_CHAIN)
          content.invoke(androidx.compose.foundation.layout.t1_2.a, composer, 6)
          composer.q(true)
        } else {
          com.talsarex.main.R()
        }
        Unit
      }
      3 -> {
        val composer = p1 as s_2
        val flags = (p2 as Number).toInt()
        if (composer.O(flags and 1, (flags and 3) != 2)) {
          var remembered = composer.L()
          // Remembered once: no input forces a new IndexedAction, unlike the description-driven
          // setter in case 1.
          if (remembered === l_2.a) {
            remembered = IndexedAction(14)
            composer.i0(remembered)
          }
          val semantics = remembered as Callback
          val chain = SemanticsBuilder.build(EmptyChain.INSTANCE, false, semantics)
          // The value held by state must be a BiCallback when the content runs; it is read on each
          // pass.
          val state: v2_2 = e as a1_2
          val policy = androidx.compose.foundation.layout.o_2.d(Alignments.BOX_DEFAULT, false)
          val hash = composer.T.hashCode()
          val locals = composer.l()
          val materialized = ChainSupport.materialize(composer, chain)
          val constructor = NodeHooks.CONSTRUCTOR
          composer.b0()
          if (composer.S) {
            composer.k(constructor)
          } else {
            composer.l0()
          }
          b_2.z(composer, policy, NodeHooks.SET_MEASURE_POLICY)
          b_2.z(composer, locals, NodeHooks.SET_LOCALS)
          val setHash = NodeHooks.SET_HASH
          if (composer.S || composer.L() != hash) {
            HashSupport.applyHash(hash, composer, hash, setHash)
          }
          b_2.z(composer, materialized, NodeHooks.SET_CHAIN)
          (state.value as BiCallback).invoke(composer, 0)
          composer.q(true)
        } else {
          com.talsarex.main.R()
        }
        Unit
      }
      4 -> {
        val composer = p1 as s_2
        val flags = (p2 as Number).toInt()
        if (composer.O(flags and 1, (flags and 3) != 2)) {
          Label.show(
            e as String, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
            262142
          )
        } else {
          com.talsarex.main.R()
        }
        Unit
      }
      5 -> {
        val composer = p1 as s_2
        (p2 as Number).toInt()
        // Each group opened by X is closed by q(false) before the value returns; cases 5, 6 and
        // the last use different keys.
        composer.X(666084174)
        val label = (e as LabelItem).label
        composer.q(false)
        label
      }
      6 -> {
        val composer = p1 as s_2
        (p2 as Number).toInt()
        composer.X(950061013)
        val label: CharSequence? = (e as TextClassification).label
        // A null label turns into the string "null" here, not into an empty string.
        val text = label.toString()
        composer.q(false)
        text
      }
      else -> {
        val composer = p1 as s_2
        (p2 as Number).toInt()
        composer.X(-1376593684)
        val title = (e as RemoteAction).title.toString()
        composer.q(false)
        title
      }
    }
  }
}
