/*
 * Continuation for DeleteAllMessagesUseCase.deleteAllMessages that keeps a collection, three
 * counters, the current InboxMessage and an iterator across suspensions. Its flag field is
 * resultState rather than a field named label. invokeSuspend stores the result, sets the sign bit
 * of resultState and calls deleteAllMessages again with itself.
 */
package app.inbox.ui2;

import app.inbox2.InboxMessage;
import java.util.Collection;
import java.util.Iterator;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionContinuation extends ContinuationImpl {

    public Collection collection;
    public int count;
    public int index;
    public int offset;
    public InboxMessage item;
    public Iterator iterator;
    public Object result;
    public int resultState;
    public Collection resultCollection;
    public final DeleteAllMessagesUseCase processor;

    public CollectionContinuation(DeleteAllMessagesUseCase processor, ContinuationImpl completion) {
        super(completion);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resultState |= Integer.MIN_VALUE;
        return this.processor.deleteAllMessages(this);
    }
}
