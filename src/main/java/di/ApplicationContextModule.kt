// Missing project class (Hilt's application-context module), written from its callers: DouglasApplication builds
// AppComponent(ApplicationContextModule(this)); ServiceFactory and the injectors read the application context from it.
package di

import android.content.Context

class ApplicationContextModule(val applicationContext: Context) {
    /** The same application context; ServiceFactory reads it under this name. */
    val context: Context get() = applicationContext
}
