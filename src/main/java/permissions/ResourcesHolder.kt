package permissions

import app.locale.context.LocalizedContextProvider

/**
 * Only holds the localized context provider (NoPermissionActivity reads it).
 */
internal class ResourcesHolder(val resourcesDelegate: LocalizedContextProvider)
