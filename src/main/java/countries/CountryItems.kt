package countries

import com.talsarex.base.locale.DisplayCountry

/** A country with several languages shows as a dropdown of its languages rather than a single choice. */
fun DisplayCountry.isCollapsed(): Boolean = languages.size > 1

/** The country's shown name (from its first language entry), or its code when it lists none. */
fun DisplayCountry.collapsedDesc(): String = languages.firstOrNull()?.countryDisplayName ?: code
