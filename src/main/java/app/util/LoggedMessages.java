/*
 * Static set that WarningLog uses to remember warnings already logged.
 */
package app.util;

import java.util.HashSet;

public final class LoggedMessages {
    public static final HashSet messages = new HashSet();
}
