// Stand-in for the com.evtetra agent's profile helpers: the session facts sent with each beacon.
package environment

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object ProfileFactory {
    fun createSessionInfo(context: Context): Map<String, String> = linkedMapOf(
        "packageName" to context.packageName,
        "pid" to Process.myPid().toString(),
    )

    /** 1 when running in the app's main process (named like the package), 2 in any other. */
    fun getProcessType(context: Context): Int {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val name = manager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        return if (name == null || name == context.packageName) 1 else 2
    }

    /** The stacks of all live threads, the given one first, as text. */
    fun threadDump(thread: Thread, cause: Throwable): String = buildString {
        append(cause).append('\n')
        val stacks = Thread.getAllStackTraces()
        for (t in listOf(thread) + stacks.keys.filter { it != thread }) {
            append("\"").append(t.name).append("\" ").append(t.state).append('\n')
            for (frame in stacks[t] ?: t.stackTrace) append("    at ").append(frame).append('\n')
        }
    }
}
