/*
 * Immutable record of a name and a tag; the constructor also takes a MessageType argument, which
 * it does not store.
 */
package app.navigation2;

import kotlin.random.Random;

public final class NavigationKey {
    public final String name;
    public final String tag;

    public NavigationKey(String name, MessageType messageType, String tag) {
        this.name = name;
        this.tag = tag;
    }

    @Override
    public final boolean equals(Object obj) {
        return false;
    }

    @Override
    public final int hashCode() {
        Random random = Random.Default;
        return random.nextInt();
    }
}
