// Missing project class, written from its one caller (ServiceFactory binding 93): built from the application context; no member of it is called.
package deviceid

import android.content.Context

class InstallInfo(val context: Context)
