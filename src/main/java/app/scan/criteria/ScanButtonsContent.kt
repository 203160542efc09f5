package app.scan.criteria

import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.runtime.Composer
import app.navigation4.NavigationComponents
import app.navigation4.TransparentAppBarConfig
import app.perf.FilledButton
import callbacks.CallbackLambda
import com.talsarex.main.R
import java.util.Locale
import modifiers.visibleFocusBorder
import androidx.compose.ui.Modifier
import app.ui.compose2.SemanticsLambda
import theme.Colors
import topbar.ScanTopBar
import x3.m_2
import androidx.compose.ui.Modifier

/**
 * variant selects the body invoke runs. Only the three-argument constructor fixes it at 2, which
 * hands off to ScanTopBar.
 */
class ScanButtonsContent : Function2<Any?, Any?, Any?> {

    @JvmField
    val variant: Int

    @JvmField
    val compact: Boolean

    @JvmField
    val onStartScan: Function0<Any?>

    // Restart lambda of the owning composable; the changed flags are not stored.
    constructor(compact: Boolean, onStartScan: Function0<Any?>, changed: Int) {
        // The changed argument is not kept. The variant-2 branch rebuilds its flags with b_2.C(1)
        // instead.
        variant = 2
        this.compact = compact
        this.onStartScan = onStartScan
    }

    constructor(compact: Boolean, onStartScan: Function0<Any?>, variant: Int, marker: Byte) {
        this.variant = variant
        this.compact = compact
        this.onStartScan = onStartScan
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val editable = p1 as Composer
                val two = p2 as Int
                if ((two and 3) != 2 || !editable.skipping) {
                    var modifier: Modifier = Modifier
                    val compact = this.compact
                    val empty = androidx.compose.runtime.Composer.Empty
                    // Each branch opens a group with its own key through X(), and the single
                    // q(false) after the if closes it. Every branch must therefore open exactly
                    // one group.
                    if (compact) {
                        editable.startReplaceGroup(1840422309)
                        var detector = editable.rememberedValue()
                        if (detector === empty) {
                            detector = SemanticsLambda(13)
                            editable.updateRememberedValue(detector)
                        }
                        modifier = m_2.a(modifier, detector as Function1<Any?, Any?>)
                    } else {
                        editable.startReplaceGroup(1840423222)
                    }
                    editable.endReplaceGroup()
                    // Locale.ROOT keeps the result the same on every device locale. For example, a
                    // Turkish locale would otherwise uppercase "i" to a dotted capital I.
                    val label = pa.p_2.h0(R.string.skin_analysis_scan_title, editable)
                        .uppercase(Locale.ROOT)
                    val white = y2.p_2.f
                    val background = Colors.appBarBackground
                    val tint = Colors.appBarTint
                    val isImmersiveMode = !androidx.camera.core.d_2.C(editable)
                    val config = TransparentAppBarConfig(
                        background,
                        white,
                        null,
                        "skin-analysis-scanner-view-button-close",
                        "skin-analysis-scanner-view-button-back",
                        null,
                        0.0f,
                        true,
                        tint,
                        false,
                        null,
                        null,
                        null,
                        isImmersiveMode,
                        63690,
                    )
                    val callback = onStartScan
                    // The click lambda is rebuilt only when f reports onStartScan as changed or
                    // the slot is still empty. Otherwise the stored instance is passed again.
                    val deps = editable.changed(callback)
                    var x = editable.rememberedValue()
                    if (deps || x === empty) {
                        x = CallbackLambda(20, callback)
                        editable.updateRememberedValue(x)
                    }
                    NavigationComponents.showSelectionMenu(
                        modifier,
                        label,
                        null,
                        config,
                        x as Function0<Any?>,
                        editable,
                        0,
                        4,
                    )
                } else {
                    editable.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val editable = p1 as Composer
                val two = p2 as Int
                if ((two and 3) != 2 || !editable.skipping) {
                    // This fraction goes to u1_2.d for the button: 0.5 in compact mode, 1.0
                    // otherwise.
                    val factor = if (compact) 0.5f else 1.0f
                    c2.v_2.c(null, 0.0f, 0L, editable, 0, 7)
                    val companion = Modifier
                    val paddingPrimary = androidx.compose.foundation.layout.c_2.w(u1_2.d(companion, 1.0f), 8f)
                    val measurePolicy = o_2.d(r2.c_2.h, false)
                    val hashCode = editable.compoundKeyHash.hashCode()
                    val cx = editable.currentCompositionLocalMap
                    val composed = r2.a_2.c(editable, paddingPrimary)
                    val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
                    // This is the node sequence, and its order must be kept. b0 comes first, then
                    // k(constructor) when S is set, else l0. Next come the measure policy and
                    // locals, then the hash, then the modifier. The q(true) after the button
                    // closes this node.
                    editable.startReusableNode()
                    if (editable.inserting) {
                        editable.createNode(constructor)
                    } else {
                        editable.useNode()
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(editable).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(editable).set(cx, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
                    // The hash is written only when inserting or when the stored value differs,
                    // not on every pass.
                    if (editable.inserting || editable.rememberedValue() != hashCode) {
                        np.a_2.w(hashCode, editable, hashCode, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(editable).set(composed, androidx.compose.ui.node.ComposeUiNode.SetModifier)
                    val wr2 = androidx.compose.ui.platform.a_2.a(
                        visibleFocusBorder(
                            2,
                            4,
                            3456,
                            9,
                            0L,
                            editable,
                            u1_2.d(companion, factor),
                            null,
                        ),
                        "instore_question_start_scanner_button",
                    )
                    val label2 = pa.p_2.h0(R.string.are_you_in_store_start_product_scanner, editable)
                    val callback2 = onStartScan
                    val deps2 = editable.changed(callback2)
                    var x2 = editable.rememberedValue()
                    if (deps2 || x2 === androidx.compose.runtime.Composer.Empty) {
                        // This also wraps onStartScan but uses a different CallbackLambda variant
                        // (29) from the top bar's (20).
                        x2 = CallbackLambda(29, callback2)
                        editable.updateRememberedValue(x2)
                    }
                    FilledButton(
                        wr2,
                        0.0f,
                        label2,
                        null,
                        0L,
                        0L,
                        0L,
                        false,
                        false,
                        0L,
                        null,
                        x2 as Function0<Any?>,
                        0L,
                        false,
                        null,
                        editable,
                        0,
                        0,
                        30714,
                    )
                    editable.endNode()
                } else {
                    editable.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val editable = p1 as Composer
                // The flags are recomputed as b_2.C(1) because this class never stores the
                // caller's changed value.
                val changed = androidx.compose.runtime.b_2.C(1)
                ScanTopBar(compact, onStartScan, editable, changed)
                return Unit
            }
        }
    }
}
