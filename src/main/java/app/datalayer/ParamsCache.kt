/*
 * Holds the last built tracking params and the time they were built, with a three-second lifetime.
 */
package app.datalayer

import java.util.concurrent.TimeUnit

internal class ParamsCache {

    val timeoutMillis = TimeUnit.MILLISECONDS
        .convert(3, TimeUnit.SECONDS)
    var cachedParams: Map<String, String>? = null
    var cachedAt = 0L

}
