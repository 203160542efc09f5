package com.renvivel.perfectlib.ymk;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class ConfigStreamSource implements Callable<InputStream> {
    public final int kind;
    public final String path;

    // kind 0 opens the path as an asset, any other value as a file path
    public ConfigStreamSource(final String path, final int kind) {
        this.kind = kind;
        this.path = path;
    }

    @Override
    public InputStream call() throws IOException {
        switch (this.kind) {
            case 0:
                return SdkConfigLoader.openAsset(this.path);
            default:
                return SdkConfigLoader.openFileByPath(this.path);
        }
    }
}
