/*
 * Loads a skin profile through SylaRexLoader, using the handler from the init params, and maps it
 * with BaseEncoder. A null load returns null without mapping, and a handler that is not a
 * ResultHandler makes the cast throw.
 */
package app.fetch

import app.skin2.SylaRexResult
import app.skin.SylaRexLoader
import app.ui.screens.BaseEncoder
import app.common2.ResultHandler
import kotlinx.coroutines.coroutineScope

class ResultFetcher(
    private val dataSource: InitParams,
) {
    suspend fun fetchResult(): SylaRexResult? {
        val resultHandler = dataSource.resultHandler as ResultHandler
        val skinProfileResult = coroutineScope {
            SylaRexLoader(resultHandler).invoke()
        } ?: return null
        return BaseEncoder.mapSkinProfile(skinProfileResult)
    }
}
