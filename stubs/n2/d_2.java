// Stand-in under an obfuscated name: Compose runtime's rememberComposableLambda(key, tracked, block) as Java calls it with the
// composer (FeedbackHostContent), handing on to ComposableLambdaKt.
package n2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class d_2 {
    private d_2() {
    }

    public static c_2 e(int key, Object block, Composer composer) {
        return new c_2(ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54));
    }
}
