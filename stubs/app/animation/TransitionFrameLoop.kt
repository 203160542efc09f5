// Stand-in for the frame loop that Transition.animateTo launches (animation-core's private suspend lambda Transition$animateTo$1$1$1), as DispatchAction kind 22 launches it: reflection on the real library class.
@file:Suppress("UNCHECKED_CAST")

package app.animation

import androidx.compose.animation.core.Transition
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The transition's frame loop, which advances [transition] on each frame while the launching scope is active. */
internal fun StateUpdateTask(transition: Transition<*>, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    Class.forName("androidx.compose.animation.core.Transition\$animateTo\$1\$1\$1")
        .getDeclaredConstructor(Transition::class.java, Continuation::class.java)
        .also { it.isAccessible = true }
        .newInstance(transition, completion) as suspend CoroutineScope.() -> Unit
