// Stand-in under an obfuscated name: kotlin.LazyThreadSafetyMode's constant that the feedback sheet's destination objects name.
package lazyvalue;

import kotlin.LazyThreadSafetyMode;

public final class LazyMode {
    public static final LazyThreadSafetyMode PUBLICATION = LazyThreadSafetyMode.PUBLICATION;

    private LazyMode() {
    }
}
