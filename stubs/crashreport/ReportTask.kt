// Stand-in for the Crashlytics crash-time send task (its controller is what the settings step sends reports with).
package crashreport

class ReportTask(@JvmField val controller: ReportController)
