// The save lambda of Compose's Saver(save, restore).
package functions

import androidx.compose.runtime.saveable.SaverScope

typealias SaveFunction = (SaverScope, Any?) -> Any?
