// TrackingParamsProvider's name for the app build facts (app.net.log.AppConfig, ServiceFactory binding 54).
package app.config2

typealias BuildConfigInfoProvider = app.net.log.AppConfig
