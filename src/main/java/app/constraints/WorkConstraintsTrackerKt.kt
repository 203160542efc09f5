package app.constraints

import app.async.SuspendCaseRunner
import app.common2.AudioInstructionIssueValidator
import app.logging.Logger
import ez.a0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineDispatcher

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")

// Launches the tracking on a new job bound to the dispatcher and returns that job.
fun InitStepCallable.trackConstraints(
    controller: AudioInstructionIssueValidator?,
    dispatcher: CoroutineDispatcher,
    listener: ConfigurationAction
): Job {
    // The new job is added to the dispatcher's context before the launch, so the returned job is
    // the one the tracking runs under.
    val job = Job().also { created ->
        a0_2.y(CoroutineScope(dispatcher.plus(created)), null, SuspendCaseRunner(this@trackConstraints, controller, listener, null, 13), 3)
    }
    return job
}
