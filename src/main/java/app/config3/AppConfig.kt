package app.config3

import android.app.Application
import app.config.BuildVariant

/**
 * buildVariant stays private, so only application is exposed to callers.
 */
class AppConfig(val application: Application, private val buildVariant: BuildVariant) {

    companion object {
        fun create(application: Application, buildVariant: BuildVariant) = AppConfig(application, buildVariant)
    }
}
