package app.log

import zu.b_2

/**
 * Both fields are non-null, so every header needs a name and a value.
 */
data class HttpHeader(
    @b_2("name")
    val name: String,
    @b_2("value")
    val value: String
)
