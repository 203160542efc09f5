// Missing project class, written from its callers (FeedbackPlugin takes it from MainActivity and hands it to FeedbackCompose):
// starts the feedback that the web app asks for: the feedback form, or this app's page in its store for a rating.
package app.feedback

import android.content.Context
import android.content.Intent
import app.install.AppStoreLinks
import app.install.InstallerResolver
import com.talsarex.main.ui.feedback.ui.FeedbackFormActivity

class StartFeedbackUseCase(private val context: Context) {

    /** Opens the feedback form. */
    operator fun invoke() {
        context.startActivity(Intent(context, FeedbackFormActivity::class.java))
    }

    /** Opens this app's page in the store it was installed from. */
    fun rateApp() {
        AppStoreLinks(context, InstallerResolver(context.packageManager, context.packageName))()
    }
}
