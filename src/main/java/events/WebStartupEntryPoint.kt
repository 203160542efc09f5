package events

import app.weburl.CrashlyticsLogUseCase

/**
 * The entry point through which WebStartupPlugin (built by Capacitor, not injected) reaches the
 * singleton component's use case.
 */
interface WebStartupEntryPoint {
    fun crashlyticsLogUseCase(): CrashlyticsLogUseCase
}
