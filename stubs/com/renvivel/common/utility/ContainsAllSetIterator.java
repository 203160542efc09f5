// Missing com.renvivel SDK class: the iterator of ContainsAllSet, whose size is 0, so it yields nothing.
package com.renvivel.common.utility;

import java.util.Iterator;
import java.util.NoSuchElementException;

final class ContainsAllSetIterator implements Iterator<Object> {
    ContainsAllSetIterator(ContainsAllSet set) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }
}
