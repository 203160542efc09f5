/*
 * Shares one InitializeCallable built with the default charset.
 */
package filesystem;

import search.Charsets;

public abstract class FileSystemDefaults {
    public static final InitializeCallable defaultDirectory = new InitializeCallable(Charsets.DEFAULT_CHARSET);
}
