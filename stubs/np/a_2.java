// Stand-in for R8-outlined data-class helpers (synthetic, no library): hash-combine steps and toString endings.
package np;

public final class a_2 {
    private a_2() {}

    /** (hash + Float.hashCode(value)) * multiplier. */
    public static int g(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** (hash + Long.hashCode(value)) * multiplier. */
    public static int k(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** Starts a toString: the prefix, the first long field, then the next field's label. */
    public static StringBuilder q(long value, String prefix, String separator) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(separator);
        return sb;
    }

    /** (end - start) * fraction + start: one channel's linear interpolation. */
    public static float f(float end, float start, float fraction, float base) {
        return (end - start) * fraction + base;
    }

    /** The prefix, the value, then the closing char. */
    public static String l(char closing, String prefix, String value) {
        return prefix + value + closing;
    }

    /** Stores the new compositeKeyHash as remembered and applies it to the node (Updater.set's inserting path). */
    public static void w(int remembered, androidx.compose.runtime.Composer composer, int hash,
            kotlin.jvm.functions.Function2<? super androidx.compose.ui.node.ComposeUiNode, ? super Integer, kotlin.Unit> block) {
        composer.updateRememberedValue(remembered);
        composer.apply(hash, block);
    }
}
