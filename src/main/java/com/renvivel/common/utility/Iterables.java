/*
 * Helpers for walking several iterables as one sequence without copying their elements.
 * ConcatenatedIterable keeps its own list of the sources, and each iterator() call builds a
 * ConcatenatedIterator over that list. The iterator walks each source's iterator in turn and skips
 * empty ones.
 */
package com.renvivel.common.utility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class Iterables {

    public static <E> void addAll(Collection<? super E> collection, Iterable<? extends E> elements) {
        // Collections go through one bulk addAll call; any other iterable is copied element by
        // element.
        if (elements instanceof Collection) {
            collection.addAll((Collection<? extends E>) elements);
        }
        else {
            for (E element : elements) {
                collection.add(element);
            }
        }
    }

    public static final class ConcatenatedIterator<E> implements Iterator<E> {

        private Iterator<? extends E> current;
        private Iterator<? extends E> lastReturned;
        private final Iterator<? extends Iterable<? extends E>> iterators;

        public ConcatenatedIterator(Iterable<? extends Iterable<? extends E>> iterators) {
            this.iterators = iterators.iterator();
            advance();
        }

        /**
         * Moves {@code current} to the next non-empty iterator, or sets it to {@code null} when none is left.
         */
        private void advance() {
            while (iterators.hasNext() && !(current = iterators.next().iterator()).hasNext());

            // The loop also stops when the sources run out while current is an exhausted iterator,
            // as with the trailing empty list in [[1], []]. Nulling it makes hasNext false.
            if (current != null && !current.hasNext()) {
                current = null;
            }
        }

        @Override
        public final boolean hasNext() {
            return current != null && current.hasNext();
        }

        @Override
        public final E next() {
            if (current == null)
                throw new NoSuchElementException();

            final E next = current.next();
            // Kept apart from current because advance may move current to the next source before
            // remove is called.
            lastReturned = current;

            if (!current.hasNext()) {
                advance();
            }

            return next;
        }

        @Override
        public final void remove() {
            if (lastReturned == null)
                throw new IllegalStateException();

            // Removal goes to the source iterator that produced the last element. A second remove
            // without a next in between throws.
            lastReturned.remove();
            lastReturned = null;

            if (current != null && !current.hasNext()) {
                advance();
            }
        }
    }

    public static final class ConcatenatedIterable<E> implements Iterable<E> {

        /**
         * Sources are copied into this list at construction, so later additions to the outer
         * iterable are not seen, while each inner iterable is still read live.
         */
        private final List<Iterable<? extends E>> iterables = new ArrayList<>();

        public ConcatenatedIterable(Iterable<? extends Iterable<? extends E>> iterables) {
            Iterables.addAll(this.iterables, iterables);
        }

        @Override
        public final Iterator<E> iterator() {
            return new ConcatenatedIterator<>(iterables);
        }
    }
}
