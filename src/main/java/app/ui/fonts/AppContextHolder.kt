// Missing project class, written from its callers (AppMessagingService, DevSettingsViewModel): holds the application context for classes built outside a component.
package app.ui.fonts

import android.content.Context

class AppContextHolder(@JvmField val context: Context)
