// Stand-in for Tink's private PrimitiveRegistry key (key class + primitive class) that ResultHandler's registry keys its constructors by.
package app.core;

import java.util.Objects;

public final class FactoryIndex {
    private final Class<?> keyClass;
    private final Class<?> primitiveClass;

    public FactoryIndex(Class<?> keyClass, Class<?> primitiveClass) {
        this.keyClass = keyClass;
        this.primitiveClass = primitiveClass;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FactoryIndex)) {
            return false;
        }
        FactoryIndex other = (FactoryIndex) o;
        return other.keyClass.equals(keyClass) && other.primitiveClass.equals(primitiveClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(keyClass, primitiveClass);
    }

    @Override
    public String toString() {
        return keyClass.getSimpleName() + " with primitive type: " + primitiveClass.getSimpleName();
    }
}
