// Stand-in for appcompat's AppCompatDrawableManager with its package-private resource manager: hands on to the public ResourceManagerInternal.
package tint

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.ResourceManagerInternal

class DrawableManager private constructor() {
    val resourceManager: ResourceManager = ResourceManager()

    class ResourceManager {
        fun getDrawable(context: Context, id: Int, failIfNotKnown: Boolean): Drawable? =
            ResourceManagerInternal.get().getDrawable(context, id)
    }

    companion object {
        private val instance = DrawableManager()

        @JvmStatic
        fun get(): DrawableManager = instance
    }
}
