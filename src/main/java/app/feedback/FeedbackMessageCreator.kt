/*
 * Builds the plain-text body of a feedback mail. The form's message, last name, phone and id fill
 * one localized template, and the device name, app version and build version fill a footer
 * template. Both results go to ExceptionFactory.withFooter. The device name comes either from
 * ClientSettings or from the system, and is then merged with the hardware model.
 */
package app.feedback

import android.content.Context
import app.config.ClientSettings
import app.config2.BuildConfigInfo
import app.coroutine.ExceptionFactory
import app.locale.context.LocalizedContextProvider
import appinfo.AppInfo
import com.talsarex.main.R
import feedbackform.FeedbackFormUiModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

class FeedbackMessageCreator(
    private val res: LocalizedContextProvider,
    private val appInfo: AppInfo,
    private val buildConfigInfoProvider: BuildConfigInfo,
    private val context: Context,
    private val deviceInfo: ClientSettings
) {

    suspend fun buildMailBody(
        form: FeedbackFormUiModel,
    ): String {
        val mailContent = res.getFormattedString(
            R.string.feedback_mail_content,
            form.feedback.inputValue,
            form.lastName.inputValue,
            form.phone.inputValue,
            form.id.inputValue
        )
        // versionName is used unless it is the literal "unknown", in which case the numeric
        // versionCode is shown instead, e.g. name "unknown" with code 412 gives "412".
        val version = appInfo.versionName.takeIf { it != "unknown" } ?: appInfo.versionCode.toString()
        val footer = res.getFormattedString(
            R.string.feedback_mail_footer,
            resolveDeviceName(),
            version,
            buildConfigInfoProvider.versionName
        )
        return ExceptionFactory.withFooter(mailContent, footer)
    }

    private suspend fun resolveDeviceName(): String {
        val model = appInfo.model
        var deviceName = ""
        // A configured device name wins; otherwise it is looked up from the system.
        val flow: Flow<String> = deviceInfo.name?.let { flowOf(it) }
            ?: flow { emit(context.getDeviceSystemInfo(deviceInfo)) }
        // Both flows emit exactly one value, so after collect completes deviceName holds that
        // value.
        flow.collect { deviceName = it }

        // Only the exact string "Unknown device" falls back to the bare model.
        return if (deviceName == "Unknown device") {
            model
        } else {
            when {
                // The prefix check is case-sensitive, e.g. with model "Pixel 7", "Pixel 7 Pro" is
                // kept as is, while "Kitchen" becomes "Pixel 7 Kitchen".
                deviceName.startsWith(model, ignoreCase = false) -> deviceName
                else -> "$model $deviceName"
            }
        }
    }
}
