// Stand-in under an obfuscated name: Compose runtime's ComposableLambda as Java holds it (FeedbackHostContent's sheet parts),
// handing each call on to the remembered lambda; and composableLambdaInstance(key, tracked, block) as the mirror's NavHost
// (ScreenLambda kind 1) makes a destination's content with it.
package n2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class c_2 implements Function2<Object, Object, Object>, Function3<Object, Object, Object, Object>,
        Function4<Object, Object, Object, Object, Object> {
    private final ComposableLambda lambda;

    c_2(ComposableLambda lambda) {
        this.lambda = lambda;
    }

    public c_2(Object block, int key, boolean tracked) {
        this(ComposableLambdaKt.composableLambdaInstance(key, tracked, block));
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        return lambda.invoke((Composer) composer, (Integer) changed);
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        return lambda.invoke(scope, (Composer) composer, (Integer) changed);
    }

    @Override
    public Object invoke(Object scope, Object entry, Object composer, Object changed) {
        return lambda.invoke(scope, entry, (Composer) composer, (Integer) changed);
    }
}
