/*
 * Returns the first Country whose code matches exactly, else Country.DEFAULT.
 */
package app.locale

object RegionCodeParser {
    fun regionFromCode(code: String) =
        Country.entries.firstOrNull { code == it.code } ?: Country.DEFAULT
}
