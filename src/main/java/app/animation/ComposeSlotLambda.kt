/*
 * Packs nine two-argument function bodies into one class. The kind integer fixed at construction
 * picks the body, and each body casts the single captured object to the type it expects. Most
 * kinds are composable bodies that take a Composer and a changed-flags integer and return Unit.
 * Kind 5 is a fold step over a Modifier chain, kind 8 is a predicate over two EnterExitState
 * values, and the last branch turns a pair of DismissValue anchors into a swipe direction for a
 * captured callback. The captured value must match its kind, or the cast throws
 * ClassCastException.
 */
package app.animation

import androidx.compose.animation.EnterExitState
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeImpl
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ComposeView
import app.compose.NodeUpdater
import app.logging.Logger
import app.ui.image.InvokeWrapper
import kotlin.jvm.internal.Lambda

/**
 * captured holds the one input each body needs. kind selects the body, and any value outside 0 to
 * 8 falls through to the dismiss-direction branch.
 */
class ComposeSlotLambda(
    private val captured: Any?,
    private val kind: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Secondary constructor that discards its middle argument and builds the same lambda as the
     * primary one.
     */
    constructor(captured: Any?, unused: Int, kind: Int) : this(captured, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Passes the captured LoadResult and the composer to Logger.d with
                // updateChangedFlags(1) as the flags, whatever p2 holds.
                Logger.d(captured as LoadResult, composer, updateChangedFlags(1))
                return unit
            }
            1 -> {
                val composer = p1 as Composer
                // Example: flags 2 give 2 and 0xb = 2, so a skipping composer jumps past the body.
                // Flags 3 give 3, so the body runs.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val flow = captured as Function0<*>
                    // The replaceable group brackets the remember block, so the block's slot sits
                    // at the same position on every recomposition.
                    composer.startReplaceableGroup(1157296644)
                    val changed = composer.changed(flow)
                    var wrapper = composer.rememberedValue()
                    // The wrapper is rebuilt only on first composition, while the slot still holds
                    // Composer.Empty, or when the captured function differs from the one last
                    // recorded. Recompositions with the same function reuse one InvokeWrapper.
                    if (changed || wrapper === Composer.Empty) {
                        wrapper = InvokeWrapper(2, flow)
                        composer.updateRememberedValue(wrapper)
                    }
                    composer.endReplaceableGroup()
                    androidx.camera.core.d_2.f(wrapper as Function0<*>, null, false, null, kx.d_2.a, composer, 805306368, 510)
                }
                return unit
            }
            2 -> {
                val composer = p1 as Composer
                val i = (p2 as Number).toInt()
                if ((i and 3) != 2 || !composer.skipping) {
                    val items = captured as List<*>
                    // One virtual layout node per content slot
                    for (item in items) {
                        val content = item as Function2<Any?, Any?, Any?>
                        val keyHash = composer.compoundKeyHash.hashCode()
                        val factory = ComposeUiNode.VirtualConstructor
                        // After startReusableNode, createNode runs on first insertion and useNode
                        // re-enters the existing node afterwards. endNode below closes each node
                        // opened here.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The composite key hash is written on insertion, or when the remembered
                        // value no longer matches, so an unchanged hash causes no update.
                        if (composer.inserting || composer.rememberedValue() != keyHash) {
                            NodeUpdater.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        // Each slot lambda composes its children inside its own node, with changed
                        // flags 0.
                        content.invoke(composer, 0)
                        composer.endNode()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val composer = p1 as Composer
                val i2 = (p2 as Number).toInt()
                if ((i2 and 3) != 2 || !composer.skipping) {
                    (captured as AbstractComposeView).Content(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Delegates to ComposeView.Content with updateChangedFlags(1), ignoring the flags in
            // p2.
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                (captured as ComposeView).Content(composer, updateChangedFlags(1))
                return unit
            }
            5 -> {
                // Replaces composed modifiers with their materialized form while folding the chain
                val base = p1 as Modifier
                val element: Modifier = p2 as Modifier.Element
                val composer = captured as Composer
                // A composed modifier is expanded by calling its factory with the empty Modifier
                // and this composer. The result passes through materializeImpl again, so nested
                // composed modifiers are expanded too before being appended to base.
                if (element is ComposedModifier) {
                    val inner = element.factory as Function3<Modifier, Composer, Int, Modifier>
                    val composed = inner.invoke(Modifier, composer, 0)
                    return base.then(composer.materializeImpl(composed))
                }
                // Plain elements are appended unchanged.
                return base.then(element)
            }
            6 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                (captured as r4.r_2).Content(composer, updateChangedFlags(1))
                return unit
            }
            7 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                (captured as r4.v_2).Content(composer, updateChangedFlags(1))
                return unit
            }
            8 -> {
                val pre = p1 as EnterExitState
                val post = p2 as EnterExitState
                // The result is true only when both states are PostExit and the captured object's
                // flag is false. Any other pair of states yields false.
                return if (pre == EnterExitState.PostExit && post == EnterExitState.PostExit) {
                    !(captured as x0.m0_2).a.e
                } else {
                    false
                }
            }
            else -> {
                val preState = p1 as DismissValue
                val postState = p2 as DismissValue
                val trackCb = captured as Function1<Any?, Any?>
                y1.w2_2.a
                // Direction of the swipe between the two anchor values
                val position: DismissDirection? = when {
                    preState == postState && preState == DismissValue.Default -> null
                    preState == postState && preState == DismissValue.DismissedToEnd -> DismissDirection.StartToEnd
                    preState == postState && preState == DismissValue.DismissedToStart -> DismissDirection.EndToStart
                    preState == DismissValue.Default && postState == DismissValue.DismissedToEnd -> DismissDirection.StartToEnd
                    preState == DismissValue.Default && postState == DismissValue.DismissedToStart -> DismissDirection.EndToStart
                    preState == DismissValue.DismissedToEnd && postState == DismissValue.Default -> DismissDirection.StartToEnd
                    preState == DismissValue.DismissedToStart && postState == DismissValue.Default -> DismissDirection.EndToStart
                    else -> null
                }
                // The computed direction goes to the captured callback, and the callback's result
                // is returned after a cast.
                return trackCb.invoke(position!!) as y1.c1_2
            }
        }
    }
}
