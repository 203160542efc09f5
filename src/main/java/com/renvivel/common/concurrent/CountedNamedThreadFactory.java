/*
 * Names each thread with a fixed prefix followed by a counter that starts at 0, giving for example
 * "io-0", then "io-1".
 */
package com.renvivel.common.concurrent;

import java.util.concurrent.atomic.AtomicInteger;

final class CountedNamedThreadFactory extends NamedThreadFactory {
    private final AtomicInteger counter = new AtomicInteger();
    private String namePrefix;

    public CountedNamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public final String getThreadName() {
        // getAndIncrement is atomic, so concurrent thread creation still gets distinct numbers.
        return namePrefix + counter.getAndIncrement();
    }
}
