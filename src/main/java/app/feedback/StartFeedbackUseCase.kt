// Missing project class, written from its callers (FeedbackPlugin takes it from MainActivity and hands it to FeedbackCompose):
// what the feedback sheet that the web app asks for needs of the app: this app's page in its store, for a rating.
package app.feedback

import android.content.Context
import app.install.AppStoreLinks
import app.install.InstallerResolver

class StartFeedbackUseCase(private val context: Context) {

    /** This app's page in the store it was installed from (the sheet's "rate the app"). */
    val appStoreLinks by lazy { AppStoreLinks(context, InstallerResolver(context.packageManager, context.packageName)) }
}
