package app.locale

import kotlinx.serialization.Serializable

/**
 * Countries the app serves. [code] is the ISO country code (as in Locale.getCountry), [domain] the
 * shop's top-level domain. DEFAULT stands for no country chosen yet.
 */
@Serializable
enum class Country(val code: String, val domain: String) {
    DEFAULT("", ""),
    AUSTRIA("AT", "at"),
    BELGIUM("BE", "be"),
    CZECH_REPUBLIC("CZ", "cz"),
    FRANCE("FR", "fr"),
    GERMANY("DE", "de"),
    HUNGARY("HU", "hu"),
    ITALY("IT", "it"),
    LITHUANIA("LT", "lt"),
    NETHERLANDS("NL", "nl"),
    POLAND("PL", "pl"),
    ROMANIA("RO", "ro"),
    SLOVAKIA("SK", "sk"),
    SPAIN("ES", "es"),
    SWITZERLAND("CH", "ch"),
}
