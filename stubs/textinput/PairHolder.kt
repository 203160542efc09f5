// Stand-in for InputMethodManagerImpl.view (private in Compose ui 1.7.6) as ActionTask kind 25 (the manager's lazy InputMethodManager) reads it: reflection on the real manager.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package textinput

import androidx.compose.ui.text.input.InputMethodManagerImpl

/** The view the manager was made for. */
internal val InputMethodManagerImpl.first: Any?
    get() = InputMethodManagerImpl::class.java.getDeclaredField("view").also { it.isAccessible = true }.get(this)
