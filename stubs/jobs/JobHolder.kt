// Stand-in for the library type holding a coroutine Job that an R8-merged lambda cancels (ActionTask kind 11); the class itself is not identified, so only the read member is declared.
package jobs

import kotlinx.coroutines.Job

interface JobHolder {
    val job: Job?
}
