/*
 * Bundles coroutine scopes, exposing the shared I/O scope to holders.
 */
package app.coroutine.scopes

import kotlinx.coroutines.CoroutineScope

class CoroutineScopes(
    uiScope: CoroutineScope,
    val ioScope: CoroutineScope,
)
