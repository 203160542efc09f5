package app.scan.criteria

import androidx.compose.foundation.layout.k1_2
import androidx.compose.foundation.layout.o_2
import androidx.compose.foundation.layout.t_2
import androidx.compose.foundation.layout.u1_2
import androidx.compose.runtime.a1_2
import androidx.compose.runtime.s_2
import announce.AnnouncementEffect
import com.talsarex.main.R
import dialogbuttons.DialogButtonLambda
import dialogs.DialogTextLambda
import footers.FooterButtons
import overlays.OverlayContentLambda
import progress.ProgressTrack
import r2.p_2
import scanstate.ScanInfo
import app.ui.compose2.SemanticsLambda
import w2.r_2
import x0.g0_2
import x3.m_2
import y1.j2_2
import y1.k2_2
import y2.h0_2

/**
 * This is a receiver lambda over k1_2. Every captured field is read on each invocation, so new
 * values only take effect through a new instance.
 */
class ScannerScreenContent(
    @JvmField val visible: Boolean,
    @JvmField val muted: Boolean,
    @JvmField val onScanClick: ty.a_2,
    @JvmField val contentVisible: Boolean,
    @JvmField val showAction: Boolean,
    @JvmField val action: rb.a_2?,
    @JvmField val info: ScanInfo,
    @JvmField val highlighted: Boolean,
    @JvmField val style: ty.c_2,
    @JvmField val controller: r_2,
    @JvmField val badgeCount: Int?,
    @JvmField val image: vb.g_2,
    @JvmField val footer: ty.e_2,
    @JvmField val onRetry: ty.a_2,
    @JvmField val onCancel: ty.a_2,
    @JvmField val onSkip: ty.a_2,
    @JvmField val onConfirm: ty.a_2,
) : ty.f_2 {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val receiver = p1 as k1_2
        val composer = p2 as s_2
        var flags = p3 as Int
        // When the caller leaves the bits under mask 6 unset, they are derived here: 4 if
        // f(receiver) reports a change, 2 otherwise. For example, flags 0 with an unchanged
        // receiver becomes 2. Then 2 and 0x13 gives 2, which is not 18, so the body runs.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.f(receiver)) 4 else 2)
        }
        if (composer.O(flags and 1, (flags and 0x13) != 18)) {
            val c = p_2.a
            val size = androidx.compose.foundation.layout.c_2.v(
                androidx.compose.foundation.a_2.a(u1_2.c(c, 1.0f), y2.p_2.i, h0_2.a),
                receiver,
            )
            var semanticsBlock = composer.L()
            val empty = androidx.compose.runtime.l_2.a
            if (semanticsBlock === empty) {
                semanticsBlock = SemanticsLambda(16)
                composer.i0(semanticsBlock)
            }
            val pd = m_2.b(size, false, semanticsBlock as ty.c_2)
            val measurePolicy = o_2.d(r2.c_2.h, false)
            val hashCode = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = r2.a_2.c(composer, pd)
            val constructor = p3.j.b
            composer.b0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.l0()
            }
            androidx.compose.runtime.b_2.z(composer, measurePolicy, p3.j.g)
            androidx.compose.runtime.b_2.z(composer, localMap, p3.j.f)
            val setCompositeKeyHash = p3.j.j
            if (composer.S || composer.L() != hashCode) {
                np.a_2.w(hashCode, composer, hashCode, setCompositeKeyHash)
            }
            androidx.compose.runtime.b_2.z(composer, materialized, p3.j.d)
            // Every path below opens one keyed group and closes it with q(false), keeping slot
            // positions aligned between passes.
            if (showAction) {
                composer.X(56455283)
                val resources = action
                val scanInfo = info
                // With no action, only the progress track is left out. The instruction panel,
                // badge and info footer are still shown.
                if (resources == null) {
                    composer.X(56477602)
                    composer.q(false)
                } else {
                    composer.X(56477603)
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
                    composer.q(false)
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
                // No badge is shown when badgeCount is null. That path opens key 48990421, and the
                // q(false) below closes either group.
                if (quality != null) {
                    composer.X(57312557)
                    ScannerViews.qualityBadge(quality, 0, composer)
                } else {
                    composer.X(48990421)
                }
                composer.q(false)
                val bottomCenter = r2.c_2.k
                ScannerViews.infoFooter(
                    androidx.compose.foundation.layout.c_2.s(t_2.a.a(c, bottomCenter)),
                    scanInfo.infoDialog,
                    composer,
                    0,
                )
            } else {
                composer.X(48990421)
            }
            composer.q(false)
            // This closes the box node opened by b0 above, so it must come after all child
            // content.
            composer.q(true)
            val enter = g0_2.c(y0.d_2.s(700, 0, null, 6), 2)
            val exit = g0_2.d(y0.d_2.s(400, 0, null, 6), 2)
            // onCancel is only reachable through this overlay, which is shown while visible is
            // true.
            val overlay = n2.d_2.e(-1346758881, OverlayContentLambda(2, onCancel), composer)
            val isVisible = visible
            androidx.compose.animation.b_2.d(isVisible, null, enter, exit, null, overlay, composer, 200064, 18)
            // The mute dialog appears only while the overlay is hidden and muted is set.
            if (!isVisible && muted) {
                composer.X(-2016549743)
                val title = pa.p_2.h0(R.string.dialog_mute_title, composer)
                val text = pa.p_2.h0(R.string.dialog_mute_text, composer)
                // The announcement is built from title + ", " + text the first time only. For
                // example, title "A" and text "B" give "A, B". Later string changes do not replace
                // the stored value.
                var announcement = composer.L()
                if (announcement === empty) {
                    announcement = androidx.compose.runtime.b_2.v(title + ", " + text)
                    composer.i0(announcement)
                }
                val announcementState = announcement as a1_2
                // The effect is rebuilt when title changes, and b_2.f runs it keyed on muted.
                val titleChanged = composer.f(title)
                var effect = composer.L()
                if (titleChanged || effect === empty) {
                    effect = AnnouncementEffect(title, announcementState, null, 1)
                    composer.i0(effect)
                }
                androidx.compose.runtime.b_2.f(composer, muted, effect as ty.e_2)
                val shape = (composer.j(k2_2.a) as j2_2).b
                // onScanClick serves as both the dismiss callback and the dialog button's action.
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
                composer.X(-2026039525)
            }
            composer.q(false)
            // The footer uses the same enter and exit arguments as the overlay, 700 and 400, but
            // is driven by contentVisible instead.
            val footerEnter = g0_2.c(y0.d_2.s(700, 0, null, 6), 2)
            val footerExit = g0_2.d(y0.d_2.s(400, 0, null, 6), 2)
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
            com.talsarex.main.R()
        }
        return fy.z_2.a
    }
}
