/*
 * Constructing this exception reports an ANR with the given thread's stack, a thread dump and the
 * report time.
 */
package com.evtetra.android.performance.anr

import android.util.Log
import agent.Agent as Globals2
import environment.ProfileFactory
import qw.AnrReport

class AnrException constructor(thread: Thread, reportedAt: Long?) : Exception("ANR detected") {
    init {
        // Set first so the formatted trace below shows that thread, not this constructor.
        stackTrace = thread.stackTrace
        val anrStacktrace = Log.getStackTraceString(this)
        val threadDump = ProfileFactory.threadDump(thread, this)
        Globals2.apiContext?.report(AnrReport(reportedAt, anrStacktrace, threadDump))
    }
}
