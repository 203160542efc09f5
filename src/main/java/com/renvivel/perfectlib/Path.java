/*
 * Holds a non-null path string and a flag saying whether it is an asset, built only through the
 * assets and file factories.
 */
package com.renvivel.perfectlib;

import com.renvivel.annotation.proguard.Keep;
import com.renvivel.annotation.proguard.KeepPublicClassMembers;
import com.google.common.base.MoreObjects;

import java.util.Objects;

@Keep
@KeepPublicClassMembers
public final class Path
{
    /**
     * A null path fails here with NullPointerException, so both factories reject it.
     */
    private Path(final boolean isAssets, final String path)
    {
        this.isAssets = isAssets;
        this.path = Objects.requireNonNull(path, "path can't be null");
    }

    final boolean isAssets;
    final String path;

    public static Path assets(final String path)
    {
        return new Path(true, path);
    }

    public static Path file(final String path)
    {
        return new Path(false, path);
    }

    @Override
    public final String toString()
    {
        return MoreObjects.toStringHelper("Path")
            .add("isAssets", isAssets)
            .add("path", path)
            .toString();
    }
}
