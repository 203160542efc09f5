// Stand-in for the Zenvoto SDK's activity lifecycle action: work that its registry runs on a lifecycle event.
package com.zenvoto.core.activity

import android.app.Activity

interface ActivityLifecycleAction {
    /** Order among the actions of one event; the lifecycle's [ActivityLifecycle.a] is added to it. */
    val priority: Int

    /** A non-repeatable action is dropped after its first run. */
    val repeatable: Boolean

    val triggeringLifecycle: ActivityLifecycle

    fun execute(activity: Activity?)
}

/** A lifecycle event that an action waits for; [a] weights its actions' order. */
interface ActivityLifecycle {
    val a: Int
}
