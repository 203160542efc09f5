/*
 * Represents start-up failures as unchecked exceptions that each carry two Android string resource
 * ids, one for a title and one for a message, so a caller that catches one can show both texts.
 * Each of the two nested kinds, General and NoConnection, is a singleton with a fixed pair, and
 * equality goes by kind rather than by fields.
 */
package com.talsarex.appstart.errors;

import com.talsarex.main.R;

/**
 * Extending IllegalStateException makes every subclass unchecked, so it can be thrown without
 * being declared.
 */
public abstract class WebAppStartError extends IllegalStateException {
    public final int titleResId;

    public final int messageResId;

    public WebAppStartError(
        final int titleResId,
        final int messageResId
    ) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
    }

    //region general.
    public static final class General extends WebAppStartError {
        /**
         * The constructor is private, so code outside this file cannot create a second General;
         * throw or compare this INSTANCE.
         */
        public static final WebAppStartError.General INSTANCE = new WebAppStartError.General();

        private General() {
            super(R.string.error_general_problem, R.string.error_pls_retry_shortly);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Any General object counts as equal, which keeps equals in line with the constant
            // hashCode below.
            if (!(other instanceof WebAppStartError.General)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 989080797;
        }

        @Override
        public final String toString() {
            return "General";
        }
    }
    //endregion

    //region no connection.
    public static final class NoConnection extends WebAppStartError {
        public static final WebAppStartError.NoConnection INSTANCE = new WebAppStartError.NoConnection();

        private NoConnection() {
            super(R.string.error_no_network, R.string.error_check_your_connection);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof WebAppStartError.NoConnection)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -555026262;
        }

        @Override
        public final String toString() {
            return "NoConnection";
        }
    }
    //endregion
}
