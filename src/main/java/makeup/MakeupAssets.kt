// Missing project class (ServiceFactory binding 110): the context the makeup session loads the engine's resources and camera settings with.
package makeup

import android.content.Context

class MakeupAssets(val context: Context)
