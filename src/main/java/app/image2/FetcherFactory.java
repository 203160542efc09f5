/*
 * Builds the Fetcher for a given data object and request options.
 */
package app.image2;

import coil.request.Options;

public interface FetcherFactory {
    Fetcher create(Object obj, Options options);
}
