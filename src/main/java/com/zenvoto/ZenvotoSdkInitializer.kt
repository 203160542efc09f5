package com.zenvoto

import coroutine.ActivityCallbacks
import android.app.Application
import android.content.Context
import ez.BuildersKt
import ez.DispatcherProvider
import kotlinx.coroutines.Job
import iz.CoroutineScopeHolder
import vy.ViewModelResolver
import w9.AppInitializer

class ZenvotoSdkInitializer: AppInitializer {

    val scope: CoroutineScopeHolder = BuildersKt.createScope(ViewModelResolver.combine(BuildersKt.createJob(), DispatcherProvider.dispatcher))
    var job: Job? = null

    /**
     * An empty list means no other initializer has to run first.
     */
    override fun dependencies(): List<Class<out AppInitializer?>?> {
        return emptyList()
    }

    override fun create(context: Context) {
        val application = context.applicationContext as Application
        // create only registers activity callbacks that hold this initializer.
        application.registerActivityLifecycleCallbacks(ActivityCallbacks(this, 0))
    }
}
