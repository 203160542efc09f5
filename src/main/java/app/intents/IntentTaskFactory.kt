package app.intents

import android.content.Intent

/** Makes the task that handles an intent (TaskRunner kind 4 runs it). */
fun interface IntentTaskFactory {
    fun create(intent: Intent): Runnable
}
