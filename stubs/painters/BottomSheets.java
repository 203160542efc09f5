// Hand-on under an obfuscated name: Compose ui's painterResource(id) as MirrorComposeLambda calls it with its composer, handing on
// to PainterResources_androidKt.
package painters;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class BottomSheets {
    private BottomSheets() {
    }

    public static Painter painterResource(int id, int changed, Composer composer) {
        return PainterResources_androidKt.painterResource(id, composer, 0);
    }
}
