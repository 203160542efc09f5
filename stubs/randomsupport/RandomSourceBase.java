// Stand-in for kotlin.random.AbstractPlatformRandom, which is internal to the stdlib and so can't be extended from Kotlin.
package randomsupport;

import java.util.Random;

import kotlin.random.AbstractPlatformRandom;

public abstract class RandomSourceBase extends AbstractPlatformRandom {
    public abstract double nextDouble2();

    public abstract Random random();

    @Override
    public Random getImpl() {
        return random();
    }

    @Override
    public double nextDouble() {
        return nextDouble2();
    }
}
