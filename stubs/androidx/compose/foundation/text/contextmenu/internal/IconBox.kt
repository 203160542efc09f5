// Stand-in for foundation 1.9's private TextContextMenuHelperApi28.IconBox(Drawable) composable (the text-classification item's icon) as u_2 kind 26 (its restart lambda) calls it: reflection on the real helper object.
package androidx.compose.foundation.text.contextmenu.internal

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composer

/** Draws [drawable] as the context-menu item's icon, through the helper object this receiver is. */
internal fun Any.iconBox(drawable: Drawable, composer: Composer, changed: Int) {
    val iconBox = javaClass.getDeclaredMethod("IconBox", Drawable::class.java, Composer::class.java, Int::class.javaPrimitiveType)
        .also { it.isAccessible = true }
    try {
        iconBox.invoke(this, drawable, composer, changed)
    } catch (e: java.lang.reflect.InvocationTargetException) {
        throw e.targetException
    }
}
