package com.renvivel.perfectlib.core;


import java.util.Objects;

/**
 * Helper methods for argument checks.
 */
public final class ArgsChecker {
    private ArgsChecker() {
    }

    /**
     * Ensures that all array elements are set. An exception is thrown if any element is null.
     *
     * @param array probably contains some elements are null.
     * @param label non-null string tells what the array is.
     * @param <T>   array element type
     * @return the {@code array} reference
     * @throws NullPointerException if {@code array} or any element of the {@code array} is null.
     */
    public static <T> T[] requireAllElementsNonNull(T[] array, String label) {
        Objects.requireNonNull(array, label + " == null");
        return requireAllElementsNonNull(array, label, array.length);
    }

    /**
     * Requires a non-null array with exactly length elements and no null element. For example,
     * length 3 with a 2-element array throws IllegalArgumentException before any element is
     * checked.
     */
    public static <T> T[] requireAllElementsNonNull(final T[] array, final String label, final int length) {
        Objects.requireNonNull(array, label + " == null");
        if (array.length != length) {
            throw new IllegalArgumentException(new StringBuilder(label).append(".length (")
                    .append(array.length)
                    .append(") != ")
                    .append(length)
                    .toString());
        }
        // The counter tracks each element's position, so the message names the index of the first
        // null element.
        int i = 0;
        for (T obj : array) {
            Objects.requireNonNull(obj, label + "[" + i + "] == null");
            i += 1;
        }
        return array;

    }
}
