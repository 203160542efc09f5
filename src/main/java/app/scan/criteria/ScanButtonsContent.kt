/*
 * Holds three composable bodies selected by variant, all reading compact and onStartScan. Variant
 * 0 builds an uppercased scan title and a TransparentAppBarConfig and passes them to
 * NavigationComponents.showSelectionMenu. Variant 1 emits a divider and then a padded, full-width
 * layout node holding a FilledButton. Any other variant delegates to ScanTopBar. In variants 0 and
 * 1 the caller's onStartScan is wrapped in a remembered lambda that is rebuilt only when
 * composer.changed reports a new callback, and both skip when their changed flags allow it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.scan.criteria

import app.ui.compose.invokeComposable
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.materialize
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInputModeManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.navigation4.NavigationComponents
import app.navigation4.TransparentAppBarConfig
import app.perf.FilledButton
import com.talsarex.main.R
import java.util.Locale
import app.utils2.Utils.Companion.visibleFocusBorder
import app.ui.compose2.SemanticsLambda
import theme.AppColors
import topbar.ScanTopBar
import androidx.compose.ui.Modifier

class ScanButtonsContent : Function2<Any?, Any?, Any?> {

    /**
     * 0 selects the app bar, 1 the divider and button, and any other value the top bar; the
     * three-argument constructor always picks 2.
     */
    @JvmField
    val variant: Int

    /**
     * Variant 0 clears semantics with a remembered SemanticsLambda(13). Variant 1 halves the
     * button width, and the else branch passes it to ScanTopBar.
     */
    @JvmField
    val compact: Boolean

    /**
     * Invoked only through the remembered click wrappers in variants 0 and 1, or handed directly
     * to ScanTopBar.
     */
    @JvmField
    val onStartScan: Function0<Any?>

    // Restart lambda of the owning composable; the changed flags are not stored.
    constructor(compact: Boolean, onStartScan: Function0<Any?>, changed: Int) {
        variant = 2
        this.compact = compact
        this.onStartScan = onStartScan
    }

    /**
     * marker is never stored; it only gives this constructor a different parameter list from the
     * three-argument one.
     */
    constructor(compact: Boolean, onStartScan: Function0<Any?>, variant: Int, marker: Byte) {
        this.variant = variant
        this.compact = compact
        this.onStartScan = onStartScan
    }

    /**
     * p1 is the Composer and p2 the changed-flags Int; a wrong type throws ClassCastException at
     * the cast.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val editable = p1 as Composer
                val two = p2 as Int
                // Skips only when the low two bits equal 2 and the composer allows skipping. For
                // example p2 = 2 while skipping reaches skipToGroupEnd, but p2 = 0 or 3 always
                // recomposes.
                if ((two and 3) != 2 || !editable.skipping) {
                    var modifier: Modifier = Modifier
                    val compact = this.compact
                    // Sentinel returned by rememberedValue() for a slot that was never written,
                    // used to detect first composition.
                    val empty = androidx.compose.runtime.Composer.Empty
                    // Each branch opens a group with its own key through startReplaceGroup(), and
                    // the single endReplaceGroup() after the if closes it. Every branch must
                    // therefore open exactly one group.
                    if (compact) {
                        editable.startReplaceGroup(1840422309)
                        // The semantics block is created once per slot and reused on later
                        // recompositions, so the modifier gets the same instance each time.
                        var detector = editable.rememberedValue()
                        if (detector === empty) {
                            detector = SemanticsLambda(13)
                            editable.updateRememberedValue(detector)
                        }
                        modifier = modifier.clearAndSetSemantics(detector as SemanticsPropertyReceiver.() -> Unit)
                    } else {
                        editable.startReplaceGroup(1840423222)
                    }
                    editable.endReplaceGroup()
                    // Locale.ROOT keeps the uppercasing independent of the device locale, for
                    // example the dotted/dotless i rules of Turkish.
                    val label = editable.consume(LocalContext).resources.getString(R.string.skin_analysis_scan_title)
                        .uppercase(Locale.ROOT)
                    val white = Color.White
                    val background = AppColors.appBarBackground
                    val tint = AppColors.appBarTint
                    // True for every input mode except Keyboard, so with keyboard input the app
                    // bar is told not to use its default focus requester.
                    val isImmersiveMode = editable.consume(LocalInputModeManager).inputMode != InputMode.Keyboard
                    val config = TransparentAppBarConfig(
                        background = background,
                        contentColor = white,
                        testTagClose = "skin-analysis-scanner-view-button-close",
                        testTagBack = "skin-analysis-scanner-view-button-back",
                        shadowElevation = 0.0f.dp,
                        showVisibleFocusBorder = true,
                        visibleFocusBorderColor = tint,
                        hasNavigateUpIcon = false,
                        useDefaultFocusRequester = isImmersiveMode,
                    )
                    val callback = onStartScan
                    val deps = editable.changed(callback)
                    var x = editable.rememberedValue()
                    // The wrapper is rebuilt when the callback differs from the last composition
                    // or the slot is empty. Otherwise the stored wrapper is reused, so
                    // showSelectionMenu sees a stable lambda.
                    if (deps || x === empty) {
                        // Discards the callback's result so the wrapper fits the () -> Unit type
                        // the menu expects.
                        x = { callback.invoke(); Unit }
                        editable.updateRememberedValue(x)
                    }
                    invokeComposable(editable) { NavigationComponents.showSelectionMenu(
                        modifier,
                        label,
                        null,
                        config,
                        x as () -> Unit,
                    ) }
                } else {
                    editable.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val editable = p1 as Composer
                val two = p2 as Int
                if ((two and 3) != 2 || !editable.skipping) {
                    // Width fraction for the button: compact true gives 0.5 (half width) and false
                    // gives 1.0 (full width).
                    val factor = if (compact) 0.5f else 1.0f
                    invokeComposable(editable) { HorizontalDivider() }
                    val companion = Modifier
                    val paddingPrimary = companion.fillMaxWidth(1.0f).padding(8.dp)
                    // Centered content, with the second argument false.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val hashCode = editable.compoundKeyHash.hashCode()
                    val cx = editable.currentCompositionLocalMap
                    // The padded modifier is resolved against the composer before the node is
                    // started, so it is ready to be set on the node below.
                    val composed = editable.materialize(paddingPrimary)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // This is the node sequence, and its order must be kept. startReusableNode
                    // comes first, then createNode(constructor) when inserting is set, else
                    // useNode. Next come the measure policy and locals, then the hash, then the
                    // modifier. The endNode() after the button closes this node.
                    editable.startReusableNode()
                    if (editable.inserting) {
                        editable.createNode(constructor)
                    } else {
                        editable.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(editable).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(editable).set(cx, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The hash is written only on insertion or when the stored one differs, and
                    // apply pushes it to the node, so unchanged recompositions do no node work.
                    if (editable.inserting || editable.rememberedValue() != hashCode) {
                        editable.updateRememberedValue(hashCode); editable.apply(hashCode, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(editable).set(composed, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val label2 = editable.consume(LocalContext).resources.getString(R.string.are_you_in_store_start_product_scanner)
                    val callback2 = onStartScan
                    // Same remembered-wrapper rule as in variant 0, applied to this button's
                    // click.
                    val deps2 = editable.changed(callback2)
                    var x2 = editable.rememberedValue()
                    if (deps2 || x2 === androidx.compose.runtime.Composer.Empty) {
                        x2 = { callback2.invoke(); Unit }
                        editable.updateRememberedValue(x2)
                    }
                    invokeComposable(editable) {
                    // Width follows factor, the focus border is 2.dp wide with 4.dp padding, and
                    // the test tag lets UI tests find this button.
                    val wr2 = companion.fillMaxWidth(factor).visibleFocusBorder(
                            width = 2.dp,
                            padding = 4.dp,
                        ).testTag(
                        "instore_question_start_scanner_button",
                    )
                    FilledButton(
                        modifier = wr2,
                        text = label2,
                        onClick = x2 as () -> Unit,
                    ) }
                    // Closing here makes the FilledButton a child of the padded node; the divider
                    // before startReusableNode stays a sibling of it.
                    editable.endNode()
                } else {
                    editable.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Unlike variants 0 and 1, this branch has no skip check and calls ScanTopBar on
                // every invocation.
                val editable = p1 as Composer
                val changed = androidx.compose.runtime.b_2.C(1)
                invokeComposable(editable) { ScanTopBar(compact, onStartScan) }
                return Unit
            }
        }
    }
}
