// Missing project class, written from its caller (SettingsPlugin): the entry point that hands out the custom data-layer provider.
package analytics

import datalayer.IConnectivityProvider

interface DataLayerEntryPoint {
    val abTestService: IConnectivityProvider
}
