package app.weburl

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Writes a message into the Firebase Crashlytics log, so it goes along with the next report.
 */
class CrashlyticsLogUseCase {

    fun execute(message: String) {
        FirebaseCrashlytics.getInstance().log(message)
    }
}
