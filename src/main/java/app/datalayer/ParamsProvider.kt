// Missing project class, written from its callers: what TrackingParamsProvider implements — the common tracking parameters (app, device, first start, ad id).
package app.datalayer

internal interface ParamsProvider {
    suspend fun buildParams(): Map<String, String>
}
