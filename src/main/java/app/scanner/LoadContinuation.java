/*
 * Holds the suspended state of a ProductSearchUseCase.searchProduct call, namely the last result,
 * a label, an EanCode source and a done flag, and resumes that call through its owner.
 */
package app.scanner;

import app.digits.EanCode;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public EanCode source;
    public boolean done;
    public final ProductSearchUseCase owner;

    public LoadContinuation(ProductSearchUseCase owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its other bits, then re-enters searchProduct with
        // null, false and this continuation.
        label |= Integer.MIN_VALUE;
        return owner.searchProduct(null, false, this);
    }
}
