// Missing project type, written from its callers (the feedback sheet's destination objects, FeedbackDestinations$*, which
// implement it from Java): a place to navigate to, one kind of the app's routes (app.navigation3.Route, which SharedEvents
// and the scanner's StoreDestination use).
package events

interface Destination : app.navigation3.Route
