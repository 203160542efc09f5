/*
 * Models startup failures as an IllegalStateException carrying a title and a message string
 * resource id. Each of the two subclasses has a private constructor and a single INSTANCE, so
 * callers pass these singletons around. equals accepts any instance of the same subclass, hashCode
 * is a fixed constant consistent with that, and toString returns the subclass name.
 */
package com.talsarex.appstart;

import com.talsarex.main.R;

public abstract class WebAppStartError extends IllegalStateException {
    public final int titleResId;
    public final int messageResId;

    public WebAppStartError(int titleResId, int messageResId) {
        super();
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    /**
     * Generic problem, paired with the message asking to retry shortly.
     */
    public static final class General extends WebAppStartError {
        public static final General INSTANCE = new General();

        private General() {
            super(R.string.error_general_problem, R.string.error_pls_retry_shortly);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof General)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1466445440;
        }

        @Override
        public final String toString() {
            return "General";
        }
    }

    /**
     * No network, paired with the message asking to check the connection.
     */
    public static final class NoConnection extends WebAppStartError {
        public static final NoConnection INSTANCE = new NoConnection();

        private NoConnection() {
            super(R.string.error_no_network, R.string.error_check_your_connection);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NoConnection)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 905282791;
        }

        @Override
        public final String toString() {
            return "NoConnection";
        }
    }
}
