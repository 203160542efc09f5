// Accessor in emoji2's own package: hands out a config's metadata loader, which emoji2 1.4.0 keeps protected, so the app's background loader can start it.
package androidx.emoji2.text;

public final class ConfigLoaders {
    private ConfigLoaders() {}

    public static EmojiCompat.MetadataRepoLoader loaderOf(EmojiCompat.Config config) {
        return config.getMetadataRepoLoader();
    }
}
