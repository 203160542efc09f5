/*
 * Composes ErrorScreen.ShowErrorScreen in a bare activity and inspects the Compose semantics tree,
 * reached through the window's view hierarchy. nodes walks the views depth-first: a Compose root
 * returns its merged semantics nodes, other view groups recurse into their children, and leaf
 * views return nothing. tagged requires exactly one node with a given test tag. The first test
 * checks that resource ids become the shown texts and that the action button calls onAction once.
 * The second checks that visible = false shows nothing tagged.
 */
package app.error

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextStyle
import android.view.View
import android.view.ViewGroup
import com.talsarex.appstart.WebAppStartError
import com.talsarex.main.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorScreenTest {

    /**
     * With merging, a clickable node takes in its children's text, so the action button's node
     * carries both its label and its click action.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tagged(activity: ComponentActivity, tag: String) =
        nodes(activity.window.decorView).single { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun startErrorShowsItsResourceTextsAndReloadRunsTheAction() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The start error supplies the title and message resource ids, which are wrapped as
        // TextSpecs with a default style.
        val error = WebAppStartError.General.INSTANCE
        var reloads = 0
        activity.setContent {
            ErrorScreen.ShowErrorScreen(
                message = TextSpec(error.titleResId, TextStyle()),
                instruction = TextSpec(error.messageResId, TextStyle()),
                visible = true,
                onAction = { reloads++ }
            )
        }
        // Idling the main looper lets the composition run before any node is read.
        ShadowLooper.idleMainLooper()

        // Text is a list of annotated strings, and joinToString joins their plain text with ", ".
        val text = { tag: String -> tagged(activity, tag).config[SemanticsProperties.Text].joinToString { it.text } }
        assertEquals(activity.getString(R.string.error_general_problem), text("error_screen_error_message"))
        assertEquals(activity.getString(R.string.error_pls_retry_shortly), text("error_screen_instruction"))
        // contains rather than equals allows other text merged into the button's node.
        assertTrue(text("error_screen_action_button").contains(activity.getString(R.string.reload)))
        // The click action is invoked directly, without a touch event. The action is nullable,
        // hence the !!.
        tagged(activity, "error_screen_action_button").config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, reloads)
    }

    @Test
    fun hiddenErrorScreenComposesNothing() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ErrorScreen.ShowErrorScreen(
                message = TextSpec(R.string.error_general_problem, TextStyle()),
                instruction = TextSpec(R.string.error_pls_retry_shortly, TextStyle()),
                visible = false,
                onAction = {}
            )
        }
        ShadowLooper.idleMainLooper()
        // The check fails on any tagged node at all, not only on the three tags used above.
        assertTrue(nodes(activity.window.decorView).none { it.config.getOrNull(SemanticsProperties.TestTag) != null })
    }
}
