package com.talsarex.main.ui.feedback

import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import java.io.File
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import run.WebApp
import run.composeRoots
import run.settle
import run.startBackend

/** The feedback the web app asks for: the first commit's sheet, whose onboarding leads to the form, which sends it to the backend. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFormTest {

    private fun sheet(): View = ShadowDialog.getLatestDialog()!!.window!!.decorView

    private fun nodes(): List<SemanticsNode> =
        composeRoots(sheet()).flatMap { it.measureAndLayoutForTest(); it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun tagged(tag: String) = nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    private fun click(tag: String) {
        tagged(tag)!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun type(field: String, text: String) {
        tagged("feedback_field_$field")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }

    /** German users write umlauts; the backend must read the body as UTF-8 bytes. */
    private val feedbackText = "Die Suche findet meine Lieblingsmarke nicht zuverlässig."

    private val sendEnabled get() = SemanticsProperties.Disabled !in tagged("feedback_form_send")!!.config

    /**
     * The started web app (it has told the app that it is ready, as it does before the user can ask for feedback) calls
     * startFeedbackFlow; the onboarding's "give feedback" opens the form, whose six fields get a valid form.
     */
    private fun openFilledForm() {
        val web = WebApp()
        web.call("WebStartupPlugin", "onAppReady")
        web.call("FeedbackPlugin", "startFeedbackFlow")
        click("feedback_onboarding_provide_feedback_button")
        mapOf("FIRST_NAME" to "Ann", "LAST_NAME" to "Lee", "EMAIL" to "ann@example.de", "ID" to "42", "PHONE" to "0170 123",
            "MESSAGE" to feedbackText).forEach { (field, text) -> type(field, text) }
    }

    @Test
    fun startFeedbackFlowShowsTheSheetWhoseFormIsSentToTheBackendAndThanks() {
        val dir = createTempDir("backend")
        val backend = startBackend(dir)
        try {
            openFilledForm()
            click("feedback_form_send")
            val sent = File(dir, "feedback.jsonl")
            repeat(50) { if (tagged("feedback_success") == null) settle() }
            // The mail itself is built as ForcedUpdateAndFeedbackTest checks; here the sheet's names and text reach the backend intact.
            val mail = Json.parseToJsonElement(sent.readText().trim()).jsonObject
            assertEquals("Ann Lee", mail["name"]!!.jsonPrimitive.content)
            assertTrue(mail["message"]!!.jsonPrimitive.content.startsWith(feedbackText))
            assertNotNull(tagged("feedback_success"))
        } finally {
            backend.stop()
        }
    }

    @Test
    fun theFormRefusesEmptyNamesAShortMessageAndABadEmail() {
        openFilledForm()
        assertTrue(sendEnabled)
        listOf("FIRST_NAME" to "Ann", "LAST_NAME" to "Lee", "MESSAGE" to feedbackText, "EMAIL" to "ann@example.de")
            .zip(listOf("", "", "Too short", "ann@example")).forEach { (field, bad) ->
                type(field.first, bad)
                assertTrue(field.first, !sendEnabled)
                type(field.first, field.second)
                assertTrue(field.first, sendEnabled)
            }
    }
}
