/*
 * Renders one row of a lazy list in one of three forms chosen by kind: a CountryOption row, a
 * DisplayCountry row or a DisplayLanguage row. Compose calls it with the item scope, the row index
 * and change flags. It merges those flags into dirty and skips the row when the composer allows
 * it. Otherwise it reads items[index], rebuilds cached click and semantics objects only when their
 * inputs change, and draws the row inside a replace group. What state, callback and extra must
 * hold depends on kind, so the caller must pass matching types or the casts throw.
 */
package app.seldaro.ui

import actions.ItemCallback

import androidx.compose.foundation.layout.u1_2
import talsatra.LanguageSelectionSemantics
import androidx.compose.runtime.Composer
import androidx.compose.runtime.x0_2

import callbacks.IndexedCallback

import com.talsarex.base.locale.DisplayCountry
import com.talsarex.base.locale.DisplayLanguage
import com.talsarex.main.R

import talsatra.ComposedModifierFunction as ApplyModifier
import talsatra.CountrySelectionSemantics as CountryItemSemantics
import countryselection.CountrySelectionState
import countryselection.SelectLanguageAction

import localeitems.CountryRow
import localeitems.LanguageRow

import localemodel.CountryOption
import localemodel.LocaleSelectionState

import localeutil.displayName
import localeutil.isUnsupported
import androidx.compose.ui.Modifier
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * For kind 0, state is a LocaleSelectionState and callback and extra are one-argument functions.
 * For kind 1, state is a CountrySelectionState, callback takes one argument and extra takes two.
 * Otherwise callback takes two arguments and extra is the full item list used to find the last
 * row.
 */
