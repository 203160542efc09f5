/*
 * Runs two flows against withBackend, which gives a provider serving the rules map and a directory
 * where sent data is written. The first flow builds GetForcedUpdateStatusUseCase over one
 * ForcedUpdateChecker for several app versions, and it flips the checker's dismissal flag partway
 * through. The second builds a feedback request from a filled form through FeedbackRequestFactory
 * and FeedbackMessageCreator, sends it, and parses the JSON line that lands in the directory.
 */
package app.forcedupdate

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.config.ClientSettings
import app.config2.BuildConfigInfo
import app.feedback.FeedbackMessageCreator
import app.feedback.FeedbackRequestFactory
import app.feedback.FeedbackSender
import app.locale.context.LocalizedContextProvider
import appinfo.AppInfo
import feedbackform.FeedbackFormUiModel
import feedbackform.FieldState
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import app.preferences2.AppPreferences
import com.talsarex.forced_update.domain.ForcedUpdateStatus
import forced.update.ForcedUpdateChecker
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import run.withBackend

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForcedUpdateAndFeedbackTest {

    /**
     * Versions below 2.0.0 must update, with the given headline and text. Versions below 3.0.0 are
     * only advised to, and that rule has no texts.
     */
    private val rules = mapOf(
        "forced_update.json" to """{"required":{"below":"2.0.0","headline":"Update","text":"Please update"},"recommended":{"below":"3.0.0"}}"""
    )

    @Test
    fun versionBelowTheRulesGetsRequiredThenRecommendedUntilDismissed() = withBackend(rules) { provider, _ ->
        val checker = ForcedUpdateChecker(provider)
        assertEquals(
            ForcedUpdateStatus.UpdateRequired("Update", "Please update"),
            GetForcedUpdateStatusUseCase(checker, ForcedUpdateMapper, "1.5.0").execute().getOrThrow()
        )
        val recommended = GetForcedUpdateStatusUseCase(checker, ForcedUpdateMapper, "2.5.0")
        // 2.5.0 is only below 3.0.0, and the missing headline and text come out as empty strings.
        assertEquals(ForcedUpdateStatus.UpdateRecommended("", ""), recommended.execute().getOrThrow())
        // The flag lives on the checker that the use case holds, so the same use case's next
        // result changes.
        checker.recommendedDismissed = true
        assertEquals(ForcedUpdateStatus.NoUpdateNeeded, recommended.execute().getOrThrow())
        assertEquals(
            ForcedUpdateStatus.NoUpdateNeeded,
            GetForcedUpdateStatusUseCase(checker, ForcedUpdateMapper, "3.0.0").execute().getOrThrow()
        )
    }

    @Test
    fun feedbackFormIsSentAsALocalizedMail() = withBackend(rules) { provider, dir ->
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Resource texts come from a context localized by the locale stored in these preferences.
        val res = LocalizedContextProvider(context, AppPreferences.create(context))
        // The message creator also gets the package's app info, version name 1.2.3, and client
        // settings carrying a device name.
        val factory = FeedbackRequestFactory(
            res,
            FeedbackMessageCreator(
                res, AppInfo(context.packageManager, context.packageName), BuildConfigInfo(context.packageName, "1.2.3"),
                context, ClientSettings().apply { name = "Pixel 7 Pro" }
            )
        )
        val form = FeedbackFormUiModel(
            firstName = FieldState("Ann"), lastName = FieldState("Lee"), email = FieldState("a@b.de"),
            id = FieldState("42"), phone = FieldState("123"), feedback = FieldState("The app is great, thanks!")
        )
        FeedbackSender(provider).send(factory.createFeedback(form))
        // trim drops the line break after the single record so that it parses as one JSON object.
        val saved = Json.parseToJsonElement(File(dir, "feedback.jsonl").readText().trim()).jsonObject
        // The name joins the first and last names with a space, and clientNumber carries the
        // form's id field.
        assertEquals("Ann Lee", saved["name"]!!.jsonPrimitive.content)
        assertEquals("42", saved["clientNumber"]!!.jsonPrimitive.content)
        assertEquals("App feedback", saved["subject"]!!.jsonPrimitive.content)
        val message = saved["message"]!!.jsonPrimitive.content
        // The message starts with the typed feedback and then includes the customer number and the
        // version in parentheses. Passing the message as the assertion text shows it on failure.
        assertTrue(message, message.startsWith("The app is great, thanks!") && message.contains("Customer number: 42") && message.contains("(1.2.3)"))
    }
}
