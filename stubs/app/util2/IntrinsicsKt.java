// Stand-in under an obfuscated name: the Kotlin standard library's lazy(mode, initializer) as the feedback sheet's destination
// objects call it from Java, handing on to kotlin.LazyKt; the value comes back as a LazyHolder.
package app.util2;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import lazyvalue.LazyHolder;

public final class IntrinsicsKt {
    private IntrinsicsKt() {
    }

    public static Object lazy(LazyThreadSafetyMode mode, Function0<?> initializer) {
        return new LazyHolder(LazyKt.lazy(mode, initializer));
    }
}
