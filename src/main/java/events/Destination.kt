// Navigate's name for a place to navigate to; SharedEvents and the scanner's StoreDestination use app.navigation3.Route.
package events

typealias Destination = app.navigation3.Route
