/*
 * Holds the JS bridge factory, command factory provider and event bus as three read-only
 * properties.
 */
package bralelio

import concurrency.EventBus
import jsbridge.JsBridgeFactory
import jsbridge.JsCommandFactoryProvider

internal class JsBridgeHolder(
    val jsBridgeFactory: JsBridgeFactory,
    val jsCommandFactoryProvider: JsCommandFactoryProvider,
    val concurrentHandlerHolder: EventBus,
)
