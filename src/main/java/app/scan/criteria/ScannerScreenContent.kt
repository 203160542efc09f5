/*
 * Composes the scanner screen from constructor fields it never changes. It emits one layout node
 * and, when showAction is set, places inside it an optional progress track, the instruction panel,
 * an optional quality badge and the info footer. After the node closes come an overlay driven by
 * visible, a mute dialog with an announcement effect shown only when the overlay is hidden and
 * muted is set, and a footer of skip/confirm buttons driven by contentVisible. Each optional part
 * opens exactly one replace group that a shared endReplaceGroup closes, so the slot structure
 * stays balanced whichever branch runs.
 */
package app.scan.criteria

import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import announce.AnnouncementEffect
import com.talsarex.main.R
import dialogbuttons.DialogButtonLambda
import dialogs.DialogTextLambda
import footers.FooterButtons
import overlays.OverlayContentLambda
import progress.ProgressTrack
import androidx.compose.ui.Modifier
import scanstate.ScanInfo
import app.ui.compose2.SemanticsLambda
import w2.r_2
import x0.g0_2
import x3.m_2
import y1.j2_2
import y1.k2_2
import y2.h0_2
import com.airbnb.lottie.LottieComposition

class ScannerScreenContent(
    @JvmField val visible: Boolean,
    @JvmField val muted: Boolean,
    @JvmField val onScanClick: Function0<Any?>,
    @JvmField val contentVisible: Boolean,
    @JvmField val showAction: Boolean,
    @JvmField val action: LottieComposition?,
    @JvmField val info: ScanInfo,
    @JvmField val highlighted: Boolean,
    @JvmField val style: Function1<Any?, Any?>,
    @JvmField val controller: r_2,
    @JvmField val badgeCount: Int?,
    @JvmField val image: vb.g_2,
    @JvmField val footer: Function2<Any?, Any?, Any?>,
    @JvmField val onRetry: Function0<Any?>,
    @JvmField val onCancel: Function0<Any?>,
    @JvmField val onSkip: Function0<Any?>,
    @JvmField val onConfirm: Function0<Any?>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * p1 is the k1_2 receiver, p2 the Composer and p3 the changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val receiver = p1 as k1_2
        val composer = p2 as Composer
        var flags = p3 as Int
        // When neither receiver bit is set the caller left the receiver unchecked, so it is
        // compared here: 4 if changed, 2 if not.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(receiver)) 4 else 2)
        }
        // Skips only when the masked flags equal 18. For example flags 2 or 16 (receiver
        // unchanged) can skip while skipping, but 4 or 16 (receiver changed) recomposes.
        if ((flags and 0x13) != 18 || !composer.skipping) {
            val c = Modifier
            val size = androidx.compose.foundation.layout.c_2.v(
                androidx.compose.foundation.a_2.a(u1_2.c(c, 1.0f), y2.p_2.i, h0_2.a),
                receiver,
            )
            var semanticsBlock = composer.rememberedValue()
            val empty = androidx.compose.runtime.Composer.Empty
            // The semantics block is created once and reused, so the node's modifier input stays
            // the same object.
            if (semanticsBlock === empty) {
                semanticsBlock = SemanticsLambda(16)
                composer.updateRememberedValue(semanticsBlock)
            }
            val pd = m_2.b(size, false, semanticsBlock as Function1<Any?, Any?>)
            val measurePolicy = o_2.d(r2.c_2.h, false)
            val hashCode = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materialized = r2.a_2.c(composer, pd)
            val constructor = androidx.compose.ui.node.ComposeUiNode.Constructor
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(measurePolicy, androidx.compose.ui.node.ComposeUiNode.SetMeasurePolicy)
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(localMap, androidx.compose.ui.node.ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash
            // The key hash reaches the node only on insertion or when it differs from the stored
            // value.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                np.a_2.w(hashCode, composer, hashCode, setCompositeKeyHash)
            }
            androidx.compose.runtime.Updater<androidx.compose.ui.node.ComposeUiNode>(composer).set(materialized, androidx.compose.ui.node.ComposeUiNode.SetModifier)
            // Opens the group closed at the endReplaceGroup after this if; the else branch opens
            // its own group so both paths stay balanced.
            if (showAction) {
                composer.startReplaceGroup(56455283)
                val resources = action
                val scanInfo = info
                // With no composition an empty group is still opened and closed, so ProgressTrack
                // is skipped without shifting later slots.
                if (resources == null) {
                    composer.startReplaceGroup(56477602)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(56477603)
                    // Pushes the progress track 72 down from the top.
                    val topOffset = androidx.compose.foundation.layout.c_2.A(c, 0.0f, 72f, 0.0f, 0.0f, 13)
                    ProgressTrack(
                        topOffset,
                        scanInfo.animationState,
                        image,
                        resources,
                        footer,
                        onRetry,
                        composer,
                        6,
                    )
                    composer.endReplaceGroup()
                }
                ScannerViews.instructionPanel(
                    null,
                    null,
                    scanInfo.userInstruction,
                    highlighted,
                    style,
                    controller,
                    composer,
                    1572870,
                )
                val quality = badgeCount
                // The badge appears only for a non-null count, and either branch's group is closed
                // at the shared endReplaceGroup.
                if (quality != null) {
                    composer.startReplaceGroup(57312557)
                    ScannerViews.qualityBadge(quality, 0, composer)
                } else {
                    composer.startReplaceGroup(48990421)
                }
                composer.endReplaceGroup()
                val bottomCenter = r2.c_2.k
                ScannerViews.infoFooter(
                    androidx.compose.foundation.layout.c_2.s(t_2.a.a(c, bottomCenter)),
                    scanInfo.infoDialog,
                    composer,
                    0,
                )
            } else {
                composer.startReplaceGroup(48990421)
            }
            composer.endReplaceGroup()
            // Closes the layout node; everything after this is a sibling of it, not a child.
            composer.endNode()
            val enter = g0_2.c(y0.d_2.s(700, 0, null, 6), 2)
            val exit = g0_2.d(y0.d_2.s(400, 0, null, 6), 2)
            // The overlay is wrapped under a fixed key with OverlayContentLambda(2, onCancel), so
            // cancelling comes from inside it.
            val overlay = n2.d_2.e(-1346758881, OverlayContentLambda(2, onCancel), composer)
            val isVisible = visible
            androidx.compose.animation.b_2.d(isVisible, null, enter, exit, null, overlay, composer, 200064, 18)
            // Example: visible false with muted true shows the dialog; visible true, or muted
            // false, opens only the empty group -2026039525.
            if (!isVisible && muted) {
                composer.startReplaceGroup(-2016549743)
                val title = pa.p_2.h0(R.string.dialog_mute_title, composer)
                val text = pa.p_2.h0(R.string.dialog_mute_text, composer)
                var announcement = composer.rememberedValue()
                if (announcement === empty) {
                    // Built once from title + ", " + text. Later string changes do not rebuild
                    // this state; only a title change recreates the effect below.
                    announcement = androidx.compose.runtime.mutableStateOf(title + ", " + text)
                    composer.updateRememberedValue(announcement)
                }
                val announcementState = announcement as MutableState<Any?>
                val titleChanged = composer.changed(title)
                var effect = composer.rememberedValue()
                // The effect is rebuilt when title differs from the last composition or on first
                // composition.
                if (titleChanged || effect === empty) {
                    effect = AnnouncementEffect(title, announcementState, null, 1)
                    composer.updateRememberedValue(effect)
                }
                androidx.compose.runtime.b_2.f(composer, muted, effect as Function2<Any?, Any?, Any?>)
                val shape = (composer.consume(k2_2.a) as j2_2).b
                // onScanClick serves both as the dialog's dismiss callback and as the action of
                // its button lambda.
                val onDismiss = onScanClick
                ed.a_2.c(
                    u1_2.p(c, 288f),
                    n2.d_2.e(308558772, DialogTextLambda(announcementState, 1), composer),
                    n2.d_2.e(2129809974, DialogButtonLambda(5, onDismiss), composer),
                    onDismiss,
                    null,
                    shape,
                    0L,
                    0L,
                    composer,
                    3504,
                )
            } else {
                composer.startReplaceGroup(-2026039525)
            }
            composer.endReplaceGroup()
            val footerEnter = g0_2.c(y0.d_2.s(700, 0, null, 6), 2)
            val footerExit = g0_2.d(y0.d_2.s(400, 0, null, 6), 2)
            // The footer's visibility follows contentVisible on its own, regardless of visible or
            // muted.
            val footerContent = n2.d_2.e(-241405866, FooterButtons(onSkip, onConfirm), composer)
            androidx.compose.animation.b_2.d(
                contentVisible,
                null,
                footerEnter,
                footerExit,
                null,
                footerContent,
                composer,
                200064,
                18,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
