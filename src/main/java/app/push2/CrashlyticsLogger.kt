/*
 * Wraps a CrashlyticsLogUseCase and exposes that same instance as a public property.
 */
package app.push2

import app.weburl.CrashlyticsLogUseCase

class CrashlyticsLogger(logToFirebaseCrashlyticsUseCase: CrashlyticsLogUseCase) {

    companion object {}

    val logToFirebaseCrashlyticsUseCase = logToFirebaseCrashlyticsUseCase
}
