/*
 * concat presents several lists as one list view without copying, and subList splits a list into
 * equal consecutive parts. The view only implements get, iterator and size, and it recomputes
 * positions from the sources on every call, so later changes to them show through.
 */
package com.renvivel.common.utility;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class Lists {

    @SafeVarargs
    public static <E> List<E> concat(List<? extends E>... lists) {
        List<List<? extends E>> list = Arrays.asList(lists);
        return new ConcatenatedList<>(list);
    }

    public static final class ConcatenatedList<E> extends AbstractList<E> {

        private final Iterable<? extends List<? extends E>> iterables;

        public ConcatenatedList(Iterable<? extends List<? extends E>> iterables) {
            this.iterables = iterables;
        }

        @Override
        public final E get(int index) {
            // Walks the lists while summing their sizes: for sizes [2, 3] and index 3, the first
            // gives nextSize 2 and is skipped, then the second gives 5, so it returns its element
            // 3 - 2 = 1.
            if (0 > index) {
                throw new IndexOutOfBoundsException("Invalid index " + index);
            }

            int size = 0;

            for (List<? extends E> list : iterables) {
                int nextSize = size + list.size();

                if (index < nextSize) {
                    return list.get(index - size);
                }

                size = nextSize;
            }

            // Reached when the index is at least the total size, which the message reports.
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + size);
        }

        @Override
        public final Iterator<E> iterator() {
            return new Iterables.ConcatenatedIterator<>(iterables);
        }

        @Override
        public final int size() {
            int size = 0;

            for (List<? extends E> list : iterables) {
                size = size + list.size();
            }

            return size;
        }
    }

    public static <T> List<T> subList(List<T> list, int parts, int index) {
        final int size = list.size();
        if (index < 0 || index >= parts)
            throw new IndexOutOfBoundsException();
        if (parts > size) throw new IllegalArgumentException("`parts` is greater than the size of list");
        // Every part gets size / parts elements and the last also takes the remainder: size 10,
        // parts 3 gives [0,3), [3,6) and [6,10). With parts 0 the index check throws first, so
        // this line never divides by zero.
        int part = size / parts;
        int from = part * index;
        int to = index < parts - 1 ? from + part : size;
        return list.subList(from, to);
    }

    private Lists() {
    }
}
