package app.constraints

import app.async.SuspendCaseRunner
import app.common2.AudioInstructionIssueValidator
import app.logging.Logger
import ez.a0_2
import ez.d1_2
import ez.u_2

val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")

// Launches the tracking on a new job bound to the dispatcher and returns that job.
fun InitStepCallable.trackConstraints(
    controller: AudioInstructionIssueValidator?,
    dispatcher: u_2,
    listener: ConfigurationAction
): d1_2 {
    // The new job is added to the dispatcher's context before the launch, so the returned job is
    // the one the tracking runs under.
    val job = a0_2.b().also { created ->
        a0_2.y(a0_2.a(dispatcher.plus(created)), null, SuspendCaseRunner(this@trackConstraints, controller, listener, null, 13), 3)
    }
    return job
}
