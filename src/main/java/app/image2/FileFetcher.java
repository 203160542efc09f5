/*
 * Serves one local file as a fetch result by wrapping its path in a cache source with the default
 * logger. The MIME type is looked up from the file's extension.
 */
package app.image2;

import android.webkit.MimeTypeMap;

import kotlin.coroutines.Continuation;
import app.cache.CacheSourceAdapter;
import app.io.CacheLogger;
import app.io.CacheLoggers;
import app.io.FilePath;
import app.paths.PathFactory;

import java.io.File;

public final class FileFetcher implements Fetcher {
    public final File file;

    public FileFetcher(File file) {
        this.file = file;
    }

    @Override
    public final Object fetch(Continuation resumable) {
        String str = FilePath.SEPARATOR;
        File file = this.file;
        FilePath path = PathFactory.fromFile(file);
        CacheLogger cacheLogger = CacheLoggers.DEFAULT;
        // MimeTypeMap.getMimeTypeFromExtension returns null for an unknown extension, so the
        // result can carry no MIME type.
        return new SourceResult(new CacheSourceAdapter(path, cacheLogger, null, null), MimeTypeMap.getSingleton().getMimeTypeFromExtension(kotlin.io.i_2.n0(file)), 3);
    }
}
