/*
 * Holds a mutable name and exposes a shared SdkVersion instance.
 */
package app.config;

public final class ClientSettings {
    public static final SdkVersion Companion = new SdkVersion();
    public String name;
}
