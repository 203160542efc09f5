/*
 * Abstract base that stores one int value, fixed at construction, and exposes a single static
 * companion object.
 */
package app.zenvoto.field;

public abstract class ZenvotoField {
    public static final ZenvotoFieldCompanion Companion = new ZenvotoFieldCompanion();
    public final int value;

    public ZenvotoField(int i) {
        this.value = i;
    }
}
