package permissions

import app.locale.context.LocalizedContextProvider

/**
 * Only keeps the localized context provider; it declares no members.
 */
internal class ResourcesHolder(private val resourcesDelegate: LocalizedContextProvider)
