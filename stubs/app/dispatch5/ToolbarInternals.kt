// Stand-in access to appcompat internals under the names the decompiled code reads (package-private/private there, read through reflection): AppCompatDelegateImpl.mWindow / checkCloseActionMenu, ToolbarActionBar.mWindowCallback / mDecorToolbar, ActionMenuPresenter.mMenu / mOpenSubMenuId, Toolbar.mMenuView (a), ActionMenuView.mPresenter (w), Toolbar.mMenuHostHelper (H0), MenuHostHelper.mMenuProviders (b), Toolbar.mMenuBuilderCallback (P0), Toolbar.isOverflowMenuShowing (p).
package app.dispatch5

import android.view.Window
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.view.menu.BaseMenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.DecorToolbar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider

private fun libField(owner: Class<*>, name: String): java.lang.reflect.Field {
    var type: Class<*>? = owner
    while (type != null) {
        try {
            return type.getDeclaredField(name).apply { isAccessible = true }
        } catch (_: NoSuchFieldException) {
            type = type.superclass
        }
    }
    throw NoSuchFieldException(name)
}

private fun Any.libGet(name: String): Any? = libField(javaClass, name).get(this)

internal val AppCompatDelegate.window: Window
    get() = libGet("mWindow") as Window

internal fun AppCompatDelegate.checkCloseActionMenu(menu: MenuBuilder) {
    javaClass.getDeclaredMethod("checkCloseActionMenu", MenuBuilder::class.java).apply { isAccessible = true }.invoke(this, menu)
}

internal val ActionBar.windowCallback: Window.Callback
    get() = libGet("mWindowCallback") as Window.Callback

internal val ActionBar.decorToolbar: DecorToolbar
    get() = libGet("mDecorToolbar") as DecorToolbar

/** The Toolbar a ToolbarWidgetWrapper decorates. */
internal val DecorToolbar.toolbar: Toolbar
    get() = viewGroup as Toolbar

internal fun Toolbar.p(): Boolean = isOverflowMenuShowing()

internal val BaseMenuPresenter.menu: MenuBuilder?
    get() = libGet("mMenu") as MenuBuilder?

internal var BaseMenuPresenter.openSubMenuId: Int
    get() = libField(javaClass, "mOpenSubMenuId").getInt(this)
    set(value) = libField(javaClass, "mOpenSubMenuId").setInt(this, value)

/**
 * Toolbar leaves mMenuView null until its menu view is first made (for example by getMenu, setMenu
 * or inflateMenu). Where the library field can be null, this non-null cast throws
 * NullPointerException instead of giving null.
 */
internal val Toolbar.a: ActionMenuView
    get() = libGet("mMenuView") as ActionMenuView

/** ActionMenuView.mPresenter; that class is package-private, so the view (whose isOverflowMenuShowing asks it) answers for it. */
internal val ActionMenuView.w: ActionMenuView?
    get() = if (libGet("mPresenter") != null) this else null

internal val Toolbar.H0: MenuHostHelper
    get() = libGet("mMenuHostHelper") as MenuHostHelper

@Suppress("UNCHECKED_CAST")
internal val MenuHostHelper.b: MutableList<MenuProvider>
    get() = libGet("mMenuProviders") as MutableList<MenuProvider>

internal val Toolbar.P0: MenuBuilder.Callback?
    get() = libGet("mMenuBuilderCallback") as MenuBuilder.Callback?
