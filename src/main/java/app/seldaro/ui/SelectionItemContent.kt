/*
 * Renders one selectable lazy-list row, either a CountryOption (kind 0) or a Region (any other
 * kind), and marks it selected from the LocaleSelectionState. Each row carries a cached
 * SelectionAction built from the index, a tag, the item and onSelect. The code merges the scope
 * and index change flags, skips the row when the composer allows it, and otherwise opens a replace
 * group. Inside the group it reuses or rebuilds the remembered click object and draws the item,
 * passing enabled through unchanged.
 */
package app.seldaro.ui

import androidx.compose.runtime.Composer

import localemodel.CountryOption
import localemodel.LocaleSelectionState

import regions.Region
import androidx.compose.foundation.lazy.LazyItemScope

class SelectionItemContent(
    val items: List<*>,
    val state: LocaleSelectionState,
    val onSelect: Function2<*, *, *>,
    val enabled: Boolean,
    val kind: Int,
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Change flags for the item scope and the index
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) != 146 || !composer.skipping) {
                    // The cast requires items to hold CountryOption entries when kind is 0; any
                    // other element type throws.
                    val country = items[index] as CountryOption
                    composer.startReplaceGroup(690785746)
                    val name = country.name
                    val code = country.code
                    val selectedCountry = state.selectedCountry
                    // Selection compares codes, so a row counts as selected even if
                    // selectedCountry is another object with the same code. With no selected
                    // country, code is compared with null.
                    val selected = code == selectedCountry?.code
                    // The click object is rebuilt when onSelect changes, when the index changes
                    // (dirty bits 32, or undecided and reported changed by the composer), or when
                    // a different country instance is bound to this row.
                    val invalidClick = composer.changed(onSelect) or
                        (((dirty and 0x70) xor 0x30) > 32 && composer.changed(index) || (dirty and 0x30) == 32) or
                        composer.changedInstance(country)
                    var onClick = composer.rememberedValue()
                    if (invalidClick || onClick === androidx.compose.runtime.Composer.Empty) {
                        onClick = SelectionAction(index, 2, country, onSelect)
                        composer.updateRememberedValue(onClick)
                    }
                    SelectionItem(name, selected, onClick as Function0<*>, enabled, composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Read once before the flag checks and shared by both region branches.
                val selectedRegion = state.selectedRegion
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.changed(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) != 146 || !composer.skipping) {
                    val region = items[index] as Region
                    composer.startReplaceGroup(-846012216)
                    val empty = androidx.compose.runtime.Composer.Empty
                    // The first entry uses its own item layout
                    if (index == 0) {
                        // Separate group keys for the first entry and for the rest keep their
                        // remembered clicks in distinct slots, so an index that moves to or from 0
                        // does not reuse the other layout's callback.
                        composer.startReplaceGroup(-846010171)
                        val selected = selectedRegion == region
                        val invalidClick = composer.changed(onSelect) or
                            (((dirty and 0x70) xor 0x30) > 32 && composer.changed(index) || (dirty and 0x30) == 32) or
                            composer.changed(region)
                        var onClick = composer.rememberedValue()
                        if (invalidClick || onClick === empty) {
                            onClick = SelectionAction(index, 0, region, onSelect)
                            composer.updateRememberedValue(onClick)
                        }
                        // The first entry is drawn without the region object; only its selection
                        // flag, click and enabled are passed.
                        FirstRegionItem(selected, onClick as Function0<*>, enabled, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-845634544)
                        val selected = selectedRegion == region
                        // Here region is checked with changed, which compares by equality, whereas
                        // the country in kind 0 is checked with changedInstance.
                        val invalidClick = composer.changed(onSelect) or
                            (((dirty and 0x70) xor 0x30) > 32 && composer.changed(index) || (dirty and 0x30) == 32) or
                            composer.changed(region)
                        var onClick = composer.rememberedValue()
                        if (invalidClick || onClick === empty) {
                            onClick = SelectionAction(index, 1, region, onSelect)
                            composer.updateRememberedValue(onClick)
                        }
                        // Every entry after the first passes the Region itself, so its own data
                        // drives how it is drawn.
                        ColorOptionItem(region, selected, onClick as Function0<*>, enabled, null, composer, 0, 16)
                        composer.endReplaceGroup()
                    }
                    // Closes the outer region group after whichever inner branch group has already
                    // been closed.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
