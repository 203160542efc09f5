/*
 * Startup state that carries the error which made web app startup fail.
 */
package app.events2

import com.talsarex.appstart.WebAppStartError
import com.talsarex.appstart.WebAppStartupState

data class WithFailure(val cause: WebAppStartError) : WebAppStartupState()
