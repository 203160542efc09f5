/*
 * Bundles the Application with its BuildVariant; the companion create simply calls the
 * constructor.
 */
package app.config3

import android.app.Application
import app.config.BuildVariant

class AppConfig(val application: Application, val buildVariant: BuildVariant) {

    companion object {
        fun create(application: Application, buildVariant: BuildVariant) = AppConfig(application, buildVariant)
    }
}
