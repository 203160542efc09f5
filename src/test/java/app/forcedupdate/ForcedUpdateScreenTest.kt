/*
 * Composes ForcedUpdateContent for a given status in a bare activity, with the update image and
 * two callbacks, then inspects it. show builds the activity, sets the content, and idles the main
 * looper so composition has run before the test reads anything. Nodes come from the merged
 * semantics tree reached through the view hierarchy, as in nodes. The recommended case also draws
 * the window into a bitmap to check a pixel's colour. The required case only checks that no skip
 * button exists.
 */
package app.forcedupdate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.compose2.ForcedUpdateContent
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import com.talsarex.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForcedUpdateScreenTest {

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(status: ForcedUpdateStatus, onSkip: () -> Unit = {}): ComponentActivity {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The third argument is a callback that does nothing here; only onSkip is observed.
        activity.setContent { ForcedUpdateContent(status, R.drawable.forced_update_image, {}, onSkip) }
        ShadowLooper.idleMainLooper()
        return activity
    }

    @Test
    fun recommendedUpdateShowsResourceTextsOnTheResourceColourAndCanBeSkipped() {
        var skipped = 0
        val activity = show(ForcedUpdateStatus.UpdateRecommended("New version", "Please update"), onSkip = { skipped++ })
        val all = nodes(activity.window.decorView)
        // Content descriptions are lists per node, and orEmpty lets nodes without one add nothing.
        val descriptions = all.flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // The screen-reader strings from resources are what is checked, not the headline and text
        // passed in the status.
        assertTrue(activity.getString(R.string.forced_update_header_text_screenreader) in descriptions)
        assertTrue(activity.getString(R.string.forced_update_google_play_content_description_screenreader) in descriptions)
        val skip = all.single { it.config.getOrNull(SemanticsProperties.TestTag) == "forced_update_skip_button" }
        assertEquals(activity.getString(R.string.forced_update_skip), skip.config[SemanticsProperties.Text].joinToString { it.text })
        // The skip is run through its semantics click action, without a touch event.
        skip.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, skipped)

        val root = activity.window.decorView
        // The bitmap matches the decor view's measured size, so the drawing covers the whole
        // window.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The pixel two pixels in from the left edge at half height must be exactly the
        // medium_mint colour, as an ARGB int like the one getPixel returns.
        assertEquals(activity.getColor(R.color.medium_mint), bitmap.getPixel(2, root.height / 2))
    }

    @Test
    fun requiredUpdateOffersNoSkip() {
        val activity = show(ForcedUpdateStatus.UpdateRequired("New version", "Please update"))
        // Same texts as the recommended case, but a required status must leave no node tagged as
        // the skip button.
        assertTrue(nodes(activity.window.decorView).none { it.config.getOrNull(SemanticsProperties.TestTag) == "forced_update_skip_button" })
    }
}
