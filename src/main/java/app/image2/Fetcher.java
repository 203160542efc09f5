package app.image2;

import app.async.Resumable;

public interface Fetcher {
    /**
     * The implementations shown ignore the Resumable and return a SourceResult or a
     * DrawableResult.
     */
    Object fetch(Resumable resumable);
}
