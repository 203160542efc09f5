// Stand-in under an obfuscated name: kotlin.Lazy as the feedback sheet's destination objects read it from Java, handing on to
// the standard library's lazy value.
package lazyvalue;

import kotlin.Lazy;

public final class LazyHolder implements Lazy<Object> {
    private final Lazy<?> lazy;

    public LazyHolder(Lazy<?> lazy) {
        this.lazy = lazy;
    }

    @Override
    public Object getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}
