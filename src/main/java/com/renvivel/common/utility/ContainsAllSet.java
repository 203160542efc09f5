/*
 * Set that reports every object, and every collection, as contained while its size is 0. Iteration
 * is handed to ContainsAllSetIterator.
 */
package com.renvivel.common.utility;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;

final class ContainsAllSet extends AbstractSet<Object> {

    @Override
    public final boolean contains(Object key) {
        return true;
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        return true;
    }

    @Override
    public final Iterator<Object> iterator() {
        return new ContainsAllSetIterator(this);
    }

    @Override
    public final int size() {
        return 0;
    }
}
