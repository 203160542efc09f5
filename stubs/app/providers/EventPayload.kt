// Names for Firebase's injection types (firebase-components 18.0.0) as app/dispatch6/TaskRunner kinds 2 and 3 call them: a provider of a value, and the handler that a deferred provider calls when the provider arrives.
package app.providers

import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

typealias EventPayload = Provider<Any?>

typealias EventSource = Deferred.DeferredHandler<Any?>
