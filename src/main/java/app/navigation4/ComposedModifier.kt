/*
 * Adds a visible focus border to a modifier during composition when the owner allows it. invoke
 * returns the incoming modifier unchanged unless owner.showVisibleFocusBorder is true. In that
 * case it runs a composable lambda that applies visibleFocusBorder with the owner's color. Both
 * kind branches do the same work and differ only in their group keys.
 */
package app.navigation4

import app.utils2.Utils
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * kind only picks which set of group keys is used, and any value other than 0 takes the second
 * set.
 */
class ComposedModifier(val owner: TransparentAppBarConfig, val kind: Int) :
    Function3<Modifier, androidx.compose.runtime.Composer, Int, Modifier> {
    override fun invoke(p1: Modifier, composer: androidx.compose.runtime.Composer, changed: Int): Modifier {
        var resultModifier: Modifier = p1

        // In each branch every startReplaceGroup call is matched by an endReplaceGroup on the same
        // path, so the composer stays balanced whichever way the if goes.
        when (kind) {
            0 -> {
                composer.startReplaceGroup(-1269334769)
                if (owner.showVisibleFocusBorder) {
                    composer.startReplaceGroup(-59999001)
                    // The lambda is invoked at once with the current composer, and its result is
                    // cast back to Modifier.
                    resultModifier = composableLambdaInstance(0, false, @Composable {
                        with(Utils) { p1.visibleFocusBorder(owner.visibleFocusBorderColor) }
                    }).invoke(composer, 0) as Modifier
                    composer.endReplaceGroup()
                } else {
                    // The empty group still marks the false branch in the slot table, so switching
                    // branches replaces a group instead of misaligning the next one.
                    composer.startReplaceGroup(-59996077)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }
            else -> {
                composer.startReplaceGroup(-437011577)
                if (owner.showVisibleFocusBorder) {
                    composer.startReplaceGroup(938671863)
                    resultModifier = composableLambdaInstance(0, false, @Composable {
                        with(Utils) { p1.visibleFocusBorder(owner.visibleFocusBorderColor) }
                    }).invoke(composer, 0) as Modifier
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(938675531)
                    composer.endReplaceGroup()
                }
                composer.endReplaceGroup()
            }
        }

        // With the border off, this is p1 itself.
        return resultModifier
    }
}
