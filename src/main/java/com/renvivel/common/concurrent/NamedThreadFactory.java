/*
 * Base ThreadFactory that asks a subclass for one name per thread; withName gives a fixed name and
 * withNameAndCounter a prefix plus a rising number.
 */
package com.renvivel.common.concurrent;

import java.util.concurrent.ThreadFactory;

public abstract class NamedThreadFactory implements ThreadFactory {
    public static ThreadFactory withName(String name) {
        return new FixedNameThreadFactory(name);
    }

    public static ThreadFactory withNameAndCounter(String name) {
        return new CountedNamedThreadFactory(name);
    }

    public abstract String getThreadName();

    @Override
    public Thread newThread(Runnable r) {
        // getThreadName is called once per thread; daemon status and priority are inherited from
        // the creating thread, as the Thread constructor does.
        return new Thread(r, getThreadName());
    }
}
