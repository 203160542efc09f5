/*
 * Maps one float to another, for example a raw delta to the amount actually used.
 */
package app.gesture;

public interface FloatConsumer {
    float apply(float f);
}
