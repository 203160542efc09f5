// Missing project class, written from its caller (RoutesPlugin.exitApp): a native action published through currentRoute, with no web key.
package navigation

import app.navigation3.Destination
import app.navigation3.NavigationEvent

class ActionRoute(type: NavigationEvent) : Destination(type, null, null)
