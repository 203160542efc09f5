/*
 * Runs suspend blocks under one shared Mutex: runLocked suspends until the lock is free, while
 * tryRunLocked never waits for the lock and releases it only if it acquired it.
 */
package app.flow

import app.concurrent.AtomicIntegerHolder
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class LockedRetryRunner(name: String) {
  val mutex = Mutex()
  val attemptCounter = AtomicIntegerHolder(1)
  val runner = SuspendCaseRunner(DataStoreImpl(2, null, 0))

  fun currentAttempt(): Int {
    // Casts the holder's value to AtomicInteger, so any other stored type throws
    // ClassCastException.
    return (attemptCounter.value as AtomicInteger).get()
  }

  suspend fun runLocked(p1: suspend () -> Any?): Any? {
    mutex.withLock { return p1() }
  }

  // runs the block whether or not the lock was free, and tells it which
  suspend fun tryRunLocked(p1: suspend (Boolean) -> Any?): Any? {
    val isLocked = mutex.tryLock()
    try {
      val invoke = p1(isLocked)
      return invoke
    } finally { if (isLocked) { mutex.unlock()
      } }
  }
}
