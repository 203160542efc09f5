/*
 * Keeps the AppStoreLinks argument as a private field; the SharedEvents argument is not stored.
 */
package app.main

import app.install.AppStoreLinks
import events.SharedEvents

class AppStoreLauncher(
    navigator: SharedEvents,
    private val openAppStoreUseCase: AppStoreLinks
)
