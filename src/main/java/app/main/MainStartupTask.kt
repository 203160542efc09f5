/*
 * Extension functions that tie two collections to MainActivity's lifecycle: each route the routes
 * plugin emits is passed to setCurrentRoute, and the unread-messages use case runs.
 */
package app.main

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.talsarex.base.web_interop.nav.RoutesPlugin
import com.talsarex.main.ui.MainActivity

/**
 * --- MAIN SCREEN LOGIC ---
 */
private suspend fun MainActivity.collectCurrentRoute() {
    (pluginProvider.getPluginInstance(RoutesPlugin::class)?.currentRoute)?.collect {
        setCurrentRoute(it)
    }
}

suspend fun MainActivity.collectRoutesWhenResumed() {
    // repeatOnLifecycle cancels the block when the activity drops below RESUMED and restarts it on
    // return, so routes are forwarded only while resumed.
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        collectCurrentRoute()
    }
}

private suspend fun MainActivity.handleUnreadMessages() {
    handleUnreadMessagesUseCase()
}

suspend fun MainActivity.handleUnreadMessagesWhenStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        handleUnreadMessages()
    }
}
