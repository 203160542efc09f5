/*
 * Runs one of four bodies chosen by kind. Each body casts its single argument to a different
 * receiver and applies param: drawing a circle, writing a preference, drawing through a cache
 * scope, or setting a selection handle entry in semantics.
 */
package app.camera

import androidx.compose.foundation.lazy.layout.r0_2
import app.datastore.preferences.PreferenceEditor
import app.drawcache.CacheScope
import app.drawing.DrawingScope
import app.graphics.ColorTint
import app.handles.HandleKind
import app.preferencekeys.PreferenceKeys
import app.resolver.ViewModelResolver
import app.selection.HandleAnchor
import app.selection.HandleInfo
import app.selection.SelectionKeys
import app.semantics.SemanticsReceiver

/**
 * One-argument function shared by several call sites; [kind] selects which body runs.
 */
class RenderAction(
    val kind: Int,
    val param: Long,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Kinds 0, 1 and 2 have their own bodies; every other kind, negatives included, takes the
        // semantics branch.
        when (kind) {
            0 -> {
                val d = p1 as DrawingScope
                DrawingScope.drawCircle(d, param, 0.0f, 0L, 126)
                return Unit
            }
            1 -> {
                (p1 as PreferenceEditor).set(PreferenceKeys.longValueKey, param)
                // Only this branch returns null; the others return Unit or the onDraw result.
                return null
            }
            2 -> {
                val scope = p1 as CacheScope
                // The upper 32 bits of the packed size() value are reinterpreted as a Float and
                // halved; if they hold 200f, w is 100f.
                val w = java.lang.Float.intBitsToFloat((scope.params.size() shr 32).toInt()) / 2f
                val widthDp = ViewModelResolver.resolve(scope, w)
                val elem = ColorTint(5, param)
                return scope.onDraw(r0_2(w, widthDp, elem, 3))
            }
            else -> {
                val uiState = p1 as SemanticsReceiver
                val availIcon = SelectionKeys.handleInfo
                val side = HandleKind.Cursor
                val topPanel = HandleAnchor.Middle
                val result = HandleInfo(side, param, topPanel, true)
                uiState.set(availIcon, result)
                return Unit
            }
        }
    }
}
