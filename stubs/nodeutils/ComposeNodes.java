// Hand-on under the tree's other name: the step of Compose runtime's Updater.set(compositeKeyHash, setter) that stores a changed key
// hash and applies it to the node, as SeldaRoContent's inlined Box calls it.
package nodeutils;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeNodes {
    private ComposeNodes() {
    }

    public static <T> void updateKeyHash(int hash, Composer composer, int value, Function2<T, Integer, Unit> setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setter);
    }
}
