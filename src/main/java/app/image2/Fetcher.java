/*
 * One asynchronous source of image results, run through a coroutine continuation.
 */
package app.image2;

import kotlin.coroutines.Continuation;

public interface Fetcher {
    Object fetch(Continuation resumable);
}
