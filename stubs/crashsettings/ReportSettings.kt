// Name the decompiled code gives Crashlytics' Settings.
package crashsettings

typealias ReportSettings = com.google.firebase.crashlytics.internal.settings.Settings
