/*
 * Callback whose call runs one of nine bodies selected by a, using the captured values e and f. It
 * also acts as an HTTP ResponseCallback that resumes the PendingContinuation in f. The bodies
 * remove a waiter under a lock, clear a shown flag, cancel work, handle key events in two ways and
 * report whether each event was consumed, create a registration with a fresh id, cancel an HTTP
 * call quietly, set semantics for a language item, and build a list item by index.
 */
package androidx.compose.runtime

import android.os.CancellationSignal
import calls.HttpCall
import checks.CallChecks
import com.talsarex.base.locale.DisplayLanguage
import concurrency.PendingContinuation
import concurrency.Task
import focus.FocusMover
import focus.FocusMoverImpl
import functions.Callback
import http.ResponseCallback
import http.ServerResponse
import input.InputMode
import input.InputState
import input.KeyMatcher
import keys.KeyEventBox
import keys.KeyEvents
import lists.ItemFactory
import localeselection.LanguageSelection
import material.ActiveState
import platform.DefaultInputHost
import registry.Owner
import registry.Registration
import registry.RegistryIds
import results.ResultSupport
import selection.SelectionHandler
import semantics.PropertyReceiver
import semantics.SemanticsSetters
import java.io.IOException
import java.util.Locale

class s0_2(@JvmField val e: Any?, @JvmField val a: Int, @JvmField val f: Any?) : Callback, ResponseCallback {
  override fun call(p1: Any?): Any? {
    when (a) {
      0 -> {
        val waiters = e as androidx.compose.foundation.lazy.layout.c1_2
        val lock = waiters.b
        val continuation = f as PendingContinuation
        // The continuation is removed from list c while the lock b is held.
        synchronized(lock) {
          (waiters.c as ArrayList<Any?>).remove(continuation)
        }
        return Unit
      }
      1 -> {
        val shown = f as MutableState
        // Sets the flag to false only when e is no longer active; the body returns false in both
        // cases.
        if (!(e as ActiveState).isActive()) {
          shown.value = false
        }
        return false
      }
      2 -> {
        // A null signal is skipped, but the task is cancelled in every case.
        val signal = e as CancellationSignal?
        signal?.cancel()
        (f as Task).cancel(null)
        return Unit
      }
      3 -> {
        val event = (p1 as KeyEventBox).event
        var handled: Boolean
        // The event is considered only in Selection mode with key code 4. Selection is cleared and
        // the event reported as handled only when its type is 1; otherwise it is left unhandled.
        if ((e as InputState).mode() == InputMode.Selection && event.keyCode == 4) {
          val type = KeyEvents.type(event)
          handled = true
          if (type == 1) {
            (f as SelectionHandler).setSelection(null)
          } else {
            handled = false
          }
        } else {
          handled = false
        }
        return handled
      }
      4 -> {
        val event = (p1 as KeyEventBox).event
        val focus = e as FocusMover
        val device = event.device
        var handled = false
        // only hardware directional pads are handled here
        if (device != null && device.supportsSource(513) && !device.isVirtual &&
          KeyEvents.type(event) == 2 && event.source != 257
        ) {
          // Each matched key moves focus in its own direction and reports whether focus moved. Key
          // 23 shows the input host when there is one and counts as handled even when there is
          // none.
          if (KeyMatcher.matches(19, event)) {
            handled = (focus as FocusMoverImpl).moveFocus(5)
          } else if (KeyMatcher.matches(20, event)) {
            handled = (focus as FocusMoverImpl).moveFocus(6)
          } else if (KeyMatcher.matches(21, event)) {
            handled = (focus as FocusMoverImpl).moveFocus(3)
          } else if (KeyMatcher.matches(22, event)) {
            handled = (focus as FocusMoverImpl).moveFocus(4)
          } else if (KeyMatcher.matches(23, event)) {
            val host = (f as InputState).host
            if (host != null) {
              (host as DefaultInputHost).show()
            }
            handled = true
          }
        }
        return handled
      }
      5 -> {
        val owner = p1 as Owner
        // Reads and increments nextId under RegistryIds.LOCK, so concurrent calls each get a
        // distinct id; for example, nextId 7 yields 7 and leaves 8.
        val id = synchronized(RegistryIds.LOCK) {
          val current = RegistryIds.nextId
          RegistryIds.nextId = 1 + current
          current
        }
        val firstCallback = e as Callback
        val secondCallback = f as Callback
        return Registration(id, owner, firstCallback, secondCallback)
      }
      6 -> {
        // Any Throwable from the check or from cancel is swallowed, so this body always returns
        // Unit.
        try {
          val call = e as HttpCall
          CallChecks.verify(call)
          call.cancel()
        } catch (ignored: Throwable) {
        }
        return Unit
      }
      7 -> {
        val receiver = p1 as PropertyReceiver
        val language = e as DisplayLanguage
        SemanticsSetters.setLabel(receiver, language.name)
        val selection = f as LanguageSelection
        val languages = selection.selectedCountry?.languages
        // The item is selected only when this language equals the selected language and also
        // appears in the selected country's list; a null country gives false.
        val selected = language == selection.selectedLanguage && languages != null && languages.contains(language)
        SemanticsSetters.setSelected(receiver, selected)
        SemanticsSetters.setRole(receiver, 3)
        // The tag embeds the language code upper-cased with Locale.ROOT; for example, code "en"
        // gives country_selection_screen_EN_item.
        SemanticsSetters.setTag(
          receiver,
          String.format("country_selection_screen_%s_item", language.code.uppercase(Locale.ROOT))
        )
        return Unit
      }
      else -> {
        // The index picks the element of list f, which is passed together with the index to
        // ItemFactory e; an index out of range throws.
        val index = (p1 as Number).toInt()
        return (e as ItemFactory).invoke(
          index,
          (f as List<*>)[index]
        )
      }
    }
  }

  override fun onFailure(call: HttpCall, exception: IOException) {
    // Failures of a canceled call are dropped, and the continuation is not resumed for them.
    if (call.canceled) {
      return
    }
    (f as PendingContinuation).resumeWith(
      ResultSupport.failureOf(
        (exception)
      )
    )
  }

  /**
   * Resumes with the response itself as the success value.
   */
  override fun onResponse(response: ServerResponse) {
    (f as PendingContinuation).resumeWith(
      (response)
    )
  }
}
