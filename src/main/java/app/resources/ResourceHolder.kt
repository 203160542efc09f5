/*
 * Holds a single localized context provider, exposed as resources.
 */
package app.resources

import app.locale.context.LocalizedContextProvider

class ResourceHolder(
    val resources: LocalizedContextProvider
)
