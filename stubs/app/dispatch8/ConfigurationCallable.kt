// Stand-in for a Compose-internal holder (not public in the library) under the name ActionDispatcher kind 0 uses: its current resource is closed on dispose.
package app.dispatch8

import androidx.compose.runtime.State

interface ConfigurationCallable {
    val current: State<AutoCloseable?>
}