class RegionListItemContent(
    val items: List<*>,
    val state: Any,
    val callback: Function<*>,
    val extra: Any,
    val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Composer.Empty marks a remembered slot that has never been written, so each cached
        // object below is created on first composition even when no input reports a change.
        val empty = androidx.compose.runtime.Composer.Empty
        when (kind) {
            0 -> {
                val onItemAction = extra as Function1<*, *>
                val onSelect = callback as Function1<*, *>
                // Change flags for the item scope and the index
                var dirty: Int
                // When the caller left the scope bits of changed unset, the composer is asked
                // directly and 4 (changed) or 2 (same) is recorded; otherwise the caller's bits
                // are kept.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
                } else {
                    dirty = changed
                }
                // The same applies to the index: 32 records a change and 16 records no change.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The row is rebuilt unless the masked flags equal 146 and the composer is
                // skipping; in that case skipToGroupEnd keeps the previous output.
                if ((dirty and 0x93) != 146 || !composer.skipping) {
                    val option = items[index] as CountryOption
                    // Every path that opens this group must close it with endReplaceGroup. The
                    // rememberedValue calls inside are matched by position, so their order must
                    // stay fixed.
                    composer.startReplaceGroup(1874078666)
                    // Example: with selectedIndex 3, only the row at index 3 is drawn as selected.
                    val selected = index == (state as LocaleSelectionState).selectedIndex
                    // The index counts as changed when its dirty bits are 32, or when they are
                    // undecided and composer.changed(index) reports a change. Either case, or a
                    // new onSelect, forces a fresh IndexedCallback so the click carries the
                    // current index.
                    val invalidClick = composer.changed(onSelect) or
                        (((dirty and 0x70) xor 0x30) > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var onClick = composer.rememberedValue()
                    if (invalidClick || onClick === empty) {
                        onClick = IndexedCallback(index, 1, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    // This wrapper depends only on onItemAction, so a row that moves to a new
                    // index keeps its cached instance.
                    val invalidAction = composer.changed(onItemAction)
                    var action = composer.rememberedValue()
                    if (invalidAction || action === empty) {
                        action = x0_2(onItemAction, 2)
                        composer.updateRememberedValue(action)
                    }
                    CountryOptionItem(option, selected, onClick as Function0<*>, action as Function1<*, *>, null, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val onCountryClick = callback as Function1<*, *>
                val selectionState = state as CountrySelectionState
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) != 146 || !composer.skipping) {
                    val country = items[index] as DisplayCountry
                    composer.startReplaceGroup(354347328)
                    val isPreselected = country == selectionState.selectedCountry
                    val current = selectionState.currentCountry
                    // A row is marked current only if it equals currentCountry and that country is
                    // not unsupported; an unsupported current country marks no row.
                    val isCurrent = country == current && !isUnsupported(current)
                    // The hint is built from the screen-reader string resource and
                    // displayName(country), then used as one of the keys for the cached semantics.
                    val hint = pa.p_2.i0(
                        R.string.a11y_country_selection_select_language_hint_screenreader,
                        arrayOf<Any?>(displayName(country)),
                        composer,
                    )
                    // changedInstance compares the country by identity, so an equal but newly
                    // created DisplayCountry still rebuilds the semantics object.
                    val invalidSemantics = composer.changedInstance(country) or composer.changed(hint) or
                        composer.changed(isPreselected) or composer.changed(isCurrent)
                    var semantics = composer.rememberedValue()
                    if (invalidSemantics || semantics === empty) {
                        semantics = CountryItemSemantics(country, hint, isPreselected, isCurrent)
                        composer.updateRememberedValue(semantics)
                    }
                    val modifier = Modifier
                    val semanticsModifier = x3.m_2.a(modifier, semantics as Function1<*, *>)
                    val heightModifier = u1_2.e(modifier, 56)
                    // The click wrapper captures country, so it is rebuilt whenever the row holds
                    // a different country instance or the handler changes.
                    val invalidClick = composer.changed(onCountryClick) or composer.changedInstance(country)
                    var onClick = composer.rememberedValue()
                    if (invalidClick || onClick === empty) {
                        onClick = ItemCallback(2, country, onCountryClick)
                        composer.updateRememberedValue(onClick)
                    }
                    val rowModifier = r2.a_2.a(
                        androidx.compose.foundation.a_2.f(heightModifier, false, null, onClick as Function0<*>, 15),
                        ApplyModifier(semanticsModifier, 0),
                    )
                    val onLanguageSelect = extra as Function2<*, *, *>
                    // CountryRow receives the whole selectionState and the two-argument extra
                    // callback, while the click wrapper uses only onCountryClick.
                    CountryRow(rowModifier, country, selectionState, onLanguageSelect, composer, 576)
                    com.google.common.util.concurrent.a_2.c(
                        androidx.compose.foundation.layout.c_2.A(modifier, 16f, 0f, 16f, 0f, 10),
                        0L, 0.5f, 0f, composer, 390, 10,
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val onLanguageSelect = callback as Function2<*, *, *>
                val selectionState = state as CountrySelectionState
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) != 146 || !composer.skipping) {
                    val language = items[index] as DisplayLanguage
                    composer.startReplaceGroup(-1253366554)
                    // Both keys use instance identity, so replacing selectionState with a new
                    // object rebuilds the semantics and click wrapper in every composed row.
                    val invalidSemantics = composer.changedInstance(language) or composer.changedInstance(selectionState)
                    var semantics = composer.rememberedValue()
                    if (invalidSemantics || semantics === empty) {
                        semantics = LanguageSelectionSemantics(language, selectionState)
                        composer.updateRememberedValue(semantics)
                    }
                    val modifier = Modifier
                    val semanticsModifier = x3.m_2.a(modifier, semantics as Function1<*, *>)
                    val heightModifier = u1_2.e(modifier, 56)
                    val invalidClick = composer.changedInstance(selectionState) or composer.changed(onLanguageSelect) or
                        composer.changedInstance(language)
                    var onClick = composer.rememberedValue()
                    if (invalidClick || onClick === empty) {
                        onClick = SelectLanguageAction(selectionState, onLanguageSelect, language)
                        composer.updateRememberedValue(onClick)
                    }
                    val rowModifier = r2.a_2.a(
                        androidx.compose.foundation.a_2.f(heightModifier, false, null, onClick as Function0<*>, 15),
                        ApplyModifier(semanticsModifier, 1),
                    )
                    val countryCode = selectionState.selectedCountry?.code ?: ""
                    // This is true only when the language matches selectedLanguage and the
                    // selected country lists it. A null selectedCountry makes the safe call yield
                    // null, so the == true check gives false.
                    val previouslySelected = language == selectionState.selectedLanguage &&
                        selectionState.selectedCountry?.languages?.contains(language) == true
                    LanguageRow(rowModifier, language, countryCode, previouslySelected, composer, 0)
                    // Divider below every item except the last
                    if (index < (extra as List<*>).size - 1) {
                        // Both branches open a group with its own key, so a row with and without
                        // the trailing element keeps separate slots. The first endReplaceGroup
                        // below closes whichever group was opened, and the second closes the row
                        // group. Example: with extra holding 3 items, indices 0 and 1 take this
                        // branch and index 2 takes the else.
                        composer.startReplaceGroup(-1252352700)
                        com.google.common.util.concurrent.a_2.c(
                            androidx.compose.foundation.layout.c_2.A(modifier, 16f, 0f, 16f, 0f, 10),
                            0L, 0.5f, 0f, composer, 390, 10,
                        )
                    } else {
                        composer.startReplaceGroup(-1268971490)
                    }
                    composer.endReplaceGroup()
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
