package app.session

import app.dispatchers.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher

/** The makeup session's configuration: the same dispatcher set the services get (ServiceFactory 110 passes DispatcherProvider()). */
typealias SessionConfig = DispatcherProvider

/** The dispatcher the makeup session's scope runs on: its state and error flows are collected on main. */
val SessionConfig.dispatcher: CoroutineDispatcher
    get() = main
