/*
 * Stateless singleton. Http2Connection's readerLock field holds this type.
 */
package app.http2;

public final class EmptyHolder {
    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
