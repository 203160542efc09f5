package app.error

import a3.d_2
import androidx.compose.ui.semantics.testTag
import app.lambdas.e0_2
import app.lambdas.j0_2
import app.lambdas.l0_2
import app.lambdas.n_2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import androidx.compose.foundation.layout.u1_2
import androidx.compose.ui.platform.ComposeView
import app.scanner4.ScannerContent
import app.reflect.c_2
import app.gesture.a1_2
import com.talsarex.main.R
import com.talsarex.tracking.adjust.AdjustPlugin
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import text.input.e_2
import app.main.bridge.h_2
import app.main.bridge.l1_2
import app.main.bridge.m0_2
import androidx.compose.ui.Modifier
import x1.d0_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import x3.u_2
import x3.w_2
import x3.x_2
import y2.p_2
import y8.n0_2

/** Bodies of several one-argument lambdas; [selector] picks which one runs. */
class ActionDispatcher(val selector: Int) : kotlin.jvm.functions.Function1<Any?, Any?> {
    /**
     * Each branch casts input to its own type, so an argument of the wrong type throws
     * ClassCastException instead of being ignored.
     */
    override fun invoke(input: Any?): Any? {
        // Any selector outside 0 to 28, including a negative one, falls through to the last
        // branch.
        return when (selector) {
            0 -> { val receiver = input as SemanticsPropertyReceiver; w_2.e(receiver, 1); return kotlin.Unit }
            1 -> { val receiver = input as SemanticsPropertyReceiver; x_2.a(receiver); return kotlin.Unit }
            2 -> { input as j0_2; h_2.a; return kotlin.Unit }
            3 -> { input as f4.w_2; return kotlin.Unit }
            // The cursor is the low 32 bits of f. This steps back one emoji cluster, or one code
            // point when m0_2.u() returns null. Without that support, a surrogate pair before
            // cursor 5 gives offset 3 and length 2. At cursor 0 the result is null.
            4 -> { val state = input as d0_2; val text = state.g.e; val selection = state.f; l0_2.c; val end = (selection and 0xFFFFFFFFL).toInt(); val offset = if (end > 0) { val emojiCompat = m0_2.u(); if (emojiCompat == null) { if (end > 0) java.lang.Character.offsetByCodePoints(text, end, -1) else -1 } else { val boundary = emojiCompat.b(text, end - 1); if (boundary < 0) { if (end > 0) java.lang.Character.offsetByCodePoints(text, end, -1) else -1 } else { boundary } } } else { -1 }; if (offset != -1) { val length = (state.f and 0xFFFFFFFFL).toInt() - offset; e_2(length, 0) } else { null } }
            // Forward counterpart of branch 4: the length runs from the cursor to the next
            // boundary. The result is null when m0_2.q reports -1.
            5 -> { val state = input as d0_2; val text = state.g.e; val selection = state.f; l0_2.c; val offset = m0_2.q((selection and 0xFFFFFFFFL).toInt(), text); if (offset != -1) { val length = offset - (state.f and 0xFFFFFFFFL).toInt(); e_2(0, length) } else { null } }
            // Branches 6 and 8 measure backward from the cursor to a boundary, and 7 and 9 measure
            // forward. A null boundary yields null.
            6 -> { val state = input as d0_2; val boundary = state.e(); if (boundary != null) { val length = boundary.toInt(); val selection = state.f; l0_2.c; e_2((selection and 0xFFFFFFFFL).toInt() - length, 0) } else { null } }
            7 -> { val state = input as d0_2; val boundary = state.d(); if (boundary != null) { val length = boundary.toInt(); val selection = state.f; l0_2.c; e_2(0, length - (selection and 0xFFFFFFFFL).toInt()) } else { null } }
            8 -> { val state = input as d0_2; val boundary = state.c(); if (boundary != null) { val length = boundary.toInt(); val selection = state.f; l0_2.c; e_2((selection and 0xFFFFFFFFL).toInt() - length, 0) } else { null } }
            9 -> { val state = input as d0_2; val boundary = state.b(); if (boundary != null) { val length = boundary.toInt(); val selection = state.f; l0_2.c; e_2(0, length - (selection and 0xFFFFFFFFL).toInt()) } else { null } }
            // values[0] is the Float, and values[1] selects vertical orientation when true.
            10 -> { val values = input as List<*>; l1_2.g; val isVertical = values[1] as Boolean; val orientation = if (isVertical) a1_2.Vertical else a1_2.Horizontal; l1_2(orientation, values[0] as Float) }
            // A link range with styles gets an extra range carrying its plain style
            11 -> { val range = input as a4.f_2; val item = range.a; if (item is n_2) { val styles = item.a(); if (styles != null && (styles.a != null || styles.b != null || styles.c != null || styles.d != null)) { val link = range.a as n_2; val style = link.a()?.a ?: e0_2(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535); return listOf(range, a4.f_2(style, range.b, range.c)) } }; listOf(range) }
            12 -> { val receiver = input as SemanticsPropertyReceiver; receiver.j(u_2.z, kotlin.Unit); return kotlin.Unit }
            13 -> { val receiver = input as SemanticsPropertyReceiver; receiver.testTag = ("scanner_manual_input_button"); return kotlin.Unit }
            // Same as branch 1, then tags the receiver as the scanner screen.
            14 -> { val receiver = input as SemanticsPropertyReceiver; x_2.a(receiver); receiver.testTag = ("scanner_screen"); return kotlin.Unit }
            15 -> { val modifier = input as Modifier; return u1_2.c(modifier, 1f); }
            16 -> { val modifier = input as Modifier; return u1_2.k(modifier, 0); }
            17 -> { val view = input as DecoratedBarcodeView; view.a.c(); return kotlin.Unit }
            18 -> { val context = input as Context; val frameLayout = ComposeView(context); frameLayout.setId(R.id.compose_view); frameLayout.setContent(ScannerContent.content); frameLayout }
            // Integer division truncates toward zero, so 10 gives 2 and -5 gives -1.
            19 -> { val value = input as Int; value / 4 }
            20 -> { val value = input as Int; value / 4 }
            // PROCESS_TEXT activities: own ones always, others only if exported and permitted
            21 -> { val context = input as Context; val results = context.packageManager.queryIntentActivities(Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0); val list = ArrayList<ResolveInfo>(results.size); for (index in results.indices) { val info = results[index]; if (context.packageName != info.activityInfo.packageName) { val activityInfo = info.activityInfo; if (!activityInfo.exported) continue; val permission = activityInfo.permission; if (permission != null && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) continue }; list.add(info) }; list }
            // Line across the full width, 2 units below the bottom edge, 1 unit thick
            22 -> { val scope = input as d_2; val color = p_2.b; val height = Float.fromBits((scope.h() and 0xFFFFFFFFL).toInt()); val gap = 2f; val startY = scope.d0(gap) + height; val start = (0f.toRawBits().toLong() shl 32) or (startY.toRawBits().toLong() and 0xFFFFFFFFL); val width = Float.fromBits((scope.h() shr 32).toInt()); val bottom = Float.fromBits((scope.h() and 0xFFFFFFFFL).toInt()); val endY = scope.d0(gap) + bottom; d_2.m(scope, color, start, (width.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xFFFFFFFFL), scope.d0(1f), 0, 496); return kotlin.Unit }
            23 -> { val builder = input as tz.f_2; builder.a = true; builder.c = true; return kotlin.Unit }
            24 -> { input as n0_2; return kotlin.Unit }
            25 -> { val cls = input as c_2; a.a_2.b0(cls) ?: if (sz.a1_2.h(cls)) oz.b_2(cls) else null }
            // Same lookup as branch 25, but o0 runs only on a non-null result.
            26 -> { val cls = input as c_2; (a.a_2.b0(cls) ?: if (sz.a1_2.h(cls)) oz.b_2(cls) else null)?.let { n00.b_2.o0(it) } }
            27 -> { val map = input as Map<*, *>; p2.d_2(map) }
            28 -> { input }
            else -> { val builder = input as tz.f_2; AdjustPlugin.configureJson(builder) }
        }
    }
}
