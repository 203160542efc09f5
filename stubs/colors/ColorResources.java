// Hand-on under the tree's other name: Compose ui's colorResource(id) as SeldaRoContent calls it with its composer; the colour as
// its packed value (Color.value), handing on to ColorResources_androidKt.
package colors;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.ColorResources_androidKt;

public final class ColorResources {
    private ColorResources() {
    }

    public static long colorResource(int id, Composer composer) {
        return ColorResources_androidKt.colorResource(id, composer, 0);
    }
}
