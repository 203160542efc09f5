/*
 * Holds regexes matching camel-case capitals and underscore-letter pairs.
 */
package app.network2

import java.util.regex.Pattern

object StringCaseUtils {
    val camelCaseBoundary = Regex("(?<=[a-zA-Z])[A-Z]")

    private val underscoreLetter: Pattern = Pattern.compile("_[a-zA-Z]")
}
