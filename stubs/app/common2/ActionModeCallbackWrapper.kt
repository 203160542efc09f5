// Stand-in for appcompat's SupportActionModeWrapper.CallbackWrapper, exposing the package-private fields R8 lets callers read.
package app.common2

import android.content.Context
import android.view.ActionMode
import android.view.Menu
import androidx.appcompat.view.SupportActionModeWrapper
import androidx.collection.SimpleArrayMap

class ActionModeCallbackWrapper(val context: Context, val callback: ActionMode.Callback) :
    SupportActionModeWrapper.CallbackWrapper(context, callback) {
    val menus = SimpleArrayMap<Menu, Menu>()

    fun wrapActionMode(mode: androidx.appcompat.view.ActionMode): ActionMode = getActionModeWrapper(mode)
}
