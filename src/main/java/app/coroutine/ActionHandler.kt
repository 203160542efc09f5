/*
 * Implements one function object whose caseIndex selects among eighteen unrelated branches, each
 * treating the bound receiver and the argument as its own types. Most branches write a copied
 * state into a view model's uiState, launch a coroutine, or pass the argument on to the receiver.
 * Branches 7 and 8 return a String and a Boolean, and every other branch returns Unit. The
 * branches share nothing but the receiver, so each call stands alone, and the caller must pair
 * every caseIndex with the receiver and argument types that branch casts to.
 */
package app.coroutine

import android.os.SystemClock
import androidx.lifecycle.viewModelScope
import android.view.KeyCharacterMap
import com.talsarex.base.debug.CustomStorefrontConfig
import com.talsarex.base.locale.AppLocale
import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import com.talsarex.base.locale.NewlyAvailableLanguage
import talsatra.TenantSelectionViewModel
import format.ZeroPrefixFormatter
import app.locale.Country
import app.locale.Language
import app.locale3.LocaleViewModel
import progress.ProgressViewModel
import report.ReportNativeLoadTime
import selection.SelectionItem
import selection.SelectionViewModel
import startup.NativeStartDurationTracker
import startup.NativeStartEvent
import app.storefront.state.StorefrontHistoryUpdate
import app.ui.compose.StorefrontSettingsViewModel
import app.weburl.AppUrlUtils
import kotlinx.coroutines.launch
import util.Logger

