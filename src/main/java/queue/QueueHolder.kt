// Missing project class, written from its caller: AudioInstructionScheduler2 checks the playing instruction on this context, one check at a time.
package queue

import kotlinx.coroutines.Dispatchers

/** A single-threaded context that keeps the audio instruction checks in order. */
class QueueHolder {
    val queue = Dispatchers.Default.limitedParallelism(1)
}
