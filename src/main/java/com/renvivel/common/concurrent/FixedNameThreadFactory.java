/*
 * Gives every thread it creates the same name, so names are not unique across threads.
 */
package com.renvivel.common.concurrent;

final class FixedNameThreadFactory extends NamedThreadFactory {

    private String name;

    public FixedNameThreadFactory(String name) {
        this.name = name;
    }

    @Override
    public final String getThreadName() {
        return name;
    }

}
