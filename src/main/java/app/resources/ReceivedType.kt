// Missing project class, written from its user ReceivedSince: how long ago an inbox message came in, counted in calendar days.
package app.resources

enum class ReceivedType { TODAY, YESTERDAY, DAYS_AGO }
