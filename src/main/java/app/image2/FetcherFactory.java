package app.image2;

import app.request.LoadOptions;

/**
 * Builds a Fetcher for one data object under the given load options.
 */
public interface FetcherFactory {
    Fetcher create(Object obj, LoadOptions options);
}
