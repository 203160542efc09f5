/*
 * Composable bodies chosen by a, each applied to the captured value e with a composer and an int
 * flags value. Bodies 1 to 4 run only when the call is not skippable, which they test as the low
 * two bits of flags being 2 while the composer is skipping; otherwise they call skipToGroupEnd.
 * Bodies 1 to 3 emit a layout node in the same order of steps: build a modifier chain, materialize
 * it, create or reuse the node, then set measure policy, locals, compound hash and chain. Bodies 5
 * to 7 read a label or title from e inside a replace group and return it.
 */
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
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        // This body completes only when the call is skippable; any other call throws
        // NullPointerException.
        if ((flags and 3) != 2 || !composer.skipping) {
          throw NullPointerException()
        }
        composer.skipToGroupEnd()
        Unit
      }
      1 -> {
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        val spec = e as DialogSpec
        if ((flags and 3) != 2 || !composer.skipping) {
          // The resolved dialog string becomes the semantics description of the node.
          val description = Strings.resolve(R.string.m3c_dialog, composer)
          val padded = androidx.compose.foundation.layout.u1_2.n(
            spec.chain as ElementChain,
            Spacing.LEADING,
            0.0f,
            Spacing.TRAILING,
            10
          )
          // The DescriptionSetter is rebuilt only when the description changed or nothing has been
          // remembered yet, so recompositions with the same string reuse one instance.
          val changed = composer.changed(description)
          var remembered = composer.rememberedValue()
          if (changed || remembered === Composer.Empty) {
            remembered = DescriptionSetter(description, 2)
            composer.updateRememberedValue(remembered)
          }
          val semantics = remembered as Callback
          val chain = padded.append(SemanticsBuilder.build(EmptyChain.INSTANCE, false, semantics))
          val policy = androidx.compose.foundation.layout.o_2.d(Alignments.BOX_DEFAULT, true)
          // Compound key hash of the current position, written to the node below.
          val hash = composer.compoundKeyHash.hashCode()
          val locals = composer.currentCompositionLocalMap
          val materialized = ChainSupport.materialize(composer, chain)
          val constructor = NodeHooks.CONSTRUCTOR
          // startReusableNode comes before createNode or useNode; inserting decides between
          // building a new node with CONSTRUCTOR and reusing the existing one.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(policy, NodeHooks.SET_MEASURE_POLICY)
          Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(locals, NodeHooks.SET_LOCALS)
          val setHash = NodeHooks.SET_HASH
          // The hash is written when inserting, or when the remembered value differs from it, as
          // for a node now at a different position.
          if (composer.inserting || composer.rememberedValue() != hash) {
            HashSupport.applyHash(hash, composer, hash, setHash)
          }
          Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, NodeHooks.SET_CHAIN)
          // The content held by spec is rendered inside the node just set up.
          ContentRenderer.render(0, spec.content as ComposableBlock, composer, true)
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      2 -> {
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        if ((flags and 3) != 2 || !composer.skipping) {
          val arrangement = androidx.compose.foundation.layout.i_2.b
          val alignment = Alignments.ROW_DEFAULT
          val content = (e as ContentHolder).content
          // Builds the measure policy from the arrangement and the default row alignment.
          val policy = androidx.compose.foundation.layout.p1_2.a(arrangement, alignment, composer, 54)
          val hash = composer.compoundKeyHash.hashCode()
          val locals = composer.currentCompositionLocalMap
          val materialized = ChainSupport.materialize(composer, EmptyChain.INSTANCE)
          val constructor = NodeHooks.CONSTRUCTOR
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(policy, NodeHooks.SET_MEASURE_POLICY)
          Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(locals, NodeHooks.SET_LOCALS)
          val setHash = NodeHooks.SET_HASH
          if (composer.inserting || composer.rememberedValue() != hash) {
            HashSupport.applyHash(hash, composer, hash, setHash)
          }
          Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, NodeHooks.SET_CHAIN)
          // Content runs with t1_2.a as its receiver and flags 6, and endNode then closes the node
          // opened above.
          content.invoke(androidx.compose.foundation.layout.t1_2.a, composer, 6)
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      3 -> {
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        if ((flags and 3) != 2 || !composer.skipping) {
          var remembered = composer.rememberedValue()
          // IndexedAction(14) is created only when nothing is remembered, so it is made on the
          // first composition and reused afterwards.
          if (remembered === Composer.Empty) {
            remembered = IndexedAction(14)
            composer.updateRememberedValue(remembered)
          }
          val semantics = remembered as Callback
          val chain = SemanticsBuilder.build(EmptyChain.INSTANCE, false, semantics)
          // e is a MutableState, and its current value is invoked below as the content drawn
          // inside the node, so storing a new lambda in it changes what is emitted.
          val state: State = e as MutableState
          val policy = androidx.compose.foundation.layout.o_2.d(Alignments.BOX_DEFAULT, false)
          val hash = composer.compoundKeyHash.hashCode()
          val locals = composer.currentCompositionLocalMap
          val materialized = ChainSupport.materialize(composer, chain)
          val constructor = NodeHooks.CONSTRUCTOR
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(constructor)
          } else {
            composer.useNode()
          }
          Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(policy, NodeHooks.SET_MEASURE_POLICY)
          Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(locals, NodeHooks.SET_LOCALS)
          val setHash = NodeHooks.SET_HASH
          if (composer.inserting || composer.rememberedValue() != hash) {
            HashSupport.applyHash(hash, composer, hash, setHash)
          }
          Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, NodeHooks.SET_CHAIN)
          (state.value as BiCallback).invoke(composer, 0)
          composer.endNode()
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      4 -> {
        val composer = p1 as Composer
        val flags = (p2 as Number).toInt()
        if ((flags and 3) != 2 || !composer.skipping) {
          // Shows the text held in e, with every other parameter left at the value given here.
          Label.show(
            e as String, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
            262142
          )
        } else {
          composer.skipToGroupEnd()
        }
        Unit
      }
      5 -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        // Each text-returning body wraps its read in a replace group with its own fixed key and
        // returns the value after closing the group.
        composer.startReplaceGroup(666084174)
        val label = (e as LabelItem).label
        composer.endReplaceGroup()
        label
      }
      6 -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        composer.startReplaceGroup(950061013)
        val label: CharSequence? = (e as TextClassification).label
        // A null label becomes the string "null" here, because toString is called on the nullable
        // value.
        val text = label.toString()
        composer.endReplaceGroup()
        text
      }
      else -> {
        val composer = p1 as Composer
        (p2 as Number).toInt()
        composer.startReplaceGroup(-1376593684)
        // The action's CharSequence title is turned into a String before the group is closed.
        val title = (e as RemoteAction).title.toString()
        composer.endReplaceGroup()
        title
      }
    }
  }
}
