/*
 * Random source backed by the calling thread's ThreadLocalRandom, giving doubles in [0.0, 1.0).
 */
package random

import randomsupport.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource : RandomSourceBase() {
    override fun nextDouble2(): Double = ThreadLocalRandom.current().nextDouble(1.0)
    override fun random(): Random = ThreadLocalRandom.current()
}
