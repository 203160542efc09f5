// Stand-in for kotlinx.coroutines.CancellableContinuationImpl (internal to the library): r() = initCancellability, q() = getResult.
package ez;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public class k extends CancellableContinuationImpl {
    public k(int resumeMode, Continuation delegate) {
        super(delegate, resumeMode);
    }

    public final void r() {
        initCancellability();
    }

    public final Object q() {
        return getResult();
    }
}
