/*
 * Saves iCalendar text to a fixed file in the app's private files directory and asks the system to
 * open it through an ACTION_VIEW intent that carries a FileProvider content URI. The steps run in
 * order: write the file, build the URI, start the activity. A failed write returns before any
 * intent is sent. When no app handles the intent, the error is logged and a localized snackbar is
 * shown on the current activity's content view, or a second log line is written if no view is
 * found.
 */
package calendar

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.FileProvider
import com.talsarex.main.R
import app.lifecycle.ActivityTracker
import app.locale.context.LocalizedContextProvider
import app.preferences2.Logger2
import app.deeplink.showSnackbar
import java.io.File
import java.io.FileNotFoundException

/**
 * Writes the calendar entry data to a temporary ICS file and opens it in a calendar app
 * */
class CalendarEntryLauncher
    constructor(
        private val context: Context,
        private val resourcesDelegate: LocalizedContextProvider,
    ) {
        companion object {
            private const val TEMP_CALENDAR_FILE_NAME = "TempCalendarIcsFile.ics"
        }

        fun addToCalendar(icsContent: String) {
            try {
                // MODE_PRIVATE truncates the file, so each call replaces the previous entry, and
                // use closes the stream even when the write throws.
                context.openFileOutput(TEMP_CALENDAR_FILE_NAME, Context.MODE_PRIVATE).use {
                    it.write(icsContent.toByteArray())
                }
            } catch (e: FileNotFoundException) {
                Logger2.error("AddCalendarEntryUseCase", "Could not open temp calendar file: $TEMP_CALENDAR_FILE_NAME")
                return
            }
            val calendarIcsFile = File(context.filesDir, TEMP_CALENDAR_FILE_NAME)
            val authority = context.packageName + ".fileprovider"
            // Throws IllegalArgumentException unless a FileProvider with this authority is
            // declared and covers the files directory.
            val uri = FileProvider.getUriForFile(context, authority, calendarIcsFile)
            val calendarIntent =
                Intent().apply {
                    action = Intent.ACTION_VIEW
                    // Plain assignment replaces all flags, so NEW_TASK has to be added afterwards;
                    // read permission lets the receiving app open the private file.
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    setDataAndType(uri, "application/ics")
                    // Required for starting an activity from a non-Activity context.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            try {
                context.startActivity(calendarIntent)
            } catch (e: ActivityNotFoundException) {
                Logger2.errorWithThrowable("AddCalendarEntryUseCase", "No activity found to handle calendar intent", e)
                val snackbarMessage = resourcesDelegate.getLocalizedString(R.string.error_no_calendar_app_found)
                // Either null yields the fallback log below instead of a snackbar.
                ActivityTracker.getCurrentActivity()?.findViewById<View>(android.R.id.content)?.let { rootView ->
                    rootView.showSnackbar(snackbarMessage)
                } ?: run {
                    Logger2.error("AddCalendarEntryUseCase", "Unable to show Snackbar: No root view found")
                }
            }
        }
    }
