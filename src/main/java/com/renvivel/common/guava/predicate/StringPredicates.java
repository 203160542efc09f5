/*
 * Supplies a single shared predicate that accepts only strings with at least one character.
 */
package com.renvivel.common.guava.predicate;

import android.text.TextUtils;

import com.google.common.base.Predicate;

public final class StringPredicates {

    public static final class NotEmptyPredicate implements Predicate<String> {
        static final NotEmptyPredicate INSTANCE = new NotEmptyPredicate();

        private NotEmptyPredicate() {
        }

        @Override
        public final boolean apply(String str) {
            // TextUtils.isEmpty is true for null and for length zero, so null fails and "  "
            // passes.
            return !TextUtils.isEmpty(str);
        }

        @Override
        public final String toString() {
            return "StringPredicates.notEmpty()";
        }
    }

    private StringPredicates() {
    }

    public static Predicate<String> notEmpty() {
        return NotEmptyPredicate.INSTANCE;
    }
}