// Function reference whose target is chosen by caseIndex
class ActionHandler(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    referenceFlags: Int,
    val caseIndex: Int
) : kotlin.jvm.internal.i_2(arity, boundReceiver, owner, name, signature, flags, referenceFlags),
    Function1<Any?, Any?> {

    /**
     * Each branch casts both o and receiver without a check, so a caseIndex paired with the wrong
     * receiver or argument fails with ClassCastException at the first cast. Any caseIndex outside
     * 0 to 16, negative values included, reaches the final branch.
     */
    override fun invoke(o: Any?): Any? {
        if (caseIndex == 0) {
            val active = o as Boolean
            val node = this.receiver as a1.j
            val pressInteractions = node.B0
            // A true argument only calls V0. A false one may walk the stored presses, then always
            // calls a() on the set and W0 on the node.
            if (active) {
                node.V0()
            } else {
                // When node.t is null no coroutines are launched, but the set still goes through
                // a() and the node through W0 below.
                if (node.t != null) {
                    // Walks the occupied slots of the set and launches a coroutine for each stored press
                    val elements = pressInteractions.c
                    val metadata = pressInteractions.a
                    // The last metadata word is left out of the walk. A metadata array shorter
                    // than two words gives a negative lastIndex and skips the walk entirely.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            // Each byte of the word describes one slot. The masked result equals
                            // the full mask only when every byte has its top bit set and its
                            // lowest bit clear, and then no slot in the group is occupied and all
                            // eight are skipped.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Groups before the last have 8 slots and the last has 7. With
                                // lastIndex 3, index 0 gives (0 - 3).inv() = 2, ushr 31 gives 0,
                                // so the count is 8. Index 3 gives (0).inv() = -1, ushr 31 gives
                                // 1, so the count is 7.
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (offset in 0 until count) {
                                    // The low byte is the current slot, and a value below 128
                                    // means it holds an element. The shift by 8 afterwards moves
                                    // on to the next slot's byte.
                                    if ((slot and 0xffL) < 128L) {
                                        // The element position is the group index times 8 plus the
                                        // offset, so group 2, offset 5 reads elements[21].
                                        val press = elements[(index shl 3) + offset] as e1.m_2
                                        ez.a0_2.y(node.B0(), null, a1.h_2(node, press, null, 0), 3)
                                    }
                                    slot = slot shr 8
                                }
                                // Only the last group has a count other than 8, so this ends the
                                // walk after it. If the mask test skipped the last group, the
                                // index check below ends the loop instead.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                }
                // Runs only after the walk has read every element.
                pressInteractions.a()
                node.W0()
            }
            return Unit
        } else if (caseIndex == 1) {
            val str = o as String
            val viewModel = this.receiver as StorefrontSettingsViewModel
            val uiState = viewModel.uiState

            val currentState = uiState.value
            // restBaseUrl is rebuilt from the raw text on every change, even when the text fails
            // validation.
            val displayName = AppUrlUtils.buildAppBaseUrl(str)
            var isUrlValid = false
            if (str.startsWith("http", false)) {
                if (viewModel.urlValidator.isValid(str)) {
                    isUrlValid = true
                }
            }
            uiState.value = currentState.copy(
                webBaseUrl = str,
                restBaseUrl = displayName,
                isUrlValid = isUrlValid
            )
            return Unit
        } else if (caseIndex == 2) {
            val appLocale = o as AppLocale
            val viewModel = this.receiver as StorefrontSettingsViewModel
            val uiState = viewModel.uiState

            // The locale counts as valid only when neither country nor language is DEFAULT. A real
            // country paired with the DEFAULT language is still invalid.
            uiState.value = uiState.value.copy(
                locale = appLocale,
                isLocaleValid = appLocale.country != Country.DEFAULT && appLocale.language != Language.DEFAULT
            )
            return Unit
        } else if (caseIndex == 3) {
            val customStorefrontConfig = o as CustomStorefrontConfig
            val viewModel = this.receiver as StorefrontSettingsViewModel

            // The repository delete runs asynchronously in viewModelScope, while the history list
            // below is updated at once, so the UI does not wait for the delete to finish.
            viewModel.viewModelScope.launch {
                StorefrontHistoryUpdate(
                    StorefrontHistoryUpdate.MODE_DELETE,
                    viewModel.historyRepository,
                    customStorefrontConfig
                ).run()
            }

            val uiState = viewModel.uiState
            // List minus an element drops only the first equal entry, so when history holds
            // duplicate configs one copy remains.
            val configs = uiState.value.history.toList() - customStorefrontConfig
            uiState.value = uiState.value.copy(history = configs)
            return Unit
        } else if (caseIndex == 4) {
            val customStorefrontConfig = o as CustomStorefrontConfig
            val viewModel = this.receiver as StorefrontSettingsViewModel
            val uiState = viewModel.uiState

            val currentState = uiState.value
            val url = customStorefrontConfig.webAppUrl
            // Picking a history entry fills the form from it and sets both validity flags to true
            // without re-running the URL or locale checks. restBaseUrl is rebuilt from the stored
            // webAppUrl.
            uiState.value = currentState.copy(
                webBaseUrl = url,
                restBaseUrl = AppUrlUtils.buildAppBaseUrl(url),
                locale = customStorefrontConfig.locale,
                isUrlValid = true,
                isLocaleValid = true
            )
            return Unit
        } else if (caseIndex == 5) {
            val th = o as Throwable
            (this.receiver as ez.e1_2).k(th)
            return Unit
        } else if (caseIndex == 6) {
            val set = o as Set<Any?>
            val tracker = this.receiver as i9.n_2
            // The lock covers only the H0 call over tracker.c.values. The observer callbacks below
            // run after unlock.
            val lock = tracker.d
            lock.lock()
            val observers = try {
                gy.l_2.H0(tracker.c.values)
            } finally {
                lock.unlock()
            }
            for (wrapper in observers as Iterable<i9.r_2>) {
                // invalidated keeps its starting value unless one of the wrapper's ids is in the
                // set, and the callback fires only for a non-empty result.
                var invalidated: Set<*> = gy.u_2.a
                val tableIds = wrapper.b
                val size = tableIds.size
                if (size != 0) {
                    var index = 0
                    // With exactly one id, the precomputed wrapper.d is used as is when that id
                    // matches. With more ids, the names are gathered one by one.
                    if (size != 1) {
                        // Collects the names of all observed tables whose ids are in the set
                        val builder = hy.i_2()
                        val count = tableIds.size
                        var position = 0
                        while (index < count) {
                            val tableId = tableIds[index]
                            // position advances together with index, so the name read from
                            // wrapper.c sits at the same index as the matching id. Ids [4, 9] with
                            // the set {9} pick wrapper.c[1].
                            val next = position + 1
                            if (set.contains(tableId)) {
                                builder.add(wrapper.c[position])
                            }
                            index++
                            position = next
                        }
                        invalidated = mq.a_2.j(builder)
                    } else if (set.contains(tableIds[0])) {
                        invalidated = wrapper.d
                    }
                }
                if (!invalidated.isEmpty()) {
                    wrapper.a.a(invalidated)
                }
            }
            return Unit
        } else if (caseIndex == 7) {
            var str = o as String
            val formatter = this.receiver as ZeroPrefixFormatter
            val matched = if (formatter.matcher.matches(str)) str else null
            if (matched != null) {
                str = "0$matched"
            }
            return str
        } else if (caseIndex == 8) {
            val keyEvent = (o as h3.b_2).a
            val keyInput = this.receiver as m1.e1_2
            val selectionState = keyInput.f
            val editable = keyInput.d
            val action = keyEvent.action
            var consumed = true
            val commit: f4.a_2?
            if (action == 0 && !Character.isISOControl(keyEvent.unicodeChar)) {
                val deadKeys = keyInput.i
                val unicodeChar = keyEvent.unicodeChar
                val codePoint: Int?
                if ((unicodeChar and Int.MIN_VALUE) != 0) {
                    // A dead key: keep the accent until the next character arrives
                    deadKeys.a = unicodeChar and 0x7fffffff
                    codePoint = null
                } else {
                    val pendingDeadChar = deadKeys.a
                    // A pending accent is used up by the next character either way. getDeadChar
                    // returns 0 when the pair does not combine, and then the plain character is
                    // committed alone and the accent is lost.
                    if (pendingDeadChar != null) {
                        deadKeys.a = null
                        val deadChar = KeyCharacterMap.getDeadChar(pendingDeadChar, unicodeChar)
                        val combined: Int? = if (deadChar == 0) null else deadChar
                        codePoint = combined ?: unicodeChar
                    } else {
                        codePoint = unicodeChar
                    }
                }
                commit = if (codePoint != null) {
                    // appendCodePoint turns a code point outside the Basic Multilingual Plane into
                    // a two-char string.
                    f4.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                } else {
                    null
                }
            } else {
                commit = null
            }
            if (commit != null) {
                // A printable key on a non-editable field returns false instead of committing.
                if (editable) {
                    keyInput.a(ft.b_2.C(commit))
                    selectionState.a = null
                } else {
                    consumed = false
                }
            } else if (h3.c_2.z(keyEvent) == 2) {
                val command = keyInput.j.a(keyEvent)
                // A command with its a flag set runs only when the field is editable. Otherwise
                // the event is reported as not consumed.
                if (command != null && (!command.a || editable)) {
                    val consumedRef = kotlin.jvm.internal.u_2()
                    // consumedRef starts true and is handed to the command action, which may
                    // change it. Its final value becomes the result.
                    consumedRef.a = true
                    val commandAction = c1.g_2(command, 16, keyInput, consumedRef)
                    val value = keyInput.c
                    val selection = x1.d0_2(value, keyInput.g, keyInput.a.d(), selectionState)
                    commandAction.b(selection)
                    // The new value goes through keyInput.k only when the selection's f or g
                    // differs from the current value, so a command that changes nothing emits
                    // nothing.
                    if (!a4.l0_2.b(selection.f, value.b) || selection.g != value.a) {
                        keyInput.k.b(f4.w_2.a(value, selection.g, selection.f, 4))
                    }
                    keyInput.h?.e = true
                    consumed = consumedRef.a
                } else {
                    consumed = false
                }
            } else {
                consumed = false
            }
            return consumed
        } else if (caseIndex == 9) {
            val item = o as SelectionItem
            val viewModel = this.receiver as SelectionViewModel
            val text = viewModel.textProvider.textFor(item.key)
            viewModel.text.value = text
            viewModel.isVisible.value = true
            // a(null) is called on the previous job before hideJob is overwritten, so only the
            // latest launched job stays referenced.
            viewModel.hideJob?.a(null)
            viewModel.hideJob = ez.a0_2.y(viewModel.scope, null, m1.z0_2(viewModel, null, 5), 3)
            return Unit
        } else if (caseIndex == 10) {
            val newlyAvailableLanguage = o as NewlyAvailableLanguage
            val viewModel = this.receiver as LocaleViewModel
            viewModel.languageEvents.value = newlyAvailableLanguage
            return Unit
        } else if (caseIndex == 11) {
            val offset = (o as x2.a_2).a
            val node = this.receiver as s1.e_2
            val local = p3.f_2.i(node, t1.g_2.a) as t1.f_2?
            if (local != null) {
                val callback = s1.d_2(node, offset)
                ez.a0_2.y(node.B0(), null, j1.e_2(node, local, callback, null, 11), 3)
            }
            return Unit
        } else if (caseIndex == 12) {
            val callback = o as Function1<Any?, Any?>
            (this.receiver as o1.a_2).b.a(callback)
            return Unit
        } else if (caseIndex == 13) {
            val event = o as NativeStartEvent
            val tracker = this.receiver as NativeStartDurationTracker
            // suppressNext is a one-shot flag. It skips reporting for exactly one event and is
            // then cleared, so the next event is measured normally.
            if (tracker.suppressNext) {
                tracker.suppressNext = false
                Logger.log(
                    "NativeStartDurationTracker",
                    "NATIVE_LOAD_TIME suppressed for this app start, starttype=" + event.startType.label()
                )
            } else {
                // elapsedRealtime counts milliseconds since boot, so the duration is unaffected by
                // wall-clock changes, as long as startTime came from the same clock.
                val duration = SystemClock.elapsedRealtime() - event.startTime
                Logger.log(
                    "NativeStartDurationTracker",
                    "NATIVE_LOAD_TIME: ${duration}ms, starttype=${event.startType.label()}"
                )
                val store = tracker.startTimes
                val startType = event.startType
                // Writing the three fields and calling update() under the store's monitor stops
                // any other writer synchronized on the same store from running in between them.
                synchronized(store) {
                    store.nativeLoadTime = duration
                    store.startType = startType
                    store.update()
                }
                val mainHandler = tracker.mainHandler
                val report = ReportNativeLoadTime(tracker, event, duration)
                // The report is posted to the main handler 10000 ms (10 s) after the measurement,
                // not sent at once.
                mainHandler.handler.value.postDelayed(q3.v_2(7, report), 10000L)
            }
            return Unit
        } else if (caseIndex == 14) {
            val f = (o as Number).toFloat()
            val progress = (this.receiver as ProgressViewModel).progress
            progress.l(null, f)
            return Unit
        } else if (caseIndex == 15) {
            val displayCountry = o as DisplayCountry
            val viewModel = this.receiver as TenantSelectionViewModel
            // A country with several languages toggles expansion: tapping the expanded one
            // collapses it (null), and tapping any other expands it. Otherwise the first language
            // is selected directly. An empty language list also takes that path, and first() then
            // throws NoSuchElementException.
            if (displayCountry.languages.size > 1) {
                viewModel.updateSelection(
                    expandedCountry = if (viewModel.uiState.value.expandedCountryItem == displayCountry) null else displayCountry
                )
            } else {
                viewModel.updateSelection(
                    displayCountry,
                    displayCountry.languages.first() as DisplayLanguage,
                    null
                )
            }
            return Unit
        } else if (caseIndex == 16) {
            // toLong truncates a fractional argument, so 2.9 is stored as 2.
            val longValue = (o as Number).toLong()
            val context = (this.receiver as ww.b_2).a
            // Mode 0 is Context.MODE_PRIVATE. apply() writes asynchronously, so the value is
            // readable in memory at once and reaches disk later.
            val sharedPreferences = context.getSharedPreferences("evtetraPrefs", 0)
            val editor = sharedPreferences.edit()
            editor.putLong("data_used_till_date", longValue)
            editor.apply()
            return Unit
        } else {
            // Reached by caseIndex 17 and by every other unmatched value. Each of them passes the
            // number on to c as a Long.
            val longValue = (o as Number).toLong()
            (this.receiver as ww.b_2).c(longValue)
            return Unit
        }
    }
}
