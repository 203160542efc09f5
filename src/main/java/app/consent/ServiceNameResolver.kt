/*
 * Maps a service descriptor's resource id to its localized display string.
 */
package app.consent

import app.locale.context.LocalizedContextProvider

class ServiceNameResolver(
    private val resources: LocalizedContextProvider
) {
    fun getServiceName(service: ServiceDescriptor): String = resources.getLocalizedString(service.resourceId)
}
