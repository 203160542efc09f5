// Missing project classes, written from their callers (app/seldaro/ui/RegionListItemContent kind 0,
// ScrollToSelectedCoroutine): a country as a list offers it, and the selection a list scrolls to.
package localemodel

import regions.Region

/** A country in a list: its shown [name] and its ISO [code]. */
data class CountryOption(val name: String, val code: String)

/**
 * @property countries the listed countries, in list order
 * @property selectedCountry the preselected country, matched by code
 * @property regions the listed regions, in list order
 * @property selectedRegion the selected region, if any
 * @property selectedIndex the position of the selected row, -1 for none
 */
data class LocaleSelectionState(
    val countries: List<CountryOption>,
    val selectedCountry: CountryOption?,
    val regions: List<Region> = emptyList(),
    val selectedRegion: Region? = null,
    val selectedIndex: Int = -1,
)
