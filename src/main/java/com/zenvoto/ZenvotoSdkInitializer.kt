/*
 * Runs at app startup through androidx.startup and depends on no other initializer. create
 * registers an ActivityCallbacks instance, built from this initializer and 0, as the application's
 * activity lifecycle callbacks.
 */
package com.zenvoto

import coroutine.ActivityCallbacks
import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

class ZenvotoSdkInitializer: Initializer<Unit> {

    /**
     * The SupervisorJob stops one failing child coroutine from cancelling the others on this
     * Main-dispatcher scope.
     */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    var job: Job? = null

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        // The cast to Application is needed because registerActivityLifecycleCallbacks exists only
        // on Application.
        val application = context.applicationContext as Application
        application.registerActivityLifecycleCallbacks(ActivityCallbacks(this, 0))
    }
}
