// Hand-on under an obfuscated name: Compose ui's stringResource(id) as MirrorComposeLambda calls it inside a group of its own key
// (the key and the trailing flag are the compiler's), handing on to StringResources_androidKt.
package strings;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

public final class TextBuilder {
    private TextBuilder() {
    }

    public static String resolveString(Composer group, int key, int id, Composer composer, boolean unused) {
        composer.startReplaceGroup(key);
        String text = StringResources_androidKt.stringResource(id, composer, 0);
        composer.endReplaceGroup();
        return text;
    }
}
