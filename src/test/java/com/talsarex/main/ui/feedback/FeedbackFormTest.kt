package com.talsarex.main.ui.feedback

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.talsarex.main.ui.feedback.ui.FeedbackFormActivity
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import run.WebApp
import run.settle
import run.startBackend

/** The feedback the web app asks for: the overlay's "Give feedback" opens the form, which sends it to the backend. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFormTest {

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.also { it.measureAndLayoutForTest() }.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tagged(view: View, tag: String) = nodes(view).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun giveFeedbackOpensTheFormWhichSendsTheFilledFieldsToTheBackend() {
        val dir = createTempDir("backend")
        val backend = startBackend(dir)
        try {
            val web = WebApp()
            web.call("FeedbackPlugin", "startFeedbackFlow")
            tagged(web.main.window.decorView, "feedback_onboarding_provide_feedback_button").config[SemanticsActions.OnClick].action!!.invoke()
            settle()
            val form = web.open(FeedbackFormActivity::class.java)
            listOf("42", "0170 123", "ann@example.de", "Order question", "The delivery came two days early, thanks!").forEachIndexed { field, text ->
                tagged(form.window.decorView, "feedback_form_field_$field").config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
                settle()
            }
            tagged(form.window.decorView, "feedback_form_send").config[SemanticsActions.OnClick].action!!.invoke()
            val sent = File(dir, "feedback.jsonl")
            repeat(50) { if (!sent.exists()) settle() }
            val mail = Json.parseToJsonElement(sent.readText().trim()).jsonObject
            assertEquals("Order question", mail["subject"]!!.jsonPrimitive.content)
            assertEquals("42", mail["clientNumber"]!!.jsonPrimitive.content)
            val message = mail["message"]!!.jsonPrimitive.content
            assertTrue(message, message.startsWith("The delivery came two days early, thanks!"))
        } finally {
            backend.stop()
        }
    }
}
