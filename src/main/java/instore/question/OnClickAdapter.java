// Missing project class, written from its caller (app.scanner3.ScannerToolbarIcon): the remembered click callback
// of the scanner toolbar's info icon; invoking it hands the click on to the wrapped callback.
package instore.question;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OnClickAdapter implements Function0<Unit> {
    public final int kind;
    public final Function0 onClick;

    public OnClickAdapter(int kind, Function0 onClick) {
        this.kind = kind;
        this.onClick = onClick;
    }

    @Override
    public Unit invoke() {
        this.onClick.invoke();
        return Unit.INSTANCE;
    }
}
